/*
 * Loads the selected distributor and its finance report, then leaves the switch to SwitchAction.
 * doSomething takes the active form's criteria with argument 0 and rejects OID "0". It fetches the
 * distributor and then the FinanceReport using the two progress steps from createProgressStepList
 * in order. BillToId, DateFrom and DateTo are logged here but otherwise passed on unchanged in the
 * criteria.
 */
package compass.aurora.client.ui.manager.finance.actions;

import compass.aurora.business.Distributor;
import compass.aurora.business.FinanceReport;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.DistributorNotSelectedException;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class SwitchFinanceReportAction extends SwitchAction implements ThreadableAction {

    public SwitchFinanceReportAction(String name) {
        super(name);
    }

    /**
     * This only delegates to the superclass, so enabling behaves exactly as in SwitchAction.
     */
    @Override
    public void setEnabled(boolean newValue) {
        super.setEnabled(newValue);
    }

    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получение данных дистрибьютора"));
        list.add(new ProgressStep("Получение финансового отчета дистрибьютора"));
        return list;
    }

    @Override
    protected void doSomething(ActionEvent ae) throws Exception {
        AuCriteria criteria = application.getPaneContainer().getActivePane().getActiveForm().getCriteria(0);
        if (criteria.getCriterion("OID").equals("0")) {
            throw DistributorNotSelectedException.newSingle();
        }
        // A non-numeric OID text throws NumberFormatException during parsing, before the report is
        // requested.
        application.getObjectStorage().get(Distributor.class.getName(),
                new OID(Integer.valueOf(Integer.parseInt(criteria.getCriterion("OID")))),
                application.getProgressWatcher().getNextProgressStep());
        LoggerContainer.debug("SwitchFinanceReportAction: distributor " + criteria.getCriterion("OID")
                + " ; billTo " + criteria.getCriterion("BillToId")
                + " ; " + criteria.getCriterion("DateFrom") + " - " + criteria.getCriterion("DateTo"));
        // No Status criterion is added here, unlike the credit line and correction list actions,
        // so the report request uses the form's criteria as they are.
        application.getObjectStorage().get(FinanceReport.class.getName(), criteria, application.getProgressWatcher().getNextProgressStep());
        super.doSomething(ae);
    }
}
