/*
 * Ends the server session of the authorized user. It deletes the Session objects whose Session_Id
 * equals the user's session number, using the next progress step, and then logs the application
 * off. The action is allowed only while a session exists.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.Session;
import compass.aurora.business.User;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class LogoffAction extends AuAction implements ThreadableAction {
  public LogoffAction(String name) {
    super(name);
  }

  @Override
  public ProgressStepList createProgressStepList() {
    ProgressStepList list = new ProgressStepList(ProgressStepList.TO_SERVER);
    list.add(new ProgressStep("Закрытие сессии"));
    return list;
  }


  @Override
  protected void doSomething(ActionEvent e) throws Exception {
    AuCriteria criteria = new AuCriteria();
    // Selects the session to delete by the session number stored in the current user's account.
    criteria.setCriterion("Session_Id",
    	    getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getSessionNumber());
    getApplication().getObjectStorage().delete(Session.class.getName(),criteria,
            getApplication().getProgressWatcher().getNextProgressStep());
   // Runs only after the delete call returns without an exception.
   getApplication().logoff();
  }

  @Override
  public boolean checkRights() throws Exception {
    User user = getApplication().getObjectStorage().getAuthorizedUser();
    // A missing user or an empty session number means there is no session to close.
    return (user!=null&&!user.getUserAccount().getSessionNumber().equals(""));
  }
}
