/*
 * Loads the correction list of the selected distributor within the GetObjectListAction flow.
 * beforeDoing rejects an unselected distributor (OID "0") and loads that distributor with the next
 * progress step. It adds the user type as Status, optionally blanks BillToId, and requests
 * TransitCorrectionList with the prepared criteria. doSomething hands the byBillTo flag to
 * FSCorrectionListFormNew before running the base behaviour.
 */
package compass.aurora.client.ui.manager.finance.actions;

import compass.aurora.business.Distributor;
import compass.aurora.business.TransitCorrectionList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.actions.GetObjectListAction;
import compass.aurora.client.ui.manager.finance.FSCorrectionListFormNew;

import core.aurora.service.DistributorNotSelectedException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class SwitchCorrectionListAction extends GetObjectListAction {

    /**
     * Defaults to true, which leaves BillToId untouched; after setByBillTo(false), the next run
     * clears it to an empty string.
     */
    private boolean byBillTo = true;

    public SwitchCorrectionListAction(String name, String className) {
        super(name, className);
    }

    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получение данных дистрибьютора"));
        list.add(new ProgressStep("Получение списка корректировок дистрибьютора"));
        return list;
    }

    @Override
    protected void beforeDoing(ActionEvent ae) throws Exception {
        super.beforeDoing(ae);
        // equals is called on the stored value, so criteria must already hold an OID after
        // super.beforeDoing; "0" means no distributor was chosen.
        if (criteria.getCriterion("OID").equals("0")) {
            throw DistributorNotSelectedException.newSingle();
        }
        getApplication().getObjectStorage().get(
                Distributor.class.getName(),
                new OID(Integer.valueOf(Integer.parseInt(criteria.getCriterion("OID")))),
                application.getProgressWatcher().getNextProgressStep());
        // Status carries the user type code as text; for example, code 3 becomes "3".
        criteria.setCriterion("Status", "" + application.getUserTypeCode());
        if (!byBillTo) {
            criteria.setCriterion("BillToId", "");
        }
        // This request uses the finished criteria, so Status and any cleared BillToId apply to it.
        getApplication().getObjectStorage().get(TransitCorrectionList.class.getName(), criteria);
    }

    @Override
    protected void doSomething(ActionEvent ae) throws Exception {
        AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
        // Only FSCorrectionListFormNew receives the flag; other forms get the base behaviour
        // unchanged.
        if (form instanceof FSCorrectionListFormNew) {
            ((FSCorrectionListFormNew) form).setFilterByBillTo(byBillTo);
        }
        super.doSomething(ae);
    }

    public void setByBillTo(boolean byBillTo) {
        this.byBillTo = byBillTo;
    }
}
