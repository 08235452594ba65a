package ceab.aurora.client.newui.importexport;

import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.formats.Format;

/**
 * Common source of the document descriptor and format used for import and
 * export.
 */
public interface ImportExportDatasource {
	/**
	 * Returns the descriptor of the imported or exported document.
	 */
	public ImpExpDocumentDescriptor getDocumentDescriptor();
	
	/**
	 * Returns the format of the imported or exported document.
	 */
	public Format getFormat();
}
