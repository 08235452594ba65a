/*
 * Thrown when a progress list has no step after the current one.
 */
package russia.aurora.client.service.progress;

import core.aurora.service.AuErrorException;

public class NextStepException extends AuErrorException {

    public NextStepException(String msg) {
        super(msg);
    }
}
