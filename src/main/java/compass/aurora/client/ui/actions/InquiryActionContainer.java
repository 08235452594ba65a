/*
 * Fills the inherited action map with the inquiry subsystem's actions, each under a static key.
 * SwitchActions open the list, inquiry and direct-delivery forms by class name, and the two get
 * actions are chained to the matching switch through setNextAction. Four address-selection actions
 * differ in their dialog class and in whether they show the dialog or only apply a filter. The
 * remaining keys are whatever createAction returns, so they stay null, or hold a placeholder
 * MapKey, until createActions has run.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.client.ui.distributor.inquiry.MakeDirectDeliveryAction;
import compass.aurora.client.ui.inquiry.ShowBadItemsAction;
import compass.aurora.client.ui.inquiry.SwitchInquiryListAction;
import compass.aurora.client.ui.manager.matdet.DirectDeliverySelectAddressDialog;
import compass.aurora.client.ui.manager.matdet.MatdetSelectInquiryAddressDialog;
import compass.aurora.client.ui.manager.matdet.actions.ToSelectInquiryAddressAction;

import core.aurora.service.MapKey;

public class InquiryActionContainer extends SubsystemActionContainer {
  /**
   * SHOW_BAD and CLOSE_DIALOG start with their own MapKey objects, which createActions replaces
   * with createAction results.
   */
  public static Object SHOW_BAD = new MapKey();
  public static Object TO_INQUIRY_LIST_FORM_SWITCH = new MapKey();
  public static Object TO_INQUIRY_FORM_SWITCH = new MapKey();
  public static Object TO_DDINQUIRY_FORM_SWITCH = new MapKey();
  public static Object GET_INQUIRY_LIST = new MapKey();
  public static Object GET_INQUIRY = new MapKey();
  public static MapKey TO_SELECT_INQUIRY_ADDRESS_DIALOG = new MapKey();
  public static MapKey TO_SELECT_INQUIRY_ADDRESS_DIALOG_DIRECT_DELIVERY = new MapKey();
  public static MapKey TO_SELECT_INQUIRY_ADDRESS_DIALOG_ONLY_APPLY_FILTER = new MapKey();
  public static MapKey TO_SELECT_INQUIRY_ADDRESS_DIALOG_DIRECT_DELIVERY_ONLY_APPLY_FILTER = new MapKey();
  /**
   * Null until createActions assigns it; the same holds for the other keys below that are declared
   * without an initializer.
   */
  public static MapKey CREATE_INQUIRY;
  public static MapKey CLOSE_DIALOG = new MapKey();
  public static Object SAVE_INQUIRY;
  public static Object TRY_SEND_INQUIRY;
  public static Object SEND_INQUIRY;
  public static Object CHANGE_GROUPS;
  public static MapKey MAKE_DIRECT_DELIVERY;
  public static Object EDIT_DIRECT_DELIVERY;
  public static Object SWITCH_LIST;

  @Override
  protected void createActions() throws Exception {
    SwitchAction switchToList = new SwitchAction("Переключиться на форму списка заявок");
    switchToList.setApplication(application);
    switchToList.setActionCode(1);
    switchToList.setFormClassName("compass.aurora.client.ui.tracking.InquiryListForm");
    map.put(TO_INQUIRY_LIST_FORM_SWITCH, switchToList);

    SwitchAction switchToOne = new SwitchAction("Переключиться на форму заявки");
    // Only the single-inquiry switch sets checkActionType, to 2; the other switches keep their
    // default.
    switchToOne.checkActionType = 2;
    switchToOne.setApplication(application);
    switchToOne.setActionCode(1);
    switchToOne.setFormClassName("compass.aurora.client.ui.distributor.inquiry.InquiryForm");
    map.put(TO_INQUIRY_FORM_SWITCH, switchToOne);

    SwitchAction switchToOneDD = new SwitchAction("Переключиться на форму заявки на прямую поставку");
    switchToOneDD.setApplication(application);
    switchToOneDD.setActionCode(1);
    switchToOneDD.setFormClassName("compass.aurora.client.ui.distributor.inquiry.EditDirectDeliveryForm");
    map.put(TO_DDINQUIRY_FORM_SWITCH, switchToOneDD);

    GetInquiryListAction getInquiryListAction = new GetInquiryListAction();
    getInquiryListAction.setApplication(application);
    getInquiryListAction.setActionCode(1);
    // After the list is fetched, the list-form switch runs as the next action.
    getInquiryListAction.setNextAction(switchToList);
    map.put(GET_INQUIRY_LIST, getInquiryListAction);

    GetInquiryAction getInquiryAction = new GetInquiryAction();
    getInquiryAction.setApplication(application);
    getInquiryAction.setActionCode(1);
    // Fetching one inquiry chains to the single-inquiry form switch.
    getInquiryAction.setNextAction(switchToOne);
    map.put(GET_INQUIRY, getInquiryAction);

    //MatdetSelectInquiryAddressDialog
    ToSelectInquiryAddressAction toSelectInquiryAction =
        new ToSelectInquiryAddressAction("Создать новую заявку");
    toSelectInquiryAction.setActionCode(2);
    toSelectInquiryAction.setApplication(application);
    // Both "create" variants open their dialog, while the two "change address" variants below only
    // apply the filter and never call setShowDialog.
    toSelectInquiryAction.setShowDialog(true);
    toSelectInquiryAction.setDialogClassName(MatdetSelectInquiryAddressDialog.class.getName());
    map.put(TO_SELECT_INQUIRY_ADDRESS_DIALOG, toSelectInquiryAction);

    //DirectDeliverySelectAddressDialog
    toSelectInquiryAction =
        new ToSelectInquiryAddressAction("Создать новую заявку на прямую поставку");
    toSelectInquiryAction.setActionCode(2);
    toSelectInquiryAction.setApplication(application);
    toSelectInquiryAction.setShowDialog(true);
    toSelectInquiryAction.setDialogClassName(DirectDeliverySelectAddressDialog.class.getName());
    map.put(TO_SELECT_INQUIRY_ADDRESS_DIALOG_DIRECT_DELIVERY, toSelectInquiryAction);

    toSelectInquiryAction =
        new ToSelectInquiryAddressAction("Изменить адрес");
    toSelectInquiryAction.setActionCode(2);
    toSelectInquiryAction.setApplication(application);
    toSelectInquiryAction.setOnlyApplyFilter(true);

    toSelectInquiryAction.setDialogClassName(MatdetSelectInquiryAddressDialog.class.getName());
    map.put(TO_SELECT_INQUIRY_ADDRESS_DIALOG_ONLY_APPLY_FILTER, toSelectInquiryAction);

    toSelectInquiryAction =
        new ToSelectInquiryAddressAction("Изменить адрес");
    toSelectInquiryAction.setActionCode(2);
    toSelectInquiryAction.setApplication(application);
    toSelectInquiryAction.setOnlyApplyFilter(true);
    toSelectInquiryAction.setDialogClassName(DirectDeliverySelectAddressDialog.class.getName());
    map.put(
        TO_SELECT_INQUIRY_ADDRESS_DIALOG_DIRECT_DELIVERY_ONLY_APPLY_FILTER,
        toSelectInquiryAction);

    // Each call assigns the returned key to its static field. MAKE_DIRECT_DELIVERY and
    // EDIT_DIRECT_DELIVERY come from separate calls with the same action class.
    CREATE_INQUIRY = createAction(CreateInquiryAction.class);
    CLOSE_DIALOG = createAction(CloseInquiryDialogAction.class);
    SAVE_INQUIRY = createAction(SaveInquiryAction.class);
    TRY_SEND_INQUIRY = createAction(TrySendInquiryAction.class);
    SEND_INQUIRY = createAction(SendInquiryAction.class);
    MAKE_DIRECT_DELIVERY = createAction(MakeDirectDeliveryAction.class);
    EDIT_DIRECT_DELIVERY = createAction(MakeDirectDeliveryAction.class);
    SWITCH_LIST = createAction(SwitchInquiryListAction.class);

    SHOW_BAD = createAction(ShowBadItemsAction.class);
  }
}
