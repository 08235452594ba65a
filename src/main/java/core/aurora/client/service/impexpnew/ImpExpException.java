/*
 * Import/export error raised by this package, built from a message or wrapping a cause.
 */
package core.aurora.client.service.impexpnew;

import core.aurora.service.AuErrorException;

/**
 * Исключение импорта/экспорта
 */
public class ImpExpException extends AuErrorException {

    public ImpExpException(String s) {
        super(s);
    }

    public ImpExpException(Throwable t) {
        super(t);
    }

}
