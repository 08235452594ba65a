/*
 * Shows the credit line information dialog for the credit selected in the active credit lines
 * view. beforeDoing reads the selected Debt and fetches its CreditProductSetItemList from object
 * storage by the credit's OID, taking a progress step when the watcher is in use. It attaches the
 * list to the Debt and adds the Debt to storage. Anything other than a credit lines view, or no
 * selection, stops the action with an exception.
 */
package ceab.aurora.client.ui.distributor.finance;

import ceab.aurora.business.Debt;
import ceab.aurora.business.credits.CreditProductSetItemList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.ShowDialogAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.finance.CreditLinesView;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuWarningException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class ShowCreditLineInfoDialogAction extends ShowDialogAction implements ThreadableAction
{

	private CreditLinesView view;
	private OID CreditLineOid = null;
	private Debt debt;
	private AuCriteria criteria;

	public ShowCreditLineInfoDialogAction()
	{
		super("Просмотреть информацию");
		setDialogClassName(CreditLineInfoDialog.class.getName());
	}

	@Override
	protected void beforeDoing(ActionEvent event) throws Exception
	{
		
		View activeView;
		
		// Any failure while reaching the main view, such as a missing active pane or form, is
		// turned into an error exception.
		try {
			activeView = getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView();
		} catch (Exception ex) {
			throw new AuErrorException("Ошибка при получении CreditLineView");
		}
			
			
		if (activeView instanceof CreditLinesView) {
			
			view = (CreditLinesView)activeView;
			
			debt = (Debt) view.getSelectedObject();
				
			// An empty selection gives a warning rather than an error.
			if (null == debt) throw new AuWarningException("Не выбран кредит");
		
			criteria = new AuCriteria();
			criteria.setCriterion("OID", debt.getOid().toString());
	
			this.CreditLineOid = debt.getOid();
			
			ProgressStep ps = null;
			
			// When the watcher is not used, null is passed to storage.get as the progress step.
			if (getApplication().getProgressWatcher().isUsed())
				ps = getApplication().getProgressWatcher().getNextProgressStep();
				
			ObjectStorage storage = getApplication().getObjectStorage();
			
			BusinessObject bo = storage.get(CreditProductSetItemList.class.getName(),
																		 criteria, ps);
			
			CreditProductSetItemList list = (CreditProductSetItemList)bo;
			
			debt.setCreditProductSetItemList(list);					
		
			storage.add(debt);
			
		} else {
			throw new AuErrorException("Несоответствие типов при получении CreditLineView");	
		}
		
	}

	@Override
	public ProgressStepList createProgressStepList()
	{
		// One step, matching the single getNextProgressStep call in beforeDoing.
		ProgressStepList list = new ProgressStepList();
		list.add(new ProgressStep("Загрузка информации по кредитной линии"));
		return list;
	}
	
	@Override
	public boolean checkRights() throws Exception
	{
		// Performs no rights check and always returns true.
		return true;
	}
	
}
