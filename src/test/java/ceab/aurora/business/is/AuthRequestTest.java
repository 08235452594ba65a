/*
 * Checks that an AuthRequest built from a login attempt still returns its login while its password
 * getter returns null.
 */
package ceab.aurora.business.is;

import java.util.Date;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class AuthRequestTest {

    @Test
    public void loginAttemptKeepsTheLoginButNotThePassword() {
        AuthRequest request = new AuthRequest("127.0.0.1", "manager", "Manager2026", "1", 4, new Date(), 0);

        assertEquals("manager", request.getLogin());
        assertNull(request.getPassword());
    }
}
