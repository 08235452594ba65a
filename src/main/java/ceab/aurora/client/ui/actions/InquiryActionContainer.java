package ceab.aurora.client.ui.actions;

import ceab.aurora.client.ui.distributor.inquiry.MakeDirectDeliveryAction;
import ceab.aurora.client.ui.inquiry.ShowBadItemsAction;
import ceab.aurora.client.ui.inquiry.SwitchInquiryListAction;
import ceab.aurora.client.ui.manager.matdet.DirectDeliverySelectAddressDialog;
import ceab.aurora.client.ui.manager.matdet.MatdetSelectInquiryAddressDialog;
import ceab.aurora.client.ui.manager.matdet.actions.ToSelectInquiryAddressAction;

import core.aurora.service.MapKey;

/**  
 * Название модуля	 : ceab.aurora.client.ui.actions.InquiryActionContainer 
 * Назначение		 : Контейнер дополнительных каманд подсистемы Inquiry
 * 
 */
public class InquiryActionContainer extends SubsystemActionContainer {
	
	/**
	 * Команда скрыть/показать фильтр плохих позиций
	 */
	public static Object SHOW_BAD = new MapKey();
	
	/**
	 * Команда переключиться на форму списка заявок
	 */
	public static Object TO_INQUIRY_LIST_FORM_SWITCH = new MapKey();
	
	/**
	 * Команда переключиться на форму заявки
	 */
	public static Object TO_INQUIRY_FORM_SWITCH = new MapKey();
	
	/**
	 * Команда переключиться на форму заявки на прямую поставку
	 */
	public static Object TO_DDINQUIRY_FORM_SWITCH = new MapKey();

	/**
	 * Команда получить список заявок с переключением на форму списка заявок
	 */
	public static Object GET_INQUIRY_LIST = new MapKey();

	/**
	 * Команда получить выбранную заявку с переключением на форму заявки
	 */
	public static Object GET_INQUIRY = new MapKey();

	/**
	 * Команда открыть диалог выбора адреса подразделения и даты поставки<br>
	 * с переключением на форму заявки
	 */
	public static MapKey TO_SELECT_INQUIRY_ADDRESS_DIALOG = new MapKey();
	
	/**
	 * Команда открыть диалог выбора адреса подразделения и даты поставки<br>
	 * с переключением на форму заявки для прямой поставки
	 */
	public static MapKey TO_SELECT_INQUIRY_ADDRESS_DIALOG_DIRECT_DELIVERY = new MapKey();
	
	/**
	 * Команда открыть диалог выбора адреса подразделения и даты поставки<br>
	 * с последующим применением фильтра<br>
	 * фильтр и будет предмететом действия
	 */
	public static MapKey TO_SELECT_INQUIRY_ADDRESS_DIALOG_ONLY_APPLY_FILTER = new MapKey();
	
	/**
	 * Команда открыть диалог выбора адреса подразделения и даты поставки<br>
	 * с последующим применением фильтра<br>
	 * для прямой поставки<br>
	 * фильтр и будет предмететом действия
	 */
	public static MapKey TO_SELECT_INQUIRY_ADDRESS_DIALOG_DIRECT_DELIVERY_ONLY_APPLY_FILTER = new MapKey();

	/**
	 * 
	 * Команда создает новую заявку
	 * 
	 */
	public static MapKey CREATE_INQUIRY;

	/**
	 * 
	 *  Команда закрыть диалог выбора даты поставки
	 * 
	 */
	public static MapKey CLOSE_DIALOG = new MapKey();
	
	/**
	 * 
	 * Команда сохранить заявку
	 * 
	 */
	public static Object SAVE_INQUIRY;

	/**
	 * 
	 *  Команда проверить создание заявки
	 * 
	 */
	public static Object TRY_SEND_INQUIRY;
	
	/**
	 * 
	 *  Команда отправить заявку дистрибьютору
	 * 
	 */
	public static Object SEND_INQUIRY;
	
	/**
	 * 
	 * Команда выбрать группы для заполнения заявки
	 * 
	 */
	public static Object CHANGE_GROUPS;
    
	/**
	 * 
	 * Команда заказать прямую поставку
	 * 
	 */
	public static MapKey MAKE_DIRECT_DELIVERY;
	
	/**
	 * 
	 * Команда заказать прямую поставку
	 * 
	 */
	public static Object EDIT_DIRECT_DELIVERY;
    
	/**
	 * Команда перейти к списку заявок
	 */
	public static Object SWITCH_LIST;  
  
  /**
   * Builds every inquiry command and stores it in the inherited map under its key. The switch
   * actions are created first because the fetch actions below chain to them as their next action.
   * Keys assigned from createAction replace the static field values, so anything that captured a
   * key before this method ran holds a different object.
   */
  protected void createActions() throws Exception {
  	//команда переключиться на форму списка заявок
  	SwitchAction switchToList = new SwitchAction("\u041f\u0435\u0440\u0435\u043a\u043b\u044e\u0447\u0438\u0442\u044c\u0441\u044f \u043d\u0430 \u0444\u043e\u0440\u043c\u0443 \u0441\u043f\u0438\u0441\u043a\u0430 \u0437\u0430\u044f\u0432\u043e\u043a");
		switchToList.setApplication(application);
		switchToList.setActionCode(1);
		switchToList.setFormClassName("ceab.aurora.client.ui.tracking.InquiryListForm");
		map.put(TO_INQUIRY_LIST_FORM_SWITCH, switchToList);
		
		//команда переключиться на форму заявки
		SwitchAction switchToOne = new SwitchAction("\u041f\u0435\u0440\u0435\u043a\u043b\u044e\u0447\u0438\u0442\u044c\u0441\u044f \u043d\u0430 \u0444\u043e\u0440\u043c\u0443 \u0437\u0430\u044f\u0432\u043a\u0438");
		// Only the switch to the inquiry form sets checkActionType to 2; the list and
		// direct-delivery switches keep their default.
		switchToOne.checkActionType = 2;
		switchToOne.setApplication(application);
		switchToOne.setActionCode(1);
		switchToOne.setFormClassName("ceab.aurora.client.ui.distributor.inquiry.InquiryForm");
		map.put(TO_INQUIRY_FORM_SWITCH, switchToOne);
		
		//команда переключиться на форму заявки на прямую поставку
		SwitchAction switchToOneDD = new SwitchAction("\u041f\u0435\u0440\u0435\u043a\u043b\u044e\u0447\u0438\u0442\u044c\u0441\u044f \u043d\u0430 \u0444\u043e\u0440\u043c\u0443 \u0437\u0430\u044f\u0432\u043a\u0438 \u043d\u0430 \u043f\u0440\u044f\u043c\u0443\u044e \u043f\u043e\u0441\u0442\u0430\u0432\u043a\u0443");
		switchToOneDD.setApplication(application);
		switchToOneDD.setActionCode(1);
		switchToOneDD.setFormClassName("ceab.aurora.client.ui.distributor.inquiry.EditDirectDeliveryForm");
		map.put(TO_DDINQUIRY_FORM_SWITCH, switchToOneDD);

		//команда получить список заявок
		GetInquiryListAction getInquiryListAction = new GetInquiryListAction();
		getInquiryListAction.setApplication(application);
		getInquiryListAction.setActionCode(1);
		// After the list is fetched, control passes to the switch to the inquiry list form, so
		// both commands share that form.
		getInquiryListAction.setNextAction(switchToList);
		map.put(GET_INQUIRY_LIST, getInquiryListAction);
		
		//команда получить заявку
		GetInquiryAction getInquiryAction = new GetInquiryAction();
		getInquiryAction.setApplication(application);
		getInquiryAction.setActionCode(1);
		// After a single inquiry is fetched, control passes to the switch to the inquiry form.
		getInquiryAction.setNextAction(switchToOne);
		map.put(GET_INQUIRY, getInquiryAction);
		
		//команда создать заявку с диалогом выбора адреса подразделения	  
		ToSelectInquiryAddressAction toSelectInquiryAction 
			= new ToSelectInquiryAddressAction("\u0421\u043e\u0437\u0434\u0430\u0442\u044c \u043d\u043e\u0432\u0443\u044e \u0437\u0430\u044f\u0432\u043a\u0443");
		toSelectInquiryAction.setActionCode(2);
		toSelectInquiryAction.setApplication(application);
		// The two creation variants show the dialog; the two filter variants below set only
		// setOnlyApplyFilter and never call setShowDialog.
		toSelectInquiryAction.setShowDialog(true);
		toSelectInquiryAction.setDialogClassName(MatdetSelectInquiryAddressDialog.class.getName());
		map.put(TO_SELECT_INQUIRY_ADDRESS_DIALOG, toSelectInquiryAction);
		
		//команда создать заявку для прямой поставки с диалогом выбора адреса подразделения	  
		toSelectInquiryAction 
			= new ToSelectInquiryAddressAction("\u0421\u043e\u0437\u0434\u0430\u0442\u044c \u043d\u043e\u0432\u0443\u044e \u0437\u0430\u044f\u0432\u043a\u0443 \u043d\u0430 \u043f\u0440\u044f\u043c\u0443\u044e \u043f\u043e\u0441\u0442\u0430\u0432\u043a\u0443");
		toSelectInquiryAction.setActionCode(2);
		toSelectInquiryAction.setApplication(application);
		toSelectInquiryAction.setShowDialog(true);
		toSelectInquiryAction.setDialogClassName(DirectDeliverySelectAddressDialog.class.getName());
		map.put(TO_SELECT_INQUIRY_ADDRESS_DIALOG_DIRECT_DELIVERY, toSelectInquiryAction);
		
		//команда изменить адрес поставки с фильтрацией списка заявок	  
		toSelectInquiryAction 
		= new ToSelectInquiryAddressAction("\u0418\u0437\u043c\u0435\u043d\u0438\u0442\u044c \u0430\u0434\u0440\u0435\u0441");
		toSelectInquiryAction.setActionCode(2);
		toSelectInquiryAction.setApplication(application);    
		// With this flag the dialog's result only filters; it does not create an inquiry.
		toSelectInquiryAction.setOnlyApplyFilter(true);
		toSelectInquiryAction.setDialogClassName(MatdetSelectInquiryAddressDialog.class.getName());
		map.put(TO_SELECT_INQUIRY_ADDRESS_DIALOG_ONLY_APPLY_FILTER, toSelectInquiryAction);
		
		//команда изменить адрес поставки с фильтрацией списка заявок	  
		toSelectInquiryAction 
		= new ToSelectInquiryAddressAction("\u0418\u0437\u043c\u0435\u043d\u0438\u0442\u044c \u0430\u0434\u0440\u0435\u0441");
		toSelectInquiryAction.setActionCode(2);
		toSelectInquiryAction.setApplication(application);    
		toSelectInquiryAction.setOnlyApplyFilter(true);
		toSelectInquiryAction.setDialogClassName(DirectDeliverySelectAddressDialog.class.getName());
		map.put(TO_SELECT_INQUIRY_ADDRESS_DIALOG_DIRECT_DELIVERY_ONLY_APPLY_FILTER, toSelectInquiryAction);
		
		//команда создания заявки
		CREATE_INQUIRY = createAction( CreateInquiryAction.class);
		CLOSE_DIALOG = createAction(CloseInquiryDialogAction.class);
		
		
		//команда сохранения заявки
		SAVE_INQUIRY = createAction(SaveInquiryAction.class);

		//команда проверки создание заявки
		TRY_SEND_INQUIRY = createAction(TrySendInquiryAction.class);
		
		//команда отправки заявки
		SEND_INQUIRY = createAction(SendInquiryAction.class);

		//команда заказать прямую поставку	  
		MAKE_DIRECT_DELIVERY = createAction(MakeDirectDeliveryAction.class);

		//команда заказать прямую поставку	  
		EDIT_DIRECT_DELIVERY = createAction(MakeDirectDeliveryAction.class);
		
		//команда перейти к списку  заявок
		SWITCH_LIST = createAction(SwitchInquiryListAction.class);
		
		//команда скрыть/показать фильтр плохих позиций
		SHOW_BAD = createAction(ShowBadItemsAction.class);
	}
}
