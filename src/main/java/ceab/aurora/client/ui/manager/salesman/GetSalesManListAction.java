/*
 * Switches to SalesManForm after reloading every list it needs from storage. The reloads run in a
 * fixed order for salesmen, salesman-distributor links, distributors, regions, reports, the report
 * block list and salesman types. The action then fetches one Constants entry, and only after all
 * of this does it switch.
 */
package ceab.aurora.client.ui.manager.salesman;

import ceab.aurora.business.Constants;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.ReportList;
import ceab.aurora.business.SalesManDistributorList;
import ceab.aurora.business.SalesManList;
import ceab.aurora.business.SalesManReportBlockList;
import ceab.aurora.business.SalesManTypeList;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class GetSalesManListAction extends SwitchAction implements ThreadableAction
{

	public GetSalesManListAction()
	{
		super("Список отчетов");

		setActionCode(53);

		// This names the form that switchIt shows.
		setFormClassName( SalesManForm.class.getName() );
	}
	
	@Override
	public ProgressStepList createProgressStepList()
	{
		// reserve number of known steps
		ProgressStepList psList = new ProgressStepList();
		psList.addSteps("Получение списка менеджеров по продажам",
				"Получение связки менеджер <-> дистрибьютор",
				"Получение списка дистрибьюторов",
				"Получение списка регионов",
				"Получение списка отчетов",
				"Получение блоклиста",
				"Получение типов пользователей",
				"Получение параметра привязки дистрибьюторов к менеджерам");
		return psList;
	}

	@Override
	protected void doSomething( ActionEvent ae ) throws Exception
	{
		ObjectStorage storage = getStorage();
		AuProgressWatcher watcher = getProgressWatcher();

		reloadObject( SalesManList.class, watcher, storage );	
		reloadObject( SalesManDistributorList.class, watcher, storage );	
		reloadObject( DistributorList.class, watcher, storage );	
		reloadObject( RegionList.class, watcher, storage );	
		reloadObject( ReportList.class, watcher, storage );	
		reloadObject( SalesManReportBlockList.class, watcher, storage );	
		reloadObject( SalesManTypeList.class, watcher, storage );
		
		// The criterion picks the Constants entry whose OID is "MaxLinkedDistributorsForSalesman".
		// The value returned by get is not kept here.
		AuCriteria anAuCriteria = new AuCriteria();
		anAuCriteria.setCriterion( "OID", "MaxLinkedDistributorsForSalesman");
		
		storage.get( Constants.class.getName(), anAuCriteria, watcher.getNextProgressStep());
		// The switch runs only after every fetch above has returned.
		switchIt();
	}
	
}
