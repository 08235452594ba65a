/*
 * Fills an ActionMap with the quota actions, each stored under its own static MapKey. Each fetch
 * action is chained through setNextAction to a SwitchAction that opens the form showing the
 * fetched data: distributors in DistributorListForm, current quotas in QuotaForm and archived
 * quotas in ArchiveQuotaForm. Import, saving imported quotas and delete are registered as
 * standalone actions.
 */
package compass.aurora.client.ui.manager.quota;

import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.manager.actions.DeleteQuotaAction;
import compass.aurora.client.ui.manager.quota.actions.GetArchiveQuotaListAction;
import compass.aurora.client.ui.manager.quota.actions.GetDistributorListAction;
import compass.aurora.client.ui.manager.quota.actions.GetPersonalQuotaListAction;
import compass.aurora.client.ui.manager.quota.imp.ImportQuotaAction;
import compass.aurora.client.ui.manager.quota.imp.QuotaImportForm;
import compass.aurora.client.ui.manager.quota.imp.SaveImportedQuotaAction;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

/**
 * init is static and fills whatever map it receives, not this instance.
 */
public class QuotaActions extends ActionMap {
    
    /**
     * Every key is a separate MapKey instance, so forms must use these exact constants to find an
     * action.
     */
    public static final MapKey TO_DISTRIBUTORS_LIST = new MapKey();
    public static final MapKey GET_DISTRIBUTORS_LIST = new MapKey();

    public static final MapKey GET_GROUP_QUOTA_LIST = new MapKey();
    public static final MapKey GET_ARCHIVE_QUOTA_LIST_ASSIGNMENT_QUOTA_LEVEL = new MapKey();
    public static final MapKey GET_ARCHIVE_QUOTA_LIST = new MapKey();
    public static final MapKey TO_ARCHIVE_QUOTA_LIST = new MapKey();
    public static final MapKey TO_QUOTA_LIST = new MapKey();
    public static final MapKey GET_QUOTA_LIST = new MapKey();
    public static final MapKey SAVE_GROUP_QUOTA = new MapKey();
    public static final MapKey ADD_PRODUCT_TO_QUOTA = new MapKey();
    public static final MapKey REMOVE_QUOTA_FROM_LIST = new MapKey();
    public static final MapKey TO_PRODUCTS_LIST = new MapKey();
    public static final MapKey GET_PRODUCTS_LIST = new MapKey();
    public static final MapKey MOVE_TO_ARCHIVE = new MapKey();
    public static final MapKey IMPORT = new MapKey();
    public static final MapKey TO_IMPORT_FORM = new MapKey();
    public static final MapKey SAVE_IMPORTED_QUOTA = new MapKey();
    public static final MapKey DELETE_QUOTA = new MapKey();
    
    /**
     * Each SwitchAction is created before the fetch action that points to it, because
     * setNextAction takes the built object. Reusing the variable action is fine, since the map
     * keeps the object already put.
     */
    public static void init(ActionMap map, Application application) {
        SwitchAction toDistributorList = new SwitchAction("<< Назад");
        toDistributorList.setApplication(application);
        toDistributorList.setActionCode(0);
        toDistributorList.setFormClassName(DistributorListForm.class.getName());
        map.put(TO_DISTRIBUTORS_LIST, toDistributorList);
          
        // Loads the distributor list, then switches to DistributorListForm through
        // toDistributorList; the quota forms' back buttons use this key.
        SimpleAction action = new GetDistributorListAction("Распределение продуктов");
        action.setApplication(application);
        action.setActionCode(87);
        action.setNextAction(toDistributorList);        
        map.put(GET_DISTRIBUTORS_LIST, action);
        
        SwitchAction toQuotaListAction = new SwitchAction("Просмотр квот");
        toQuotaListAction.setApplication(application);
        toQuotaListAction.setActionCode(0);
        toQuotaListAction.setFormClassName(QuotaForm.class.getName());
        map.put(TO_QUOTA_LIST, toQuotaListAction);        
        
        // Loads the personal quota list, then opens QuotaForm.
        action = new GetPersonalQuotaListAction("Просмотр квот");
        action.setApplication(application);
        action.setActionCode(0);
        action.setNextAction(toQuotaListAction);        
        map.put(GET_QUOTA_LIST, action);     
        
        
        SwitchAction toArchiveQuotaListAction = new SwitchAction("Архив");
        toArchiveQuotaListAction.setApplication(application);
        toArchiveQuotaListAction.setActionCode(0);
        toArchiveQuotaListAction.setFormClassName(ArchiveQuotaForm.class.getName());
        map.put(TO_ARCHIVE_QUOTA_LIST, toArchiveQuotaListAction);        
        
        // Loads the archived quotas, then opens ArchiveQuotaForm; both the distributor screen and
        // the archive refresh button use it.
        action = new GetArchiveQuotaListAction("Архив");
        action.setApplication(application);
        action.setActionCode(0);
        action.setNextAction(toArchiveQuotaListAction);        
        map.put(GET_ARCHIVE_QUOTA_LIST, action);        
        
        // Registered without a next action, with a notification text set.
        action = new ImportQuotaAction();
        action.setApplication(application);
        action.setActionCode(88);
        action.setNotification("Импорт в Excel");
        map.put(IMPORT, action);
        
        // A SwitchAction subclass that opens QuotaImportForm.
        SwitchAction toImportForm = new ToQuotaImportFormAction("Импорт квот");
        toImportForm.setApplication(application);
        toImportForm.setActionCode(88);
        toImportForm.setFormClassName(QuotaImportForm.class.getName());
        map.put(TO_IMPORT_FORM, toImportForm);          
        
        action = new SaveImportedQuotaAction("Сохранить");
        action.setApplication(application);
        action.setActionCode(88);
        map.put(SAVE_IMPORTED_QUOTA, action);          
        
        
        // The action behind QuotaForm's delete button.
        DeleteQuotaAction deleteQuota = new DeleteQuotaAction("Удалить");
        deleteQuota.setApplication(application);
        deleteQuota.setActionCode(90);
        map.put(DELETE_QUOTA, deleteQuota);
    } 
    
    
    
}
