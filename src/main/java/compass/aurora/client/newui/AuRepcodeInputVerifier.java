/*
 * Validates a repcode: it must be non-null, parse as an int, be non-negative and be exactly six
 * characters. Each failure message is stored in customErrorMessage before AuErrorException is
 * thrown.
 */
package compass.aurora.client.newui;

import core.aurora.client.newui.AuInputVerifier;
import core.aurora.service.AuErrorException;

// проверка поля REPCODE на корректность
public class AuRepcodeInputVerifier extends AuInputVerifier {
	public AuRepcodeInputVerifier(String errorMessage) {
		super(errorMessage);
	}

	public AuRepcodeInputVerifier() {
		this("Repcode must be an integer number of 6 digits!");
	}

	@Override
	public void checkValue(String value) throws Exception {

		int v;

		/* check for null value from GUI */
		if(value == null) {
			String errMsg = "Repcode is empty";
			customErrorMessage = errMsg;
			throw new AuErrorException(errMsg);
		}

		// Если не число
		try {
			// The int range goes up to ten digits, so parsing never rejects a six-digit repcode on
			// size.
			v = Integer.parseInt(value);
		}
		catch (NumberFormatException ex) {
			String errMsg = "Repcode must be an integer number!";
			customErrorMessage = errMsg;
			throw new AuErrorException(errMsg);
		}

		// Если отрицательное число
		if(v < 0) {
			String errMsg = "Repcode cannot be negative!";
			customErrorMessage = errMsg;
			throw new AuErrorException(errMsg);
		}
		
		// Leading zeros count toward the length: "012345" passes, while "12345" fails even though
		// it parses.
		if(value.length() != 6) {
			String errMsg = "Repcode must be a number of 6 digits!";
			customErrorMessage = errMsg;
			throw new AuErrorException(errMsg);
		}
	}
}
