/*
 * Loads a distributor's correction list before the base list action runs, and tells the correction
 * list form whether it filters by bill-to. beforeDoing fetches the distributor named by the OID
 * criterion, writes the user type code as Status, clears BillToId when byBillTo is false and
 * fetches the TransitCorrectionList. doSomething then passes the flag to the active form and hands
 * over to GetObjectListAction.
 */
package ceab.aurora.client.ui.manager.finance.actions;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.TransitCorrectionList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.actions.GetObjectListAction;
import ceab.aurora.client.ui.manager.finance.FSCorrectionListFormNew;

import core.aurora.service.DistributorNotSelectedException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class SwitchCorrectionListAction extends GetObjectListAction {
	public SwitchCorrectionListAction(String name, String criteriaForm) {
		super(name, criteriaForm);
	}

	public ProgressStepList createProgressStepList() {
		ProgressStepList list = new ProgressStepList();
		list.add(new ProgressStep("Получение данных дистрибьютора"));
		list.add(new ProgressStep("Получение списка корректировок дистрибьютора"));
		return list;
	}

	protected void beforeDoing(ActionEvent event) throws Exception {
		super.beforeDoing(event);
		// The OID criterion is parsed as an int, so a non-numeric value throws
		// NumberFormatException. The distributor is fetched before the "0" check, so OID 0 is
		// still requested before DistributorNotSelectedException is thrown.
		getApplication().getObjectStorage().get(Distributor.class.getName(),
				new OID(Integer.valueOf(Integer.parseInt(criteria.getCriterion("OID")))),
				application.getProgressWatcher().getNextProgressStep());
		if (criteria.getCriterion("OID").equals("0"))
			throw DistributorNotSelectedException.newSingle();
		criteria.setCriterion("Status", application.getUserTypeCode()
				+ "");
		// если фильтруем по пилу, то билл ту - пустое оид
		if(!byBillTo)
    		criteria.setCriterion("BillToId", "");
		
		getApplication().getObjectStorage().get(
                TransitCorrectionList.class.getName(), criteria);
	}

	protected void doSomething(ActionEvent event) throws Exception {
        AuForm form = getApplication().getPaneContainer().getActivePane()
        .getActiveForm(); 
        if(form instanceof FSCorrectionListFormNew)
        	((FSCorrectionListFormNew)form).setFilterByBillTo(byBillTo);
        
        super.doSomething(event);
	}
    /**
     * Defaults to true. setByBillTo must be called before the action runs for it to affect both
     * the BillToId criterion and the form flag.
     */
    private boolean byBillTo = true;
    public void setByBillTo(boolean byBillTo) {
		this.byBillTo = byBillTo;
	}

}
