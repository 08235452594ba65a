/*
 * Creates the spreadsheet reading and writing formatters, each with its own XLSXFormattersInfo,
 * which supplies the xls extension and accepts any number of tables.
 */
package core.aurora.client.service.impexpnew.formats;

import java.io.IOException;

public class XLSXFormatterFactory implements FormatterFactory {

    @Override
    public ReadingFormatter makeReadingFormatter(String fileName) throws IOException {
        return new XLSXReadingFormatter(new XLSXFormattersInfo(), fileName);
    }

    @Override
    public WritingFormatter makeWritingFormatter(String fileName, String path) throws IOException {
        return new XLSXWritingFormatter(new XLSXFormattersInfo(), fileName, path);
    }
}
