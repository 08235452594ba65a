/*
 * Starts authorization, and is allowed only when there is no user or the user's session number is
 * empty, the exact inverse of LogoffAction's check.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.User;

import java.awt.event.ActionEvent;

public class LogonAction extends AuAction {
  public LogonAction(String name) {
    super(name);
  }


  @Override
  protected void doSomething(ActionEvent e) throws Exception {
    // The argument passed to authorize is always true.
    getApplication().authorize(true);
  }

  @Override
  public boolean checkRights() throws Exception {
    User user = getApplication().getObjectStorage().getAuthorizedUser();
    return (user==null||user.getUserAccount().getSessionNumber().equals(""));
  }
}
