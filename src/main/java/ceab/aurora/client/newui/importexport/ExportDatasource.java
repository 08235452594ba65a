package ceab.aurora.client.newui.importexport;

import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;

/**
 * Datasource that supplies models for export, page by page.
 * 
 */
public interface ExportDatasource extends ImportExportDatasource {
	/**
	 * Prepares the models of the given page for export.
	 * 
	 * @param descriptor
	 *            to get model descriptor from
	 * @param page
	 *            index of the page to export
	 * @param itemsPerPage
	 *            number of items per page
	 */
	public void setModelsToExport(ImpExpDocumentDescriptor descriptor, int page, int itemsPerPage) throws Exception;

	/**
	 * Count of items that must be exported.
	 */
	public int getItemsCount();

}
