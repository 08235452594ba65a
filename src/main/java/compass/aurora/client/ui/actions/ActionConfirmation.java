/*
 * Asks the user to confirm a ConfirmableAction with a Yes/No dialog centred on the application's
 * visual component, using the action's own message and title. Any answer other than Yes, including
 * closing the dialog, throws ActionRejectedException to stop the action.
 */
package compass.aurora.client.ui.actions;

import core.aurora.service.AuErrorException;

import javax.swing.JOptionPane;

/**
 * Вспомогательный класс для запроса подтверждения при выполнении
 * действия (имплементации ConfirmableAction) */

public class ActionConfirmation {

  public static void confirmAction(ConfirmableAction action) throws AuErrorException {
      int confirm = JOptionPane.showConfirmDialog(action.getApplication().getVisualComponent(),
          action.getConfirmationMessage(),
          action.getConfirmationTitle(),
          JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
      if (confirm != JOptionPane.YES_OPTION)
          throw new ActionRejectedException(action);
      }
}
