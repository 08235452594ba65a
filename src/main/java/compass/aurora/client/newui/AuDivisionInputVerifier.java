/*
 * Validates a division value: it must be non-null, parse as a long, be non-negative and have at
 * most 15 characters. Each failure message is recorded in customErrorMessage before
 * AuErrorException is thrown.
 */
package compass.aurora.client.newui;

import core.aurora.client.newui.AuInputVerifier;
import core.aurora.service.AuErrorException;

// проверка поля Division на корректность
public class AuDivisionInputVerifier extends AuInputVerifier {
	public AuDivisionInputVerifier(String errorMessage) {
		super(errorMessage);
	}

	public AuDivisionInputVerifier() {
		this("Error while division verifying");
	}

	@Override
	public void checkValue(String value) throws Exception {

		long v;

		/* check for null value from GUI */
		if(value == null) {
			String errMsg = "Division is empty";
			customErrorMessage = errMsg;
			throw new AuErrorException(errMsg);
		}

		// Если не число
		try {
			// An empty string also fails here and is reported as not an integer.
			v = Long.parseLong(value);
		}
		catch (NumberFormatException ex) {
			String errMsg = "Division must be an integer number!";
			customErrorMessage = errMsg;
			throw new AuErrorException(errMsg);
		}

		// Если отрицательное число
		if(v < 0) {
			String errMsg = "Division cannot be negative!";
			customErrorMessage = errMsg;
			throw new AuErrorException(errMsg);
		}
		
		// от числа 1 до 15 символов
		if(value.length() > 15) {
			String errMsg = "Division must be a value shorter than 16 digits!";
			customErrorMessage = errMsg;
			throw new AuErrorException(errMsg);
		}
	}
}
