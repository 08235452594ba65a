/*
 * Background thread that writes an export one page at a time to files under a given path. The base
 * class loop calls doImportExport for each page. That call builds an ExportService from the
 * datasource's descriptor and format, loads the page's models into the same descriptor, exports,
 * and remembers the file name. After each page noteNewFile and then onEachAction fire, and
 * onDoneAction fires at the end. All three actions are called without null checks, so they must be
 * set before start.
 */
package compass.aurora.client.newui.compass.importexport;

import core.aurora.client.service.impexpnew.ExportService;
import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.service.AuErrorException;

import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.Action;

public class ExportThread extends ImportExportThread {

  private final ExportDatasource exportDatasource;
  private final String path;
  private String folderPostfix;
  private String lastFilename;
  private Action noteNewFile;
  /**
   * When true, the export service wraps the output in a folder whose name uses folderPostfix.
   */
  private boolean createNewFolder = true;
  private boolean makeUniqueFilePath = false;

  public ExportThread(ExportDatasource exportDatasource, int itemsPerStep, String path) throws AuErrorException {
    super(exportDatasource, itemsPerStep);

    this.exportDatasource = exportDatasource;
    this.path = path;
    // Computed once here, so every page of one export shares the same folder postfix.
    this.folderPostfix = generateFileTimestamp();
  }

  @Override
  public void doBeforeRun(int total, int done, int errors) {
  }

  @Override
  protected void doImportExport(int page, int itemsPerPage) throws Exception {
        ImpExpDocumentDescriptor documentDescriptor = exportDatasource.getDocumentDescriptor();
        // File names are the page number unless unique paths are requested, then a timestamp
        // followed by the page number.
        ExportService exportService = new ExportService(documentDescriptor, exportDatasource.getFormat(), makeUniqueFilePath ? generateFileTimestamp() + "_" + page : String.valueOf(page));
        exportService.setFolderPostfix(folderPostfix);
        exportService.setFolderWrapEnabled(createNewFolder);

        exportDatasource.setModelsToExport(documentDescriptor, page, itemsPerPage);
        exportService.doExport(path);
        // Stored before doOnRecord runs, so noteNewFile can call getLastFilename to get the page
        // just written.
        lastFilename = exportService.getFileName();
  }

  @Override
  public void doOnRecord(int total, int done, int errors) {
    noteNewFile.actionPerformed(null);
    onEachAction.actionPerformed(null);
  }

  /**
   * The base class has already counted the failed page; no action is fired here.
   */
  @Override
  public void doOnError(int total, int done, int errors, Exception e) {
  }

  @Override
  public void doOnDone(int total, int done, int errors) {
    onDoneAction.actionPerformed(null);
  }

  public void setNoteNewFile(Action noteNewFile) {
    this.noteNewFile = noteNewFile;
  }

  public String getLastFilename() {return lastFilename;}

  public void setCreateNewFolder(boolean createNewFolder) {
    this.createNewFolder = createNewFolder;
  }

  public void setMakeUniqueFilePath(boolean makeUniqueFilePath) {
    this.makeUniqueFilePath = makeUniqueFilePath;
  }

  /**
   * Fields are not zero-padded.
   */
  public static String generateFileTimestamp() {
    // Calendar months start at zero, hence the plus one; hours use the 24-hour field in the
    // default time zone, and two calls within the same second give the same text.
    Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
    return (calendar.get(Calendar.YEAR))
           +"-"+(calendar.get(Calendar.MONTH) + 1)
           +"-"+calendar.get(Calendar.DAY_OF_MONTH)
           +"_"+calendar.get(Calendar.HOUR_OF_DAY)
           +"-"+calendar.get(Calendar.MINUTE)
           +"-"+calendar.get(Calendar.SECOND);
  }
}
