/*
 * An AuErrorException subtype with no behaviour of its own: each constructor except the empty one
 * passes its message and/or cause unchanged to the matching parent constructor.
 */
package compass.aurora.client.service.impexp;

import core.aurora.service.AuErrorException;

public class ColumnNotFoundException extends AuErrorException {

	public ColumnNotFoundException() {

	}

	public ColumnNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	public ColumnNotFoundException(String message) {
		super(message);
	}

	public ColumnNotFoundException(Throwable cause) {
		super(cause);
	}
}
