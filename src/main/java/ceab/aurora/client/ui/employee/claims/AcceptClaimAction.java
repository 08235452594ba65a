/*
 * Confirmable action for completing a claim. It supplies a fixed confirmation title and message,
 * which the setters can replace, and adds no behaviour of its own beyond the base SimpleAction.
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.client.ui.actions.ConfirmableAction;
import ceab.aurora.client.ui.actions.SimpleAction;

public class AcceptClaimAction
    extends SimpleAction
    implements ConfirmableAction {

  private String message;
  private String title;

  public AcceptClaimAction(String name) {
    super(name);
    title = "Вы уверены ?";
    message = "Вы хотите завершить претензию ?";
    checkActionType = 4;
  }

  public java.lang.String getConfirmationTitle() {
    return title;
  }

  public void setConfirmationTitle(java.lang.String title) {
    this.title = title;
  }

  public java.lang.String getConfirmationMessage() {
    return message;
  }

  public void setConfirmationMessage(java.lang.String message) {
    this.message = message;
  }
}
