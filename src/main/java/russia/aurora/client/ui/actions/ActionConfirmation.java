package russia.aurora.client.ui.actions;

import core.aurora.service.AuErrorException;

import javax.swing.JOptionPane;

/**
 * Подтверждение действий
 *
 * @see russia.aurora.client.ui.actions.ConfirmableAction
 * @see russia.aurora.client.ui.actions.ActionRejectedException
 */
public class ActionConfirmation {

    /**
     * Подтверждает действие пользователем. В случае отказа события выбрасывает исключение
     * {@link russia.aurora.client.ui.actions.ActionRejectedException}
     *
     * @param action action to confirm
     * @throws ActionRejectedException exception indicates that action was rejected by user
     * @throws AuErrorException        underlying exception
     */
    public static void confirmAction(ConfirmableAction action) throws AuErrorException {
        // Anything other than OK, including closing the dialog, counts as a refusal; with
        // YES_NO_OPTION the Yes button returns the same value as OK_OPTION.
        int confirm = JOptionPane.showConfirmDialog(action.getApplication().getVisualComponent(), action.getConfirmationMessage(), action.getConfirmationTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (confirm != JOptionPane.OK_OPTION) {
            // The exception carries the action so the caller's reportException can route it to
            // actionRejected instead of the generic error handler.
            throw new ActionRejectedException(action);
        }
    }
}
