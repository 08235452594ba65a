/*
 * Fills a document's datasources from a file. The formatter is checked against the descriptor and
 * reads the file first. Then each datasource that already holds a non-null data list is passed to
 * readTable and saveAfterReading, in ascending Y-axis order. Datasources whose data is null are
 * skipped, both here and in getResults.
 */
package core.aurora.client.service.impexpnew;

import core.aurora.client.service.impexpnew.formats.Format;
import core.aurora.client.service.impexpnew.formats.ReadingFormatter;

import java.io.IOException;
import java.util.Collection;

/**
 * Сервис импорта данных на основе переданных дескрипторов.
 */
public class ImportService extends ImpExpService {

    public ImportService(ImpExpDocumentDescriptor documentDescriptor, Format format) throws ImpExpException {
        super(documentDescriptor, format);
    }

    /**
     * Исполнить импорт. Результаты можно получить через {@link #getResults()}
     * @param fileName наименование файла
     */
    public void doImport(String fileName) throws ImpExpException {
        try {
            tryToImport(fileName);
        } catch (IOException e) {
            throw new ImpExpException(e);
        }
    }

    private void tryToImport(String fileName) throws IOException, ImpExpException {
        ImpExpDocumentDescriptor documentDescriptor = getDocumentDescriptor();

        // try-with-resources closes the formatter even if reading fails; doImport wraps any
        // IOException in ImpExpException.
        try (ReadingFormatter formatter = getFormatterFactory().makeReadingFormatter(fileName)) {
            formatter.validateDocumentDescriptor(documentDescriptor);
            formatter.read();
            for (ImpExpDatasource<?> datasource : documentDescriptor.getDatasourcesSortedByNumberByYAxis()) {
                ImpExpTableModelDescriptor<?> descriptor = datasource.getDescriptor();
                formatter.readTable(formatter.getSortedFilteredColumns(descriptor.getColumns()), datasource);
                formatter.saveAfterReading(datasource);
            }
        }
    }

    public Collection<ImpExpDatasource<?>> getResults() {
        // Recomputed on each call from the document, so it reflects the datasources' current data
        // lists.
        return getDocumentDescriptor().getDatasourcesSortedByNumberByYAxis();
    }

}
