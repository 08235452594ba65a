/*
 * Prepares the manager screen by loading the current period, the region list and the distributor
 * list, in that order. createProgressStepList plans exactly three steps and doSomething takes
 * exactly one per load, so the two must change together. The period is always requested with year
 * and number criteria of "0". Each list is first looked up on the client and is fetched by its
 * FULL_LIST OID only when that lookup throws.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.DistributorList;
import ceab.aurora.business.Period;
import ceab.aurora.business.RegionList;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

/**
 * Подготовительные для экрана менеджера
 */

public class PrepareManagerSelectionScreenAction extends GetObjectAction implements ThreadableAction {

    /** Аврорский конструктор **/
    public PrepareManagerSelectionScreenAction(String name) {
        super(name);
    }

    /** Перехватчик **/
    protected void beforeDoing(ActionEvent event) throws Exception {
    }

    /** Перехватчик **/
    protected void doSomething(ActionEvent event) throws Exception {
        // Хватаем ObjectStorage и индикатор загрузки
        ObjectStorage storage=getApplication().getObjectStorage();
        AuProgressWatcher progress = getApplication().getProgressWatcher();

        // Определяемся с текущим периодом
        AuCriteria criteria=new AuCriteria();
        criteria.setCriterion("PeriodYear", "0");
        criteria.setCriterion("PeriodNumber", "0");

        // Fetched with the first planned step.
        storage.get(Period.class.getName(),
            criteria, progress.getNextProgressStep());

        // Проверяем наличие списка регионов на клиенте
        try {
            LoggerContainer.debug("PrepareManagerSelectionScreenAction.doSomething(): Проверим наличие списка регионов на клиенте");
            storage.get(RegionList.class.getName());
            // A client hit never passes its step to storage, so the step is marked complete here
            // to keep the sequence aligned.
            progress.getNextProgressStep().setProgress(100);
        } catch (Exception ex) {
            LoggerContainer.debug("PrepareManagerSelectionScreenAction.doSomething(): Лезем в БД за списком регионов");
            // On a miss, the full region list is fetched by an OID built from
            // RegionList.FULL_LIST, and the step is passed along.
            storage.get(RegionList.class.getName(), new OID(Integer.valueOf(RegionList.FULL_LIST)), progress.getNextProgressStep());
        }

        // проверяем наличие списка дистрибьюторов на клиенте
        try {
            LoggerContainer.debug("PrepareManagerSelectionScreenAction.doSomething(): Проверим наличие списка дистрибьютров на клиенте");
            storage.get(DistributorList.class.getName());
            // Same step handling as the region list: complete the step by hand on a hit, pass it
            // to storage on a miss.
            progress.getNextProgressStep().setProgress(100);
        } catch (Exception ex) {
             LoggerContainer.debug("PrepareManagerSelectionScreenAction.doSomething(): Лезем в БД за списком дистрибьюторов");
             storage.get(DistributorList.class.getName(), new OID(Integer.valueOf(DistributorList.FULL_LIST)), progress.getNextProgressStep());
        }

    }

    /**
     * The step order matches the loads in doSomething: period, regions, distributors.
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Определение текущего периода"));
        list.add(new ProgressStep("Получение списка регионов"));
        list.add(new ProgressStep("Получение списка дистрибьюторов"));
        return list;
    }
}
