/*
 * Checks a new password with PasswordUtils.validatePassword and throws an Exception with no
 * message when it fails; the constructor hands its error message to the superclass instead.
 */
package compass.aurora.client.newui.data.model.descriptors;

import core.aurora.client.newui.AuInputVerifier;
import core.aurora.service.security.PasswordUtils;

public class NewPasswordViewInputVerifier extends AuInputVerifier {

	protected NewPasswordViewInputVerifier(String errorMessage) {
		super(errorMessage);
	}

	@Override
	protected void checkValue(String value) throws Exception {
		if (!PasswordUtils.validatePassword(value)) {
			throw new Exception();
		}
		
	}

}
