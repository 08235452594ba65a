/*
 * Cancel action of the authorization dialog: it stops the application's work and hides the active
 * dialog if one exists.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuDialog;

import java.awt.event.ActionEvent;

public class AuthorizationCancelAction extends AuAction
{
    private static final long serialVersionUID = -2717757220176635547L;

    public AuthorizationCancelAction( String aName )
    {
        super( aName );
    }

    public void doSomething( ActionEvent e )
    {
        AuDialog dialog = this.getActiveDialog();
        Application application = this.getApplication();
        application.stopWork();
        if( dialog != null )
        {
            dialog.setVisible( false );
        }
    }

    /**
     * Always allowed, so cancelling works without a logged-in session or any action code.
     */
    public boolean checkRights() throws Exception
    {
        return true;
    }

}
