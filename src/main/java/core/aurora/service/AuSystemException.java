/*
 * Signals a system-level error; the constructors that take a message put "System error: " in front
 * of it before passing it to AuErrorException.
 */
package core.aurora.service;

public class AuSystemException extends AuErrorException{

	public AuSystemException(){
	}

	public AuSystemException(Throwable ex){
		super(ex);
	}

	public AuSystemException(String msg){
		super( "System error: " + msg );
	}
	
	public AuSystemException(String string, Throwable cause) {
		super("System error: " + string, cause);
	}
	
}
