/*
 * Opens the dialog for editing the distributor list of the salesman selected on the salesman form.
 * beforeDoing refuses when no salesman is selected or the salesman is blocked; otherwise it stores
 * the salesman and its id as SalesManId before the superclass opens the dialog.
 */
package ceab.aurora.client.ui.manager.salesman;

import ceab.aurora.business.SalesMan;
import ceab.aurora.client.ui.actions.ShowDialogAction;

import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

public class ShowSalesManDistributorDialogAction extends ShowDialogAction {

	public ShowSalesManDistributorDialogAction() {
		super("Изменить список");
		setActionCode(98);
		setDialogClassName(SalesManDistributorDialog.class.getName());
	}

	@Override
	protected void beforeDoing(ActionEvent e) throws Exception {
		SalesManForm form = (SalesManForm) getApplication().getPaneContainer()
				.getActivePane().getActiveForm();
		SalesMan salesMan = (SalesMan)form.getSalesManView().getSelectedObject();
		if (salesMan == null) {
			throw new AuErrorException("Выберите пользователя из списка");
		}
		// SalesManId and the storage entry are set before the active check, so a blocked salesman
		// still leaves them set even though the dialog does not open.
		addFormParameter("SalesManId", salesMan.getOid().toString());
		getApplication().getObjectStorage().add(salesMan);
		if(!salesMan.isActive()) throw new AuErrorException("Пользователь заблокирован");
		super.beforeDoing(e);
	}
}
