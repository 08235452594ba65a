/*
 * Error that ProgressStep.setMinMax raises when the bounds do not fit the count type.
 */
package compass.aurora.client.service.progress;

import core.aurora.service.AuErrorException;

public class InvalidMinMaxException extends AuErrorException {
	public InvalidMinMaxException(String errorMessage) {
		super(errorMessage);
	}
}
