/*
 * Loads the selected distributor, the credit type list and the distributor's credit line list,
 * then lets SwitchAction perform the switch. doSomething reads criteria from the active form with
 * argument 200 and refuses OID "0" with DistributorNotSelectedException. It then makes three
 * storage calls, each taking the next of the three progress steps from createProgressStepList, in
 * the same order as their labels.
 */
package compass.aurora.client.ui.manager.finance.actions;

import compass.aurora.business.CreditLineList;
import compass.aurora.business.CreditTypeList;
import compass.aurora.business.Distributor;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.DistributorNotSelectedException;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class SwitchCreditLineListAction extends SwitchAction implements ThreadableAction {

    public SwitchCreditLineListAction(String name) {
        super(name);
    }

    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получить данные дистрибьютора"));
        list.add(new ProgressStep("Получение списка типов кредитных линий"));
        list.add(new ProgressStep("Получение списка кредитных линий"));
        return list;
    }

    @Override
    protected void doSomething(ActionEvent ae) throws Exception {
        AuCriteria criteria = application.getPaneContainer().getActivePane().getActiveForm().getCriteria(200);
        if (criteria.getCriterion("OID").equals("0")) {
            throw DistributorNotSelectedException.newSingle();
        }
        // Parsing the OID text into an int means a non-numeric value fails with
        // NumberFormatException before any request is sent.
        application.getObjectStorage().get(Distributor.class.getName(),
                new OID(Integer.valueOf(Integer.parseInt(criteria.getCriterion("OID")))),
                application.getProgressWatcher().getNextProgressStep());
        LoggerContainer.debug(getClass().getName() + ": distributor " + criteria.getCriterion("OID"));
        // Credit types are requested with an empty AuCriteria, so they are not narrowed to this
        // distributor, unlike the credit lines below.
        application.getObjectStorage().get(CreditTypeList.class.getName(), new AuCriteria(), application.getProgressWatcher().getNextProgressStep());
        // Status is set only after the distributor and type requests, so it affects just the
        // credit line request; for example, user type code 2 sends Status "2".
        criteria.setCriterion("Status", "" + application.getUserTypeCode());
        application.getObjectStorage().get(CreditLineList.class.getName(), criteria, application.getProgressWatcher().getNextProgressStep());
        // The base switch runs last, so any failed fetch above throws before the form changes.
        super.doSomething(ae);
    }
}
