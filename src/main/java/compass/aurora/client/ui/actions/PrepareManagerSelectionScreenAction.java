/*
 * Loads what the manager selection screen needs (the current period, the region list and the
 * distributor list) from the application's object storage, reporting to three progress steps.
 * createProgressStepList declares the steps, and doSomething consumes them in the same order, one
 * per load. For each list, a lookup by class name alone is tried first, and only if it throws is
 * the full list loaded by OID.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.DistributorList;
import compass.aurora.business.Period;
import compass.aurora.business.RegionList;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

/**
 * Подготовка списков, необходимых для отображения на предварительном селекшене для реализации
 * выбора нагрузки по конкретному менеджеру
 */
public class PrepareManagerSelectionScreenAction extends GetObjectAction implements ThreadableAction {

    public PrepareManagerSelectionScreenAction(String name) {
        super(name);
    }

    @Override
    protected void beforeDoing(ActionEvent ev) throws Exception {
    }

    @Override
    public ProgressStepList createProgressStepList() {
        // The order of these three steps must match the order in which doSomething calls
        // getNextProgressStep, or progress is reported against the wrong label.
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Определение текущего периода"));
        list.add(new ProgressStep("Получение списка регионов"));
        list.add(new ProgressStep("Получение списка дистрибьюторов"));
        return list;
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        ObjectStorage objectStorage = getApplication().getObjectStorage();
        AuProgressWatcher progressWatcher = getApplication().getProgressWatcher();

        AuCriteria criteria = new AuCriteria();
        // Both criteria go to storage as the string "0". The lookup using them reports to the step
        // labelled for determining the current period.
        criteria.setCriterion("PeriodYear", "0");
        criteria.setCriterion("PeriodNumber", "0");

        /** Определение текущего периода */
        objectStorage.get(Period.class.getName(), criteria, progressWatcher.getNextProgressStep());

        /** Получение списка регионов */
        try {
            LoggerContainer.debug("PrepareManagerSelectionScreenAction.doSomething(): Проверим наличие списка регионов на клиенте");
            objectStorage.get(RegionList.class.getName());
            // The lookup consumed no progress step, so its step is taken and marked complete at
            // 100 to keep later steps aligned.
            progressWatcher.getNextProgressStep().setProgress(100);
        } catch (Exception ex) {
            LoggerContainer.debug("PrepareManagerSelectionScreenAction.doSomething(): Лезем в БД за списком регионов");
            // The full list is requested by the FULL_LIST OID, and this request reports to the
            // step the try block did not consume.
            objectStorage.get(RegionList.class.getName(), new OID(RegionList.FULL_LIST), progressWatcher.getNextProgressStep());
        }

        /** Получение списка дистрибьюторов */
        try {
            LoggerContainer.debug("PrepareManagerSelectionScreenAction.doSomething(): Проверим наличие списка дистрибьютров на клиенте");
            // The distributor list follows the same pattern as the region list: a lookup by class
            // name first, which throws to reach the fallback.
            objectStorage.get(DistributorList.class.getName());
            progressWatcher.getNextProgressStep().setProgress(100);
        } catch (Exception ex) {
            LoggerContainer.debug("PrepareManagerSelectionScreenAction.doSomething(): Лезем в БД за списком дистрибьюторов");
            // The fallback load by OID takes the third and last progress step.
            objectStorage.get(DistributorList.class.getName(), new OID(DistributorList.FULL_LIST), progressWatcher.getNextProgressStep());
        }
    }
}
