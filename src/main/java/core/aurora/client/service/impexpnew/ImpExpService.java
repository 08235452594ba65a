/*
 * Holds the document descriptor and the formatter factory taken from the chosen format. Subclasses
 * use the factory to build reading or writing formatters.
 */
package core.aurora.client.service.impexpnew;

import core.aurora.client.service.impexpnew.formats.Format;
import core.aurora.client.service.impexpnew.formats.FormatterFactory;

/**
 * Базовый сервис импорта/экспорта
 */
public class ImpExpService {

    private final ImpExpDocumentDescriptor documentDescriptor;
    private final FormatterFactory formatterFactory;

    protected ImpExpService(ImpExpDocumentDescriptor documentDescriptor, Format format) throws ImpExpException {
        this.documentDescriptor  = documentDescriptor;
        formatterFactory = format.getFormatterFactory();

        // The document's setup runs once here, before any import or export, so subclasses find its
        // tables ready.
        this.documentDescriptor.setup();
    }

    protected ImpExpDocumentDescriptor getDocumentDescriptor() {
        return documentDescriptor;
    }

    protected FormatterFactory getFormatterFactory() {
        return formatterFactory;
    }

}
