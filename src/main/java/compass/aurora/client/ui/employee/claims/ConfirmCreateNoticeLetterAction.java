/*
 * An action that asks for confirmation with the fixed text "Create letter?" and does nothing when
 * run. Both setters ignore their argument, so the title and message cannot be changed.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.client.ui.actions.ConfirmableAction;
import compass.aurora.client.ui.actions.SimpleAction;

import java.awt.event.ActionEvent;

public class ConfirmCreateNoticeLetterAction extends SimpleAction implements ConfirmableAction {

	public ConfirmCreateNoticeLetterAction(String description) {
		super(description);
	}

	protected void doSomething(ActionEvent e) throws Exception {

	}

	public String getConfirmationTitle() {
		return "Создать письмо?";
	}

	public void setConfirmationTitle(String title) {
	}

	public String getConfirmationMessage() {
		return "Создать письмо?";
	}

	public void setConfirmationMessage(String message) {
	}


}
