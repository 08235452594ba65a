/*
 * Checks PasswordUtils. createClientHash must give the same result for the same inputs, must be 64
 * lowercase hex characters, and must change when the salt text changes. validatePassword accepts
 * lengths from 8 to 24 characters. checkOldNewPassword rejects a new password that differs only in
 * its last character and accepts one with a longer changed ending.
 */
package core.aurora.service.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PasswordUtilsTest {

    /** Login sends the hash; the same password and login always give the same hash. */
    @Test
    public void clientHashIsStableAndSalted() {
        // The salt is joined into one string, so only the final text counts. A different login
        // part gives a different hash.
        String hash = PasswordUtils.createClientHash("Secret-123", "ivanov" + "1" + "hidden");
        assertEquals(hash, PasswordUtils.createClientHash("Secret-123", "ivanov1hidden"));
        assertTrue(hash.matches("[0-9a-f]{64}"));
        assertNotEquals(hash, PasswordUtils.createClientHash("Secret-123", "petrov1hidden"));
    }

    @Test
    public void newPasswordRules() {
        assertFalse(PasswordUtils.validatePassword("1234567"));
        assertTrue(PasswordUtils.validatePassword("12345678"));
        assertTrue(PasswordUtils.validatePassword("123456789012345678901234"));
        assertFalse(PasswordUtils.validatePassword("1234567890123456789012345"));
        assertFalse(PasswordUtils.checkOldNewPassword("Password1", "Password2"));
        assertTrue(PasswordUtils.checkOldNewPassword("Password1", "Password234"));
    }
}
