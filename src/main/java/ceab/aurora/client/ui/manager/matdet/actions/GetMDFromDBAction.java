/*
 * Loads the product list and every MD item from storage, wraps them in an MDListBulkBO shown in
 * the active reconciliation view, and records which MatDetLevel values the items use so the export
 * filter can check them. The two storage reads use up the two progress steps in the order
 * createProgressStepList declares them.
 */
package ceab.aurora.client.ui.manager.matdet.actions;

import ceab.aurora.business.MDItem;
import ceab.aurora.business.MDItemList;
import ceab.aurora.business.MDListBulkBO;
import ceab.aurora.business.ProductList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;
import ceab.aurora.client.ui.manager.matdet.ReconciliationResultsForm;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class GetMDFromDBAction extends SimpleAction implements ThreadableAction {
	
	public GetMDFromDBAction(String name) {
		super(name);
	}
	
	@Override
	public ProgressStepList createProgressStepList() {
		ProgressStepList psList = new ProgressStepList();
		psList.add(new ProgressStep("Получение списка продуктов"));
		psList.add(new ProgressStep("Получение списка разрешений"));
		return psList;
	}
	
	@Override
	protected void doSomething(ActionEvent e) throws Exception {
		MDListBulkBO result = new MDListBulkBO();
		
		ProductList productList = (ProductList)getStorage().get(
				ProductList.class.getName(), 
				OID.POSITIVE, 
				application.getProgressWatcher().getNextProgressStep());

		MDItemList mdItemList = (MDItemList) getStorage().get(MDItemList.class.getName(), OID.POSITIVE, application.getProgressWatcher().getNextProgressStep());

		result.setup(mdItemList, productList);

		ReconciliationResultsForm form = (ReconciliationResultsForm) getApplication().getPaneContainer().getActivePane().getActiveForm();
		
		
		form.getActiveReconciliationView().setBusinessObject(result);
		// The MDItemList entry is dropped from storage once the view holds the result; the loop
		// below reads the local mdItemList reference.
		getStorage().remove(MDItemList.class.getName(), OID.POSITIVE);

		// Cleared first so levels from an earlier load do not remain.
		form.activeMatDetLevels.clear();

		// закидываем активные уровни разрешений в форму(т.к. есть случай когда
		// активные данные могут удалить все данные по всем уровням с каким-то номером,
		// а вдруг нужно их экспортировать)
		for (Object item : mdItemList) {
			MDItem mdItem = (MDItem) item;
			MatDetLevel level = MatDetLevel.getEnum(mdItem.getLevel().toString());

			// если такого еще не было то добавляем в массив
			if (!form.activeMatDetLevels.contains(level)){
				form.activeMatDetLevels.add(level);
			}
		}

		form.updateActiveTableFilter();
		form.setState(ReconciliationResultsForm.State.LOAD_FROM_AURORA);
	}
}
