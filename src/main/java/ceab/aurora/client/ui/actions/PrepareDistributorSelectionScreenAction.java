/*
 * Prepares the distributor screen by fixing a period and a distributor, then requesting that
 * distributor's finance operations for the period. The period is taken from client storage if it
 * is there; if that lookup throws, it is fetched from the database with year and number criteria
 * of "0". The distributor must already be in storage. The request criteria are kept in the
 * inherited criteria field, and the fetch uses the next progress step.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.FinanceOperationList;
import ceab.aurora.business.Period;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

/**
 * Подготовительные для экрана дистрибьютора
 */

public class PrepareDistributorSelectionScreenAction extends GetObjectAction {

    /** Аврорский конструктор **/
    public PrepareDistributorSelectionScreenAction(String name) {
        super(name);
    }

    /** Перехватчик **/
    protected void beforeDoing (ActionEvent anEvent) throws Exception {
    }

    /** Перехватчик **/
    protected void doSomething (ActionEvent anEvent) throws Exception {

        ObjectStorage storage = getApplication().getObjectStorage();
        AuProgressWatcher progress = getApplication().getProgressWatcher ();

        // Надо определиться с текущим периодом
        Period period = null;
        // Any exception from the client lookup, not only a missing period, sends the code to the
        // database query.
        try {
            LoggerContainer.debug ("PrepareDistributorSelectionAction.doSomething(): Проверим наличие хоть какого-нибудь периода на клиенте");
            // Сначала пытаемся взять из клиентского места
            period = (Period) storage.get (Period.class.getName ());
        } catch (Exception ex) {
            // Оп-па! - на клиенте ничего нет... тогда лезем в БД
            AuCriteria crit = new AuCriteria ();
            crit.setCriterion ("PeriodYear", "0");
            crit.setCriterion ("PeriodNumber", "0");
            LoggerContainer.debug ("PrepareDistributorSelectionAction.doSomething(): Лезем в БД за текущим периодом");
            period = (Period) storage.get (Period.class.getName (), crit);
        }

        // There is no fallback here, so any exception from this lookup ends the action.
        Distributor distributor = (Distributor) storage.get (Distributor.class.getName ());

        // Filters by distributor OID and by the period's start and finish dates. LanguageData is
        // "1" when getDataLanguage is true and "0" otherwise, and BillToId is 0.
        criteria = new AuCriteria ();
        criteria.setCriterion ("OID", distributor.getOid ().toString ());
        criteria.setCriterion ("DateFrom", period.getStartDate ().toString ());
        criteria.setCriterion ("DateTo", period.getFinishDate ().toString ());
        criteria.setCriterion ("LanguageData", distributor.getDataLanguage () ? "1" : "0");
        criteria.setCriterion ("BillToId", 0);
        LoggerContainer.debug("PrepareDistributorSelectionScreen.doSomething(): Период "+period.getNumber()+" "+period.getYear()+" ("+period.getStartDate().toString()+" - "+period.getFinishDate().toString()+")");

        // The request goes through storage with the next progress step.
        FinanceOperationList list = (FinanceOperationList) storage.get(FinanceOperationList.class.getName(), criteria, progress.getNextProgressStep());

    }
}
