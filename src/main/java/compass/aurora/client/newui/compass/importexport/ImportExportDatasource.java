/*
 * Shared contract for import and export sources: document layout and file format.
 */
package compass.aurora.client.newui.compass.importexport;

import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.formats.Format;

public interface ImportExportDatasource {
    ImpExpDocumentDescriptor getDocumentDescriptor();
    Format getFormat();
}
