/*
 * Shows a yes/no question with a ConfirmableAction's title and message, parented on the
 * application's visual component. Any answer other than Yes raises ActionRejectedException.
 */
package ceab.aurora.client.ui.actions;

import core.aurora.service.AuErrorException;

import javax.swing.JOptionPane;

public class ActionConfirmation
{
	public static void confirmAction(ConfirmableAction action) throws AuErrorException
     {
          int confirm = JOptionPane.showConfirmDialog(
                            action.getApplication().getVisualComponent(),
                            action.getConfirmationMessage(),
                            action.getConfirmationTitle(),
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE);

          // Closing the dialog returns CLOSED_OPTION, which counts as a refusal just like No.
          if(confirm != JOptionPane.YES_OPTION)
          {
              throw new ActionRejectedException(action);
          }

     }
}
