/*
 * Error raised for stepping past the last step of a progress list.
 */
package compass.aurora.client.service.progress;

import core.aurora.service.AuErrorException;

public class NextStepException extends AuErrorException {
	public NextStepException(String errorMessage) {
		super(errorMessage);
	}
}
