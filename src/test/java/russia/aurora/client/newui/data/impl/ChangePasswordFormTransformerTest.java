/*
 * Drives a password change end to end against a BackEnd that listens on a port the system picks.
 * Class setup starts the server and points the base URL parameter at it before any test runs, and
 * class teardown stops it after every test has finished. The test logs in through a DataBroker and
 * registers the session and the authorized user on that broker. It then loads the change password
 * model, fills it in and sends it. Finally a second broker checks that the new password logs in
 * and the old one is refused.
 */
package russia.aurora.client.newui.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import core.aurora.service.AuCriteria;
import core.aurora.service.ParamStorage;
import core.aurora.service.security.AuthorizationException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import russia.aurora.business.User;
import russia.aurora.business.UserAccount;
import russia.aurora.client.newui.AppletApplication;
import russia.aurora.client.newui.data.GenericDatasource;
import russia.aurora.client.newui.data.model.ChangePasswordModel;
import russia.aurora.client.newui.data.model.ModelDescriptorsFactory;
import russia.aurora.client.service.DataBroker;
import russia.aurora.client.ui.AuToolkit;

import stubs.backend.BackEnd;

/**
 * The administrator changes the password in the change password form: its transformer -> DataBroker
 * -> the stand-in back end (started here on a free port); the next login needs the new password.
 */
public class ChangePasswordFormTransformerTest {

    /**
     * Shared by all tests in the class; assigned once in startBackEnd and stopped once in
     * stopBackEnd.
     */
    private static BackEnd backEnd;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        backEnd = new BackEnd();
        // Port 0 lets the system choose a free port, which getPort reads back for the URL two
        // lines below.
        backEnd.start(0);
        ParamStorage.loadParams();
        // Set after loadParams, so brokers created later in the test send their requests to this
        // server's port.
        ParamStorage.setParam("aurora.server.base.url", "http://localhost:" + backEnd.getPort());
    }

    @AfterClass
    public static void stopBackEnd() {
        backEnd.stop();
    }

    @Test
    public void theNextLoginTakesTheNewPassword() throws Exception {
        AdminApplication application = new AdminApplication();
        // Registers the application with AuToolkit before the transformer for it is created.
        AuToolkit.setApplication(application);
        DataBroker broker = (DataBroker) application.getObjectStorage();
        // Logs in with the current credentials; the returned account supplies the session number
        // and the user account for the broker.
        UserAccount account = broker.authorize(UserAccount.class.getName(), credentials("admin", "Admin2026"));
        broker.setSessionNumber(account.getSessionNumber());
        // The User gets its OID from the broker and wraps the logged-in account, so the later send
        // runs as this administrator.
        User admin = new User(broker.getNextOid());
        admin.setUserAccount(account);
        broker.setAuthorizedUser(admin);
        ChangePasswordFormTransformer transformer = new ChangePasswordFormTransformer(application, null);
        // A datasource must be made from its descriptor before refresh or getDatasource can find
        // it by this name.
        transformer.makeDatasource(ModelDescriptorsFactory.createTableDescriptor("CHANGEPASSWORDMODEL_MODEL_DS"));
        transformer.refresh("CHANGEPASSWORDMODEL_MODEL_DS", null);
        // refresh has just loaded the model; getData returns the ChangePasswordModel the form
        // edits.
        ChangePasswordModel model = (ChangePasswordModel) ((GenericDatasource) transformer.getDatasource("CHANGEPASSWORDMODEL_MODEL_DS")).getData();
        // The old password must match the one used at login, and the new password and its
        // confirmation are equal.
        model.setOldPassword("Admin2026");
        model.setNewPassword("Sever#2027ok");
        model.setNewPasswordConfirm("Sever#2027ok");

        transformer.send("CHANGEPASSWORDMODEL_MODEL_DS");

        // A fresh AdminApplication has its own broker that carries no session from the first
        // login, so both checks below are new authorizations.
        DataBroker next = (DataBroker) new AdminApplication().getObjectStorage();
        assertEquals("admin", next.authorize(UserAccount.class.getName(), credentials("admin", "Sever#2027ok")).getLogin());
        // fail is reached only if authorize returns; the expected path is the exception with
        // WRONG_LOGIN_OR_PASSWORD.
        try {
            next.authorize(UserAccount.class.getName(), credentials("admin", "Admin2026"));
            fail("logged in with the old password");
        } catch (AuthorizationException e) {
            assertEquals(AuthorizationException.WRONG_LOGIN_OR_PASSWORD, e.getError());
        }
    }

    /**
     * Builds the criteria authorize takes; UserTypeCode "4" matches what AdminApplication reports
     * from getUserTypeCode.
     */
    private static AuCriteria credentials(String login, String password) {
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("Login", login);
        criteria.setCriterion("Password", password);
        criteria.setCriterion("UserTypeCode", "4");
        return criteria;
    }

    /** The administrator applet's application as far as the form asks it: user type 4, its own DataBroker. */
    private static class AdminApplication extends AppletApplication {
        AdminApplication() {
            // Each instance builds its own DataBroker bound to itself, and the test reads that
            // broker back through getObjectStorage.
            setObjectStorage(new DataBroker(this));
        }

        @Override
        public int getUserTypeCode() {
            return 4;
        }

        @Override
        public boolean isArchiveApplication() {
            return false;
        }
    }
}
