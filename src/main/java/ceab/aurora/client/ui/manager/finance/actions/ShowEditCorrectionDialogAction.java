/*
 * Opens CorrectionDialog for the correction selected in the active list form. Before that it
 * checks that the main view is a ListView, that something is selected, that the selection is a
 * Correction and that its type allows editing. Any failed check throws, and no dialog opens.
 */
package ceab.aurora.client.ui.manager.finance.actions;

import ceab.aurora.business.Correction;
import ceab.aurora.business.Distributor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.manager.finance.CorrectionDialog;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

public class ShowEditCorrectionDialogAction extends SimpleAction {

	public ShowEditCorrectionDialogAction( String nm) {
		super(nm);
	}

	protected void doSomething(ActionEvent e) throws Exception {

		AuForm form = application.getPaneContainer().getActivePane()
				.getActiveForm();
		View c = form.getMainView();
		BusinessObject obj;
		if (c instanceof ListView)
			obj = ((ListView) c).getSelectedObject();
		else
			throw new Exception("System error. Unknown view.");

		if (obj == null)
			throw new AuErrorException(
					"Выберите для редактирования корректировку из списка.");

		if (!(obj instanceof Correction))
			throw new Exception("System error. Unknown object.");

		Correction eo = (Correction) obj;
		// only manually created corrections (type 0) may be edited
		if (eo.getType().intValue() != 0)
			throw new AuErrorException(
					"Вы не можете изменять корректировки, созданные системой.");

		// The distributor held in storage is attached to the correction before the dialog is
		// built, so it is already set when the correction is passed to setBusinessObject.
		Distributor dist = (Distributor) application.getObjectStorage().get(
				Distributor.class.getName());

		eo.setDistributor(dist);
		
		CorrectionDialog dialog = new CorrectionDialog(application);
		dialog.getMainView().setBusinessObject(eo);
		dialog.showDialog();

	}

}
