/*
 * Supplies the xls extension and accepts every descriptor, because the writer stacks several
 * tables one below another on a single sheet.
 */
package core.aurora.client.service.impexpnew.formats;

import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.ImpExpException;

class XLSXFormattersInfo extends CommonReadingWritingFormattersInfo {
    @Override
    String getFileFormat() {
        return "xls";
    }

    @Override
    public void validateDocumentDescriptor(ImpExpDocumentDescriptor documentDescriptor) throws ImpExpException {
        // Any number of tables is allowed.
    }
}
