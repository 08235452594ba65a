/*
 * Opens a search dialog over the table of whichever on-screen form or dialog can be searched, and
 * binds Ctrl+F to the application's registered search action. A visible dialog is reused;
 * otherwise a new one is built for the current table, owned by the open modal dialog if there is
 * one, else by the active pane. closeDialog disposes the dialog and drops it so the next call
 * builds a new one.
 */
package compass.aurora.client.ui.search;

import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuDialog;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuModalDialog;
import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.actions.MainActions;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

public class SearchAction extends AuAction
{
	private SearchDialog dialog = null;

	public SearchAction()
	{
		super("Найти на форме");
	}

	@Override
	protected void doSomething(ActionEvent e) throws Exception
	{
		// While the dialog stays visible the table is not looked up again, so the search stays on
		// the table it was opened for.
		if (dialog == null || !dialog.isVisible())
		{
			JTable table = getTable();
			AuModalDialog parentDialog = this.application.getModalDialogContainer().get();
			if (parentDialog != null)
				dialog = new SearchDialog(table, parentDialog);
			else
				dialog = new SearchDialog(table, this.application.getPaneContainer().getActivePane());
		}
		dialog.showDialog();
	}

	/**
	 * Checks the open modal dialog first, then the active dialog, then the active form, taking the
	 * first that implements SearchableForm; when none does, the action fails with an exception.
	 */
	private JTable getTable() throws Exception
	{
		AuModalDialog modalDialog = getApplication().getModalDialogContainer().get();
		if (modalDialog != null && modalDialog instanceof SearchableForm)
		{
			return ((SearchableForm) modalDialog).getTableToSearch();
		} else
		{
			AuDialog dialog = getActiveDialog();
			if (dialog != null && dialog instanceof SearchableForm)
			{
				return ((SearchableForm) dialog).getTableToSearch();
			} else
			{
				AuForm form = getActiveForm();
				if (form != null && form instanceof SearchableForm)
					return ((SearchableForm) form).getTableToSearch();
			}
		}
		throw new Exception("Can't perform search");
	}

	@Override
	public boolean checkRights() throws Exception
	{
		return true;
	}

	public static void bindSearchKey(AuForm form)
	{
		bindSearchKey(form.getApplication(), form.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW),
				form.getActionMap());
	}

	public static void bindSearchKey(AuDialog dialog)
	{
		bindSearchKey(dialog.getPane().getApplication(),
				dialog.getPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW),
				dialog.getPane().getActionMap());
	}

	public static void bindSearchKey(AuModalDialog dialog)
	{
		bindSearchKey(dialog.getApplication(), dialog.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW),
				dialog.getRootPane().getActionMap());
	}

	public void closeDialog()
	{
		if (dialog != null)
		{
			dialog.dispose();
			dialog = null;
		}
	}

	/**
	 * Maps Ctrl+F to the key CtrlF and that key to the action the container holds under
	 * MainActions.SEARCH, in the focused-window maps passed by the public overloads.
	 */
	private static void bindSearchKey(Application app, InputMap inputMap, ActionMap actionMap)
	{
		actionMap.put("CtrlF", app.getActionContainer().get(MainActions.SEARCH));
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK), "CtrlF");
	}

	public boolean isDialogVisible()
	{
		// Also requires isValid, so an existing dialog that reports visible but is not valid
		// counts as hidden.
		return dialog != null && dialog.isValid() && dialog.isVisible();
	}

}
