/*
 * Toolbar action labelled for deletion, with action code 0; when performed it only shows an
 * informational message dialog with no owner window.
 */
package ceab.aurora.client.ui.manager.inquiry;

import ceab.aurora.client.ui.actions.SimpleAction;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class DeleteDirectDeliveryItemsAction extends SimpleAction
{
	public DeleteDirectDeliveryItemsAction()
	{
		super("Удалить");
		setActionCode(0);
	}

	protected void doSomething(ActionEvent e) throws Exception
	{
		JOptionPane.showMessageDialog(null, "Хочешь удалить?");
	}
}
