/*
 * Action that opens the change-password dialog over the application's component, enabled only when
 * the user's account allows password changes.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.User;
import compass.aurora.business.UserAccount;
import compass.aurora.client.ui.auth.ChangePasswordDialog;

import java.awt.event.ActionEvent;

public class OpenChangePasswordDialog extends AuAction {
    public OpenChangePasswordDialog(String name) {
        super(name);

        setActionCode(0);
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        ChangePasswordDialog.showDialog(application.getComponent(), application);
    }

    /**
     * The inherited check runs first, so the authorized user is looked up only when base rights
     * are granted.
     */
    public boolean checkRights() throws Exception {
        if(super.checkRights() == false) {
            return false;
        }

        User user = getStorage().getAuthorizedUser();
        UserAccount userAccount = user.getUserAccount();

        return userAccount.isUserCanChangePsw();
    }
}
