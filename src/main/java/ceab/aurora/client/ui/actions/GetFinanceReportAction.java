package ceab.aurora.client.ui.actions;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.FinanceReport;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.CriteriaMaker;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

/**
 * Builds a finance report for the distributor chosen on the active form; the report class name is
 * handed to the base action as the object to fetch.
 */
public class GetFinanceReportAction extends GetObjectAction implements ThreadableAction {
    public GetFinanceReportAction(String name) {
        super(name, FinanceReport.class.getName());
    }

    @Override
    protected void beforeDoing(ActionEvent e) throws Exception {
        ObjectStorage os = getApplication().getObjectStorage();
        CriteriaMaker cf = getApplication().getPaneContainer().getActivePane().getActiveForm();
        // Null criteria means no distributor was picked, so the action stops before any fetch.
        criteria = cf.getCriteria(10);
        if (null == criteria)
            throw new AuErrorException("Не выбран ни один из дистрибьюторов");
        // Both DateFrom and DateTo must be present; a missing date ends in the date error below.
        if (criteria.getCriterion("DateFrom") != null && criteria.getCriterion("DateTo") != null)  {
            //.. проверим нет ли такого дистрибьютора на клиенте
            try {
                // проверка на существование объекта
                LoggerContainer.debug("GetFinanceReportAction.beforeDoing(): Проверим наличие дистрибьютров на клиенте");
                // A distributor already held in client storage skips the database lookup; any
                // exception here falls through to the fetch by OID.
                os.get(Distributor.class.getName());
            } catch (Exception e1) {
                // если нет на клиенте, то сходим в БД
                AuCriteria cr = new AuCriteria();
                cr.setCriterion("OID", criteria.getCriterion("OID") );
                LoggerContainer.debug("GetFinanceReportAction.beforeDoing(): Лезем в БД за дистрибьютором");
                // The fetch uses only the form's OID, not the date range.
                os.get(Distributor.class.getName(), cr);
            }
            LoggerContainer.debug("GetFinanceReportAction.beforeDoing(): distributor " +criteria.getCriterion("OID") +
                    " ; " +criteria.getCriterion("DateFrom") +" - " +criteria.getCriterion("DateTo"));
        } else {
            // This message is raised only when a date is absent, not when the dates are out of
            // order.
            throw new AuErrorException("Начальная дата должна быть меньше конечной");
        }
    }

    @Override
    public ProgressStepList createProgressStepList() {
        // One step matches the single report fetch; the watcher expects as many steps as fetches.
        ProgressStepList stepList = new ProgressStepList();
        stepList.add(new ProgressStep("Получение финансового отчета"));
        return stepList;
    }

}
