/*
 * Loads the finance report for the distributor selected in the active form before SwitchAction
 * continues. An OID of "0" stops the action with DistributorNotSelectedException. Otherwise the
 * distributor and then the FinanceReport are fetched, each on the next of the two progress steps
 * from createProgressStepList, and the criteria values are logged between the two fetches.
 */
package ceab.aurora.client.ui.manager.finance.actions;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.FinanceReport;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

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
     * Only delegates to the superclass, so enabling behaves exactly as in SwitchAction.
     */
    public void setEnabled(boolean newValue) {
        super.setEnabled(newValue);
    }

    /* (non-Javadoc)
     * @see ceab.aurora.client.ui.actions.ThreadableAction#createProgressStepList()
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получение данных дистрибьютора"));
        list.add(new ProgressStep("Получение финансового отчета дистрибьютора"));
        return list;
    }

    protected void doSomething(ActionEvent e) throws Exception {
        AuCriteria criteria = application.getPaneContainer().getActivePane()
                .getActiveForm().getCriteria(0);
        if (criteria.getCriterion("OID").equals("0"))
            throw DistributorNotSelectedException.newSingle();
        // The OID text is parsed to an int to build the OID, so a non-numeric value throws
        // NumberFormatException before anything is fetched.
        application.getObjectStorage().get(
                Distributor.class.getName(),
                new OID(Integer.valueOf(Integer.parseInt(criteria
                        .getCriterion("OID")))),
                application.getProgressWatcher().getNextProgressStep());
        LoggerContainer.debug("SwitchFinanceReportAction: distributor "
                + criteria.getCriterion("OID") + " ; billTo " + criteria.getCriterion("BillToId") + " ; " +
                criteria.getCriterion("DateFrom")+ " - " +criteria.getCriterion("DateTo"));
        // The whole criteria go to the report fetch unchanged, including the BillToId and the
        // DateFrom to DateTo range logged above.
        application.getObjectStorage().get(
                FinanceReport.class.getName(),
                criteria, application.getProgressWatcher()
                        .getNextProgressStep());
        super.doSomething(e);
    }
}
