/*
 * Loads a list, FinanceOperationList by default, for the current distributor at the period's
 * current date. The period is taken from local storage if there is one; otherwise the current
 * period is requested with zero year and number. The distributor comes from storage without
 * criteria. The two progress steps are used in order: the first is either marked complete or
 * consumed by the period request, and the second by the final load.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.FinanceOperationList;
import ceab.aurora.business.Period;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class GetDatesIntervalAction extends GetObjectAction implements ThreadableAction {
    public GetDatesIntervalAction(String name) {
        // The default class is the finance operation list.
        super(name, FinanceOperationList.class.getName());
    }

    public GetDatesIntervalAction(String name, String className) {
        // Lets another class be loaded with the same period-date criteria.
        super(name, className);
    }

    /**
     * Left empty because the criteria depend on the period and distributor found in doSomething.
     */
    protected void beforeDoing(ActionEvent event) throws Exception {
    }

    protected void doSomething(ActionEvent e) throws Exception {
        ObjectStorage storage = this.getApplication().getObjectStorage();
        AuProgressWatcher progress = this.getApplication().getProgressWatcher();

        Period period;
        // сначала ищем период в локальном хранилище,
        // если его там нет, то запрашиваем текущий период
        try {
            LoggerContainer.debug("GetPaymentsScheduleAction.doSomething(): Проверим наличие хоть какого-нибудь периода на клиенте");
            // Any exception from the local lookup is treated as "no period here" and leads to the
            // request below.
            period = (Period) storage.get(ceab.aurora.business.Period.class.getName());

            // Marking the first step 100 keeps the second step for the final load.
            progress.getNextProgressStep().setProgress(100);
        } catch (Exception ex) {
            AuCriteria crit = new AuCriteria();
            // Zero year and number mean "current period".
            crit.setCriterion("PeriodYear", "0");
            crit.setCriterion("PeriodNumber", "0");
            LoggerContainer.debug("GetPaymentsScheduleAction.doSomething(): Лезем в БД за текущим периодом");
            period = (Period) storage.get(
                    ceab.aurora.business.Period.class.getName(),
                    crit,
                    progress.getNextProgressStep());
        }

        Distributor distributor;
        // получим текущего дистрибьютора
        distributor = (Distributor) storage.get(Distributor.class.getName());

        // критерий для получения финансовых операций на текущую дату периода
        this.criteria = new AuCriteria();
        // The distributor is read with no progress step; if storage returns null, getOid throws
        // NullPointerException here.
        this.criteria.setCriterion("OID", distributor.getOid().toString());
        // Both bounds use the current date, so the range covers a single day.
        this.criteria.setCriterion("DateFrom", period.getCurrentDate().toString());
        this.criteria.setCriterion("DateTo", period.getCurrentDate().toString()); // на этой дате мы хотим узнать финансовое состояние по клиенту
        // LanguageData is "1" when the distributor's getDataLanguage is true, otherwise "0".
        this.criteria.setCriterion("LanguageData", distributor.getDataLanguage() ? "1" : "0");

        // Consumes the second step; the result is not kept here, but the criteria stay in the
        // inherited field.
        storage.get(
                getObjectClassName(),
                this.criteria,
                progress.getNextProgressStep());
    }

    public ProgressStepList createProgressStepList() {
        // Two steps, matching the period lookup and the final load in doSomething.
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Определение текущего периода"));
        list.add(new ProgressStep("Определение дат текущего рабочего интервала"));
        return list;
    }
}
