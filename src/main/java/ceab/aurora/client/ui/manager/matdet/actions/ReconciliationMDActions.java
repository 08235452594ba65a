/*
 * Builds the material-determination reconciliation actions and registers each one in a
 * caller-supplied ActionMap under a public static key, so other code can fetch an action by key
 * instead of constructing it. init must run before any lookup by these keys, and it binds every
 * action to the given Application and to an action code. The four export actions start disabled.
 * Each of the two filter actions is linked through setNextAction to one export action, so each
 * filter holds a reference to the export it leads into.
 */
package ceab.aurora.client.ui.manager.matdet.actions;

import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.manager.matdet.ReconciliationResultsForm;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class ReconciliationMDActions extends ActionMap {

    private static final long serialVersionUID = 1L;

    /**
     * Each key is a distinct MapKey instance created once when the class loads; init stores
     * exactly one action under each key.
     */
    public static MapKey TO_RECONCILIATION_RESULTS_FORM = new MapKey();
    
    public static MapKey IMPORT_MATDET_FROM_FILE  = new MapKey();
    public static MapKey EXPORT_MATDET = new MapKey();
    public static MapKey EXPORT_MATDET_FILTER = new MapKey();
    public static MapKey EXPORT_MATDET_FROM_AURORA = new MapKey();
    public static MapKey EXPORT_MATDET_FROM_AURORA_FILTER = new MapKey();
    public static MapKey LOAD_FROM_BASE = new MapKey();
    public static MapKey CLEARING_MATDET = new MapKey();
    public static MapKey DELETE_MATDET = new MapKey();
    
    /**
     * Creates a fresh set of action objects on every call, so calling it twice on the same map
     * replaces the earlier actions, while two different maps get unconnected instances.
     */
    public static void init(ActionMap actionsMap, Application app){
        
        ToMDImportFormAction toReconciliationResultsFormAction = new ToMDImportFormAction("Сверка");
        toReconciliationResultsFormAction.setApplication(app);
        toReconciliationResultsFormAction.setActionCode(333);
        // The target form is given as the fully qualified class name string of
        // ReconciliationResultsForm, not as a Class object.
        toReconciliationResultsFormAction.setFormClassName(ReconciliationResultsForm.class.getName());
        actionsMap.put(TO_RECONCILIATION_RESULTS_FORM, toReconciliationResultsFormAction);
        
        ImportMDAction importMDFromFileAction = new ImportMDAction();
        importMDFromFileAction.setNotification("Импорт из файла");
        importMDFromFileAction.setActionCode(336);
        importMDFromFileAction.setApplication(app);
        actionsMap.put(IMPORT_MATDET_FROM_FILE, importMDFromFileAction);
        
        ExportMDAction exportMDAction = new ExportMDAction("Экспорт разрешений");
        exportMDAction.setActionCode(336);
        exportMDAction.setApplication(app);
        // Disabled here, and init itself never enables it; the same holds for the other three
        // export actions below.
        exportMDAction.setEnabled(false);
        actionsMap.put(EXPORT_MATDET, exportMDAction);
        
        ExportMDFilterAction exportMDFilterAction = new ExportMDFilterAction("Экспорт разрешений");
        exportMDFilterAction.setActionCode(336);
        exportMDFilterAction.setApplication(app);
        exportMDFilterAction.setEnabled(false);
        // Both filter actions use the same class and differ only in label and next action: this
        // one leads into exportMDAction, the one below into exportFromAuroraMDAction.
        exportMDFilterAction.setNextAction(exportMDAction);
        actionsMap.put(EXPORT_MATDET_FILTER, exportMDFilterAction);
        
        ExportMDFromAuroraAction exportFromAuroraMDAction = new ExportMDFromAuroraAction("Экспорт активных разрешений");
        exportFromAuroraMDAction.setActionCode(336);
        exportFromAuroraMDAction.setApplication(app);
        exportFromAuroraMDAction.setEnabled(false);
        actionsMap.put(EXPORT_MATDET_FROM_AURORA, exportFromAuroraMDAction);
        
        ExportMDFilterAction exportMDFromAuroraFilterAction = new ExportMDFilterAction("Экспорт активных разрешений");
        exportMDFromAuroraFilterAction.setActionCode(336);
        exportMDFromAuroraFilterAction.setApplication(app);
        exportMDFromAuroraFilterAction.setEnabled(false);
        exportMDFromAuroraFilterAction.setNextAction(exportFromAuroraMDAction);
        actionsMap.put(EXPORT_MATDET_FROM_AURORA_FILTER, exportMDFromAuroraFilterAction);
        
        GetMDFromDBAction GetMDFromDBAction = new GetMDFromDBAction("Получить активные разрешения");
        GetMDFromDBAction.setActionCode(333);
        GetMDFromDBAction.setApplication(app);
        actionsMap.put(LOAD_FROM_BASE, GetMDFromDBAction);
        
        ClearingMDAction clearingMDAction = new ClearingMDAction("Провести сверку");
        clearingMDAction.setActionCode(337);
        clearingMDAction.setApplication(app);
        actionsMap.put(CLEARING_MATDET, clearingMDAction);
        
        DeleteMDAction deleteMDAction = new DeleteMDAction("Удалить разрешения");
        deleteMDAction.setActionCode(335);
        deleteMDAction.setApplication(app);
        actionsMap.put(DELETE_MATDET, deleteMDAction);
        
    }
    
}
