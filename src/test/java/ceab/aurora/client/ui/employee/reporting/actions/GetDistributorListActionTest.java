/*
 * Checks that GetDistributorListAction.checkRights allows the list when the user's rights hold one
 * of the action codes added to it, and refuses it otherwise. Each call builds a user with one
 * allowed right and a proxy Application over a StubApplication holding that user. It adds four
 * codes to the action and returns checkRights.
 */
package ceab.aurora.client.ui.employee.reporting.actions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ceab.aurora.business.User;
import ceab.aurora.business.UserAccount;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.ui.Application;

import core.aurora.service.OID;
import core.aurora.service.Rights;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.junit.Test;

public class GetDistributorListActionTest {

    /**
     * Builds a fresh user, stub and action for each call, so the two checks share no state.
     */
    private static boolean reportListAllowedWith(int right) throws Exception {
        UserAccount account = new UserAccount(new OID(1));
        account.setSessionNumber("S1");
        Rights rights = new Rights();
        rights.addAllowedRight(right);
        account.setRights(rights);
        User user = new User(new OID(1));
        user.setUserAccount(account);
        // The stub is keyed by User's class name, so the action can look up the current user
        // through the application.
        final Application stub = StubApplication.with(Collections.singletonMap(User.class.getName(), user));
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[]{Application.class},
                (proxy, method, args) -> method.getName().equals("getPaneContainer") ? null : method.invoke(stub, args));

        GetDistributorListAction action = new GetDistributorListAction("Список дистрибьюторов");
        action.setApplication(application);
        // Four codes are added; holding any one of them should be enough.
        action.addActionCode(306);
        action.addActionCode(304);
        action.addActionCode(302);
        action.addActionCode(300);
        return action.checkRights();
    }

    @Test
    public void anyOfTheAddedCodesGrantsTheListAndNoOtherRightDoes() throws Exception {
        // 306 is one of the added codes, so the list is allowed.
        assertTrue(reportListAllowedWith(306));
        // Right 1 matches none of the four codes, so the list is refused.
        assertFalse(reportListAllowedWith(1));
    }
}
