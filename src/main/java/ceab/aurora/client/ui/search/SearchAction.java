/*
 * Opens a find dialog over the table of the current searchable window, and binds Ctrl+F to the
 * application's search action. doSomething chooses the table by checking the modal dialog, then
 * the active dialog, then the active form for SearchableForm. It reuses the existing dialog while
 * it is visible. The static bindSearchKey overloads register Ctrl+F on a form, a pane dialog or a
 * modal dialog.
 */
package ceab.aurora.client.ui.search;

import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuDialog;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuModalDialog;
import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.actions.MainActions;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

public class SearchAction extends AuAction {
	
	private SearchDialog dialog = null;
	
	public SearchAction() {
		super("Найти на форме");
	}

	@Override
	protected void doSomething(ActionEvent e) throws Exception {
		// A new dialog is built only when none exists or the old one is hidden; a visible dialog
		// is shown again with the table it already has.
		if (dialog == null || !dialog.isVisible()) {
			JTable table = getTable();
			// The dialog is parented to an open modal dialog if there is one, and otherwise to the
			// active pane.
			AuModalDialog parentDialog = application.getModalDialogContainer().get();
			if (parentDialog != null) {
				dialog = new SearchDialog(table, parentDialog);
			} else {
				dialog = new SearchDialog(table, application.getPaneContainer().getActivePane());
			}
		}
		dialog.showDialog();
	}

	private JTable getTable() throws Exception {
		AuModalDialog modalDialog = getApplication().getModalDialogContainer().get();
		if (modalDialog != null && modalDialog instanceof SearchableForm) {
			return ((SearchableForm) modalDialog).getTableToSearch();
		}
		
		AuDialog dialog = getActiveDialog();
		if (dialog != null && dialog instanceof SearchableForm) {
			return ((SearchableForm) dialog).getTableToSearch();
		}
		
		AuForm form = getActiveForm();
		if (form != null && form instanceof SearchableForm) {
			return ((SearchableForm) form).getTableToSearch();
		}
		
		// Reached when none of the three candidates implements SearchableForm, so no dialog is
		// created.
		throw new Exception("Can't perform search");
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

	/**
	 * Disposing the dialog and clearing the field makes the next doSomething build a new dialog.
	 */
	public void closeDialog() {
		if (dialog != null) {
			dialog.dispose();
			dialog = null;
		}
	}
	
	/**
	 * The shared key string links the keystroke in inputMap to the SEARCH action in actionMap.
	 * WHEN_IN_FOCUSED_WINDOW makes Ctrl+F fire while any component in the window has focus.
	 */
	private static void bindSearchKey(Application app, InputMap inputMap, ActionMap actionMap) {
		String ctrlF = "CtrlF";
		actionMap.put(ctrlF, app.getActionContainer().get(MainActions.SEARCH));
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK), ctrlF);
	}
	
	@Override
	public boolean checkRights() throws Exception {
		return true;
	}
	
	public boolean isDialogVisible() {
		// Also requires isValid, so a dialog that is not validated counts as not visible.
		return dialog != null && dialog.isValid() && dialog.isVisible();
	}
}
