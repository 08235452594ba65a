package russia.aurora.client.ui.actions;

import java.awt.event.ActionEvent;

import russia.aurora.business.User;

/**
 * Класс действия авторизации в приложении.
 */
public class LogonAction extends AuAction {

    /**
     * Constructor
     * @param name action name
     * @see AuAction#AuAction(String) 
     */
    public LogonAction(String name) {
        super(name);
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        this.getApplication().authorize(true);
    }


    /**
     * Checks if this action is permitted for the current session user
     *
     * @return true - allowed, false - restricted
     * @throws Exception  base exception
     */
    @Override
    public boolean checkRights() throws Exception {
	    User user = getApplication().getObjectStorage().getAuthorizedUser();
	    // Enabled only when no one is logged in or the session number is empty, the inverse of the
	    // logoff check; action codes are ignored.
	    return user == null || user.getUserAccount().getSessionNumber().equals("");
    }
}
