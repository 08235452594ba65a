/*
 * Builds the stock estimation report actions and registers each in the given action map under one
 * of the static MapKey keys below. Every action is bound to the passed Application, so init needs
 * a ready application. One unregistered SwitchAction aimed at DSEProductDetailsForm is shared as
 * the follow-up of the week-details save and of both move actions. The detail fetch and that
 * switch use action code 304, the saves and moves use 305, and export and import use 0.
 */
package compass.aurora.client.ui.reporting.actions;

import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.actions.SaveAction;
import compass.aurora.client.ui.actions.SaveDialogAction;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.reporting.DSEProductDetailsForm;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class DSEReportActions extends ActionMap {
    /**
     * The map is filled under these static instances, and other actions, such as
     * DseProductDetailesMoveAction, fetch their peers through the same keys.
     */
    public static MapKey GET_DSE_PRODUCT_DETAILS = new MapKey();
    public static MapKey SAVE_DSE_PRODUCT = new MapKey();
    public static MapKey SHOW_EVENTS_BY_DAY_DIALOG = new MapKey();
    public static MapKey SAVE_DSE_WEEKDETAILS = new MapKey();

    public static MapKey MOVE_PREV_DSE_PRODDETAILS = new MapKey();
    public static MapKey MOVE_NEXT_DSE_PRODDETAILS = new MapKey();

    public static MapKey EXPORT = new MapKey();
    public static MapKey IMPORT = new MapKey();

    public static void init(ActionMap map, Application application) {
        // Loads one product's details and opens DSEProductDetailsForm; the move actions chain to
        // this entry when they actually change product.
        GetDSEProductDetailsAction getProductDetails = new GetDSEProductDetailsAction("Подробнее");
        getProductDetails.setApplication(application);
        getProductDetails.setActionCode(304);
        getProductDetails.setFormClassName(DSEProductDetailsForm.class.getName());
        map.put(GET_DSE_PRODUCT_DETAILS, getProductDetails);

        SaveAction saveCustomerEvents = new SaveAction("Сохранить");
        saveCustomerEvents.setApplication(application);
        saveCustomerEvents.setNotification("Изменения сохранены.");
        saveCustomerEvents.setActionCode(305);
        map.put(SAVE_DSE_PRODUCT, saveCustomerEvents);

        // Kept out of the map: this single instance serves only as the next action of the
        // week-details save and the two move actions below.
        SwitchAction refreshAction = new SwitchAction("refresh");
        refreshAction.setApplication(application);
        refreshAction.setActionCode(304);
        refreshAction.setFormClassName(DSEProductDetailsForm.class.getName());

        // Unlike SAVE_DSE_PRODUCT, this save goes through SaveDialogAction and is followed by
        // refreshAction.
        SaveDialogAction saveEventsByDayAction = new SaveDialogAction("Сохранить");
        saveEventsByDayAction.setApplication(application);
        saveEventsByDayAction.setNotification("Изменения сохранены.");
        saveEventsByDayAction.setActionCode(305);
        saveEventsByDayAction.setNextAction(refreshAction);
        map.put(SAVE_DSE_WEEKDETAILS, saveEventsByDayAction);

        DseProductDetailesMoveAction movePrevAction = new DseProductDetailesMoveAction(DseProductDetailesMoveAction.MOVE_PREV);
        movePrevAction.setApplication(application);
        movePrevAction.setActionCode(305);
        // loadProduct in DseProductDetailesMoveAction sets GET_DSE_PRODUCT_DETAILS as the next
        // action in place of this one when the index changes.
        movePrevAction.setNextAction(refreshAction);
        map.put(MOVE_PREV_DSE_PRODDETAILS, movePrevAction);

        DseProductDetailesMoveAction moveNextAction = new DseProductDetailesMoveAction(DseProductDetailesMoveAction.MOVE_NEXT);
        moveNextAction.setApplication(application);
        moveNextAction.setActionCode(305);
        moveNextAction.setNextAction(refreshAction);
        map.put(MOVE_NEXT_DSE_PRODDETAILS, moveNextAction);

        DSEReportExportAction exportAction = new DSEReportExportAction();
        exportAction.setApplication(application);
        exportAction.setActionCode(0);
        map.put(EXPORT, exportAction);

        DSEReportImportAction importAction = new DSEReportImportAction();
        importAction.setApplication(application);
        importAction.setActionCode(0);
        map.put(IMPORT, importAction);

    }
}
