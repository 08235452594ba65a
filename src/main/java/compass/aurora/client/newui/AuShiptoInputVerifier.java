/*
 * Validates Ship To text and throws AuErrorException on the first failing check: null, not
 * parseable as an int, negative, or not exactly 8 characters long. Before each throw, the same
 * message is stored in customErrorMessage.
 */
package compass.aurora.client.newui;

import core.aurora.client.newui.AuInputVerifier;
import core.aurora.service.AuErrorException;

public class AuShiptoInputVerifier extends AuInputVerifier{

	public AuShiptoInputVerifier(String errorMessage){
		super(errorMessage);
	}

	public AuShiptoInputVerifier(){
		this("Ship To must be an integer number of 8 digits!");
	}

	@Override
	public void checkValue(String value) throws Exception{
		String errMsg;
		int v;

		if (value == null){
			errMsg = "Ship To is empty";
			customErrorMessage = errMsg;
			throw new AuErrorException(errMsg);
		}

		// An empty string fails here with the integer message.
		try{
			v = Integer.parseInt(value);
		}catch (NumberFormatException ex){
			errMsg = "Ship To must be an integer number!";
			customErrorMessage = errMsg;
			throw new AuErrorException(errMsg);
		}

		if (v < 0){
			errMsg = "Ship To cannot be negative!";
			customErrorMessage = errMsg;
			throw new AuErrorException(errMsg);
		}

		// The check counts characters of the text, not digits of the parsed value. For example,
		// "00001234" parses to 1234, has 8 characters and passes.
		if (value.length() != 8){
			errMsg = "Ship To must be a number of 8 digits!";
			customErrorMessage = errMsg;
			throw new AuErrorException(errMsg);
		}
	}
}
