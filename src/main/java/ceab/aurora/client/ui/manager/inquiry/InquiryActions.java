/*
 * Builds the inquiry subsystem's actions and publishes each one in a public static field, so other
 * code can reach an action through that field. createActions passes each action class to
 * createAction and stores the result. Each field stays null until createActions has run. Because
 * the fields are static, running createActions in another container instance overwrites them for
 * every user.
 */
package ceab.aurora.client.ui.manager.inquiry;

import ceab.aurora.client.ui.actions.SubsystemActionContainer;

public class InquiryActions extends SubsystemActionContainer {
    public static Object GET_DD_DISTRIBUTOR_LIST;
    public static Object EDIT_DD_LISTS;
    public static Object UPDATE_DD_LIST;
    public static Integer VIEW_DD_LISTS;
    public static Object DELETE_DD_ITEMS;
    public static Integer ADD_DD_LIST;
    public static Object CREATE_DD_LIST;
    public static Object GET_DD_LISTS;
    public static Object ASSIGN_DD_LISTS;
    public static Object SAVE_DD_ASSIGNMENT;
    public static Object REMOVE_DD_ASSIGNMENT;

    protected void createActions() throws Exception {
        GET_DD_DISTRIBUTOR_LIST = createAction(GetDistributorListAction.class);
        EDIT_DD_LISTS = createAction(EditDDTemplateAction.class);
        UPDATE_DD_LIST = createAction(UpdateDDTemplateAction.class);
        DELETE_DD_ITEMS = createAction(DeleteDirectDeliveryItemsAction.class);
        CREATE_DD_LIST = createAction(CreateDirectDeliveryListAction.class);
        GET_DD_LISTS = createAction(GetDDTemplateListAction.class);
        ASSIGN_DD_LISTS = createAction(AssignDirectDeliveryListsAction.class);
        SAVE_DD_ASSIGNMENT = createAction(SaveDirectDeliveryAssignmentAction.class);
        REMOVE_DD_ASSIGNMENT = createAction(RemoveAssignmentAction.class);
    }
}
