/*
 * Confirmable menu action that rejects a claim by handing the event to the action registered under
 * EmployeeClaimActions.REJECT_ALL_ITEMS. The message and title fields back both the plain getters
 * and setters and the ConfirmableAction methods, so either pair changes the same confirmation
 * text.
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.client.ui.actions.ConfirmableAction;
import ceab.aurora.client.ui.actions.SaveAction;

import java.awt.event.ActionEvent;

public class RejectClaimAction extends SaveAction implements ConfirmableAction {

	private String message;
	private String title = "Вы уверены ?";	
	
	public RejectClaimAction(String menuCaption) {
		super(menuCaption);
		message = "Вы хотите отклонить претензию ?";
		checkActionType = 4;
	}

	@Override
	protected void doSomething(ActionEvent e) throws Exception {
		//using the same action that rejects all items
		RejectAllItemsActions action 
		= (RejectAllItemsActions)getApplication().getActionContainer().get(EmployeeClaimActions.REJECT_ALL_ITEMS);
		// The looked-up action must be a RejectAllItemsActions, or the cast throws
		// ClassCastException; a missing entry leads to a NullPointerException here.
		action.doSomething(e);
	}

	public String getMessage() {
		return message;
	}

	public String getTitle() {
		return title;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setTitle(String title) {
		this.title = title;
	}

    @Override
    public String getConfirmationMessage() {
        return message;
    }

    @Override
    public String getConfirmationTitle() {
        return title;
    }

    @Override
    public void setConfirmationMessage(String message) {
        this.message = message;
    }

    @Override
    public void setConfirmationTitle(String title) {
        this.title = title;
    }


}
