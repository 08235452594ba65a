package core.aurora.client.service.impexpnew.formats;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.service.impexpnew.Column;
import core.aurora.client.service.impexpnew.ImpExpDatasource;
import core.aurora.client.service.impexpnew.ImpExpException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Отвечает за чтение данных в datasource из формата (например, csv-файл).
 */
public abstract class ReadingFormatter extends Formatter {
    /**
     * Opened in the constructor and released only by close(), so callers should use the formatter
     * in try-with-resources.
     */
    private FileInputStream fis;

    private final List<DataModel> result = new ArrayList<>();

    protected ReadingFormatter(CommonReadingWritingFormattersInfo formatterInfo, String fileName) throws IOException {
        super(formatterInfo, fileName);
        // The stream opens after the superclass has resolved and, if needed, created the file.
        fis = new FileInputStream(getFullFileName());
    }


    @Override
    protected String prepareFileName(String fileName) {
        // The reading path is used unchanged, with no extension added.
        return fileName;
    }

    protected InputStream getInputStream() {
        return fis;
    }

    /**
     * Считывание таблицы из файла.
     *
     * @param columns     - колонки модели. Присутствуют даже невидимые колонки
     * @param datasource - источник данных, для которого создаются модели
     * @throws ImpExpException - когда прочитанные данные не соответствуют модели
     */
    public abstract void readTable(List<Column<?, ?>> columns, ImpExpDatasource<?> datasource)
            throws ImpExpException;

    /**
     * Reads its file. Usually is being called before readTable().
     * @throws ImpExpException if file reading fails
     */
    public abstract void read() throws ImpExpException;

    /**
     * Adds data into datasource.
     *
     * @param datasource to be filled with data
     */
    public void saveAfterReading(ImpExpDatasource<?> datasource) throws ImpExpException {
        // Hands over every model collected so far, then clears them so the next save starts empty.
        datasource.refreshByCastedModelList(result);
        result.clear();
    }

    protected void containModel(DataModel model) {
        result.add(model);
    }

    protected void throwWrongColumnsCountException(int expected, int actual)
            throws ImpExpException {
        throw new ImpExpException("Actual number of columns in table (" + actual +
                ") does not match the expected " + expected);
    }

    @Override
    public void close() {
        try {
            if (fis != null) {
                fis.close();
            }
        } catch (IOException e) {
            // Close failures are rethrown unchecked because AutoCloseable.close here declares no
            // checked exception.
            throw new RuntimeException(e);
        } finally {
            // Set to null even on failure, so a second close does nothing.
            fis = null;
        }
    }
}
