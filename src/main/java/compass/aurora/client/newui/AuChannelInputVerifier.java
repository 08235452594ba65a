/*
 * Validates a channel value typed in the UI: it must be non-null, parse as a long, be non-negative
 * and be exactly two characters long. Each failure stores its message in customErrorMessage before
 * throwing AuErrorException.
 */
package compass.aurora.client.newui;

import core.aurora.client.newui.AuInputVerifier;
import core.aurora.service.AuErrorException;

public class AuChannelInputVerifier extends AuInputVerifier {
	public AuChannelInputVerifier(String errorMessage) {
		super(errorMessage);
	}

	public AuChannelInputVerifier() {
		this("Error while channel verifying");
	}

	@Override
	public void checkValue(String value) throws Exception {

		long v;

		/* check for null value from GUI */
		if(value == null) {
			String errMsg = "Channel is empty";
			customErrorMessage = errMsg;
			throw new AuErrorException(errMsg);
		}

		// Если не число
		try {
			v = Long.parseLong(value);
		}
		catch (NumberFormatException ex) {
			String errMsg = "Channel must be an integer number!";
			customErrorMessage = errMsg;
			throw new AuErrorException(errMsg);
		}

		// Если отрицательное число
		if(v < 0) {
			String errMsg = "Channel cannot be negative!";
			customErrorMessage = errMsg;
			throw new AuErrorException(errMsg);
		}
		
		// Length is checked on the raw text, so "07" passes while "7" and "007" fail even though
		// all three parse to 7.
		if(value.length() != 2) {
			String errMsg = "Channel must be a 2 digits value!";
			customErrorMessage = errMsg;
			throw new AuErrorException(errMsg);
		}
	}
}
