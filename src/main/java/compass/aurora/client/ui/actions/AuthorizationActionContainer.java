/*
 * Creates the OK and Cancel actions of the authorization dialog, binds each to the application and
 * registers them in a Swing ActionMap under two shared MapKey constants used to look them up.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.client.ui.Application;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class AuthorizationActionContainer 
{
	public static final MapKey AUTHORIZATION_OK_PUSH 	 = new MapKey();
	public static final MapKey AUTHORIZATION_CANCEL_PUSH = new MapKey();
	
	
	
	public static void init(ActionMap map, Application application)
	{
		AuthorizationOkAction okPush = new AuthorizationOkAction("OK");
		okPush.setApplication(application);
		map.put(AUTHORIZATION_OK_PUSH, okPush );
		
		AuthorizationCancelAction cancelPush = new AuthorizationCancelAction("Отмена");
		cancelPush.setApplication(application);
		map.put(AUTHORIZATION_CANCEL_PUSH, cancelPush );
	}
}
