/*
 * Names the supported file formats, each bound to one shared factory that makes that format's
 * reading and writing formatters.
 */
package core.aurora.client.service.impexpnew.formats;

public enum Format {
    SINGLE_TABLE_CSV_FORMAT(new CSVFormatterFactory()),
    MULTIPLE_TABLES_XLSX_FORMAT(new XLSXFormatterFactory());

    private final FormatterFactory formatterFactory;

    Format(FormatterFactory formatterFactory) {
        this.formatterFactory = formatterFactory;
    }

    public FormatterFactory getFormatterFactory() {
        return formatterFactory;
    }
}
