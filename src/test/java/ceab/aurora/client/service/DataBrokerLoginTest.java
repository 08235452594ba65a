/*
 * Checks the manager application's login path against a BackEnd that is started on a free port
 * before all tests and stopped after them. Setup loads the parameters, points
 * aurora.server.base.url at that port and installs a proxy application of user type 2. Each test
 * creates a DataBroker and authorizes with login, password and user type criteria. The success
 * case then gives the broker the session number before asking for the current period.
 */
package ceab.aurora.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ceab.aurora.business.Period;
import ceab.aurora.business.UserAccount;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuToolkit;

import core.aurora.service.AuCriteria;
import core.aurora.service.ParamStorage;
import core.aurora.service.Rights;
import core.aurora.service.security.AuthorizationException;

import java.lang.reflect.Proxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.backend.BackEnd;

/**
 * Login as the manager application does it: DataBroker -> client MessageHandler -> HTTP -> the
 * stand-in back end (started here on a free port).
 */
public class DataBrokerLoginTest {

    /**
     * Static because it is started once in the BeforeClass method and stopped in AfterClass, and
     * both tests share it.
     */
    private static BackEnd backEnd;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        backEnd = new BackEnd();
        // getPort then supplies the port actually chosen for the base URL below.
        backEnd.start(0);
        ParamStorage.loadParams();
        ParamStorage.setParam("aurora.server.base.url", "http://localhost:" + backEnd.getPort());
        AuToolkit.setApplication(managerApplication());
    }

    @AfterClass
    public static void stopBackEnd() {
        backEnd.stop();
    }

    @Test
    public void managerLogsInAndGetsTheCurrentPeriod() throws Exception {
        DataBroker broker = new DataBroker(AuToolkit.getApplication());

        UserAccount account = broker.authorize(UserAccount.class.getName(), credentials("manager", "Manager2026"));
        // The session number from the account is handed to the broker before the next request;
        // getCurrentPeriod comes after it.
        broker.setSessionNumber(account.getSessionNumber());
        Period period = broker.getCurrentPeriod();

        assertEquals("manager", account.getLogin());
        // The user type code 2 matches both the criteria sent and the proxy's getUserTypeCode.
        assertEquals(2, account.getUserTypeCode().toInt());
        assertFalse(account.getSessionNumber().isEmpty());
        assertTrue(account.getRights().isAllowed(Rights.RIGHT_VIEW_DISTRIBUTOR));
        assertEquals(2026, period.getYear());
        assertEquals(13, period.getNumber());
    }

    @Test
    public void aWrongPasswordIsRefusedByTheServer() throws Exception {
        DataBroker broker = new DataBroker(AuToolkit.getApplication());
        try {
            // Same login with a different password. authorize is expected to throw
            // AuthorizationException with WRONG_LOGIN_OR_PASSWORD rather than return an account.
            broker.authorize(UserAccount.class.getName(), credentials("manager", "Manager2025"));
            fail("logged in with a wrong password");
        } catch (AuthorizationException e) {
            assertEquals(AuthorizationException.WRONG_LOGIN_OR_PASSWORD, e.getError());
        }
    }

    /**
     * Builds the login criteria; UserTypeCode is sent as the string "2", matching the
     * application's type.
     */
    private static AuCriteria credentials(String login, String password) {
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("Login", login);
        criteria.setCriterion("Password", password);
        criteria.setCriterion("UserTypeCode", "2");
        return criteria;
    }

    /** The manager application as far as DataBroker asks it: user type 2, not an archive. */
    private static Application managerApplication() {
        // Answers getUserTypeCode with 2, isArchiveApplication and isFlavourMigration with false,
        // and any other method with null.
        return (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[]{Application.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getUserTypeCode":
                            return 2;
                        case "isArchiveApplication":
                        case "isFlavourMigration":
                            return false;
                        default:
                            return null;
                    }
                });
    }
}
