/*
 * Error type for a missing column; the constructors that take arguments pass the message and cause
 * on to AuErrorException.
 */
package ceab.aurora.client.service.impexp;

import core.aurora.service.AuErrorException;

public class ColumnNotFoundException extends AuErrorException {

    public ColumnNotFoundException() {
    }

    public ColumnNotFoundException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public ColumnNotFoundException(String s) {
        super(s);
    }

    public ColumnNotFoundException(Throwable throwable) {
        super(throwable);
    }
}
