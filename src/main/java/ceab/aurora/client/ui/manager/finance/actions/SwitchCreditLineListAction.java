/*
 * Prepares the credit line list for the distributor chosen in the active form, then lets
 * SwitchAction finish. It rejects the OID "0" with DistributorNotSelectedException. It then makes
 * three storage fetches, each taking the next progress step in the order of
 * createProgressStepList: the distributor, the credit types, and the credit lines matching the
 * form's criteria.
 */
package ceab.aurora.client.ui.manager.finance.actions;

import ceab.aurora.business.CreditLineList;
import ceab.aurora.business.CreditTypeList;
import ceab.aurora.business.Distributor;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.DistributorNotSelectedException;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class SwitchCreditLineListAction extends SwitchAction implements
        ThreadableAction {

    public SwitchCreditLineListAction(String name) {
        super(name);
    }

    /* (non-Javadoc)
     * @see ceab.aurora.client.ui.actions.ThreadableAction#createProgressStepList()
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получить данные дистрибьютора"));
        list.add(new ProgressStep("Получение списка типов кредитных линий"));
        list.add(new ProgressStep("Получение списка кредитных линий"));
        return list;
    }

    protected void doSomething(ActionEvent e) throws Exception {
        AuCriteria criteria = application.getPaneContainer().getActivePane()
                .getActiveForm().getCriteria(200);
        // Because "0" is checked before parsing, an unselected distributor never reaches the
        // storage.
        if (criteria.getCriterion("OID").equals("0"))
            throw DistributorNotSelectedException.newSingle();
        application.getObjectStorage().get(
                Distributor.class.getName(),
                new OID(Integer.valueOf(Integer.parseInt(criteria
                        .getCriterion("OID")))),
                application.getProgressWatcher().getNextProgressStep());
        LoggerContainer.debug(getClass().getName() + ": distributor "
                        + criteria.getCriterion("OID"));
        // An empty AuCriteria is passed here, so the form's criteria play no part in the credit
        // type fetch.
        application.getObjectStorage().get(
                CreditTypeList.class.getName(),
                new AuCriteria(), application.getProgressWatcher()
                        .getNextProgressStep());
        // Status is written into the form's criteria after the first two fetches, so only the
        // credit line fetch receives it. A user type code of 3 becomes the string "3".
        criteria.setCriterion("Status", application.getUserTypeCode() + "");
        application.getObjectStorage().get(CreditLineList.class.getName(),
                criteria, application.getProgressWatcher().getNextProgressStep());
        super.doSomething(e);
    }

}
