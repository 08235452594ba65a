package core.aurora.client.service.impexpnew.formats;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.service.impexpnew.Column;
import core.aurora.client.service.impexpnew.ImpExpException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;
import java.util.List;

/**
 * Отвечает за выгрузку данных из датасорса в файл определенного формата (например, csv-файл).
 */
public abstract class WritingFormatter extends Formatter {
    /**
     * Opening this stream truncates any existing file at the target path.
     */
    private FileOutputStream fos;

    protected WritingFormatter(CommonReadingWritingFormattersInfo formatterInfo, String fileName, String path)
            throws IOException {
        // Path and name are joined before the superclass adds the extension: for example " /tmp "
        // and "report" give "/tmp/report.csv".
        super(formatterInfo, preparePath(path) + fileName);
        fos = new FileOutputStream(getFullFileName());
    }

    private static String preparePath(String path) {
        String result = path.trim();
        if (!result.endsWith(File.separator)) {
            result += File.separator;
        }

        return result;
    }

    @Override
    protected String prepareFileName(String fileName) {
        // A name that already ends in "." gets no second dot: "a." becomes "a.csv".
        String newFileName = fileName.trim();
        if (!newFileName.endsWith(".")) {
            newFileName += ".";
        }

        String fileFormat = getFileFormat().trim();
        // A leading dot on the extension is dropped so the result never contains "..".
        if (fileFormat.startsWith(".")) {
            fileFormat = fileFormat.substring(1);
        }

        return newFileName + fileFormat;
    }

    /**
     * Writes a table.
     * @param columns columns of a table
     * @param models models of a table to be written
     * @throws ImpExpException if exception occurs while writing the table
     */
    public abstract void writeTable(Collection<Column<?, ?>> columns, List<? extends DataModel> models)
            throws ImpExpException;

    /**
     * Writes data into file. Usually is being called after writeTable().
     * @throws ImpExpException if file writing fails
     */
    public abstract void write() throws ImpExpException;

    protected OutputStream getOutputStream() {
        return fos;
    }

    @Override
    public void close() {
        try {
            if (fos != null) {
                fos.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            fos = null;
        }
    }
}
