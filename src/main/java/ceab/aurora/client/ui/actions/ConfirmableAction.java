/*
 * Contract for system actions that carry a title and message for a confirmation prompt.
 */
package ceab.aurora.client.ui.actions;

public interface ConfirmableAction extends SystemAction
{
  String getConfirmationTitle();
  void setConfirmationTitle(String confirmationTitle);
  String getConfirmationMessage();
  void setConfirmationMessage(String confirmationMessage);
}
