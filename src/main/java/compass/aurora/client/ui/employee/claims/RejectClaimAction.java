/*
 * Confirmable save action that rejects a claim by handing the event to the action registered under
 * the reject-all-items key. One message field and one title field back both pairs of accessors,
 * the plain ones and the confirmation ones, so a setter in either pair changes what both getters
 * return.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.client.ui.actions.ConfirmableAction;
import compass.aurora.client.ui.actions.SaveAction;

import java.awt.event.ActionEvent;

public class RejectClaimAction extends SaveAction implements ConfirmableAction {
    private String message;
    private String title = "Вы уверены ?";
    
    public RejectClaimAction(String name) {
        super(name);
        message = "Вы хотите отклонить претензию ?";
        checkActionType = 4;
    }
    
    protected void doSomething(ActionEvent e) throws Exception {
        // The lookup happens on every run; the cast throws ClassCastException if the action
        // container holds a different type under that key.
        RejectAllItemsActions action = (RejectAllItemsActions)getApplication().getActionContainer().get(EmployeeClaimActions.REJECT_ALL_ITEMS);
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
    
    public String getConfirmationMessage() {
        return message;
    }
    
    public String getConfirmationTitle() {
        return title;
    }
    
    public void setConfirmationMessage(String message) {
        this.message = message;
    }
    
    public void setConfirmationTitle(String title) {
        this.title = title;
    }
}
