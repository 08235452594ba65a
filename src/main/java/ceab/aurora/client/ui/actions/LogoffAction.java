/*
 * Logs the current user off. As a threadable action it declares one progress step bound for the
 * server. It deletes the Session record matching the authorized user's session number through the
 * object storage, then asks the application to log off. It is allowed only while a user is
 * authorized and has a non-empty session number.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.Session;
import ceab.aurora.business.User;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

/**  
 * Название модуля	 : ceab.aurora.client.ui.actions.LogoffAction 
 * Назначение		 : Команда выхода из системы
 * 
 */
public class LogoffAction extends AuAction implements ThreadableAction {

	public LogoffAction( String name) {
		super(name);
	}

  /* (non-Javadoc)
   * @see ceab.aurora.client.ui.actions.ThreadableAction#createProgressStepList()
   */
  public ProgressStepList createProgressStepList() {
  	ProgressStepList list = new ProgressStepList(ProgressStepList.TO_SERVER);
  	list.add(new ProgressStep("\u0417\u0430\u043a\u0440\u044b\u0442\u0438\u0435 \u0441\u0435\u0441\u0441\u0438\u0438"));
  	return list;
  }

  protected void doSomething(ActionEvent e) throws Exception {

  	AuCriteria criteria = new AuCriteria();
  	criteria.setCriterion("Session_Id", 
  	                      getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getSessionNumber());
  	// The delete consumes the next progress step from the watcher, which is the one declared in
  	// createProgressStepList.
  	getApplication().getObjectStorage().delete(Session.class.getName(), criteria, 
		getApplication().getProgressWatcher().getNextProgressStep());

  	// Local logoff runs only after the server-side delete; if the delete throws, this line is not
  	// reached.
  	getApplication().logoff();
  }

	public boolean checkRights() throws Exception{		
		User user = getApplication().getObjectStorage().getAuthorizedUser();
		return user != null && !user.getUserAccount().getSessionNumber().equals("");
	}
}
