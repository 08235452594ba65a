package compass.aurora.client.ui.manager.inquiry;

import compass.aurora.client.ui.actions.SubsystemActionContainer;

/**
 * Holds the DD action handles. They are null until createActions() runs, and VIEW_DD_LISTS and
 * ADD_DD_LIST are never assigned here.
 */
public class InquiryActions extends SubsystemActionContainer {
//ДД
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
        GET_DD_DISTRIBUTOR_LIST = createAction(GetDistributorListAction.class); // получить список дистрибьютеров
        EDIT_DD_LISTS = createAction(EditDDTemplateAction.class); // открыть шаблон ДД для редактирования
        UPDATE_DD_LIST = createAction(UpdateDDTemplateAction.class); // сохранить ДД
        DELETE_DD_ITEMS = createAction(DeleteDirectDeliveryItemsAction.class); //Удалить строки прямых поставок
        CREATE_DD_LIST = createAction(CreateDirectDeliveryListAction.class); // создать ДД
        GET_DD_LISTS = createAction(GetDDTemplateListAction.class); // Получить список всех ДД
        ASSIGN_DD_LISTS = createAction(AssignDirectDeliveryListsAction.class); //Переход к форме AssignDirectDeliveryListForm ДД
        SAVE_DD_ASSIGNMENT = createAction(SaveDirectDeliveryAssignmentAction.class); //Назначение получателей прямых поставок
        REMOVE_DD_ASSIGNMENT = createAction(RemoveAssignmentAction.class); //Удалить назначения получателей прямых поставок
    }

}
