package core.aurora.client.service.impexpnew.formats;

import java.io.IOException;

/**
 * Creates a reader or writer for one file format; both kinds may create the file on disk while
 * being built.
 */
public interface FormatterFactory {

    /**
     * Creates Formatter specific for a file format.
     * @param fileName name of the file
     * @return Formatter for the file format
     * @throws IOException if the file cannot be opened
     */
    ReadingFormatter makeReadingFormatter(String fileName) throws IOException;

    /**
     * Creates Formatter specific for a file format.
     * @param fileName name of the file
     * @param path directory of the file
     * @return Formatter for the file format
     * @throws IOException if the file cannot be created or opened
     */
    WritingFormatter makeWritingFormatter(String fileName, String path) throws IOException;
}
