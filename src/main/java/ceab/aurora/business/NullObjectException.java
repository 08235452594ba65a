/*
 * Error exception type that only passes its message to its parent.
 */
package ceab.aurora.business;

import core.aurora.service.AuErrorException;

public class NullObjectException extends AuErrorException {

	public NullObjectException(String msg) {
		super(msg);
	}
	
}
