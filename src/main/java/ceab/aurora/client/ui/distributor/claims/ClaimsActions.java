/*
 * Builds the claim-screen actions of the distributor client and registers each one in a
 * caller-supplied ActionMap. Each key is an Integer equal to start plus a fixed offset, and that
 * key is also stored in a public static field so other code can look the action up. Each action
 * receives the application, a numeric action code and, for screen actions, the class name of the
 * form or dialog to show. Several actions are chained with setNextAction, so creating a document
 * continues into its edit action and sending or deleting continues into a list action. Because the
 * key fields are static, each call to init overwrites them with the values derived from that
 * call's start.
 */
package ceab.aurora.client.ui.distributor.claims;

import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.actions.SaveAction;
import ceab.aurora.client.ui.actions.SendAction;
import ceab.aurora.client.ui.actions.ShowDialogAction;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.claims.DamageSortingListForm;
import ceab.aurora.client.ui.claims.DestructionStatementForm;
import ceab.aurora.client.ui.claims.DiscountRequestForm;
import ceab.aurora.client.ui.claims.GetDamageSortingListAction;
import ceab.aurora.client.ui.claims.GetDestructionStatementAction;
import ceab.aurora.client.ui.claims.GetDiscountRequestAction;
import ceab.aurora.client.ui.claims.GetNoticeLetterAction;
import ceab.aurora.client.ui.claims.GetReturnNoticeAction;
import ceab.aurora.client.ui.claims.NoticeLetterForm;
import ceab.aurora.client.ui.claims.ReturnNoticeForm;
import ceab.aurora.client.ui.claims.ShowDocsDialogAction;

import javax.swing.ActionMap;

/**
 * Holds the static key fields; the actions themselves go into whatever map is passed to init,
 * which need not be an instance of this class.
 */
public class ClaimsActions extends ActionMap {
	/**
	 * Each key is null until init runs and then holds start plus the offset assigned there;
	 * offsets do not follow declaration order, so SEND_CLAIM is start + 5 yet is assigned last.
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
	 * Must run before any code reads the key fields; with start = 100 the claim list sits under
	 * 101, the edit action under 102 and the order-list refresh under 130. Offsets 6 and 9 are not
	 * assigned. Construction order matters because an action must exist before it is passed to
	 * setNextAction. Keys are autoboxed Integers, so a lookup with an equal value finds the
	 * action.
	 */
	public static void init(ActionMap map, int start, Application application) {
		// Получить список претензий
		GetClaimListAction listAction = new GetClaimListAction("Список", false);
		listAction.setApplication(application);
		listAction.setActionCode(60);
		listAction.setFormClassName(ClaimListForm.class.getName());
		VIEW_CLAIM_LIST = start + 1;
		map.put(VIEW_CLAIM_LIST, listAction);
		
		// No form class is set here; this same instance is also the continuation of CREATE_CLAIM,
		// which is why it is built before createClaimAction.
		GetClaimAction editClaimAction = new GetClaimAction("Редактировать");
		editClaimAction.setApplication(application);
		editClaimAction.setActionCode(60);
		EDIT_CLAIM = start + 2;
		map.put(EDIT_CLAIM, editClaimAction);
		
		// Получить список разбраковки
		GetDamageSortingListAction sortDamagedAction = new GetDamageSortingListAction("Разбраковка");
		sortDamagedAction.setApplication(application);
		sortDamagedAction.setActionCode(66);
		sortDamagedAction.setFormClassName(DamageSortingListForm.class.getName());
		SORT_DAMAGED = start + 3;
		map.put(SORT_DAMAGED, sortDamagedAction);
		
		// сохранить претензию
		SaveAction saveClaimAction = new SaveAction("Сохранить");
		saveClaimAction.setApplication(application);
		saveClaimAction.setActionCode(62);
		saveClaimAction.setNotification("Претензия сохранена.");
		SAVE_CLAIM = start + 4;
		map.put(SAVE_CLAIM, saveClaimAction);
		
		// перейти в редактирование претензии
		SwitchAction toEditClaim = new SwitchAction("Edit claim");
		toEditClaim.setApplication(application);
		toEditClaim.setActionCode(60);
		toEditClaim.setFormClassName(EditClaimForm.class.getName());
		
		CreateClaimAction createClaimAction = new CreateClaimAction("Создать претензию");
		createClaimAction.setApplication(application);
		createClaimAction.setActionCode(61);
		createClaimAction.setNextAction(editClaimAction);
		CREATE_CLAIM = start + 7;
		map.put(CREATE_CLAIM, createClaimAction);
		
		// просмотреть письмо
		GetNoticeLetterAction noticeLetterAction = new GetNoticeLetterAction("Письмо");
		noticeLetterAction.setApplication(application);
		noticeLetterAction.setActionCode(72);
		noticeLetterAction.setFormClassName(NoticeLetterForm.class.getName());
		VIEW_NOTICE_LETTER = start + 8;
		map.put(VIEW_NOTICE_LETTER, noticeLetterAction);
		
		// Viewing and editing a destruction statement use the same action class and code 78 and
		// differ only in the form opened: DestructionStatementForm here,
		// EditDestructionStatementForm for EDIT_DESTROY_NOTIFY.
		GetDestructionStatementAction destroyNotifyAction = new GetDestructionStatementAction("Акт уничтожения");
		destroyNotifyAction.setApplication(application);
		destroyNotifyAction.setActionCode(78);
		destroyNotifyAction.setFormClassName(DestructionStatementForm.class.getName());
		VIEW_DESTROY_NOTIFY = start + 10;
		map.put(VIEW_DESTROY_NOTIFY, destroyNotifyAction);
		
		// Likewise the view and edit return-notice actions share class and code 69 and differ only
		// in form class.
		GetReturnNoticeAction returnNotifyAction = new GetReturnNoticeAction("Извещение о возврате");
		returnNotifyAction.setApplication(application);
		returnNotifyAction.setActionCode(69);
		returnNotifyAction.setFormClassName(ReturnNoticeForm.class.getName());
		VIEW_RETURN_NOTIFY = start + 11;
		map.put(VIEW_RETURN_NOTIFY, returnNotifyAction);
		
		GetDiscountRequestAction discountRequestAction = new GetDiscountRequestAction("Запрос на скидку");
		discountRequestAction.setApplication(application);
		discountRequestAction.setActionCode(75);
		discountRequestAction.setFormClassName(DiscountRequestForm.class.getName());
		VIEW_DISCOUNT_REQUEST = start + 12;
		map.put(VIEW_DISCOUNT_REQUEST, discountRequestAction);
		
		// switch action to order list
		SwitchAction toClaimedOrderListAction = new SwitchAction("к списку заказов для претензий");
		toClaimedOrderListAction.setApplication(application);
		toClaimedOrderListAction.setActionCode(61);
		toClaimedOrderListAction.setFormClassName(ClaimOrderListForm.class.getName());
		
		// Shares its continuation with REFRESH_ORDER_LIST below; the two instances differ in
		// label, boolean flag and action code, 61 here and 5 there.
		SwitchClaimOrderListAction getOrderListForClaimAction = new SwitchClaimOrderListAction("Новая", false);
		getOrderListForClaimAction.setApplication(application);
		getOrderListForClaimAction.setActionCode(61);
		getOrderListForClaimAction.setNextAction(toClaimedOrderListAction);
		VIEW_ORDER_LIST = start + 13;
		map.put(VIEW_ORDER_LIST, getOrderListForClaimAction);
		
		// сохранить извещение о возврате
		SaveAction saveReturnNoticeAction = new SaveAction("Сохранить"); 
		saveReturnNoticeAction.setApplication(application);
		saveReturnNoticeAction.setActionCode(71);
		saveReturnNoticeAction.setNotification("Извещение о возврате сохранено.");
		SAVE_RETURN_NOTICE = start + 14;
		map.put(SAVE_RETURN_NOTICE, saveReturnNoticeAction);
		
		// сохранить акт об уничтожении
		SaveAction saveDestructionAction = new SaveAction("Сохранить"); 
		saveDestructionAction.setApplication(application);
		saveDestructionAction.setActionCode(80);
		saveDestructionAction.setNotification("Акт об уничтожении сохранен.");
		SAVE_DESTRUCTION_STATEMENT = start + 16;
		map.put(SAVE_DESTRUCTION_STATEMENT, saveDestructionAction);
		
		// toggle view mode for claim items list
		ChangeClaimItemListViewModeAction changeViewModeAction = new ChangeClaimItemListViewModeAction("Полный/Неполный список");
		changeViewModeAction.setApplication(application);
		changeViewModeAction.setActionCode(0);
		CHANGE_CLAIM_ITEMS_VIEW_MODE = start + 20;
		map.put(CHANGE_CLAIM_ITEMS_VIEW_MODE, changeViewModeAction);
		
		// Must be built before the send and delete actions, because it is their continuation:
		// after a destruction statement or return notice is sent, or a claim deleted, this
		// claim-list action runs next.
		GetClaimListAction refreshClaimListAction = new GetClaimListAction("Обновить", true);
		refreshClaimListAction.setApplication(application);
		refreshClaimListAction.setActionCode(60);
		refreshClaimListAction.setFormClassName(ClaimListForm.class.getName());
		REFRESH_CLAIM_LIST = start + 21;
		map.put(REFRESH_CLAIM_LIST, refreshClaimListAction);
		
		// send a destruction statement
		SendAction sendDestructionAction = new SendAction("Отослать");
		sendDestructionAction.setApplication(application);
		sendDestructionAction.setActionCode(86);
		sendDestructionAction.setNotification("Акт об уничтожении отослан.");
		sendDestructionAction.setNextAction(refreshClaimListAction);
		SEND_DESTRUCTION_STATEMENT = start + 17;
		map.put(SEND_DESTRUCTION_STATEMENT, sendDestructionAction);
		
		// send a return notice
		SendAction sendReturnNoticeAction = new SendAction("Отослать");
		sendReturnNoticeAction.setApplication(application);
		sendReturnNoticeAction.setActionCode(83);
		sendReturnNoticeAction.setNotification("Извещение о возврате отослано.");
		sendReturnNoticeAction.setNextAction(refreshClaimListAction);
		SEND_RETURN_NOTICE = start + 15;
		map.put(SEND_RETURN_NOTICE, sendReturnNoticeAction);
		
		// Takes a dialog class name instead of a form class name and shares action code 65 with
		// GO_TO_CLAIM_DOCUMENT.
		ShowDocsDialogAction showDocsAction = new ShowDocsDialogAction("Документы по претензии");
		showDocsAction.setApplication(application);
		showDocsAction.setActionCode(65);
		showDocsAction.setDialogClassName(ClaimDocsDialogNew.class.getName());
		SHOW_DOCS_INFO = start + 22;
		map.put(SHOW_DOCS_INFO, showDocsAction);
		
		// Built after the view variant and before CREATE_DESTRUCTION_STATEMENT, whose continuation
		// it is, so a newly created statement is opened in EditDestructionStatementForm.
		GetDestructionStatementAction editDestructionAction = new GetDestructionStatementAction("Акт уничтожения");
		editDestructionAction.setApplication(application);
		editDestructionAction.setActionCode(78);
		editDestructionAction.setFormClassName(EditDestructionStatementForm.class.getName());
		EDIT_DESTROY_NOTIFY = start + 23;
		map.put(EDIT_DESTROY_NOTIFY, editDestructionAction);
		
		GetReturnNoticeAction editReturnNoticeAction = new GetReturnNoticeAction("Извещение о возврате");
		editReturnNoticeAction.setApplication(application);
		editReturnNoticeAction.setActionCode(69);
		editReturnNoticeAction.setFormClassName(EditReturnNoticeForm.class.getName());
		EDIT_RETURN_NOTIFY = start + 24;
		map.put(EDIT_RETURN_NOTIFY, editReturnNoticeAction);
		
		GoToDocumentAction goToDocumentAction = new GoToDocumentAction("Открыть");
		goToDocumentAction.setApplication(application);
		goToDocumentAction.setActionCode(65);
		GO_TO_CLAIM_DOCUMENT = start + 25;
		map.put(GO_TO_CLAIM_DOCUMENT, goToDocumentAction);
		
		// Create Destruction Statement
		CreateDestructionStatementAction createDestructionAction = new CreateDestructionStatementAction("Акт уничтожения");
		createDestructionAction.setApplication(application);
		createDestructionAction.setActionCode(79);
		createDestructionAction.setNextAction(editDestructionAction);
		CREATE_DESTRUCTION_STATEMENT = start + 18;
		map.put(CREATE_DESTRUCTION_STATEMENT, createDestructionAction);
		
		// Continues into editReturnNoticeAction, so a newly created return notice is opened in
		// EditReturnNoticeForm; that action must already exist here.
		CreateReturnNoticeAction createReturnNoticeAction = new CreateReturnNoticeAction("Извещение о возврате");
		createReturnNoticeAction.setApplication(application);
		createReturnNoticeAction.setActionCode(70);
		createReturnNoticeAction.setNextAction(editReturnNoticeAction);
		
		CREATE_RETURN_NOTICE = start + 19;
		map.put(CREATE_RETURN_NOTICE, createReturnNoticeAction);
		
		// Only opens AddProductDialog; adding the chosen products is the separate action
		// registered at offset 27.
		ShowDialogAction showProductsDialogAction = new ShowDialogAction("Добавить продукт");
		showProductsDialogAction.setApplication(application);
		showProductsDialogAction.setActionCode(0);
		showProductsDialogAction.setDialogClassName(AddProductDialog.class.getName());
		SHOW_PRODUCTS_DIALOG = start + 26;
		map.put(SHOW_PRODUCTS_DIALOG, showProductsDialogAction);
		
		AddProductToClaimAction addProductsAction = new AddProductToClaimAction("Добавить");
		addProductsAction.setApplication(application);
		addProductsAction.setActionCode(0);
		ADD_PRODUCTS_TO_CLAIM = start + 27;
		map.put(ADD_PRODUCTS_TO_CLAIM, addProductsAction);
		
		// Create Claim document
		CreateDocumentAction createDocumentAction = new CreateDocumentAction("Создать");
		createDocumentAction.setApplication(application);
		createDocumentAction.setActionCode(62);
		CREATE_CLAIM_DOCUMENT = start + 28;
		map.put(CREATE_CLAIM_DOCUMENT, createDocumentAction);
		
		// Continues into the claim-list refresh action after deleting.
		DeleteClaimAction deleteClaimAction = new DeleteClaimAction("Удалить");
		deleteClaimAction.setApplication(application);
		deleteClaimAction.setActionCode(64);
		deleteClaimAction.setNextAction(refreshClaimListAction);
		DELETE_CLAIM = start + 29;
		map.put(DELETE_CLAIM, deleteClaimAction);
		
		// Built before SEND_CLAIM because it is that action's continuation; it in turn continues
		// into the switch to ClaimOrderListForm.
		SwitchClaimOrderListAction refreshOrderListAction = new SwitchClaimOrderListAction("Обновить", true);
		refreshOrderListAction.setApplication(application);
		refreshOrderListAction.setActionCode(5);
		refreshOrderListAction.setNextAction(toClaimedOrderListAction);
		REFRESH_ORDER_LIST = start + 30;
		map.put(REFRESH_ORDER_LIST, refreshOrderListAction);
		
		// Registered last although its offset is 5, because its continuation
		// refreshOrderListAction must exist first; unlike the document send actions, it ends on
		// the order list rather than the claim list.
		SendClaimAction sendClaimAction = new SendClaimAction("Отослать");
		sendClaimAction.setApplication(application);
		sendClaimAction.setActionCode(81);
		sendClaimAction.setNotification("Претензия отослана.");
		sendClaimAction.setNextAction(refreshOrderListAction);
		SEND_CLAIM = start + 5;
		map.put(SEND_CLAIM, sendClaimAction);
		
		
	};
	
}
