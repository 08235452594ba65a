/*
 * Checks a string against a maximum length and, when asked, against being empty, throwing
 * AuErrorException with a message built from the value name. The checks run in a fixed order: null
 * first, then length, then emptiness. Each failing check stores its message in the inherited
 * customErrorMessage before it throws.
 */
package compass.aurora.client.newui.compass.masterdata;

import core.aurora.client.newui.AuInputVerifier;
import core.aurora.service.AuErrorException;

public class AuStringInputVerifier extends AuInputVerifier {
    
    private final int limit;
    private final String valueName;
    private final boolean emptyIsProhibited;
    
    public AuStringInputVerifier(final int charLimit, final String valueName, final boolean canBeEmpty) {
        // The message given to the superclass covers only the length limit, while checkValue sets
        // a more specific message for each failed check.
        super(valueName + " value cannot be longer than " + charLimit + " characters!");
        this.limit = charLimit;
        this.valueName = valueName;
        // The flag is stored inverted so the emptiness check reads directly. Both shorter
        // constructors pass true, so empty strings pass by default.
        this.emptyIsProhibited = !canBeEmpty;
    }
    
    public AuStringInputVerifier(final int charLimit, final String valueName) {
        this(charLimit, valueName, true);
    }
    
    public AuStringInputVerifier(final int charLimit) {
        this(charLimit, "String");
    }
    
    @Override
    public void checkValue(final String value) throws Exception {
        if (value == null) {
            final String errMsg = valueName + " is null";
            this.customErrorMessage = errMsg;
            throw new AuErrorException(errMsg);
        }
        
        if (value.length() > limit) {
            // The message states limit + 1. For example, a limit of 20 gives "must be shorter than
            // 21", which means 20 characters is still allowed.
            final String errMsg = valueName + " must be shorter than " + (limit + 1);
            this.customErrorMessage = errMsg;
            throw new AuErrorException(errMsg);
        }
        
        if (this.emptyIsProhibited && value.isEmpty()) {
            final String errMsg = valueName + " is empty";
            this.customErrorMessage = errMsg;
            throw new AuErrorException(errMsg);
        }
    }
}
