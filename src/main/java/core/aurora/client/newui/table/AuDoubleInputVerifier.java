/*
 * Checks that a cell's text parses as a real number through AuDouble and can also reject negative
 * values. Each failure stores its message in customErrorMessage before it throws AuErrorException,
 * so an editor can show that specific message instead of the general one.
 */
package core.aurora.client.newui.table;

import core.aurora.client.newui.AuInputVerifier;
import core.aurora.service.AuErrorException;
import core.aurora.service.datatypes.AuDouble;

public class AuDoubleInputVerifier extends AuInputVerifier {
    /**
     * When true, values below zero fail; zero passes.
     */
    private boolean onlyPositiveAllowed = false;

    public AuDoubleInputVerifier(String errorMessage, boolean prohibitNegative) {
        super(errorMessage);
        onlyPositiveAllowed = prohibitNegative;
    }

    public AuDoubleInputVerifier(String errorMessage) {
        super(errorMessage);
    }

    public AuDoubleInputVerifier() {
        this("This value must be a real number");
    }

    public void checkValue(String value) throws Exception {
        // Null input fails at once with a fixed message, before any parsing.
        if (value == null) {
            String errMsg = "Value is empty";
            customErrorMessage = errMsg;
            throw new AuErrorException(errMsg);
        }
        double v;
        try {
            v = (new AuDouble(value)).doubleValue();
        } catch (NumberFormatException ex) {
            String errMsg = getErrorMessage() + " value must be a real number!";
            customErrorMessage = errMsg;
            throw new AuErrorException(errMsg);
        }
        // A negative zero such as "-0.0" is not below zero, so it passes even when negatives are
        // prohibited.
        if (onlyPositiveAllowed && v<0) {
            String errMsg = getErrorMessage() + " value cannot be negative!";
            customErrorMessage = errMsg;
            throw new AuErrorException(errMsg);
        }
    }
}
