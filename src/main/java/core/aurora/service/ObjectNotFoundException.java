/*
 * Signals a missing object, passing only a message to AuErrorException.
 */
package core.aurora.service;

public class ObjectNotFoundException extends AuErrorException {
	public ObjectNotFoundException (String message) {
		super(message);
	}
}
