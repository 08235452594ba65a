/*
 * Creates the CSV reading and writing formatters, each with its own CSVFormattersInfo, which
 * supplies the csv extension for written files and the single-table descriptor check.
 */
package core.aurora.client.service.impexpnew.formats;

import java.io.IOException;

class CSVFormatterFactory implements FormatterFactory{

    @Override
    public ReadingFormatter makeReadingFormatter(String fileName) throws IOException {
        return new CSVReadingFormatter(new CSVFormattersInfo(), fileName);
    }

    @Override
    public WritingFormatter makeWritingFormatter(String fileName, String path) throws IOException {
        return new CSVWritingFormatter(new CSVFormattersInfo(), fileName, path);
    }
}
