/*
 * Validates a new password by passing it to PasswordUtils.validatePassword and throwing on a false
 * result.
 */
package russia.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.AuInputVerifier;
import core.aurora.service.security.PasswordUtils;

public class NewPasswordViewInputVerifier extends AuInputVerifier {
    /**
     * The constructor is protected, so only subclasses and same-package classes can create one.
     */
    protected NewPasswordViewInputVerifier(String invalidMessage) {
        super(invalidMessage);
    }

    @Override
    protected void checkValue(String value) throws Exception {
        if (!PasswordUtils.validatePassword(value))
            throw new Exception();
    }
}
