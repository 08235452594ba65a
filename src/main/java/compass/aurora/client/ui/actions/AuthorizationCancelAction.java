/*
 * Cancel action of the authorization dialog: it stops the application's work and hides the active
 * dialog when one exists. Its rights check always passes, since the inherited check denies when no
 * user is authorized.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuDialog;

import java.awt.event.ActionEvent;

public class AuthorizationCancelAction extends AuAction
{
	private static final long serialVersionUID = -2717757220176635547L;
	
	
	
	public AuthorizationCancelAction(String name)
	{
		super(name);
	}
	
	public void doSomething(ActionEvent e)
	{
		AuDialog dialog = getActiveDialog();
		
		Application application = getApplication();
		application.stopWork();
		
		if (dialog != null)
		{
			dialog.setVisible(false);
		}
	}

	public boolean checkRights() throws Exception
	{
		return true;
	}
}
