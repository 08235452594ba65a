/*
 * Error exception that carries only a message and adds no behavior of its own.
 */
package core.aurora.service;

public class AuBONotSavedException extends AuErrorException {
	
	public AuBONotSavedException(String msg) {
		super(msg);
	}
	
}
