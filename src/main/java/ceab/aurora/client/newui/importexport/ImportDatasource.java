package ceab.aurora.client.newui.importexport;

/**
 * Datasource that receives models for import, page by page.
 * 
 */
public interface ImportDatasource extends ImportExportDatasource {
	/**
	 * Prepares the models of the given page for import.
	 * 
	 * @param itemsPerPage
	 *            number of items per page
	 * @param page
	 *            index of the page to import
	 */
	public void setModelsToImport(int itemsPerPage, int page) throws Exception;

}
