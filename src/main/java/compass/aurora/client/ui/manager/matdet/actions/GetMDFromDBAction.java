/*
 * Loads the product list and the stored item list, combines them into a bulk object and shows it
 * in the form's reconciliation view, then drops the item list entry from storage. The form's
 * active levels are rebuilt from the loaded items and the form moves to LOAD_FROM_AURORA, the
 * state in which export filtering checks activeMatDetLevels.
 */
package compass.aurora.client.ui.manager.matdet.actions;

import compass.aurora.business.ProductList;
import compass.aurora.business.matdet.MDItem;
import compass.aurora.business.matdet.MDItemList;
import compass.aurora.business.matdet.MDListBulkBO;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.manager.matdet.MatDetLevel;
import compass.aurora.client.ui.manager.matdet.ReconciliationResultsForm;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class GetMDFromDBAction extends SimpleAction implements ThreadableAction
{
	public GetMDFromDBAction( String name )
	{
		super ( name );
	}

	public ProgressStepList createProgressStepList()
	{
		ProgressStepList psList = new ProgressStepList();
		psList.add( new ProgressStep( "Получение списка продуктов" ) );
		psList.add( new ProgressStep( "Получение списка разрешений" ) );
		return psList;
	}

	protected void doSomething( ActionEvent e ) throws Exception
	{
		MDListBulkBO result = new MDListBulkBO();

		// The two storage reads each take the next progress step, matching the two steps of
		// createProgressStepList in order: products first, then items.
		ProductList productList = (ProductList) getStorage().get( ProductList.class.getName(), OID.POSITIVE, application.getProgressWatcher().getNextProgressStep() );
		MDItemList mdItemList = (MDItemList) getStorage().get( compass.aurora.business.MDItemList.class.getName(), OID.POSITIVE, application.getProgressWatcher().getNextProgressStep() );

		result.setup(mdItemList, productList);

		ReconciliationResultsForm form = (ReconciliationResultsForm) getApplication().getPaneContainer().getActivePane().getActiveForm();
		form.getActiveReconciliationView().setBusinessObject(result);
		// The entry is removed under the same class name and OID it was read with.
		getStorage().remove( compass.aurora.business.MDItemList.class.getName(), OID.POSITIVE );
		// Each distinct level of the loaded items is added once, in order of first appearance.
		form.activeMatDetLevels.clear();
		for(Object item : mdItemList) 
		{
			MDItem mdItem = (MDItem) item;
			MatDetLevel level = MatDetLevel.getEnum(mdItem.getLevel().toString());
			if (!form.activeMatDetLevels.contains(level)) form.activeMatDetLevels.add(level);
		}
		form.updateActiveTableFilter();
		form.setState(ReconciliationResultsForm.State.LOAD_FROM_AURORA);
		
	}
}
