/*
 * Fetches real, declared and identified payment lists for distributors chosen on the active form,
 * all with one criteria object read from that form and marked Identified=yes. At least one of
 * DistributorIds or DistributorId must hold text; otherwise the action fails before anything is
 * fetched. After the fetches the chosen DateFrom and DateTo are stored as application properties,
 * and the superclass doSomething runs last.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.IdentifiedPaymentList;
import ceab.aurora.business.PaymentList;
import ceab.aurora.business.RealPaymentList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;

import core.aurora.service.AuCriteria;
import core.aurora.service.DistributorNotSelectedException;

import java.awt.event.ActionEvent;

import org.apache.commons.lang3.StringUtils;

public class GetIdentifiedPaymentListByManagerAction extends SwitchAction implements ThreadableAction {

    public GetIdentifiedPaymentListByManagerAction(String name_) {
        super(name_);
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList progressStepList = new ProgressStepList();
        progressStepList.add(new ProgressStep("Получение информации о финансовом состоянии дистрибьютора"));
        progressStepList.add(new ProgressStep("Получение списка полученных платежей по интервалу дат"));
        progressStepList.add(new ProgressStep("Получение списка декларированных платежей по интервалу дат"));
        progressStepList.add(new ProgressStep("Получение списка идентифицированных платежей по интервалу дат"));
        progressStepList.add(new ProgressStep("Получение данных дистрибьютора"));
        return progressStepList;
    }

    protected void doSomething(ActionEvent actionEvent) throws Exception {
        // The criteria come from the active form with argument 50, where GetFinanceReportAction
        // passes 10; the Identified flag is added to this same object.
        AuCriteria criteria = getApplication().getPaneContainer().getActivePane().getActiveForm().getCriteria(50);
        criteria.setCriterion("Identified", "yes");

        // isNotBlank is false for null, empty and whitespace-only values, so either key with real
        // text is enough; for example, DistributorIds set and DistributorId empty still passes.
        if (StringUtils.isNotBlank(criteria.getCriterion("DistributorIds"))
                || StringUtils.isNotBlank(criteria.getCriterion("DistributorId"))) {

            // Three fetches in this order with the same criteria, each taking the next progress
            // step from the watcher.
            getApplication().getObjectStorage().get(RealPaymentList.class.getName(), criteria,
                    getApplication().getProgressWatcher().getNextProgressStep());
            getApplication().getObjectStorage().get(PaymentList.class.getName(), criteria,
                    getApplication().getProgressWatcher().getNextProgressStep());
            getApplication().getObjectStorage().get(IdentifiedPaymentList.class.getName(), criteria,
                    getApplication().getProgressWatcher().getNextProgressStep());

            // The dates are saved only after all three fetches return without throwing, so a
            // failed fetch leaves both properties as they were.
            getApplication().putProperty("DateFrom", criteria.getCriterion("DateFrom"));
            getApplication().putProperty("DateTo", criteria.getCriterion("DateTo"));

        }
        else {
            // Thrown before any fetch or property write.
            throw DistributorNotSelectedException.newMultiple();
        }

        // Reached only on the success path, since the else branch always throws.
        super.doSomething(actionEvent);
    }

}
