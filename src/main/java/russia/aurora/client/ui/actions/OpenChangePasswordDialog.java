/*
 * Opens the change-password dialog over the application's component. The action is allowed only
 * when the inherited rights check passes and the authorized user's account permits password
 * changes.
 */
package russia.aurora.client.ui.actions;

import java.awt.event.ActionEvent;

import russia.aurora.business.User;
import russia.aurora.business.UserAccount;
import russia.aurora.client.ui.auth.ChangePasswordDialog;

public class OpenChangePasswordDialog extends AuAction
{
  public OpenChangePasswordDialog(String name)
  {
    super(name);
    setActionCode(0);
  }

  protected void doSomething(ActionEvent e) throws Exception
  {
    ChangePasswordDialog.showDialog(application.getComponent(), application);
  }

  public boolean checkRights() throws Exception
  {
    // The inherited check runs first, and a false result returns before the user lookup.
    if (!super.checkRights())
      return false;

    User user = getStorage().getAuthorizedUser();

    UserAccount userAccount = user.getUserAccount();

    return userAccount.isUserCanChangePsw();
  }
}
