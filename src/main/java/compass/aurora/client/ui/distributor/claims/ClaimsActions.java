/*
 * Builds the claim screens' Swing actions and registers them in a caller-supplied ActionMap, each
 * under an Integer key equal to start plus a fixed offset, and publishes those keys in the static
 * fields so other code can look the actions up. Every action receives the same Application and a
 * numeric action code. Several are chained through setNextAction: creating a document leads on to
 * its edit action, and sending or deleting leads on to a list refresh. The static keys stay null
 * until init runs, and a later call with a different start overwrites them all.
 */
package compass.aurora.client.ui.distributor.claims;

import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.actions.SaveAction;
import compass.aurora.client.ui.actions.SendAction;
import compass.aurora.client.ui.actions.ShowDialogAction;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.claims.DamageSortingListForm;
import compass.aurora.client.ui.claims.DestructionStatementForm;
import compass.aurora.client.ui.claims.DiscountRequestForm;
import compass.aurora.client.ui.claims.GetDamageSortingListAction;
import compass.aurora.client.ui.claims.GetDestructionStatementAction;
import compass.aurora.client.ui.claims.GetDiscountRequestAction;
import compass.aurora.client.ui.claims.GetNoticeLetterAction;
import compass.aurora.client.ui.claims.GetReturnNoticeAction;
import compass.aurora.client.ui.claims.NoticeLetterForm;
import compass.aurora.client.ui.claims.ReturnNoticeForm;
import compass.aurora.client.ui.claims.ShowDocsDialogAction;

import javax.swing.ActionMap;

/**
 * Extends ActionMap, yet init fills the map passed to it rather than an instance of this class;
 * the class holds the key fields and the setup routine.
 */
public class ClaimsActions extends ActionMap {

	/**
	 * Each key field holds start plus a fixed offset once init has run; for start = 100,
	 * VIEW_CLAIM_LIST becomes 101, CREATE_CLAIM 107 and SEND_CLAIM 105.
	 */
	public static Integer VIEW_CLAIM_LIST;
	public static Integer CREATE_CLAIM;

	public static Integer EDIT_CLAIM;
	public static Integer SAVE_CLAIM;
	public static Integer SEND_CLAIM;

	public static Integer VIEW_CLAIM;

	public static Integer SORT_DAMAGED;

	public static Integer VIEW_NOTICE_LETTER;

	public static Integer VIEW_DESTROY_NOTIFY;
	public static Integer VIEW_RETURN_NOTIFY;
	public static Integer VIEW_DISCOUNT_REQUEST;

	public static Integer VIEW_ORDER_LIST;

	public static Integer SAVE_RETURN_NOTICE;
	public static Integer SEND_RETURN_NOTICE;

	public static Integer SAVE_DESTRUCTION_STATEMENT;
	public static Integer SEND_DESTRUCTION_STATEMENT;
	public static Integer CREATE_DESTRUCTION_STATEMENT;
	public static Integer CREATE_RETURN_NOTICE;

	public static Integer CHANGE_CLAIM_ITEMS_VIEW_MODE;
	public static Integer REFRESH_CLAIM_LIST;
	public static Integer SHOW_DOCS_INFO;

	public static Integer EDIT_DESTROY_NOTIFY;
	public static Integer EDIT_RETURN_NOTIFY;

	public static Integer GO_TO_CLAIM_DOCUMENT;

	public static Integer ADD_PRODUCTS_TO_CLAIM;
	public static Integer SHOW_PRODUCTS_DIALOG;
	public static Integer CREATE_CLAIM_DOCUMENT;

	public static Integer DELETE_CLAIM;

	public static Integer REFRESH_ORDER_LIST;

	/**
	 * Keys occupy start+1 through start+30, except start+6 and start+9. Any other entries put into
	 * the same map must fall outside that range, because ActionMap.put replaces an existing
	 * binding for an equal key. The int sums are autoboxed to Integer, and equal Integer values
	 * match as keys.
	 */
	public static void init(ActionMap map, int start, Application application) {

		// The list view and refreshAction further down are both GetClaimListAction on
		// ClaimListForm with code 60; they differ only in label and in this boolean flag.
		GetClaimListAction showAction = new GetClaimListAction("Список", false);
		showAction.setApplication(application);
		showAction.setActionCode(60);
		showAction.setFormClassName(ClaimListForm.class.getName());
		VIEW_CLAIM_LIST = start + 1;
		map.put(VIEW_CLAIM_LIST, showAction);

		// editAction is registered under EDIT_CLAIM and also serves as createAction's follow-up,
		// so both entry points share one instance.
		GetClaimAction editAction = new GetClaimAction("Редактировать");
		editAction.setApplication(application);
		editAction.setActionCode(60);
		EDIT_CLAIM = start + 2;
		map.put(EDIT_CLAIM, editAction);

		GetDamageSortingListAction sortAction = new GetDamageSortingListAction("Разбраковка");
		sortAction.setApplication(application);
		sortAction.setActionCode(66);
		sortAction.setFormClassName(DamageSortingListForm.class.getName());
		SORT_DAMAGED = start + 3;
		map.put(SORT_DAMAGED, sortAction);

		SaveAction saveDocument = new SaveAction("Сохранить");
		saveDocument.setApplication(application);
		saveDocument.setActionCode(62);
		saveDocument.setNotification("Претензия сохранена.");

		SAVE_CLAIM = start + 4;
		map.put(SAVE_CLAIM, saveDocument);

		SwitchAction editDocument = new SwitchAction("Edit claim");
		editDocument.setApplication(application);
		editDocument.setActionCode(60);
		editDocument.setFormClassName(EditClaimForm.class.getName());

		// Must be built after editAction, which it receives as its next action.
		CreateClaimAction createAction = new CreateClaimAction("Создать претензию");
		createAction.setApplication(application);
		createAction.setActionCode(61);
		createAction.setNextAction(editAction);
		CREATE_CLAIM = start + 7;
		map.put(CREATE_CLAIM, createAction);

		GetNoticeLetterAction noticeAction = new GetNoticeLetterAction("Письмо");
		noticeAction.setApplication(application);
		noticeAction.setActionCode(72);
		noticeAction.setFormClassName(NoticeLetterForm.class.getName());
		VIEW_NOTICE_LETTER = start + 8;
		map.put(VIEW_NOTICE_LETTER, noticeAction);

		// The view and edit actions for a destruction statement share the class and code 78 and
		// differ only in form class name; the return-notice pair follows the same pattern with
		// code 69.
		GetDestructionStatementAction destroyAction = new GetDestructionStatementAction("Акт уничтожения");
		destroyAction.setApplication(application);
		destroyAction.setActionCode(78);
		destroyAction.setFormClassName(DestructionStatementForm.class.getName());
		VIEW_DESTROY_NOTIFY = start + 10;
		map.put(VIEW_DESTROY_NOTIFY, destroyAction);

		GetReturnNoticeAction returnAction = new GetReturnNoticeAction("Извещение о возврате");
		returnAction.setApplication(application);
		returnAction.setActionCode(69);
		returnAction.setFormClassName(ReturnNoticeForm.class.getName());
		VIEW_RETURN_NOTIFY = start + 11;
		map.put(VIEW_RETURN_NOTIFY, returnAction);

		GetDiscountRequestAction discountAction = new GetDiscountRequestAction("Запрос на скидку");
		discountAction.setApplication(application);
		discountAction.setActionCode(75);
		discountAction.setFormClassName(DiscountRequestForm.class.getName());
		VIEW_DISCOUNT_REQUEST = start + 12;
		map.put(VIEW_DISCOUNT_REQUEST, discountAction);

		// claimedOrderLListAction is never put into the map. It is reached only as the next action
		// of the two SwitchClaimOrderListAction instances, and it switches to ClaimOrderListForm.
		SwitchAction claimedOrderLListAction = new SwitchAction("к списку заказов для претензий");
		claimedOrderLListAction.setApplication(application);
		claimedOrderLListAction.setActionCode(61);
		claimedOrderLListAction.setFormClassName(ClaimOrderListForm.class.getName());

		SwitchClaimOrderListAction orderListAction = new SwitchClaimOrderListAction("Новая", false);
		orderListAction.setApplication(application);
		orderListAction.setActionCode(61);
		orderListAction.setNextAction(claimedOrderLListAction);
		VIEW_ORDER_LIST = start + 13;
		map.put(VIEW_ORDER_LIST, orderListAction);

		SaveAction saveReturnNoticeAction = new SaveAction("Сохранить");
		saveReturnNoticeAction.setApplication(application);
		saveReturnNoticeAction.setActionCode(71);
		saveReturnNoticeAction.setNotification("Извещение о возврате сохранено.");
		SAVE_RETURN_NOTICE = start + 14;
		map.put(SAVE_RETURN_NOTICE, saveReturnNoticeAction);

		SaveAction destroyNotifyAction = new SaveAction("Сохранить");
		destroyNotifyAction.setApplication(application);
		destroyNotifyAction.setActionCode(80);
		destroyNotifyAction.setNotification("Акт об уничтожении сохранен.");
		SAVE_DESTRUCTION_STATEMENT = start + 16;
		map.put(SAVE_DESTRUCTION_STATEMENT, destroyNotifyAction);

		// Code 0 is shared with the product dialog and add-product actions.
		ChangeClaimItemListViewModeAction changeVIewMode = new ChangeClaimItemListViewModeAction("Полный/Неполный список");
		changeVIewMode.setApplication(application);
		changeVIewMode.setActionCode(0);
		CHANGE_CLAIM_ITEMS_VIEW_MODE = start + 20;
		map.put(CHANGE_CLAIM_ITEMS_VIEW_MODE, changeVIewMode);

		// refreshAction has to exist before the two SendAction instances and the delete action
		// that take it as their follow-up, which is why it is created at this point and those come
		// after it.
		GetClaimListAction refreshAction = new GetClaimListAction("Обновить", true);
		refreshAction.setApplication(application);
		refreshAction.setActionCode(60);
		refreshAction.setFormClassName(ClaimListForm.class.getName());
		REFRESH_CLAIM_LIST = start + 21;
		map.put(REFRESH_CLAIM_LIST, refreshAction);

		SendAction destroay = new SendAction("Отослать");
		destroay.setApplication(application);
		destroay.setActionCode(86);
		destroay.setNotification("Акт об уничтожении отослан.");
		destroay.setNextAction(refreshAction);
		// Keys are fixed by offset, not by registration order: this one takes offset 17 even
		// though offset 21 was registered before it.
		SEND_DESTRUCTION_STATEMENT = start + 17;
		map.put(SEND_DESTRUCTION_STATEMENT, destroay);

		SendAction returna = new SendAction("Отослать");
		returna.setApplication(application);
		returna.setActionCode(83);
		returna.setNotification("Извещение о возврате отослано.");
		returna.setNextAction(refreshAction);

		SEND_RETURN_NOTICE = start + 15;
		map.put(SEND_RETURN_NOTICE, returna);

		ShowDocsDialogAction showDocsAction = new ShowDocsDialogAction("Документы по претензии");
		showDocsAction.setApplication(application);
		showDocsAction.setActionCode(65);
		// Unlike the form-switching actions, this one is configured with a dialog class name
		// rather than a form class name.
		showDocsAction.setDialogClassName(ClaimDocsDialogNew.class.getName());

		SHOW_DOCS_INFO = start + 22;
		map.put(SHOW_DOCS_INFO, showDocsAction);

		GetDestructionStatementAction editDestructionAction = new GetDestructionStatementAction("Акт уничтожения");
		editDestructionAction.setApplication(application);
		editDestructionAction.setActionCode(78);
		editDestructionAction.setFormClassName(EditDestructionStatementForm.class.getName());
		EDIT_DESTROY_NOTIFY = start + 23;
		map.put(EDIT_DESTROY_NOTIFY, editDestructionAction);

		GetReturnNoticeAction editReturnAction = new GetReturnNoticeAction("Извещение о возврате");
		editReturnAction.setApplication(application);
		editReturnAction.setActionCode(69);
		editReturnAction.setFormClassName(EditReturnNoticeForm.class.getName());
		EDIT_RETURN_NOTIFY = start + 24;
		map.put(EDIT_RETURN_NOTIFY, editReturnAction);

		GoToDocumentAction goDocAction = new GoToDocumentAction("Открыть");
		goDocAction.setApplication(application);
		goDocAction.setActionCode(65);
		GO_TO_CLAIM_DOCUMENT = start + 25;
		map.put(GO_TO_CLAIM_DOCUMENT, goDocAction);

		CreateDestructionStatementAction createDestroyAction = new CreateDestructionStatementAction("Акт уничтожения");
		createDestroyAction.setApplication(application);
		createDestroyAction.setActionCode(79);
		// Creating a destruction statement continues into editDestructionAction, so that action
		// must be constructed first.
		createDestroyAction.setNextAction(editDestructionAction);
		CREATE_DESTRUCTION_STATEMENT = start + 18;
		map.put(CREATE_DESTRUCTION_STATEMENT, createDestroyAction);

		CreateReturnNoticeAction returnNoticeAction = new CreateReturnNoticeAction("Извещение о возврате");
		returnNoticeAction.setApplication(application);
		returnNoticeAction.setActionCode(70);
		// Likewise, a new return notice continues into editReturnAction.
		returnNoticeAction.setNextAction(editReturnAction);
		CREATE_RETURN_NOTICE = start + 19;
		map.put(CREATE_RETURN_NOTICE, returnNoticeAction);

		ShowDialogAction showProductsDialogAction = new ShowDialogAction("Добавить продукт");
		showProductsDialogAction.setApplication(application);
		showProductsDialogAction.setActionCode(0);
		showProductsDialogAction.setDialogClassName(AddProductDialog.class.getName());
		SHOW_PRODUCTS_DIALOG = start + 26;
		map.put(SHOW_PRODUCTS_DIALOG, showProductsDialogAction);

		AddProductToClaimAction addProductAction = new AddProductToClaimAction("Добавить");
		addProductAction.setApplication(application);
		addProductAction.setActionCode(0);
		ADD_PRODUCTS_TO_CLAIM = start + 27;
		map.put(ADD_PRODUCTS_TO_CLAIM, addProductAction);

		CreateDocumentAction createDocAction = new CreateDocumentAction("Создать");
		createDocAction.setApplication(application);
		createDocAction.setActionCode(62);
		CREATE_CLAIM_DOCUMENT = start + 28;
		map.put(CREATE_CLAIM_DOCUMENT, createDocAction);

		DeleteClaimAction DeleteClaimAction = new DeleteClaimAction("Удалить");
		DeleteClaimAction.setApplication(application);
		DeleteClaimAction.setActionCode(64);
		DeleteClaimAction.setNextAction(refreshAction);
		DELETE_CLAIM = start + 29;
		map.put(DELETE_CLAIM, DeleteClaimAction);

		// Same class as the VIEW_ORDER_LIST action, but with the flag set to true and action code
		// 5 instead of 61; it also hands on to claimedOrderLListAction.
		SwitchClaimOrderListAction refreshOrderListAction = new SwitchClaimOrderListAction("Обновить", true);
		refreshOrderListAction.setApplication(application);
		refreshOrderListAction.setActionCode(5);
		refreshOrderListAction.setNextAction(claimedOrderLListAction);
		REFRESH_ORDER_LIST = start + 30;
		map.put(REFRESH_ORDER_LIST, refreshOrderListAction);

		// Registered last because its follow-up is refreshOrderListAction. After a claim is sent,
		// the order list is refreshed, whereas the other send actions refresh the claim list.
		SendClaimAction sendAction = new SendClaimAction("Отослать");
		sendAction.setApplication(application);
		sendAction.setActionCode(81);
		sendAction.setNotification("Претензия отослана.");
		sendAction.setNextAction(refreshOrderListAction);

		SEND_CLAIM = start + 5;
		map.put(SEND_CLAIM, sendAction);
	}
}
