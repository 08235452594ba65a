/*
 * Unchecked exception, so code that throws it needs no throws clause; it can be built with or
 * without a message.
 */
package ceab.aurora.business.orders;

public class IncorrectDDAddressException extends RuntimeException {
	public IncorrectDDAddressException () {
		super ();
	}
	public IncorrectDDAddressException (String msg) {
		super ( msg);
	}
}
