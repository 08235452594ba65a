package russia.aurora.client.ui.actions;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

import russia.aurora.business.Session;
import russia.aurora.business.User;
import russia.aurora.client.service.progress.ProgressStep;
import russia.aurora.client.service.progress.ProgressStepList;

/**
 * Класс действия по выходу из системы
 */
public class LogoffAction extends AuAction implements ThreadableAction {

    /**
     * Constructor
     * @param name action name
     * @see AuAction#AuAction(String) 
     */
    public LogoffAction(String name) {
        super(name);
    }

    /**
     * Creates and returns a list of steps with logoff actions.
     *
     * @return the list instance itself
     */
    @Override
    public ProgressStepList createProgressStepList() {
        // The single step is consumed by doSomething through getNextProgressStep; its presence
        // makes actionPerformed run logoff in a separate thread.
        ProgressStepList list = new ProgressStepList(ProgressStepList.TO_SERVER);
        list.add(new ProgressStep("Закрытие сессии"));
        return list;
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        // вызов серверного метода logoff (закрытие сессии)
        AuCriteria aCriteria = new AuCriteria();
        // The session is closed on the server first; the local logoff runs only if that delete
        // succeeds.
        aCriteria.setCriterion("Session_Id", this.getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getSessionNumber());
        this.getApplication().getObjectStorage().delete(Session.class.getName(), aCriteria, this.getApplication().getProgressWatcher().getNextProgressStep());

        this.getApplication().logoff();
    }


    /**
     * Checks if this action is permitted for the current session user
     *
     * @return true - allowed, false - restricted
     * @throws Exception base exception
     */
    @Override
    public boolean checkRights() throws Exception {
        User user = getApplication().getObjectStorage().getAuthorizedUser();
        // Same test as ClearCacheAction and the opposite of LogonAction, so exactly one of logon
        // and logoff is enabled.
        return user != null && !user.getUserAccount().getSessionNumber().equals("");
    }
}
