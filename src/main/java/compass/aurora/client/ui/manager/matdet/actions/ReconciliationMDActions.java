/*
 * Builds the set of actions for the reconciliation form. The static init method creates one action
 * per MapKey constant and puts it into the ActionMap passed in. Every action gets the application
 * and a numeric action code. The four export actions start disabled. Each of the two filter
 * actions is chained through setNextAction to the export action it precedes, so the filter and
 * plain export keys lead to the same export instance.
 */
package compass.aurora.client.ui.manager.matdet.actions;

import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.manager.matdet.ReconciliationResultsForm;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

/**
 * массив возможных действий для формы "сверка" 
 */
public class ReconciliationMDActions extends ActionMap {

    private static final long serialVersionUID = 1L;

    /**
     * Keys under which init stores the actions; callers look actions up in the map through these
     * same fields.
     */
    public static MapKey TO_RECONCILIATION_RESULTS_FORM = new MapKey();
    public static MapKey IMPORT_MATDET_FROM_FILE = new MapKey();
    public static MapKey EXPORT_MATDET = new MapKey();
    public static MapKey EXPORT_MATDET_FILTER = new MapKey();
    public static MapKey EXPORT_MATDET_FROM_AURORA = new MapKey();
    public static MapKey EXPORT_MATDET_FROM_AURORA_FILTER = new MapKey();
    
    public static MapKey LOAD_FROM_BASE = new MapKey();
    
    public static MapKey CLEARING_MATDET = new MapKey();
    public static MapKey DELETE_MATDET = new MapKey();
    
    /**
     * ActionMap.put replaces an existing binding, so a second call rebinds every key to fresh
     * action instances.
     */
    public static void init(ActionMap map, Application application) {
        // inits actions
    	
    	ToMDImportFormAction toReconciliationResults = new ToMDImportFormAction("Сверка");
    	toReconciliationResults.setApplication(application);
    	toReconciliationResults.setActionCode(333);
    	// The switch action is given the form class by name, which is how it knows that
    	// ReconciliationResultsForm is the form to open.
    	toReconciliationResults.setFormClassName(ReconciliationResultsForm.class.getName());
    	map.put(TO_RECONCILIATION_RESULTS_FORM, toReconciliationResults);

        ImportMDAction importMDAction = new ImportMDAction();
        importMDAction.setNotification("Импорт из файла");
        // Code 336 is shared by the import action and all four export actions.
        importMDAction.setActionCode(336);
        importMDAction.setApplication(application);
        map.put(IMPORT_MATDET_FROM_FILE, importMDAction);
        
        ExportMDAction exportMDAction = new ExportMDAction("Экспорт разрешений");
        exportMDAction.setActionCode(336);
        exportMDAction.setApplication(application);
        // Starts disabled; nothing in init enables it.
        exportMDAction.setEnabled(false);
        map.put(EXPORT_MATDET, exportMDAction);

        ExportMDFilterAction exportMDFilterAction = new ExportMDFilterAction("Экспорт разрешений");
        exportMDFilterAction.setActionCode(336);
        exportMDFilterAction.setApplication(application);
        exportMDFilterAction.setEnabled(false);
        // The filter action hands over to exportMDAction, the same object registered under
        // EXPORT_MATDET.
        exportMDFilterAction.setNextAction(exportMDAction);
        map.put(EXPORT_MATDET_FILTER, exportMDFilterAction);

        ExportMDFromAuroraAction exportFromAuroraMDAction = new ExportMDFromAuroraAction("Экспорт активных разрешений");
        exportFromAuroraMDAction.setActionCode(336);
        exportFromAuroraMDAction.setApplication(application);
        exportFromAuroraMDAction.setEnabled(false);
        map.put(EXPORT_MATDET_FROM_AURORA, exportFromAuroraMDAction);

        // A separate filter instance, chained to the export of active permissions rather than to
        // exportMDAction.
        ExportMDFilterAction exportMDFromAuroraFilterAction = new ExportMDFilterAction("Экспорт активных разрешений");
        exportMDFromAuroraFilterAction.setActionCode(336);
        exportMDFromAuroraFilterAction.setApplication(application);
        exportMDFromAuroraFilterAction.setEnabled(false);
        exportMDFromAuroraFilterAction.setNextAction(exportFromAuroraMDAction);
        map.put(EXPORT_MATDET_FROM_AURORA_FILTER, exportMDFromAuroraFilterAction);

        GetMDFromDBAction getMDFromDBAction = new GetMDFromDBAction("Получить активные разрешения");
        // Uses code 333, the same code as the switch action above.
        getMDFromDBAction.setActionCode(333);
        getMDFromDBAction.setApplication(application);
        map.put(LOAD_FROM_BASE, getMDFromDBAction);
        
        ClearingMDAction clearingMDAction = new ClearingMDAction("Провести сверку");
        // Codes 337 and 335 below are each used by only one action.
        clearingMDAction.setActionCode(337);
        clearingMDAction.setApplication(application);
        map.put(CLEARING_MATDET, clearingMDAction);
        
        DeleteMDAction deleteMDAction = new DeleteMDAction("Удалить разрешения");
        deleteMDAction.setActionCode(335);
        deleteMDAction.setApplication(application);
        map.put(DELETE_MATDET, deleteMDAction);

    }
}
