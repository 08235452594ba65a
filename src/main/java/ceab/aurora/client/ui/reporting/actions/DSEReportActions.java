/*
 * Builds the actions behind the detailed stock estimation report screens and stores each one in
 * the given ActionMap under one of the static MapKey fields. A single refresh SwitchAction, which
 * reopens DSEProductDetailsForm, is created once and set as the follow-up of the week-details save
 * dialog and of both move actions, so all three chain into the same object. Other actions later
 * fetch these entries by key, for example the move action fetching GET_DSE_PRODUCT_DETAILS and the
 * import action chaining SAVE_DSE_PRODUCT.
 */
package ceab.aurora.client.ui.reporting.actions;

import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.actions.SaveAction;
import ceab.aurora.client.ui.actions.SaveDialogAction;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.reporting.DSEProductDetailsForm;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class DSEReportActions extends ActionMap {
    /**
     * Each key is a separate MapKey instance that serves only as an identity for lookups in the
     * map.
     */
    public static MapKey GET_DSE_PRODUCT_DETAILS = new MapKey();
    public static MapKey SAVE_DSE_PRODUCT = new MapKey();

    public static MapKey SHOW_EVENTS_BY_DAY_DIALOG = new MapKey();
    public static MapKey SAVE_DSE_WEEKDETAILS = new MapKey();

    public static MapKey MOVE_PREV_DSE_PRODDETAILS = new MapKey();
    public static MapKey MOVE_NEXT_DSE_PRODDETAILS = new MapKey();

    public static MapKey EXPORT = new MapKey();
    public static MapKey IMPORT = new MapKey();


    /**
     * Calling init again on the same map replaces every entry with new action instances, because
     * put overwrites by key.
     */
    public static void init(ActionMap map, Application application) {
        GetDSEProductDetailsAction productDetailsAction;
        SwitchAction refreshAction;
        SaveAction saveAction;
        SaveDialogAction saveDialogAction;
        DseProductDetailesMoveAction moveAction;

        // The details action opens DSEProductDetailsForm by class name and uses action code 304,
        // the same code the refresh action uses.
        productDetailsAction = new GetDSEProductDetailsAction("Подробнее");
        productDetailsAction.setApplication(application);
        productDetailsAction.setActionCode(304);
        productDetailsAction.setFormClassName(DSEProductDetailsForm.class.getName());
        map.put(GET_DSE_PRODUCT_DETAILS, productDetailsAction);

        saveAction = new SaveAction("Сохранить");
        saveAction.setApplication(application);
        saveAction.setNotification("Изменения сохранены.");
        saveAction.setActionCode(305);
        map.put(SAVE_DSE_PRODUCT, saveAction);

        // runs after the week details are saved or the product is moved
        refreshAction = new SwitchAction("refresh");
        refreshAction.setApplication(application);
        refreshAction.setActionCode(304);
        refreshAction.setFormClassName(DSEProductDetailsForm.class.getName());
        
        saveDialogAction = new SaveDialogAction("Сохранить");
        saveDialogAction.setApplication(application);
        saveDialogAction.setNotification("Изменения сохранены.");
        saveDialogAction.setActionCode(305);
        // The dialog save runs refreshAction afterwards, so the details form is reopened with the
        // saved data.
        saveDialogAction.setNextAction(refreshAction);
        map.put(SAVE_DSE_WEEKDETAILS, saveDialogAction);


        // The moveAction variable is reused, but the previous-direction instance is already in the
        // map before it is reassigned, so the two keys hold distinct objects.
        moveAction = new DseProductDetailesMoveAction(DseProductDetailesMoveAction.MOVE_PREV);
        moveAction.setApplication(application);
        moveAction.setActionCode(305);
        moveAction.setNextAction(refreshAction);
        map.put(MOVE_PREV_DSE_PRODDETAILS, moveAction);

        moveAction = new DseProductDetailesMoveAction(DseProductDetailesMoveAction.MOVE_NEXT);
        moveAction.setApplication(application);
        moveAction.setActionCode(305);
        moveAction.setNextAction(refreshAction);
        map.put(MOVE_NEXT_DSE_PRODDETAILS, moveAction);

        DSEReportExportAction exportAction = new DSEReportExportAction();
        exportAction.setApplication(application);
        // Export and import are both given action code 0, unlike the codes of the product detail
        // actions.
        exportAction.setActionCode(0);
        map.put(EXPORT, exportAction);

        DSEReportImportAction importAction = new DSEReportImportAction();
        importAction.setApplication(application);
        importAction.setActionCode(0);
        map.put(IMPORT, importAction);
    }
}
