/*
 * Loads the invoice list that belongs to the stock report shown in the active form, then switches
 * to InvoiceListForm. The report is read from the active form's main view, so the action assumes
 * that view holds a StockReport. Before switching, it stores the report's OID as an application
 * property for later use. The static criteria builder is public so other code can request the same
 * list.
 */
package compass.aurora.client.ui.stock.actions;

import compass.aurora.business.InvoiceList;
import compass.aurora.business.stock.StockReport;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.stock.InvoiceListForm;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class GetInvoiceListAction extends SwitchAction implements ThreadableAction {	
	
/**
 * Constructor for GetInvoiceListAction.
 * @param name
 */
public GetInvoiceListAction(String name) {
	super(name);	
	this.setFormClassName(InvoiceListForm.class.getName());
}


/**
 * @see compass.aurora.client.ui.actions.ThreadableAction#createProgressStepList()
 */
public ProgressStepList createProgressStepList(){

	ProgressStepList psList = new ProgressStepList();
	// There is a single step, which the get call in doSomething consumes.
	psList.add(new ProgressStep("Получение списка инвойсов"));
	return psList;
}


/**
 * @see compass.aurora.client.ui.actions.SwitchAction#doSomething(ActionEvent)
 */
protected void doSomething(ActionEvent e) throws Exception {
	StockReport report = (StockReport)getApplication().getPaneContainer().
		getActivePane().getActiveForm().getMainView().getBusinessObject();
		
	// The returned list is not kept here; only the call with its progress step is made.
	this.getApplication().getObjectStorage().get(InvoiceList.class.getName(),
		createInvoiceListCriteria(report), getApplication().getProgressWatcher().getNextProgressStep());
	
	// remember the stock report id in the application properties
	getApplication().putProperty("INVOICELIST.POSTED.STOCKREPORTID", 
		report.getOid().toString());	
	switchIt();
}

public static AuCriteria createInvoiceListCriteria(StockReport report) {
	AuCriteria criteria = new AuCriteria();
	// The OID criterion carries the distributor's OID, not the report's. The report's numeric id
	// goes under StockReportId as an Integer.
	criteria.setCriterion("OID", report.getDistributor().getOid().toString());
	criteria.setCriterion("StockReportId", Integer.valueOf(report.getStockReportId()));
	criteria.setCriterion("DateFrom", report.getDate().toString());
	// DateFrom and DateTo are the same report date, so the range covers that single day.
	// LanguageData and Status are fixed to "0".
	criteria.setCriterion("DateTo", report.getDate().toString());
	criteria.setCriterion("LanguageData", "0");
	criteria.setCriterion("Status", "0");
	return criteria;
}

}
