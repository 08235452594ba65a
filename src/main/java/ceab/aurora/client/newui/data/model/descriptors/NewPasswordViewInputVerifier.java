/*
 * Accepts a new password only when PasswordUtils.validatePassword approves it.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.AuInputVerifier;
import core.aurora.service.security.PasswordUtils;

public class NewPasswordViewInputVerifier extends AuInputVerifier{

    protected NewPasswordViewInputVerifier(String message_body) {
        super(message_body);
    }

    @Override
    protected void checkValue(String value) throws Exception {
        // A plain Exception with no message signals rejection; the only text this verifier
        // supplies is the message body given to its constructor.
        if(!PasswordUtils.validatePassword(value)) throw new Exception();
    }
}
