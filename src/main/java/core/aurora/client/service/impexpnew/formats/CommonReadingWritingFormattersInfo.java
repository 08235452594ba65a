package core.aurora.client.service.impexpnew.formats;

import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.ImpExpException;

/**
 * Per-format settings shared by readers and writers: the usual extension and the check on how many
 * tables a document may hold.
 */
abstract class CommonReadingWritingFormattersInfo {

    /**
     * Наиболее общепринятый формат файла.
     * @return Наиболее общепринятое расширение файла, с которым работает Formatter
     */
    abstract String getFileFormat();

    /**
     * Validates documentDescriptor. Throws ImpExpException in case of incorrectness.
     * @param documentDescriptor descriptor
     * @throws ImpExpException if some problems were found with documentDescriptor
     */
    public void validateDocumentDescriptor(ImpExpDocumentDescriptor documentDescriptor) throws ImpExpException {
        // The default implementation accepts any descriptor.
    }
}
