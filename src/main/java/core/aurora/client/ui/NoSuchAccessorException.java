/*
 * AuErrorException subtype that only passes its message to the parent constructor.
 */
package core.aurora.client.ui;

import core.aurora.service.AuErrorException;

public class NoSuchAccessorException extends AuErrorException {

    public NoSuchAccessorException(String message) {
        super(message);
    }
}
