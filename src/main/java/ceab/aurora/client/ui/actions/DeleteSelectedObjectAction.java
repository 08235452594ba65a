/*
 * Deletes the object whose id was selected through GetSelectedObjectAction and logs the storage
 * result. It is marked confirmable and stores its own title and message for the confirmation
 * prompt.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;

import core.aurora.service.AuException;
import core.aurora.service.log.LoggerContainer;

public class DeleteSelectedObjectAction extends GetSelectedObjectAction implements ThreadableAction, ConfirmableAction {

  private String confirmationTitle;
  private String confirmationMessage;

  public DeleteSelectedObjectAction(String name) {
    super(name);
    // Setting confirmable makes the inherited flow treat this action as needing confirmation.
    this.confirmable = true;
  }

  protected void invokeAction() throws AuException {
    // A progress step is drawn only when the watcher is in use; otherwise delete receives null.
    ProgressStep ps = null;
    if (getApplication().getProgressWatcher().isUsed()) {
      ps = getApplication().getProgressWatcher().getNextProgressStep();
    }
    // The integer returned by delete is not checked here; it is only written to the event log
    // together with the class name and id.
    int result = getApplication().getObjectStorage().delete(getObjectClassName(), selectedId, ps);
    LoggerContainer.registerEvent(30, this, "Удалили объект " + getObjectClassName() + " c ID " +
      selectedId + " результат " + result);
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
