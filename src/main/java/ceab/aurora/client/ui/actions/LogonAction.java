/*
 * Starts authorization through the application; it is enabled only when no user is authorized or
 * the user's session number is empty, the reverse of LogoffAction's check.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.User;

import java.awt.event.ActionEvent;

/**  
 * Название модуля	 : ceab.aurora.client.ui.actions.LogonAction 
 * Назначение		 : Команда входа в систему
 * 
 */
public class LogonAction extends AuAction{
	
	public LogonAction( String name) {
		super( name);
	}

	protected void doSomething( ActionEvent e) throws Exception{
		getApplication().authorize(true);
	}

	public boolean checkRights() throws Exception{		
		User user = getApplication().getObjectStorage().getAuthorizedUser();
		return user == null || user.getUserAccount().getSessionNumber().equals("");
	}
}
