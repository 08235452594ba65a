/*
 * Thrown by setMinMax when a step's bounds break the percent or count rules.
 */
package russia.aurora.client.service.progress;

import core.aurora.service.AuErrorException;

public class InvalidMinMaxException extends AuErrorException {

    public InvalidMinMaxException(String msg) {
        super(msg);
    }
}
