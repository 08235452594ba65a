/*
 * Warning-level exception whose constructors pass straight to AuException and whose log override
 * reports the instance through LoggerContainer.warning.
 */
package core.aurora.service;

import core.aurora.service.log.LoggerContainer;

public class AuWarningException extends AuException{

	public AuWarningException(){
	}

	public AuWarningException(Throwable ex){
		super( ex );
	}

	public AuWarningException(String msg){
		super( msg );
	}
	
	public AuWarningException(String msg, Throwable cause){
		super( msg, cause );
	}
	
	@Override
	public void log(){
		LoggerContainer.warning(this);
	}
	
}
