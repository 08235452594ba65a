/*
 * Exports a datasource page by page to files under a target path, using one ExportService per
 * page. All pages share a folder postfix built from the time of construction. Each file name comes
 * from the page index, optionally prefixed with a fresh timestamp. After every successful page the
 * thread fires the new-file action and then the per-page action, so both must be set before the
 * thread starts.
 */
package ceab.aurora.client.newui.importexport;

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
	private boolean createNewFolder = true;
	private boolean makeUniqueFilePath = false;

	public ExportThread(ExportDatasource exportDatasource, int itemsPerStep, String path) throws AuErrorException {
		super(exportDatasource, itemsPerStep);
		this.exportDatasource = exportDatasource;
		this.path = path;
		folderPostfix = generateFileTimestamp();
	}

	public void doBeforeRun(int total, int done, int errors) {
	}

	/**
	 * The service is configured first, then the datasource loads the page's models, and only then
	 * is the file written; the resulting name is kept for getLastFilename.
	 */
	protected void doImportExport(int page, int itemsPerPage) throws Exception {

		ImpExpDocumentDescriptor documentDescriptor = exportDatasource.getDocumentDescriptor();

		// Page 3 is named "3", or "<timestamp>_3" when unique paths are on; the timestamp resolves
		// only to the second.
		ExportService exportService = new ExportService(documentDescriptor, exportDatasource.getFormat(),
				makeUniqueFilePath ? generateFileTimestamp() + "_" + page : String.valueOf(page));
		exportService.setFolderPostfix(folderPostfix);
		exportService.setFolderWrapEnabled(createNewFolder);
		exportDatasource.setModelsToExport(documentDescriptor, page, itemsPerPage);
		exportService.doExport(path);
		lastFilename = exportService.getFileName();
	}

	public void doOnRecord(int total, int done, int errors) {
		noteNewFile.actionPerformed(null);
		onEachAction.actionPerformed(null);
	}

	public void doOnDone(int total, int done, int errors) {
		onDoneAction.actionPerformed(null);
	}

	/**
	 * Left empty because the base run loop already counts the failed page and moves on.
	 */
	@Override
	public void doOnError(int total, int done, int errors, Exception e) {
	}

	public void setNoteNewFile(Action noteNewFile) {
		this.noteNewFile = noteNewFile;
	}
	
	public String getLastFilename() {
		return lastFilename;
	}
	
	public void setCreateNewFolder(boolean createNewFolder) {
		this.createNewFolder = createNewFolder;
	}
	
	public void setMakeUniqueFilePath(boolean makeUniqueFilePath) {
		this.makeUniqueFilePath = makeUniqueFilePath;
	}
	
	/**
	 * Builds year-month-day_hour-minute-second from the local clock with no zero padding;
	 * Calendar.MONTH is zero-based, which is why 1 is added.
	 */
	public static String generateFileTimestamp() {
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
				+ calendar.get(Calendar.DAY_OF_MONTH) + "_" + calendar.get(Calendar.HOUR_OF_DAY) + "-"
				+ calendar.get(Calendar.MINUTE) + "-" + calendar.get(Calendar.SECOND);
	}
}
