/*
 * Saves which reports are blocked for the salesman and distributor selected on the salesman form.
 * doSomething requires both selections and builds a SalesManReportBlockList with one row per
 * report marked blocked in the report view. It saves that list, then merges it into the stored
 * block list so storage reflects what was saved. Reports that are not blocked get no row.
 */
package ceab.aurora.client.ui.manager.salesman;

import ceab.aurora.business.Report;
import ceab.aurora.business.ReportList;
import ceab.aurora.business.SalesManReportBlock;
import ceab.aurora.business.SalesManReportBlockList;
import ceab.aurora.client.ui.actions.SaveAction;

import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

public class SaveSalesManReportBlockListAction extends SaveAction {

	public SaveSalesManReportBlockListAction() {
		super("Сохранить изменения блокировки");
		setActionCode(91);
		setNotification("Изменение в списке заблокированных отчетов сохранено");
		
	}

	/**
	 * Empty override, so super.beforeDoing is not called.
	 */
	@Override
	public void beforeDoing(java.awt.event.ActionEvent e) throws Exception {
		
	}
	
	@Override
	protected void doSomething(java.awt.event.ActionEvent e) throws Exception {
		SalesManForm form = (SalesManForm) getApplication()
				.getPaneContainer().getActivePane().getActiveForm();
		if(form.getSalesManView().getSelectedObject() == null || form.getDistributorView().getSelectedObject() == null){
			throw new AuErrorException(
					"Выберите менеджера и дистрибьютора");
		}
		int selectedSalesManID = form.getSalesManView().getSelectedObject().getOid().toInt();
		int selectedDistributorID = form.getDistributorView().getSelectedObject().getOid().toInt();
		OID distributorID = new OID(selectedDistributorID);
		// Both ids become the form's selection before the save; restoreSelection is called with
		// null at the end.
		form.setSelectedDistributor(distributorID);
		OID smID = new OID(selectedSalesManID);
		form.setSelectedSalesMan(smID);
		ReportList reportList = (ReportList)(form.getReportView().getBusinessObject());
		SalesManReportBlockList smrbList = new SalesManReportBlockList();
		smrbList.setSalesManID(selectedSalesManID);
		smrbList.setDistributorID(selectedDistributorID);
		
		for (Object reportObject : reportList) {
			Report item = (Report)reportObject;
			SalesManReportBlock smrb = new SalesManReportBlock();
			smrb.setSalesManID(selectedSalesManID);
			smrb.setDistributorID(selectedDistributorID);
			smrb.setReportID(item.getOid().toInt());
			// A row is built for every report but added only when that report is blocked.
			if(item.getBlocked()) smrbList.add(smrb);
		}

		// Read before the new list is added to storage, so the merge below starts from the
		// previous contents.
		SalesManReportBlockList originalList = (SalesManReportBlockList)
				getApplication().getObjectStorage().get(SalesManReportBlockList.class.getName());
		
		getApplication().getObjectStorage().add(smrbList);
				getApplication().getObjectStorage().saveBO(smrbList, 
				getApplication().getProgressWatcher().getNextProgressStep());
				// Rows of other salesman and distributor pairs are kept, and rows of the selected
				// pair are replaced by the saved ones. Example: original (4,2,r7) and (4,3,r7),
				// saving pair 4/2 with only report 8 blocked, gives (4,3,r7) and (4,2,r8).
				SalesManReportBlockList newList = new SalesManReportBlockList();
				for (Object originalObject : originalList) {
					SalesManReportBlock item = (SalesManReportBlock)originalObject;
					if(item.getSalesManID() == selectedSalesManID && 
							item.getDistributorID() == selectedDistributorID) continue;
					else newList.add(item);
				}
				
				for (Object smrbObject : smrbList) {
					newList.add(smrbObject);
				}
		getApplication().getObjectStorage().add(newList);
				
		form.restoreSelection(null);
		done=true;
	}
}
