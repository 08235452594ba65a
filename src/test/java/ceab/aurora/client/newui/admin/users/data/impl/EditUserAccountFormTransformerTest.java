/*
 * Checks how the account editing transformer turns edits to a new employee's account model into
 * the account it builds. Each test builds the transformer over a proxy Application whose
 * getObjectStorage returns a proxy ObjectStorage. It then calls makeDatasource, init and refresh
 * in that order before reading the model. The tests change that model and push it back through
 * reload, then read the outcome both from the model and from getUserAccountCopy. One test checks
 * the expiry date and rights set after a new password; the other checks that resending equal
 * password text keeps expiry off.
 */
package ceab.aurora.client.newui.admin.users.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ceab.aurora.business.TemplateList;
import ceab.aurora.business.UserAccount;
import ceab.aurora.client.newui.admin.users.data.model.UserAccountModel;
import ceab.aurora.client.newui.admin.users.data.model.UserModel;
import ceab.aurora.client.newui.admin.users.data.model.UsersModelDescriptorsFactory;
import ceab.aurora.client.newui.admin.users.widget.commands.ParametersToEditUserAccountForm;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.Rights;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class EditUserAccountFormTransformerTest {

    /** The storage of a session: the rights templates list, no login history yet. */
    private static ObjectStorage storage() {
        // The proxy answers only two calls: a get of the TemplateList class name returns a new
        // empty list, and executeCommand returns an empty string. Every other call, including any
        // other get, yields null.
        return (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    // get is keyed by the class name in args[0]. The comparison is written with
                    // the known name first, so a first argument of another type simply fails to
                    // match.
                    if (method.getName().equals("get") && TemplateList.class.getName().equals(args[0])) {
                        return new TemplateList();
                    }
                    if (method.getName().equals("executeCommand")) {
                        return "";
                    }
                    return null;
                });
    }

    private static Application application(ObjectStorage storage) {
        // Every Application call except getObjectStorage returns null. A proxied method with a
        // primitive return type would throw NullPointerException when that null is unboxed.
        return (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class},
                (proxy, method, args) -> method.getName().equals("getObjectStorage") ? storage : null);
    }

    /**
     * A new employee account gets a password from the administrator: the password then expires in
     * 90 days, and the rights chosen in the rights dialog become the account's.
     */
    @Test
    public void newAccountPasswordExpiresIn90DaysAndTakesTheChosenRights() throws Exception {
        UserModel employee = new UserModel(-2);
        employee.setUserTypeCode(new AuInteger(2));
        // The same parameters object, holding the UserId criterion and the employee model, goes to
        // both the constructor and init.
        ParametersToEditUserAccountForm parameters =
                new ParametersToEditUserAccountForm(new AuCriteria("UserId", 7), employee);
        EditUserAccountFormTransformer transformer =
                new EditUserAccountFormTransformer(application(storage()), parameters);
        // EDITABLE_USER_ACCOUNT_MODEL_DS is made before init and refresh address it by name.
        // USERS_RIGHTS_MODEL_DS is never made with makeDatasource in this test, yet it is reloaded
        // later.
        transformer.makeDatasource(UsersModelDescriptorsFactory.createTableDescriptor("EDITABLE_USER_ACCOUNT_MODEL_DS"));
        transformer.init(parameters);
        transformer.refresh("EDITABLE_USER_ACCOUNT_MODEL_DS", new EmptyFilterStub());

        // The test edits this very instance and hands it back through reload, so the asserts on
        // model below see whatever the transformer changed on it in place.
        UserAccountModel model = transformer.getUserAccountModel();
        model.setLogin("ivanov");
        model.setPassword("Qwerty12Ab");
        transformer.reload("EDITABLE_USER_ACCOUNT_MODEL_DS", model);

        assertTrue(model.getMustChangePassword());
        // The expected value is today's date plus 90 days. It is compared through toString, so
        // only the date text has to match.
        String in90Days = AuDate.getCurrentDate().addDays(90).toString();
        assertEquals(in90Days, model.getNextPasswordChangingDate().toString());

        // The rights are passed in after the password reload. getUserAccountCopy must then show
        // the earlier password settings and these rights together on one account.
        Rights rights = new Rights();
        rights.addAllowedRight(11);
        transformer.reload("USERS_RIGHTS_MODEL_DS", rights);
        UserAccount account = transformer.getUserAccountCopy();
        assertTrue(account.isPswExpires());
        assertEquals(in90Days, account.getExpireDate().toString());
        assertTrue(account.getRights().isAllowed(11));
        assertEquals("ivanov", account.getLogin());
    }

    /**
     * The administrator sets a password, then turns off password expiry; the form sends the same
     * password text again as a new string, which must not count as a new password.
     */
    @Test
    public void samePasswordTextAgainKeepsExpiryOff() throws Exception {
        UserModel employee = new UserModel(-2);
        employee.setUserTypeCode(new AuInteger(2));
        ParametersToEditUserAccountForm parameters =
                new ParametersToEditUserAccountForm(new AuCriteria("UserId", 7), employee);
        EditUserAccountFormTransformer transformer =
                new EditUserAccountFormTransformer(application(storage()), parameters);
        transformer.makeDatasource(UsersModelDescriptorsFactory.createTableDescriptor("EDITABLE_USER_ACCOUNT_MODEL_DS"));
        transformer.init(parameters);
        transformer.refresh("EDITABLE_USER_ACCOUNT_MODEL_DS", new EmptyFilterStub());

        UserAccountModel model = transformer.getUserAccountModel();
        model.setLogin("ivanov");
        model.setPassword("Qwerty12Ab");
        transformer.reload("EDITABLE_USER_ACCOUNT_MODEL_DS", model);
        // Expiry is switched off after the first reload. A distinct String with equal text is then
        // set, so code comparing by reference would see a new password and code comparing with
        // equals would not; the test expects the second outcome.
        model.setMustChangePassword(false);
        model.setPassword(new String("Qwerty12Ab"));
        transformer.reload("EDITABLE_USER_ACCOUNT_MODEL_DS", model);

        // Both the model and the built account must keep expiry off after the second reload.
        assertFalse(model.getMustChangePassword());
        assertFalse(transformer.getUserAccountCopy().isPswExpires());
    }
}
