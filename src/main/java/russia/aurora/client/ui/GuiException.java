/*
 * Unchecked exception for GUI failures that carries a second throwable in its own field rather
 * than as the standard cause, so getCause stays null. The one-argument constructor also logs the
 * event and prints the wrapped trace at creation.
 */
package russia.aurora.client.ui;

import core.aurora.service.log.LoggerContainer;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Класс исключений, которые не могут быть исправлены пользователем,
 * или не могут быть исправлены приложением. Ошибка может быть следствием
 * неинициализированных значений и т.п.
 */
public class GuiException extends RuntimeException {
    private Throwable th;

    public GuiException(Throwable th) {
    	super("Не удается обновить визуальный компонент. ");
        setThrowable(th);
        // Runs at construction, so merely creating this exception logs and prints the wrapped
        // throwable.
        LoggerContainer.registerEvent(0, this, th);
        th.printStackTrace();
    }

	public GuiException(String message, Throwable th) {
		super(message);
		setThrowable(th);
	}

    public Throwable getThrowable() {
    	return th;
    }

	protected void setThrowable(Throwable th) {
		this.th = th;
	}

	/**
	 * Prints the wrapped throwable first, then this one; the stream and writer variants use the
	 * opposite order.
	 */
	public void printStackTrace() {
		if (getThrowable() != null) {
			getThrowable().printStackTrace();
		}

		super.printStackTrace();
	}

	public void printStackTrace(PrintStream s) {
		super.printStackTrace(s);
		if (th != null) {
			th.printStackTrace(s);
		}
	}

	public void printStackTrace(PrintWriter s) {
		super.printStackTrace(s);
		if (th != null) {
			th.printStackTrace(s);
		}
	}
}
