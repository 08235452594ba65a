package ceab.aurora.client.ui.manager.matdet.actions;

import ceab.aurora.business.MDItem;
import ceab.aurora.business.MDItemList;
import ceab.aurora.business.MDListBulkBO;
import ceab.aurora.business.ProductList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;
import ceab.aurora.client.ui.manager.matdet.ReconciliationResultsForm;

import core.aurora.business.Item;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reconciles active permits against loaded ones: any item key found in both lists is dropped from
 * both, so each view keeps only its unmatched items.
 */
public class ClearingMDAction extends SimpleAction implements ThreadableAction {

    public ClearingMDAction(String name) {
        super(name);
    }

    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Первая фаза сверки"));
        psList.add(new ProgressStep("Вторая фаза сверки"));
        return psList;
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        ReconciliationResultsForm form = (ReconciliationResultsForm) getApplication().getPaneContainer().getActivePane().getActiveForm();

        MDListBulkBO activeMD = (MDListBulkBO) form.getActiveReconciliationView().getBusinessObject();

        MDListBulkBO loadedMD = (MDListBulkBO) form.getMainView().getBusinessObject();

        // Active items are filtered by sales org on line 57, while every loaded item is kept, so
        // loaded data defines which sales orgs take part.
        List<Item> aLMD = activeMD.getAllItems();
        List<Item> lLMD = loadedMD.getAllItems();

        // Keyed by item key, so a duplicate key in one list keeps only the last item read; for
        // example three active items sharing a key become one.
        HashMap<String, Item> hActiveMD = new HashMap<String, Item>();
        HashMap<String, Item> hLoadedMD = new HashMap<String, Item>();

        HashMap<String, String> so = loadedMD.getSalesOrgs();

        //ложим в хэш мапу, в которой уникальный ключ групповой ключ разрешения
        for (Item item : aLMD) {

            //берем из списка только те данные, которые подходят для сверки(по закр сб оф)
            if (so.containsKey(((MDItem) item).getSalesOrg())){
                MDItem i = (MDItem) item;
                String key = i.getItemKey();
                hActiveMD.put(key, i);
            }
        }

        for (Item item : lLMD) {
            MDItem i = (MDItem) item;
            String key = i.getItemKey();
            hLoadedMD.put(key, i);
        }

        // идем по нагруженным и смотрим есть ли такие ключи в активных
        // если есть то удаляем из активных и смотрим какие данные из нагруженных
        //в активные, добавляем в массив, чтобы потом по этому массиву удалить элементы из нагруженных

        ArrayList<String> exists = new ArrayList<String>();

        // Matches are collected in a separate list and removed after the loop, because removing
        // from hLoadedMD while iterating its keySet would throw ConcurrentModificationException.
        for (String key : hLoadedMD.keySet()) {
            if (hActiveMD.containsKey(key)){
                hActiveMD.remove(key);
                exists.add(key);
            }
        }

        for (String key : exists) {
            hLoadedMD.remove(key);
        }


        //переводим каждую хэш мапу в лист

        MDItemList newActiveList = new MDItemList();
        newActiveList.addAll(hActiveMD.values());

        MDItemList newLoadedList = new MDItemList();
        newLoadedList.addAll(hLoadedMD.values());

        //переводим новые списки в бюлк бизнес обжекты
        ProductList productList = (ProductList) getStorage().get(ProductList.class.getName(),
                OID.POSITIVE,
                application.getProgressWatcher().getNextProgressStep());

        MDListBulkBO newActiveBulk = new MDListBulkBO();
        MDListBulkBO newLoadedBulk = new MDListBulkBO();

        newActiveBulk.setup(newActiveList, productList);
        newLoadedBulk.setup(newLoadedList, productList);

        // очищаем массив уровней для дальнейшего наполнения
        form.reconciliationMatDetLevels.clear();


        // закидываем новые уровни разрешений после сверки(т.к. есть случай когда
        // сверка может удалить все уровни разрешения с каким-то номером,
        // а вдруг нужно их экспортировать)
        for (Object item : newLoadedBulk.getMdItemList()) {
            MDItem mdItem = (MDItem) item;
            // Levels are rebuilt only from loaded items left after clearing; this list is what
            // export checks when the form is in CLEARING state.
            MatDetLevel level = MatDetLevel.getEnum(mdItem.getLevel().toString());
            // если такого еще не было то добавляем в массив
            if (!form.reconciliationMatDetLevels.contains(level)){
                form.reconciliationMatDetLevels.add(level);
            }
        }

        //сетим новые значения в форму
        form.getActiveReconciliationView().setBusinessObject(newActiveBulk);
        form.getMainView().setBusinessObject(newLoadedBulk);

        //обновляем список toggle buttons с фильтрами
        form.updateActiveTableFilter();
        form.updateLoadingTableFilter();

        // State is set after both views are replaced, so export filtering in CLEARING state reads
        // the new levels.
        form.setState(ReconciliationResultsForm.State.CLEARING);
        super.doSomething(e);
 }
}
