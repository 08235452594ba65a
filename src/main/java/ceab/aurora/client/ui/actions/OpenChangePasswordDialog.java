/*
 * Opens the change-password dialog over the application's component, with action code 0 fixed in
 * the constructor.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.User;
import ceab.aurora.business.UserAccount;
import ceab.aurora.client.ui.auth.ChangePasswordDialog;

import java.awt.event.ActionEvent;

/**
 * Название модуля   : ceab.aurora.client.ui.actions.OpenChangePasswordDialog
 *
 * Назначение        : Команда изменения пароля
 *
 */
public class OpenChangePasswordDialog extends AuAction {
  public OpenChangePasswordDialog(String name) {
    super(name);
    this.setActionCode(0);
  }

  protected void doSomething(ActionEvent e) throws Exception {
    ChangePasswordDialog.showDialog(application.getComponent(), application);
  }

  public boolean checkRights() throws Exception {
    // The inherited rights check runs first; only if it passes is the authorized user's account
    // asked whether it may change its password.
    if (!super.checkRights())
      return false;
    User user = getStorage().getAuthorizedUser();
    UserAccount userAccount = user.getUserAccount();

    return userAccount.isUserCanChangePsw();
  }

}
