/*
 * Opens a search dialog over the table of whichever searchable window is in front, and binds
 * Ctrl+F to the application's shared search action. The target is looked up in order: open modal
 * dialog, then active dialog, then active form, and each must implement SearchableForm. One
 * SearchDialog is kept and reused while it is visible. closeDialog disposes it so the next
 * invocation builds a fresh one.
 */
package russia.aurora.client.ui.search;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import russia.aurora.client.ui.Application;
import russia.aurora.client.ui.AuDialog;
import russia.aurora.client.ui.AuForm;
import russia.aurora.client.ui.AuModalDialog;
import russia.aurora.client.ui.actions.AuAction;
import russia.aurora.client.ui.actions.MainActions;

public class SearchAction extends AuAction {
    private SearchDialog dialog = null;


    public SearchAction() {
        super("Найти на форме");
    }

    protected void doSomething(ActionEvent e) throws Exception {
        // A dialog that is still visible is shown again as it is, so it keeps the table it was
        // built for even if another form is now active.
        if (dialog == null || !dialog.isVisible()) {
            JTable table = getTable();
            AuModalDialog parentDialog = application.getModalDialogContainer().get();
            // The new dialog is parented on the open modal dialog when there is one, otherwise on
            // the active pane.
            if (parentDialog != null)
                dialog = new SearchDialog(table, parentDialog);
            else dialog = new SearchDialog(table, application.getPaneContainer().getActivePane());
        }
        dialog.showDialog();
    }


    /**
     * Throws when none of the modal dialog, active dialog or active form implements
     * SearchableForm, which ends doSomething before any dialog is made.
     */
    private JTable getTable() throws Exception {
        AuModalDialog modalDialog = getApplication().getModalDialogContainer().get();
        if (modalDialog != null && modalDialog instanceof SearchableForm)
            return ((SearchableForm) modalDialog).getTableToSearch();
        AuDialog dialog = getActiveDialog();
        if (dialog != null && (dialog instanceof SearchableForm)) {
            return ((SearchableForm) dialog).getTableToSearch();
        } else {
            AuForm form = getActiveForm();
            if (form != null && (form instanceof SearchableForm)) {
                return ((SearchableForm) form).getTableToSearch();
            } else throw new Exception("Can't perform search");
        }
    }

    public static void bindSearchKey(AuForm form) {
        bindSearchKey(form.getApplication(), form.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW), form.getActionMap());
    }

    public static void bindSearchKey(AuDialog dialog) {
        bindSearchKey(dialog.getPane().getApplication(), dialog.getPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW), dialog.getPane().getActionMap());
    }

    public static void bindSearchKey(AuModalDialog dialog) {
        bindSearchKey(dialog.getApplication(), dialog.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW), dialog.getRootPane().getActionMap());
    }

    public void closeDialog() {
        if (dialog != null) {
            dialog.dispose();
            dialog = null;
        }
    }

    /**
     * Maps Ctrl+F to the key CtrlF and that key to the SEARCH action, using the
     * WHEN_IN_FOCUSED_WINDOW map so the shortcut fires from any focused child of the window.
     */
    private static void bindSearchKey(Application app, InputMap inputMap, ActionMap actionMap) {
        actionMap.put("CtrlF", app.getActionContainer().get(MainActions.SEARCH));
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK), "CtrlF");
    }

    public boolean checkRights() throws Exception {
        return true;
    }

    /**
     * True only when a dialog exists and is both valid and visible.
     */
    public boolean isDialogVisible() {
        return dialog != null && dialog.isValid() && dialog.isVisible();
    }

}
