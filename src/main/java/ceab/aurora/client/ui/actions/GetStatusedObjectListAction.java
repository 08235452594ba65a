/*
 * Fetches a list filtered by status and, beforehand, loads the transit corrections for the active
 * finance report. beforeDoing first lets the parent build the criteria from the active form, then
 * adds the status and requests the TransitCorrectionList with criteria from
 * createTransitCorrectionListCriteria. The active form must be a FinanceForm, or the cast fails.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.FinanceReport;
import ceab.aurora.business.TransitCorrectionList;
import ceab.aurora.client.ui.finance.FinanceForm;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class GetStatusedObjectListAction extends GetObjectListAction {
	
	private String status;
	
	public GetStatusedObjectListAction(String name, String objectClassName) {
		super(name, objectClassName);
		// Status "0" is the default filter until setStatus changes it.
		status = "0";
	}
	
	protected void beforeDoing(ActionEvent e) throws Exception {
		super.beforeDoing(e);
		FinanceForm af = (FinanceForm)this.getApplication().getPaneContainer().getActivePane().getActiveForm();
		FinanceReport fr = af.getReport();
		// Added after super.beforeDoing, because the parent replaces the criteria object.
		criteria.setCriterion("Status", status);
		this.getApplication().getObjectStorage().get(TransitCorrectionList.class.getName(), 
						createTransitCorrectionListCriteria(fr));
	}
	
	public static AuCriteria createTransitCorrectionListCriteria(FinanceReport fr) {
		AuCriteria _criteria = new AuCriteria();
		_criteria.setCriterion("OID", fr.getDistributor().getOid().toString());
		//----------------------------------------------------------
		// существует ли BillToId & инфа нужна именно на ParentDistributor ? 
		//----------------------------------------------------------
		_criteria.setCriterion("BillToId", fr.getDistributor().getBillTo()!= null && fr.isBillToReport() ? fr.getDistributor().getBillToId() : null);
		_criteria.setCriterion("DateFrom", fr.getDateFrom().toString());
		_criteria.setCriterion("DateTo", fr.getDateTo().toString());
		_criteria.setCriterion("LanguageData", fr.getDistributor().getDataLanguage() ? "1" : "0");
		
		return _criteria;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getStatus() {
		return this.status;
	}

	
}
