/*
 * Checked exception with no state of its own; its four constructors pass message and cause
 * straight to Exception, so callers must declare or catch it.
 */
package core.aurora.service;

//------------------------------------------------------------------------------------------
public class LopsidedMessageException extends Exception
{
    public LopsidedMessageException()
    {
        super();
    }
    
    public LopsidedMessageException(String message)
    {
        super(message);
    }
    
    public LopsidedMessageException(String message, Throwable cause)
    {
        super(message, cause);
    }
    
    public LopsidedMessageException(Throwable cause)
    {
        super(cause);
    }
}
