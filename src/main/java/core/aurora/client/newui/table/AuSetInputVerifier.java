/*
 * Accepts a value only when the map holds a non-null entry for it as a key.
 */
package core.aurora.client.newui.table;

import core.aurora.client.newui.AuInputVerifier;
import core.aurora.service.AuErrorException;

import java.util.Map;

/**
 * Verifies that value must be in allowed values set
 *
 */
public class AuSetInputVerifier extends AuInputVerifier {
    
    private Map allowedValues;
    
    public AuSetInputVerifier(String errorMessage, Map allowedValues) {
        super(errorMessage);
        this.allowedValues = allowedValues;
    }
    
    public void checkValue(String value) throws Exception {
        // A key mapped to null fails the same as a missing key, and this check leaves
        // customErrorMessage unset.
        if (allowedValues.get(value) == null) {
            throw new AuErrorException("Value not allowed!");
        }
    }
}
