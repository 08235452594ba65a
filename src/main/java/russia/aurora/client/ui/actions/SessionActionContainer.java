/*
 * Registers the six session actions in a Swing ActionMap under fixed MapKey constants, each action
 * bound to the given application. Other code looks them up by these keys; for example,
 * ChangePasswordDialog fetches SAVE_PASSWORD for its OK button.
 */
package russia.aurora.client.ui.actions;

import russia.aurora.client.ui.Application;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class SessionActionContainer {
    public static final MapKey LOGON = new MapKey();
    public static final MapKey LOGOFF = new MapKey();
    public static final MapKey EXIT = new MapKey();
    public static final MapKey CHANGE_PASSWORD = new MapKey();
    public static final MapKey SAVE_PASSWORD = new MapKey();
    public static final MapKey CLEAR_CACHE = new MapKey();

    /**
     * Calling init again replaces the entries under the same keys with new action objects.
     */
    public static void init(ActionMap am, Application application) {
        AuAction action = new LogonAction("Log on...");
        action.setApplication(application);
        am.put(LOGON, action);

        action = new LogoffAction("Log off");
        action.setApplication(application);
        am.put(LOGOFF, action);

        action = new ExitAction("Exit");
        action.setApplication(application);
        am.put(EXIT, action);

        action = new OpenChangePasswordDialog("Change Password");
        action.setApplication(application);
        am.put(CHANGE_PASSWORD, action);

        action = new SavePasswordAction("Save");
        action.setApplication(application);
        am.put(SAVE_PASSWORD, action);

        action = new ClearCacheAction("Clear data cache");
        action.setApplication(application);
        am.put(CLEAR_CACHE, action);
    }
}
