/*
 * Drives ServerManager.processCommand with "close", "open", "reload" and null, and checks the text
 * replies and how the static checkServerState behaves in each state. The state outlives a single
 * manager instance: while closed, checkServerState throws AuWarningException, so the @After hook
 * reopens the server for later tests.
 */
package core.aurora.server.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import core.aurora.service.AuWarningException;

import org.junit.After;
import org.junit.Test;

public class ServerManagerTest {

    private final ServerManager manager = new ServerManager();

    @After
    public void openServer() {
        manager.processCommand("open");
    }

    /** The actions of GET /ServerManager?action=close|open. */
    @Test
    public void closeRefusesRequestsUntilOpenedAgain() throws Exception {
        assertEquals("Server state set to CLOSED", manager.processCommand("close"));
        try {
            ServerManager.checkServerState();
            fail("a closed server must refuse requests");
        } catch (AuWarningException e) {
            assertTrue(e.getMessage().contains("closed for maintenance"));
        }

        assertEquals("Server state set to NORMAL", manager.processCommand("open"));
        ServerManager.checkServerState();
        // A null command changes nothing and only reports the current state.
        assertEquals("Current server state is NORMAL", manager.processCommand((String) null));
    }

    /** Reload without a data source (no Oracle here): the error answer, and the state stays as it was. */
    @Test
    public void reloadWithoutDataSourceAnswersTheErrorAndKeepsTheState() {
        manager.processCommand("close");

        // The reload fails here, and its reply must begin with the error text while the earlier
        // CLOSED state stays in force.
        String reply = manager.processCommand("reload");

        assertTrue(reply, reply.startsWith("Error during reloading state"));
        assertEquals("Current server state is CLOSED", manager.processCommand((String) null));
    }
}
