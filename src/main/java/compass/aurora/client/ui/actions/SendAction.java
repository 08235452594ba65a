/*
 * Sends the business object of the active form's main view after checking its controls. With the
 * local-store flag set it hands over to SaveAction's doSomething; otherwise it calls sendBO with
 * the next progress step and marks the action done. saveToServer routes SaveAction's own server
 * path to sendBO as well. The title and message fields supply the confirmation text.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.ui.AuForm;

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
	
	@Override
	public void doSomething(ActionEvent event) throws Exception {
	    AuForm form=getApplication().getPaneContainer().getActivePane().getActiveForm();

        BusinessObject bo= form.getMainView().getBusinessObject();

        // A failed check throws before anything is saved or sent.
        if(!form.checkControls()) {
            throw new AuErrorException("Невозможно отослать объект ["+bo.getClassName()+"] - Возможно, не все данные введены.");
        }

        if(getUseLocalStore())
			super.doSomething(event);//save "sent" objects locally
		else{		
            //send it to the server, passing the next progress step
			getApplication().getObjectStorage().sendBO(bo, getApplication().getProgressWatcher().getNextProgressStep());
			done = true;
		}
	}

	@Override
	public String getConfirmationTitle() {
		return title;
	}

	@Override
	public void setConfirmationTitle(String title) {
		this.title = title;
	}

	@Override
	public String getConfirmationMessage() {
		return message;
	}

	@Override
	public void setConfirmationMessage(String message) {
		this.message = message;
	}

	@Override
	protected String getProgressStepName() {
		return "Отсылка данных";
	}
	
	@Override
	protected void saveToServer(BusinessObject bo, ProgressStep step) throws Exception {
		getApplication().getObjectStorage().sendBO(bo, step);
	}
}
