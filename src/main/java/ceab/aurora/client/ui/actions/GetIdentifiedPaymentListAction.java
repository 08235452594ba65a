/*
 * Loads the data for identifying payments over a date period the user picks in the dialog handled
 * by the superclass. beforeDoing adds the distributor held in object storage and an Identified
 * flag to the shared criteria. doSomething then fetches finance info, received payments and
 * declared payments with those criteria before handing over to the superclass. Both methods return
 * early when the inherited continued flag is false.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.FinanceInfo;
import ceab.aurora.business.IdentifiedPaymentList;
import ceab.aurora.business.PaymentList;
import ceab.aurora.business.RealPaymentList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;

import core.aurora.business.BusinessObject;

import java.awt.event.ActionEvent;

public class GetIdentifiedPaymentListAction extends OpenDatesSelectionDialogAction {

    public GetIdentifiedPaymentListAction(String name_) {
        super(name_);
        setDialogTitle("Идентификация платежей");
        setPleasePhraze("Укажите интервал дат (период) для выбора платежей");
        setObjectClassName(IdentifiedPaymentList.class.getName());
    }

    /**
     * Four steps in this order, one per label; each getNextProgressStep call in doSomething takes
     * the next one.
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList progressStepList = new ProgressStepList();
        progressStepList.add(new ProgressStep("Получение информации о финансовом состоянии дистрибьютора"));
        progressStepList.add(new ProgressStep("Получени списка полученных платежей по интервалу дат"));
        progressStepList.add(new ProgressStep("Получени списка декларированных платежей по интервалу дат"));
        progressStepList.add(new ProgressStep("Получени списка идентифицированных платежей по интервалу дат"));
        return progressStepList;
    }

    protected void beforeDoing(ActionEvent actionEvent) throws Exception {
        super.beforeDoing(actionEvent);
        if (!this.continued) return;
        // Uses the distributor already in object storage; its OID, as a string, becomes the
        // DistributorId criterion sent with every fetch in doSomething.
        BusinessObject bo = getApplication().getObjectStorage().get(Distributor.class.getName());
        getCriteria().setCriterion("DistributorId", bo.getOid().toString());
        getCriteria().setCriterion("Identified", "yes");
    }

    protected void doSomething(ActionEvent actionEvent) throws Exception {
        // Same guard as in beforeDoing, so no fetch runs with criteria that were never given
        // DistributorId and Identified.
        if (!this.continued) return;
        getApplication().getObjectStorage().get(FinanceInfo.class.getName(), getCriteria(),
                getApplication().getProgressWatcher().getNextProgressStep());
        getApplication().getObjectStorage().get(RealPaymentList.class.getName(), getCriteria(),
                getApplication().getProgressWatcher().getNextProgressStep());
        getApplication().getObjectStorage().get(PaymentList.class.getName(), getCriteria(),
                getApplication().getProgressWatcher().getNextProgressStep());
        // Called last, so the superclass step runs only after the three fetches above have
        // returned without throwing.
        super.doSomething(actionEvent);
    }
}
