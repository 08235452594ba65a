/*
 * An unchecked exception carrying an optional message for an incorrect direct delivery address.
 */
package compass.aurora.business.orders;

public class IncorrectDDAddressException extends RuntimeException {

	public IncorrectDDAddressException() {
		super();
	}
	
	public IncorrectDDAddressException(String msg) {
		super(msg);
	}
}
