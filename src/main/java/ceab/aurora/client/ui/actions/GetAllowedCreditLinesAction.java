/*
 * Loads the credit lines (DebtList) available to the current distributor. It first finds a period,
 * locally or by asking for the current one, and builds criteria from the period's current date. It
 * then loads the finance operation list, moves the criteria to that list's editable start date,
 * and loads the finance report and the DebtList with the changed criteria. Local copies of the
 * operation list and report are read before reloading and added back when the new report's credit
 * base is zero or below. Four progress steps are consumed in the order of createProgressStepList.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.DebtList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.FinanceOperationList;
import ceab.aurora.business.FinanceReport;
import ceab.aurora.business.Period;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class GetAllowedCreditLinesAction extends GetObjectAction implements ThreadableAction {
    /**
     * Both fields are filled during doSomething and stay on the instance afterwards.
     */
    private Period period;
    private Distributor distributor;

    public GetAllowedCreditLinesAction(String name) {
        // DebtList is the configured object class and is the last thing loaded.
        super(name, DebtList.class.getName());
    }

    /**
     * Left empty because all criteria are built inside doSomething.
     */
    protected void beforeDoing(ActionEvent event) throws Exception {
    }

    protected void doSomething(ActionEvent e) throws Exception {
        ObjectStorage storage = this.getApplication().getObjectStorage();
        AuProgressWatcher progress = this.getApplication().getProgressWatcher();

        // получим текущего дистрибьютора
        this.distributor = (Distributor) storage.get(Distributor.class.getName());
        // getOid is called right away, so a null distributor from storage fails here with
        // NullPointerException.
        LoggerContainer.debug("GetAllowedCreditLinesAction.doSomething(): Сейчас дистрибьютор такой - " + distributor + " (" + distributor.getOid() + ")");

        // сначала ищем период в локальном хранилище,
        // если его там нет, то запрашиваем текущий период
        try {
            LoggerContainer.debug("GetAllowedCreditLinesAction.doSomething(): Проверим наличие хоть какого-нибудь периода на клиенте");
            // Any exception from the local lookup counts as "no period". When a period is found,
            // the first step is marked 100 without a request, so the later steps keep their
            // positions.
            this.period = (Period) storage.get(Period.class.getName());
            progress.getNextProgressStep().setProgress(100);
        } catch (Exception ex) {
            AuCriteria crit = new AuCriteria();
            // Zero year and zero number request the current period; this runs only when no local
            // period exists.
            crit.setCriterion("PeriodYear", "0");
            crit.setCriterion("PeriodNumber", "0");
            this.period = (Period) storage.get(
                    Period.class.getName(),
                    crit,
                    progress.getNextProgressStep());
        }
        // критерий для получения финансовых операций на текущую дату периода
        this.criteria = new AuCriteria();
        // DateFrom and DateTo are the same date, giving a one-day range; LanguageData is "1" when
        // getDataLanguage is true, else "0".
        this.criteria.setCriterion("OID", this.distributor.getOid().toString());
        this.criteria.setCriterion("DateFrom", this.period.getCurrentDate().toString());
        this.criteria.setCriterion("DateTo", this.period.getCurrentDate().toString()); // на этой дате мы хотим узнать финансовое состояние по клиенту
        this.criteria.setCriterion("LanguageData", this.distributor.getDataLanguage() ? "1" : "0");

        FinanceOperationList old = null;

        try {
            // The earlier local list is captured before the new request, which may replace it.
            old = (FinanceOperationList) storage.get(ceab.aurora.business.FinanceOperationList.class.getName());
        } catch (Exception ex) {
            LoggerContainer.debug("GetAllowedCreditLinesAction.doSomething(): В локальном хранилище отсутствует какой-либо список финансовых операций (это нормально)");
        }

        // Consumes the second step, using the period-date criteria.
        FinanceOperationList list = (FinanceOperationList) storage.get(
                ceab.aurora.business.FinanceOperationList.class.getName(),
                this.criteria,
                progress.getNextProgressStep());

        // The same criteria object is changed in place: both dates become the editable start date
        // and Status "0" is added, while OID and LanguageData carry over to the report and
        // DebtList requests.
        this.criteria.setCriterion("DateFrom", list.getEditableStartDate().toString());
        this.criteria.setCriterion("DateTo", list.getEditableStartDate().toString());
        this.criteria.setCriterion("Status", String.valueOf(0));
        LoggerContainer.debug("GetAllowedCreditLinesAction.doSomething(): на всякий случай получим финансовый отчет, соотв. конс.отчету");

        FinanceReport oldrep = null;

        try {
            // As with the list, the earlier local report is captured before the request.
            oldrep = (FinanceReport) storage.get(ceab.aurora.business.FinanceReport.class.getName());
        } catch (Exception ex) {
            LoggerContainer.debug("GetAllowedCreditLinesAction.doSomething(): В локальном хранилище отсутствует какой-либо финансовый отчет (это нормально)");
        }

        // Consumes the third step.
        FinanceReport report = (FinanceReport) storage.get(
                ceab.aurora.business.FinanceReport.class.getName(),
                this.criteria,
                progress.getNextProgressStep());

        // при нулевой кредитной базе возвращаем в хранилище прежние данные
        if (0.0 >= report.getCreditBaseAmount().doubleValue()) {
            // Reached when the new credit base is 0.0 or negative, for example -150.0, while 0.01
            // keeps the new data; the earlier report is added back only if one was found.
            if (null != oldrep) {
                storage.add(oldrep);
            }

            if (null != old) {
                // The earlier operation list is restored under the same condition, again only if
                // one was found.
                storage.add(old);
            }
        }

        if (false == report.isReportSend()) {
        }

        LoggerContainer.debug("GetAllowedCreditLinesAction.beforeDoing(): Формируем критерий, который позволяет получить кредитные линии для даты ");
        LoggerContainer.debug(" " + this.criteria.getCriterion("DateFrom") + " - " + this.criteria.getCriterion("DateTo"));
        LoggerContainer.debug("GetAllowedCreditLinesAction.doSomething(): а теперь лезем в БД за доступными кредитными линиями и кредитами на эту дату");
        // Consumes the fourth step; the criteria still hold the editable start date, and the
        // loaded list is not kept here.
        storage.get(DebtList.class.getName(), this.criteria, progress.getNextProgressStep());
    }

    public ProgressStepList createProgressStepList() {
        // The number and order of these steps must match the four getNextProgressStep calls in
        // doSomething: period, operation list, report, debt list.
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Определение текущего периода"));
        list.add(new ProgressStep("Определение текущего рабочего интервала"));
        list.add(new ProgressStep("Получение сведений о продажах"));
        list.add(new ProgressStep("Получение доступных кредитных линий"));

        return list;
    }
}
