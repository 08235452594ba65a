/*
 * Checks AuthUtil.validateLoginAndNewPassword through the message of the AuErrorException it
 * throws. Each message is compared with the Glossary text for its case: a password containing the
 * login, an empty password, an empty login, and a login that does not fit. A password that is too
 * short must bring a message that names the 8 and 24 bounds.
 */
package ceab.aurora.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuErrorException;

import org.junit.Test;

/**
 * Login and new-password checks done before an account is saved or a password is changed.
 */
public class AuthUtilTest {

    /**
     * Returns the rejection message, or null when the pair is accepted.
     */
    private static String rejection(String login, String password) {
        try {
            AuthUtil.validateLoginAndNewPassword(login, password, true);
        } catch (AuErrorException e) {
            return e.getMessage();
        }
        return null;
    }

    @Test
    public void newPasswordMustBeLongEnoughAndNotContainTheLogin() {
        // "Secret-123" has 10 characters and does not contain "ivanov", so it is accepted.
        assertEquals(null, rejection("ivanov", "Secret-123"));
        // "IVANOV" differs from the login only in case and is still found, so the check ignores
        // case.
        assertEquals(Glossary.get("glossary.auth.password.login"), rejection("ivanov", "xxIVANOV-12"));
        assertEquals(Glossary.get("glossary.auth.empty.password"), rejection("ivanov", ""));
        // "Ab-1234" has 7 characters, one below the lower bound of 8.
        String tooShort = rejection("ivanov", "Ab-1234");
        // Only the bounds 8 and 24 are checked in the text, not its exact wording.
        if (tooShort == null || !tooShort.contains("8") || !tooShort.contains("24"))
            fail("a 7-character password must be rejected with the 8..24 rule, got " + tooShort);
    }

    @Test
    public void loginMustBeGivenAndFitTheLoginField() {
        assertEquals(Glossary.get("glossary.auth.empty.login"), rejection("", "Secret-123"));
        // This 16-character login is refused, while the 6-character "ivanov" passes.
        assertEquals(Glossary.get("glossary.auth.wrong_new_login"), rejection("a234567890123456", "Secret-123"));
    }
}
