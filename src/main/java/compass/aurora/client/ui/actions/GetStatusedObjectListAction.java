/*
 * Lists objects of the configured class filtered by the active form's criteria plus a Status
 * value. It also loads the transit correction list for the report shown in the active finance
 * form. beforeDoing runs the parent's step first, so Status is added to the criteria taken from
 * the form rather than replacing them.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.FinanceReport;
import compass.aurora.business.TransitCorrectionList;
import compass.aurora.client.ui.finance.FinanceForm;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class GetStatusedObjectListAction extends GetObjectListAction {

	/**
	 * Status value added to the criteria; "0" unless setStatus changes it.
	 */
	private String status = "0";
	
	public GetStatusedObjectListAction(String name, String className) {
		super(name, className);
	}

	protected void beforeDoing(ActionEvent event) throws Exception {
		super.beforeDoing(event);
		// The cast requires the active form to be a FinanceForm.
		FinanceForm form = (FinanceForm)getApplication().getPaneContainer().getActivePane().getActiveForm();

		FinanceReport report = form.getReport();
		criteria.setCriterion("Status", status);
		
		this.getApplication().getObjectStorage().get(
				TransitCorrectionList.class.getName(),
				createTransitCorrectionListCriteria(report));
	}
	
	public static AuCriteria createTransitCorrectionListCriteria(FinanceReport report){
		AuCriteria criteria = new AuCriteria();
	    criteria.setCriterion("OID", report.getDistributor().getOid().toString());
	    // BillToId gets the distributor's bill-to id only when a bill-to exists and the report is
	    // a bill-to report; otherwise the criterion is set to null.
	    criteria.setCriterion("BillToId", (report.getDistributor().getBillTo() != null && report.isBillToReport()) ? report.getDistributor().getBillToId() : null);
	    criteria.setCriterion("DateFrom", report.getDateFrom().toString());
	    criteria.setCriterion("DateTo", report.getDateTo().toString());
	    // The distributor's data-language flag is sent as "1" for true and "0" for false.
	    criteria.setCriterion("LanguageData", report.getDistributor().getDataLanguage() ? "1" : "0");
		return criteria;
	}
	
	/**
	 * Устанавливает значение поиска по статусу
	 *
	 */
	public void setStatus(String status){
		this.status = status;
	}
	
	public String getStatus(){
		return status;
	}
}
