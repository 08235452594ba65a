/*
 * Runs the login of an administrator application end to end against a BackEnd started once for the
 * whole class. The server base URL in ParamStorage is pointed at that BackEnd's port before any
 * test runs, so DataBroker requests reach it. login() registers the application with AuToolkit,
 * creates the AUTH_MODEL_DS datasource and fills its AuthModel, and refresh then performs the
 * login. A correct password must leave the broker holding the user and a session. A wrong one must
 * throw AuthorizationException and leave no account.
 */
package russia.aurora.client.newui.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import core.aurora.service.ParamStorage;
import core.aurora.service.security.AuthorizationException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import russia.aurora.client.newui.AppletApplication;
import russia.aurora.client.newui.data.model.AuthModel;
import russia.aurora.client.newui.data.model.ModelDescriptorsFactory;
import russia.aurora.client.service.DataBroker;
import russia.aurora.client.ui.Application;
import russia.aurora.client.ui.AuToolkit;
import russia.aurora.service.ObjectStorage;

import stubs.backend.BackEnd;

/**
 * The login of the russia administrator applet: its login dialog's transformer -> DataBroker ->
 * client MessageHandler -> HTTP -> the stand-in back end (started here on a free port).
 */
public class AuthDialogTransformerTest {

    private static BackEnd backEnd;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        backEnd = new BackEnd();
        backEnd.start(0);
        ParamStorage.loadParams();
        // Set after loadParams, so this URL is the value in effect when the tests run.
        ParamStorage.setParam("aurora.server.base.url", "http://localhost:" + backEnd.getPort());
    }

    @AfterClass
    public static void stopBackEnd() {
        backEnd.stop();
    }

    @Test
    public void theAdministratorLogsIn() throws Exception {
        Application application = adminApplication();
        AuthDialogTransformer transformer = login(application, "admin", "Admin2026");
        ObjectStorage broker = application.getObjectStorage();

        // After the refresh, the ObjectStorage must hold login admin, user type 4 and a non-empty
        // session number.
        transformer.refresh("AUTH_MODEL_DS", null);

        assertEquals("admin", broker.getAuthorizedUser().getUserAccount().getLogin());
        assertEquals(4, broker.getAuthorizedUser().getUserAccount().getUserTypeCode().toInt());
        assertFalse(broker.getSessionNumber().isEmpty());
    }

    @Test
    public void aWrongPasswordLeavesNoUserLoggedIn() throws Exception {
        // This password differs from the one the first test logs in with, so the BackEnd must
        // refuse it.
        AuthDialogTransformer transformer = login(adminApplication(), "admin", "Admin2025");
        try {
            transformer.refresh("AUTH_MODEL_DS", null);
            fail("logged in with a wrong password");
        } catch (AuthorizationException e) {
            assertEquals(AuthorizationException.WRONG_LOGIN_OR_PASSWORD, e.getError());
        }
        assertNull(transformer.getAccount());
    }

    private static AuthDialogTransformer login(Application application, String login, String password) throws Exception {
        AuToolkit.setApplication(application);
        AuthDialogTransformer transformer = new AuthDialogTransformer(application);
        transformer.makeDatasource(ModelDescriptorsFactory.createTableDescriptor("AUTH_MODEL_DS"));
        // The datasource's data is cast to AuthModel and receives the credentials before refresh
        // is called.
        AuthModel model = (AuthModel) transformer.getDatasource("AUTH_MODEL_DS").getData(new EmptyFilterStub());
        model.setLogin(login);
        model.setPassword(password);
        return transformer;
    }

    /** The administrator applet's application as far as the login asks it: user type 4, its own DataBroker. */
    private static Application adminApplication() {
        return new AppletApplication() {
            {
                // The instance initializer gives the application its own DataBroker, which is the
                // ObjectStorage the tests read the user and session from.
                setObjectStorage(new DataBroker(this));
            }

            @Override
            public int getUserTypeCode() {
                // Code 4 matches the user type the first test expects back for the administrator.
                return 4;
            }

            @Override
            public boolean isArchiveApplication() {
                return false;
            }
        };
    }
}
