/*
 * Export source that fills a descriptor with one page of models and reports how many items there
 * are.
 */
package compass.aurora.client.newui.compass.importexport;

import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;

public interface ExportDatasource extends ImportExportDatasource {
    void setModelsToExport(ImpExpDocumentDescriptor documentDescriptor, int page, int count) throws Exception;

    int getItemsCount();
}
