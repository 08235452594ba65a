/*
 * Checked error exception whose log method reports it through the error logger; its constructors
 * pass the message and cause on to AuException.
 */
package core.aurora.service;

import core.aurora.service.log.LoggerContainer;

public class AuErrorException extends AuException
{
	public AuErrorException() {}
	public AuErrorException(final Throwable cause)
	{
		super(cause);
	}

	public AuErrorException(final String msg)
	{
		super(msg);
	}
	
	public AuErrorException(final String msg, Throwable t)
	{
		super(msg, t);
	}

    @Override
    public void log() {
        LoggerContainer.error(this);
    }
}
