/*
 * Registers the quota screens' actions in a given ActionMap under the static MapKey constants,
 * which the forms in this package pass to createToolBarButton. Loading works in two steps: each
 * Get action fetches data and is chained by setNextAction to a SwitchAction that opens the
 * matching form by class name. That same SwitchAction instance is also stored under its own TO_
 * key. init must run before any form looks up these keys.
 */
package ceab.aurora.client.ui.manager.quota;

import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.manager.actions.DeleteQuotaAction;
import ceab.aurora.client.ui.manager.quota.actions.GetArchiveQuotaListAction;
import ceab.aurora.client.ui.manager.quota.actions.GetDistributorListAction;
import ceab.aurora.client.ui.manager.quota.actions.GetPersonalQuotaListAction;
import ceab.aurora.client.ui.manager.quota.imp.ImportQuotaAction;
import ceab.aurora.client.ui.manager.quota.imp.QuotaImportForm;
import ceab.aurora.client.ui.manager.quota.imp.SaveImportedQuotaAction;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

/**
 * Extends ActionMap, but the entries are filled through the static init on whichever map is passed
 * in, not on an instance of this class.
 */
public class QuotaActions extends ActionMap {


    /** Кнопка Назад */
    public static final MapKey TO_DISTRIBUTORS_LIST = new MapKey();

    /** Загрузка списка дистрибьюторов */
    public static final MapKey GET_DISTRIBUTORS_LIST = new MapKey();

    public static final MapKey GET_GROUP_QUOTA_LIST = new MapKey();

    public static final MapKey GET_ARCHIVE_QUOTA_LIST_ASSIGNMENT_QUOTA_LEVEL = new MapKey();

    /** Обновление архива квот */
    public static final MapKey GET_ARCHIVE_QUOTA_LIST = new MapKey();

    /** Переход на форму архива квот*/
    public static final MapKey TO_ARCHIVE_QUOTA_LIST = new MapKey();

    /** Переход на форму просмотра квот */
    public static final MapKey TO_QUOTA_LIST = new MapKey();

    /** Обновление списка квот дистрибьютора в форме просмотра квот*/
    public static final MapKey GET_QUOTA_LIST = new MapKey();

    /** Сохранение квот для группы доставки */
    public static final MapKey SAVE_GROUP_QUOTA = new MapKey();

    /** Добавление продукта к квоте */
    public static final MapKey ADD_PRODUCT_TO_QUOTA = new MapKey();

    /** Удаление квоты из списка */
    public static final MapKey REMOVE_QUOTA_FROM_LIST = new MapKey();


    /** Переход на форму просмотра продуктов */
    public static final MapKey TO_PRODUCTS_LIST = new MapKey();

    /** Обновление списка продуктов дистрибьютора в форме просмотра продуктов */
    public static final MapKey GET_PRODUCTS_LIST = new MapKey();

    /** Действие по переносу квот в архив*/
    public static final MapKey MOVE_TO_ARCHIVE = new MapKey();

    /** Импорт квот */
    public static final MapKey IMPORT = new MapKey();

    /** Переключает на фрому импорта */
    public static final MapKey TO_IMPORT_FORM = new MapKey();

    /** Сохранение импортированных данных */
    public static final MapKey SAVE_IMPORTED_QUOTA = new MapKey();

    /** Удаляет квоту */
    public static final MapKey DELETE_QUOTA = new MapKey();

    /**
     * Each action gets the application and an action code before it is put in the map. The codes
     * used are 0 for navigation and list loading, 87 for the distributor loader, 88 for the three
     * import actions and 90 for delete.
     */
    public static void init(ActionMap map, Application application) {

        // The back switch is created first because the distributor loader below chains to it.
        SwitchAction toDistributorList = new SwitchAction("<< Назад");
        toDistributorList.setApplication(application);
        toDistributorList.setActionCode(0);
        toDistributorList.setFormClassName(DistributorListForm.class.getName());
        map.put(TO_DISTRIBUTORS_LIST, toDistributorList);

        // The SimpleAction variable is reused for each loader and import action. Each one is put
        // in the map before the variable is reassigned, so every key keeps its own instance.
        SimpleAction action = new GetDistributorListAction("Распределение продуктов");
        action.setApplication(application);
        action.setActionCode(87);
        action.setNextAction(toDistributorList);
        map.put(GET_DISTRIBUTORS_LIST, action);

        // Same pattern: the switch to QuotaForm is registered, then the personal quota loader
        // chains to that same instance.
        SwitchAction toQuotaListAction = new SwitchAction("Просмотр квот");
        toQuotaListAction.setApplication(application);
        toQuotaListAction.setActionCode(0);
        toQuotaListAction.setFormClassName(QuotaForm.class.getName());
        map.put(TO_QUOTA_LIST, toQuotaListAction);

        action = new GetPersonalQuotaListAction("Просмотр квот");
        action.setApplication(application);
        action.setActionCode(0);
        action.setNextAction(toQuotaListAction);
        map.put(GET_QUOTA_LIST, action);

        // The archive pair repeats the pattern with ArchiveQuotaForm.
        SwitchAction toArchiveQuotaListAction = new SwitchAction("Архив");
        toArchiveQuotaListAction.setApplication(application);
        toArchiveQuotaListAction.setActionCode(0);
        toArchiveQuotaListAction.setFormClassName(ArchiveQuotaForm.class.getName());
        map.put(TO_ARCHIVE_QUOTA_LIST, toArchiveQuotaListAction);

        action = new GetArchiveQuotaListAction("Архив");
        action.setApplication(application);
        action.setActionCode(0);
        action.setNextAction(toArchiveQuotaListAction);
        map.put(GET_ARCHIVE_QUOTA_LIST, action);

        // The import action has no next action, and it is the only one given a notification text.
        action = new ImportQuotaAction();
        action.setApplication(application);
        action.setActionCode(88);
        action.setNotification("Импорт в Excel");
        map.put(IMPORT, action);

        // ToQuotaImportFormAction is a SwitchAction that opens QuotaImportForm. Unlike the other
        // switches, it carries code 88 rather than 0.
        SwitchAction toImportForm = new ToQuotaImportFormAction("Импорт квот");
        toImportForm.setApplication(application);
        toImportForm.setActionCode(88);
        toImportForm.setFormClassName(QuotaImportForm.class.getName());
        map.put(TO_IMPORT_FORM, toImportForm);

        action = new SaveImportedQuotaAction("Сохранить");
        action.setApplication(application);
        action.setActionCode(88);
        map.put(SAVE_IMPORTED_QUOTA, action);

        // Delete is held in its own typed variable and, like save, has no next action.
        DeleteQuotaAction deleteQuota = new DeleteQuotaAction("Удалить");
        deleteQuota.setApplication(application);
        deleteQuota.setActionCode(90);
        map.put(DELETE_QUOTA, deleteQuota);

    }

}
