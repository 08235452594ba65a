/*
 * Wraps any Throwable in an unchecked exception and forwards the message, the string form and
 * stack trace printing to the wrapped one, which getInner exposes.
 */
package core.aurora.service;

import java.io.PrintStream;
import java.io.PrintWriter;

//------------------------------------------------------------------------------------------
public class ExceptionRuntimeWrapper extends RuntimeException
{
    private Throwable inner;
    
    public ExceptionRuntimeWrapper(Throwable inner)
    {
        // Rejecting null here lets the forwarding methods dereference inner without checks.
        if (inner == null)
            throw new IllegalArgumentException(); 
        this.inner = inner;
    }
    
    @Override
    public Throwable fillInStackTrace()
    {
        // The superclass constructor calls this before inner is assigned, so that first call
        // records this wrapper's own trace; any later call refills and returns the wrapped
        // throwable's trace instead.
        return inner != null ? inner.fillInStackTrace() : super.fillInStackTrace();
    }
    
    @Override
    public String getLocalizedMessage()
    {
        return inner.getLocalizedMessage();
    }
    
    @Override
    public String getMessage()
    {
        return inner.getMessage();
    }
    
    @Override
    public void printStackTrace()
    {
        inner.printStackTrace();
    }
    
    @Override
    public void printStackTrace(PrintStream s)
    {
        inner.printStackTrace(s);
    }
    
    @Override
    public void printStackTrace(PrintWriter s)
    {
        inner.printStackTrace(s);
    }
    
    @Override
    public String toString()
    {
        return inner.toString();
    }

    public Throwable getInner()
    {
        return inner;
    }
}
