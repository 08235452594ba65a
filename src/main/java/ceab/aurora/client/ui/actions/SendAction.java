/*
 * Sends the active form's main business object to the server instead of merely saving it. The send
 * happens only after the form's controls pass checking. With local storage enabled, it hands off
 * to the parent save path. The confirmation title and message can be changed for the confirm
 * prompt, and saveToServer is overridden so the parent's server step sends rather than saves.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.ui.AuForm;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

public class SendAction extends SaveAction implements ConfirmableAction {
  private String title = "Отсылка данных";
  private String message = "Отослать данные?";

  public SendAction(String name) {
    super(name);
    setNotification("Successfully sent.");
  }

  public void doSomething(ActionEvent event) throws Exception {
    AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
    BusinessObject bo = form.getMainView().getBusinessObject();

    // If the form's controls fail checking, nothing is sent, and the error names the object's
    // class.
    if (form.checkControls() == false) {
      throw new AuErrorException("Невозможно отослать объект [" + bo.getClassName() + "] - Возможно, не все данные введены.");
    }

    // With local storage on, the parent's save logic runs instead, and it reaches the server
    // through the overridden saveToServer below.
    if (getUseLocalStore()) {
      super.doSomething(event);
      return;
    }

    // The direct send consumes the next progress step; done is set only after sendBO returns
    // without throwing.
    getApplication().getObjectStorage().sendBO(bo, getApplication().getProgressWatcher().getNextProgressStep());
    done = true;
  }

  public String getConfirmationTitle() {
    return title;
  }

  public void setConfirmationTitle(String title) {
    this.title = title;
  }

  public String getConfirmationMessage() {
    return message;
  }

  public void setConfirmationMessage(String message) {
    this.message = message;
  }

  protected String getProgressStepName() {
    return "Отсылка данных";
  }

  protected void saveToServer(BusinessObject bo, ProgressStep step) throws Exception {
    getApplication().getObjectStorage().sendBO(bo, step);
  }
}
