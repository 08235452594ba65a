package ceab.aurora.client.service.progress;

import core.aurora.service.AuErrorException;

/**
 * Исключение, которое выброшается, когда getNextStep или getNextProgressStep
 * видит, что дальше можно не продолжать.
 *
 */
public class NextStepException extends AuErrorException {
	/**
	 * Thrown when no next progress step exists.
	 */
	public NextStepException(String msg) { super(msg); }
}
