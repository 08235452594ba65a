/*
 * Deletes the object identified by getObjectClassName and selectedId through object storage, then
 * logs the class, id and the returned result. The constructor marks the action as confirmable. The
 * confirmation title and message sit in fields, are exposed through ConfirmableAction accessors,
 * and stay null until set.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;

import core.aurora.service.AuException;
import core.aurora.service.log.LoggerContainer;

public class DeleteSelectedObjectAction extends GetSelectedObjectAction implements ThreadableAction, ConfirmableAction {

    private String confirmationTitle;
    private String confirmationMessage;


    public DeleteSelectedObjectAction(String name) {
        super(name);
        confirmable = true;
    }

    protected void invokeAction() throws AuException {
        ProgressStep ps = null;
        // A progress step is taken only when the watcher is in use. Otherwise delete receives a
        // null step.
        if (getApplication().getProgressWatcher().isUsed()) {
            ps = getApplication().getProgressWatcher().getNextProgressStep();
        }
        int result = getApplication().getObjectStorage().delete(getObjectClassName(), selectedId, ps);
        LoggerContainer.registerEvent(30, this, "Удалили объект " + getObjectClassName() + " c ID " + selectedId + " результат " + result);
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Удаление объекта"));
        return psList;
    }

    public String getConfirmationMessage() {
        return confirmationMessage;
    }

    public void setConfirmationMessage(String confirmationMessage) {
        this.confirmationMessage = confirmationMessage;
    }

    public String getConfirmationTitle() {
        return confirmationTitle;
    }

    public void setConfirmationTitle(String confirmationTitle) {
        this.confirmationTitle = confirmationTitle;
    }
}
