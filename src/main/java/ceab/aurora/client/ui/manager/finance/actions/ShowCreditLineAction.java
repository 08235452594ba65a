/*
 * Opens the full view of the credit line selected in the active list form. It takes the selection,
 * attaches the stored distributor and credit type list to it, builds a CreditProductSetBulk from
 * the product list and the line's stored set items, adds both to the object storage and switches
 * to ShowAllCreditLineInfoForm. Progress is reported through the watcher, and each
 * getNextProgressStep call moves on to the next label from createProgressStepList.
 */
package ceab.aurora.client.ui.manager.finance.actions;

import ceab.aurora.business.CreditLine;
import ceab.aurora.business.CreditTypeList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.credits.CreditProductSetBulk;
import ceab.aurora.business.credits.CreditProductSetItemList;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.manager.finance.ShowAllCreditLineInfoForm;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class ShowCreditLineAction extends SimpleAction implements ThreadableAction {

	public ShowCreditLineAction(String nm) {
		super(nm);
	}

	protected void doSomething(ActionEvent e) throws Exception {
		AuProgressWatcher progress = getApplication().getProgressWatcher();
		ObjectStorage storage = application.getObjectStorage();

		ProgressStep step;

		// Each phase takes the next step and sets it to 20 and then 100 around its work, so the
		// display shows that phase partly and then fully done.
		step = progress.getNextProgressStep();
		step.setProgress(20);

		AuForm form = application.getPaneContainer().getActivePane()
				.getActiveForm();
		View c = form.getMainView();
		BusinessObject obj;
		// Only a ListView yields a selection. Any other view type, or a selected object that is
		// not a CreditLine, is a system error, while no selection raises AuErrorException with a
		// message for the user.
		if (c instanceof ListView)
			obj = ((ListView) c).getSelectedObject();
		else
			throw new Exception("System error. Unknown view.");

		if (obj == null)
			throw new AuErrorException(
					"Выберите для редактирования кредитную линию из списка.");

		if (!(obj instanceof CreditLine))
			throw new Exception("System error. Unknown object.");

		CreditLine eo = (CreditLine) obj;
		step.setProgress(100);

		step = progress.getNextProgressStep();
		step.setProgress(20);
		Distributor dist = (Distributor) application.getObjectStorage().get(
				Distributor.class.getName());
		step.setProgress(100);

		step = progress.getNextProgressStep();
		step.setProgress(20);
		CreditTypeList cList = (CreditTypeList) application.getObjectStorage()
				.get(CreditTypeList.class.getName());
		// Both objects come from storage by class name alone and are set on the selected line
		// itself, which is the object added back to storage below.
		eo.setDistributor(dist);
		eo.setCreditTypeList(cList);
		step.setProgress(100);

		ProductList pList = (ProductList) storage.get(ProductList.class
				.getName(), OID.POSITIVE, progress.getNextProgressStep());

		AuCriteria crt = new AuCriteria();
		// Narrows the set items to the selected line: a line with OID 15 gives the criterion "15".
		crt.setCriterion("OID", eo.getOid().toString());
		CreditProductSetItemList ciList = (CreditProductSetItemList) storage
				.get(CreditProductSetItemList.class.getName(), crt, progress
						.getNextProgressStep());

		step = progress.getNextProgressStep();
		step.setProgress(30);
		CreditProductSetBulk bulk = new CreditProductSetBulk(storage
				.getNextOid(), false);
		bulk.setupProductList(pList);
		step.setProgress(70);

		bulk.setCreditProductSetItemList(ciList);
		// The adds come before switchForm, so both objects are in storage when
		// ShowAllCreditLineInfoForm becomes active.
		storage.add(bulk);
		storage.add(eo);
		step.setProgress(100);

		getApplication().getPaneContainer().switchForm(
                ShowAllCreditLineInfoForm.class.getName());
	}

	public ProgressStepList createProgressStepList() {
		ProgressStepList psList = new ProgressStepList();
		psList.add(new ProgressStep("Получение выбранной кредитной линии"));
		psList.add(new ProgressStep("Получение информации о дистрибьюторе"));
		psList.add(new ProgressStep("Получение информации о типах кредитов"));
		psList.add(new ProgressStep("Получение списка материалов"));
		psList.add(new ProgressStep("Получение Sap Групп"));
		psList
				.add(new ProgressStep(
						"Получение кредитного набора для выбранной кредитной линии"));
		psList.add(new ProgressStep("Формирование данных"));
		return psList;
	}
}
