/*
 * Checks that a cell's text is a whole number in int range and can also reject negative values.
 * Like the real-number check, each failure stores its message in customErrorMessage and then
 * throws AuErrorException.
 */
package core.aurora.client.newui.table;

import core.aurora.client.newui.AuInputVerifier;
import core.aurora.service.AuErrorException;

public class AuIntegerInputVerifier extends AuInputVerifier {
    private boolean onlyPositiveAllowed = false;
    
    public AuIntegerInputVerifier(String errorMessage, boolean prohibitNegative) {
        super(errorMessage);
        onlyPositiveAllowed = prohibitNegative;
    }

    public AuIntegerInputVerifier(String errorMessage) {
        super(errorMessage);
    }

    public AuIntegerInputVerifier() {
        this("This value must be an integer number");
    }
    
    public void checkValue(String value) throws Exception {
        if (value == null) {
            String errMsg = "Value is empty";
            customErrorMessage = errMsg;
            throw new AuErrorException(errMsg);
        }
        int v;
        try {
            // parseInt rejects blanks, spaces, decimals such as "1.5" and out-of-range values such
            // as "2147483648", and each of these is reported as not an integer.
            v = Integer.parseInt(value); 
        } catch (NumberFormatException ex) {
            String errMsg = getErrorMessage() + " value must be an integer number!";
            customErrorMessage = errMsg;
            throw new AuErrorException(errMsg);
        }
        // Zero counts as allowed; only values below zero fail here.
        if (onlyPositiveAllowed && v<0) {
            String errMsg = getErrorMessage() + " value cannot be negative!";
            customErrorMessage = errMsg;
            throw new AuErrorException(errMsg);
        }
    }
}
