/*
 * Base for actions that can be chained: besides the AuAction behaviour, it holds the next action,
 * a notification text and two flags, done and complete, which this class only stores. The next
 * action can be set directly, looked up by key in the application's action container, or looked up
 * at run time; in that last case the next action's progress steps are merged into this action's
 * list, so one progress display covers the chain.
 */
package russia.aurora.client.ui.actions;

import russia.aurora.client.service.progress.ProgressStepList;

import java.awt.event.ActionEvent;

/**
 * Базовый класс комманды, которую позволяется использовать в "цепочках" команд.
 */
public class SimpleAction extends AuAction implements ChainAction, NotifyAction {
    private AuAction nextAction;
    protected String notification = "";
    protected boolean done = false;
    protected boolean complete = false;

    public SimpleAction(String text) {
        super(text);
    }

    public SimpleAction() {
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getNotification() {
        return notification;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    /**
     * Реализация команды может назначить имя следующей команды в цепочке динамически
     * (во время выполнения).
     *
     * @param nextActionKey - имя следующей команды в цепочке
     */
    public void setNextActionDinamically(Object nextActionKey) {
        // A key with no entry gives null, which passes no instanceof check and is stored as the
        // next action.
        AuAction nextAction = (AuAction) getApplication().getActionContainer().get(nextActionKey);
        if (progressStepList == null) {
            progressStepList = new ProgressStepList();
        }
        if (nextAction instanceof ThreadableAction) {
            ProgressStepList steps = (((ThreadableAction) nextAction).createProgressStepList());
            progressStepList.addAll(steps);
        }
        setNextAction(nextAction);

    }

    public void setNextAction(AuAction nextAction) {
        this.nextAction = nextAction;

    }


    public void setNextAction(Object nextActionKey) {
        AuAction nextAction = (AuAction) getApplication().getActionContainer().get(nextActionKey);
        setNextAction(nextAction);
    }

    /**
     * @return следующая команда в цепочке
     */
    public AuAction getNextAction() {
        return nextAction;
    }

    /**
     * Empty by default, so a chain link that does not override it does no work of its own.
     */
    protected void doSomething(ActionEvent e) throws Exception {
    }

    /**
     * A missing property reads as an empty string, while a non-String value makes the cast throw
     * ClassCastException.
     */
    public String getFormParameter(String property) {
        Object parameter = getApplication().getProperty(property);
        if (parameter == null) {
            return "";
        } else {
            return (String) parameter;
        }

    }
}
