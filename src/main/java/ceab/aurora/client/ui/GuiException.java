/*
 * Wraps a cause throwable in an unchecked exception, and its stack trace output includes the
 * cause's stack trace as well as its own. The one-argument constructor uses a fixed message,
 * registers an event with the logger and prints the cause's stack trace at once. The two-argument
 * constructor only stores the message and the cause.
 */
package ceab.aurora.client.ui;

import core.aurora.service.log.LoggerContainer;

public class GuiException extends RuntimeException {

	private Throwable th;

	public GuiException (Throwable th) {
		super ("Не удается обновить визуальный компонент. ");
		setThrowable (th);
		LoggerContainer.registerEvent (0, this, th);
		th.printStackTrace ();
	}

	public GuiException (String message, Throwable th) {
		super (message);
		setThrowable (th);
	}

	public Throwable getThrowable () {
		return th;
	}


	protected void setThrowable (Throwable th) {
		this.th = th;
	}


	/**
	 * The cause is printed first and then this exception, while the stream and writer overloads
	 * below print this exception first and the cause after it.
	 */
	public void printStackTrace () {
		if (getThrowable () != null) {
			getThrowable ().printStackTrace ();
		}
		super.printStackTrace ();
	}


	public void printStackTrace (java.io.PrintStream s) {
		super.printStackTrace (s);
		if (th != null) {
			th.printStackTrace (s);
		}
	}


	public void printStackTrace (java.io.PrintWriter s) {
		super.printStackTrace (s);
		if (th != null) {
			th.printStackTrace (s);
		}
	}
}
