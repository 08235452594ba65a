/*
 * Writes a document's tables to a file through a formatter made by the format's factory. doExport
 * resolves the target folder, and by default creates a subfolder named after the document. It then
 * writes each datasource that holds data, in ascending Y-axis order, calls write and records the
 * formatter's full file name. The folder postfix, folder-wrapping flag and manual file name are
 * fields read during each export, so they must be set before doExport to take effect.
 */
package core.aurora.client.service.impexpnew;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.service.impexpnew.formats.Format;
import core.aurora.client.service.impexpnew.formats.WritingFormatter;
import core.aurora.service.AuErrorException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * Сервис экспорта в файл данных на основе переданных дескрипторов. <br>
 */
public class ExportService extends ImpExpService {

    /**
     * Appended to the subfolder name; null adds nothing.
     */
    private String folderPostfix;
    private final String fileNamePostfix;
    private String resultFileName;
    private String fileName;
    private boolean folderWrapEnabled = true;

    public ExportService(ImpExpDocumentDescriptor documentDescriptor,
                         Format format, String fileNamePostfix) throws ImpExpException {
        super(documentDescriptor, format);
        this.fileNamePostfix = fileNamePostfix;
    }

    public ExportService(ImpExpDocumentDescriptor documentDescriptor, Format format) throws ImpExpException {
        this(documentDescriptor, format, "");
    }

    /**
     * Исполнить экспорт
     * @param path путь к файлу
     */
    public void doExport(String path) throws AuErrorException {
        try {
            tryToExport(path);
        } catch (FileNotFoundException ex) {
            throw new AuErrorException(
                    "File <i>" + path + "</i><br>missing or it is being used by another process.");
        } catch (IOException e) {
            throw new ImpExpException(e);
        }
    }

    private void tryToExport(String path) throws IOException, ImpExpException {
        ImpExpDocumentDescriptor documentDescriptor = getDocumentDescriptor();

        File finalFilePath;
        if (folderWrapEnabled) { // создание нового каталога
            // Example: path "/out", getFileName("") returning "Report" and folder postfix "_1"
            // give the folder "/out/Report_1"; mkdirs also creates any missing parent folders.
            String descr = documentDescriptor.getFileName("") +
                    (folderPostfix == null ? "" : folderPostfix);
            finalFilePath = new File(path + File.separatorChar + descr);
            finalFilePath.mkdirs();
        } else { // запись в переданную папку
            finalFilePath = new File(path);
        }

        // A name set through resetFileNameManually wins over the descriptor's name built with
        // fileNamePostfix; try-with-resources closes the formatter even when writing fails.
        try (WritingFormatter formatter = getFormatterFactory().makeWritingFormatter(
                fileName == null ? documentDescriptor.getFileName(fileNamePostfix) : fileName, finalFilePath.getPath()
        )) {
            formatter.validateDocumentDescriptor(documentDescriptor);

            for (ImpExpDatasource<?> datasource : documentDescriptor.getDatasourcesSortedByNumberByYAxis()) {
                ImpExpTableModelDescriptor<?> descriptor = datasource.getDescriptor();
                // Only datasources with non-null data reach this loop, and only the columns
                // returned by getSortedFilteredColumns are written.
                formatter.writeTable(formatter.getSortedFilteredColumns(descriptor.getColumns()),
                        (List<? extends DataModel>) datasource.getData());
            }
            formatter.write();
            // Assigned only after write returns, so getFileName stays null until an export has
            // completed.
            resultFileName = formatter.getFullFileName();
        }
    }

    public String getFileName() {
        return resultFileName;
    }

    public void setFolderPostfix (String postfix) {
        this.folderPostfix = postfix;
    }

    public void setFolderWrapEnabled(boolean folderWrapEnabled) {
        this.folderWrapEnabled = folderWrapEnabled;
    }

    public void resetFileNameManually(String newName) {
        this.fileName = newName;
    }
}
