/*
 * Adds no state or behaviour to AuErrorException: its four constructors only forward their
 * arguments to the matching superclass constructor.
 */
package core.aurora.service;

public class VersionMismatchException extends AuErrorException {

	public VersionMismatchException() {
		super();
	}

	public VersionMismatchException(Throwable cause) {
		super(cause);
	}

	public VersionMismatchException(String message) {
		super(message);
	}

	public VersionMismatchException(String defMessage, Throwable cause) {
		super(defMessage, cause);
	}

}
