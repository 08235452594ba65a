/*
 * Logging error that carries only a message, handed to AuErrorException.
 */
package core.aurora.service.log;

import core.aurora.service.AuErrorException;

public class AuLoggingException extends AuErrorException {

    public AuLoggingException(String s) {
        super(s);
    }

}
