/*
 * Runtime exception for view-side failures that keeps a wrapped error in its own field and prints
 * that error's trace together with its own.
 */
package compass.aurora.client.ui;

import core.aurora.service.log.LoggerContainer;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Общий класс для ошибок на стороне представления.
 */
public class GuiException extends RuntimeException {
    
    /**
     * Never passed to the superclass, so getCause() stays null; the wrapped error is reachable
     * only through getThrowable and the printStackTrace overrides.
     */
    private Throwable th = null;
    
    public GuiException(Throwable th) {
        super("Не удается обновить визуальный компонент. ");
        setThrowable(th);
        LoggerContainer.registerEvent(0, this, th);
        th.printStackTrace();
    }
    
    public GuiException (String message, Throwable th) {
        super(message);
        setThrowable(th);
    }
    
    public Throwable getThrowable() { return th; }
    
    protected void setThrowable(Throwable th) {
        this.th = th;
    }
    
    /**
     * Prints the wrapped trace before this one, while the stream and writer overloads print this
     * trace first and the wrapped one after it.
     */
    public void printStackTrace() {
        if (getThrowable() != null) getThrowable().printStackTrace();
        super.printStackTrace();
    }

    public void printStackTrace(PrintStream s) {
        super.printStackTrace(s);
        if (th != null) th.printStackTrace(s);
    }

    public void printStackTrace(PrintWriter s) {
        super.printStackTrace(s);
        if (th != null) th.printStackTrace(s);
    }
}
