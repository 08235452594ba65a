/*
 * Opens a CorrectionDialog on a new Correction pre-filled for the distributor held in the object
 * storage. The new correction gets a zero amount, the distributor's currency, the authorized
 * user's full name as author, an empty remark and today's date formatted as dd.MM.yyyy.
 */
package ceab.aurora.client.ui.manager.finance.actions;

import ceab.aurora.business.Correction;
import ceab.aurora.business.Distributor;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.manager.finance.CorrectionDialog;

import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

public class ShowCreateCorrectionDialogAction extends SimpleAction
{
	public ShowCreateCorrectionDialogAction(String name)
	{
		super(name);
	}

	@Override
	protected void doSomething(ActionEvent e) throws Exception
	{
		// A Distributor must already be stored under its class name, because its currency is read
		// below without a null check.
		Distributor distributor = (Distributor) application.getObjectStorage().get(Distributor.class.getName());
		
		Correction correction = new Correction(-1);
		correction.setType(0);
		correction.setTotalAmount(0.0);
		correction.setDistributor(distributor);
		correction.setCurrency(distributor.getCurrency());
		correction.setAuthor(application.getObjectStorage().getAuthorizedUser().getUserAccount().getFullName());
		correction.setRemark("");
		correction.setDate(AuDate.getCurrentDate("dd.MM.yyyy"));
		
		CorrectionDialog dialog = new CorrectionDialog(application);
		dialog.getMainView().setBusinessObject(correction);
		dialog.showDialog();
	}
}
