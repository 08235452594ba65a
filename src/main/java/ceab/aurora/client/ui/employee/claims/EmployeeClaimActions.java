/*
 * Builds the employee claim-handling actions and registers each one in a caller-supplied Swing
 * ActionMap under a freshly created MapKey, which is then published in a static field so forms can
 * look the action up. init must run before any key field is read, because every field stays null
 * until init assigns it. Several actions are chained with setNextAction, so one user action leads
 * into another: finishing a claim opens a new notice letter, and deleting or sending refreshes the
 * claim list. Chain targets are local variables, so each must be built before the action that
 * points to it.
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.actions.SaveAction;
import ceab.aurora.client.ui.actions.SendAction;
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
import ceab.aurora.client.ui.employee.actions.ToDistributorSelectionFormAction;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

/**
 * Although it extends ActionMap, the static init fills whatever map is passed in, so an instance
 * of this class holds entries only if that instance is itself given to init.
 */
public class EmployeeClaimActions extends ActionMap {
	
	/**
	 * Like every key below, it is null until init runs; each later call to init replaces it with a
	 * new MapKey, and the new key does not match entries stored under the old one.
	 */
	public static MapKey SHOW_DOCS_INFO; //нужен для показа диалога
	
	public static MapKey GET_DISTRIBUTOR_LIST; //нужен для открытия списка дистрибьюторов
	
	public static MapKey GET_CLAIM_LIST; //нужен для открытия списка претензий
	/**
	 * Bound to its own instance of the same list action class and form as GET_CLAIM_LIST; only the
	 * button label differs.
	 */
	public static MapKey BACK_CLAIM_LIST; //нужен для открытия списка претензий
	/**
	 * The action registered here is also reused as the follow-up of delete, re-edit and the three
	 * send actions, so all of them refresh the list through this single instance.
	 */
	public static MapKey REFRESH_CLAIM_LIST; //нужен для обновления списка претензий

	/**
	 * Unlike the list actions, this one has no form class set, and its action code is 0.
	 */
	public static MapKey CHANGE_CLAIM_ITEMS_VIEW_MODE;
	
	public static MapKey OPEN_CLAIM; //для открытия претензии на просмотр
	
	public static MapKey DELETE_CLAIM; //удаляем претензию
	
	public static MapKey REEDIT_CLAIM; //для перехода в редактируемое состояние
	
	public static MapKey SAVE_CLAIM;
	public static MapKey FINISH_CLAIM;	
	public static MapKey REJECT_CLAIM;
	public static MapKey ACCEPT_CLAIM;
	
	public static MapKey ACCEPT_ALL_ITEMS;
	public static MapKey REJECT_ALL_ITEMS;
	
	/**
	 * Runs after a claim is saved and chains into the claim documents dialog.
	 */
	public static MapKey CONFIRM_CREATE_NOTICELETTER;
	
	public static MapKey GO_TO_CLAIM_DOCUMENT; //открываем документ претензии
	
	/**
	 * Points at the same action instance as the documents dialog's follow-up chain only through
	 * SHOW_DOCS_INFO, not through this key.
	 */
	public static MapKey CREATE_CLAIM_DOCUMENT; //создает документ для претензии
	
	public static MapKey EDIT_CLAIM_DOCUMENT;   //Нужно, чтоб открыть для редактирования существующий документ
	
	
	/**
	 * The create actions for damage sorting lists, discount requests and notice letters set no
	 * form class; they hand off to the matching edit action, which carries the edit form.
	 */
	public static MapKey CREATE_DAMAGE_SORTING_LIST;
	public static MapKey EDIT_DAMAGE_SORTING_LIST;
	public static MapKey VIEW_SORT_DAMAGED;
	
	public static MapKey SAVE_DAMAGE_SORTING_LIST;
	
	public static MapKey SEND_DAMAGE_SORTING_LIST;
	
	public static MapKey CREATE_DISCOUNT_REQUEST;
	public static MapKey EDIT_DISCOUNT_REQUEST;
	public static MapKey VIEW_DISCOUNT_REQUEST;
	
	public static MapKey SAVE_DISCOUNT_REQUEST;
	public static MapKey SEND_DISCOUNT_REQUEST;
	
	public static MapKey CREATE_NOTICE_LETTER;
	public static MapKey EDIT_NOTICE_LETTER;
	public static MapKey VIEW_NOTICE_LETTER;
	
	public static MapKey SAVE_NOTICE_LETTER;
	public static MapKey SEND_NOTICE_LETTER;
	
	public static MapKey VIEW_DESTROY_NOTIFY;
	public static MapKey VIEW_RETURN_NOTIFY;
	
	/**
	 * Registration order mostly follows the dependencies: edit actions come before the create
	 * actions that chain to them, and the refresh, show-docs, confirm, create-letter and finish
	 * actions come before the actions that name them as next.
	 */
	public static void init(ActionMap map, Application application){
			
		// Its form class comes from this package, not from the shared claims package used by the
		// view actions further down.
		ToDistributorSelectionFormAction actDistributorList = new ToDistributorSelectionFormAction("Выбрать дистрибьюторов");
		actDistributorList.setFormClassName(ClaimsSelectionFormNew.class.getName());
		actDistributorList.setApplication(application);
		actDistributorList.setActionCode(60);
		GET_DISTRIBUTOR_LIST = new MapKey();
		map.put(GET_DISTRIBUTOR_LIST, actDistributorList);
		

		// GET, REFRESH and BACK are three separate objects with identical setup, so each key can
		// carry its own label while opening the same list form.
		GetClaimListActionNew actGetClaimList = new GetClaimListActionNew("Поиск");
		actGetClaimList.setFormClassName(ClaimListFormNew.class.getName());
		actGetClaimList.setApplication(application);
		actGetClaimList.setActionCode(60);
		GET_CLAIM_LIST = new MapKey();
		map.put(GET_CLAIM_LIST, actGetClaimList);


		GetClaimListActionNew actRefreshClaimList = new GetClaimListActionNew("Обновить");
		actRefreshClaimList.setFormClassName(ClaimListFormNew.class.getName());
		actRefreshClaimList.setApplication(application);
		actRefreshClaimList.setActionCode(60);
		REFRESH_CLAIM_LIST = new MapKey();
		map.put(REFRESH_CLAIM_LIST, actRefreshClaimList);


		GetClaimListActionNew actBackClaimList = new GetClaimListActionNew("<< Назад");
		actBackClaimList.setFormClassName(ClaimListFormNew.class.getName());
		actBackClaimList.setApplication(application);
		actBackClaimList.setActionCode(60);
		BACK_CLAIM_LIST = new MapKey();
		map.put(BACK_CLAIM_LIST, actBackClaimList);

		ChangeClaimItemListViewModeActionNew actChangeCaimViewMode = new ChangeClaimItemListViewModeActionNew("Полный/Неполный список");
		actChangeCaimViewMode.setApplication(application);
		actChangeCaimViewMode.setActionCode(0);
		CHANGE_CLAIM_ITEMS_VIEW_MODE = new MapKey();
		map.put(CHANGE_CLAIM_ITEMS_VIEW_MODE, actChangeCaimViewMode);
		
		ShowDocsDialogAction actShowDocsInfo = new ShowDocsDialogAction("Документы по претензии");
		actShowDocsInfo.setApplication(application);
		actShowDocsInfo.setActionCode(65);
		actShowDocsInfo.setDialogClassName(ClaimDocsDialogNew.class.getName());
		// The parameter value is the string "false" from Boolean.FALSE.toString(), not a Boolean
		// object, so the dialog receives it as text.
		actShowDocsInfo.addFormParameter("superuser", Boolean.FALSE.toString());
		SHOW_DOCS_INFO = new MapKey();
		map.put(SHOW_DOCS_INFO, actShowDocsInfo);
		
		

		// Open, create and edit claim document actions set no form class here, unlike the list and
		// view actions.
		GoToDocumentActionNew actGotoClaimDoc = new GoToDocumentActionNew("Открыть");
		actGotoClaimDoc.setApplication(application);
		actGotoClaimDoc.setActionCode(65);
		GO_TO_CLAIM_DOCUMENT = new MapKey();
		map.put(GO_TO_CLAIM_DOCUMENT, actGotoClaimDoc);
		
		CreateDocumentActionNew actCreateClaimDoc = new CreateDocumentActionNew("Создать");
		actCreateClaimDoc.setApplication(application);
		actCreateClaimDoc.setActionCode(62);
		CREATE_CLAIM_DOCUMENT = new MapKey();
		map.put(CREATE_CLAIM_DOCUMENT, actCreateClaimDoc);

		EditDocumentActionNew actEditClaimDoc = new EditDocumentActionNew("Изменить");
		actEditClaimDoc.setApplication(application);
		actEditClaimDoc.setActionCode(62);
		EDIT_CLAIM_DOCUMENT = new MapKey();
		map.put(EDIT_CLAIM_DOCUMENT, actEditClaimDoc);		
		
		
		GetDiscountRequestAction actEditDiscountRq = new GetDiscountRequestAction("Запрос на скидку");
		actEditDiscountRq.setApplication(application);
		actEditDiscountRq.setActionCode(77);
		actEditDiscountRq.setFormClassName(EditDiscountRequestForm.class.getName());
		EDIT_DISCOUNT_REQUEST = new MapKey();
		map.put(EDIT_DISCOUNT_REQUEST, actEditDiscountRq);
		
		// Creating a discount request continues into actEditDiscountRq, the same instance
		// registered under EDIT_DISCOUNT_REQUEST, so the user lands in the edit form right after
		// creation.
		CreateDiscountRequestAction actCreateDiscountRq = new CreateDiscountRequestAction("Запрос на скидку");
		actCreateDiscountRq.setApplication(application);
		actCreateDiscountRq.setActionCode(76);
		actCreateDiscountRq.setNextAction(actEditDiscountRq);
		CREATE_DISCOUNT_REQUEST = new MapKey();
		map.put(CREATE_DISCOUNT_REQUEST, actCreateDiscountRq);
		
		// Uses the read-only DiscountRequestForm from the shared claims package, while the edit
		// action uses this package's EditDiscountRequestForm.
		GetDiscountRequestAction actViewDiscountRq = new GetDiscountRequestAction("Запрос на скидку");
		actViewDiscountRq.setApplication(application);
		actViewDiscountRq.setActionCode(75);
		actViewDiscountRq.setFormClassName(DiscountRequestForm.class.getName());
		VIEW_DISCOUNT_REQUEST = new MapKey();
		map.put(VIEW_DISCOUNT_REQUEST, actViewDiscountRq);
		
		// Uses code 77, the same code as the discount request edit action, while create and view
		// use 76 and 75.
		SaveAction actSaveDiscountRq = new SaveAction("Сохранить");
		actSaveDiscountRq.setApplication(application);
		actSaveDiscountRq.setActionCode(77);
		actSaveDiscountRq.setNotification("Запрос на скидку сохранен.");
		SAVE_DISCOUNT_REQUEST = new MapKey();
		map.put(SAVE_DISCOUNT_REQUEST, actSaveDiscountRq);
		
		
		//ACT РАЗБРАКОВКИ
		GetDamageSortingListAction actEditDamageSort = new GetDamageSortingListAction("Акт разбраковки");
		actEditDamageSort.setApplication(application);
		actEditDamageSort.setActionCode(68);
		actEditDamageSort.setFormClassName(EditDamageSortingListForm.class.getName());
		EDIT_DAMAGE_SORTING_LIST = new MapKey();
		map.put(EDIT_DAMAGE_SORTING_LIST, actEditDamageSort);
		
		// Creation hands off to the edit action built just above, mirroring the discount request
		// flow.
		CreateDamageSortingListAction actCreateDamageSort = new CreateDamageSortingListAction("Акт разбраковки");
		actCreateDamageSort.setApplication(application);
		actCreateDamageSort.setActionCode(67);
		actCreateDamageSort.setNextAction(actEditDamageSort);
		CREATE_DAMAGE_SORTING_LIST = new MapKey();
		map.put(CREATE_DAMAGE_SORTING_LIST, actCreateDamageSort);
		
		
		GetDamageSortingListAction actViewSortDamaged = new GetDamageSortingListAction("Разбраковка");
		actViewSortDamaged.setApplication(application);
		actViewSortDamaged.setActionCode(66);
		actViewSortDamaged.setFormClassName(DamageSortingListForm.class.getName());
		VIEW_SORT_DAMAGED = new MapKey();
		map.put(VIEW_SORT_DAMAGED, actViewSortDamaged);
		
		
		// Its code 68 matches the damage sorting edit action; unlike the other saves, the
		// notification is set before the action code.
		SaveAction actSaveDamageSort = new SaveAction("Сохранить");
		actSaveDamageSort.setApplication(application);
		actSaveDamageSort.setNotification("Акт разбраковки сохранен.");
		actSaveDamageSort.setActionCode(68);
		SAVE_DAMAGE_SORTING_LIST = new MapKey();
		map.put(SAVE_DAMAGE_SORTING_LIST, actSaveDamageSort);
		
		
		GetNoticeLetterAction actEditNoticeLetter = new GetNoticeLetterAction("Письмо");
		actEditNoticeLetter.setApplication(application);
		actEditNoticeLetter.setActionCode(74);
		actEditNoticeLetter.setFormClassName(EditNoticeLetterFormNew.class.getName());
		EDIT_NOTICE_LETTER = new MapKey();
		map.put(EDIT_NOTICE_LETTER, actEditNoticeLetter);
		
		
		// The new letter opens in actEditNoticeLetter; this same create action is later the
		// follow-up of FINISH_CLAIM, so finishing a claim leads straight into editing a letter.
		CreateNoticeLetterActionNew actCreateNoticeLetter = new CreateNoticeLetterActionNew("Письмо");
		actCreateNoticeLetter.setApplication(application);
		actCreateNoticeLetter.setActionCode(73);
		actCreateNoticeLetter.setNextAction(actEditNoticeLetter);
		CREATE_NOTICE_LETTER = new MapKey();
		map.put(CREATE_NOTICE_LETTER, actCreateNoticeLetter);
		
		GetNoticeLetterAction actViewNoticeLetter = new GetNoticeLetterAction("Письмо");
		actViewNoticeLetter.setApplication(application);
		actViewNoticeLetter.setActionCode(72);
		actViewNoticeLetter.setFormClassName(NoticeLetterForm.class.getName());
		VIEW_NOTICE_LETTER = new MapKey();
		map.put(VIEW_NOTICE_LETTER, actViewNoticeLetter);
		
		// A dedicated save class is used for letters instead of the generic SaveAction used for
		// claims, damage lists and discount requests; its code 74 matches the letter edit action.
		SaveNoticeLetterActionNew actSaveNoticeLetter = new SaveNoticeLetterActionNew("Сохранить");
		actSaveNoticeLetter.setApplication(application);
		actSaveNoticeLetter.setActionCode(74);
		actSaveNoticeLetter.setNotification("Письмо сохранено.");
		SAVE_NOTICE_LETTER = new MapKey();
		map.put(SAVE_NOTICE_LETTER, actSaveNoticeLetter);
		

		GetClaimAction actOpenClaim = new GetClaimAction("Просмотр");
		actOpenClaim.setApplication(application);
		actOpenClaim.setFormClassName(ClaimFormNew.class.getName());
		actOpenClaim.setActionCode(60);
		OPEN_CLAIM = new MapKey();
		map.put(OPEN_CLAIM, actOpenClaim);
		
		// After a successful delete, control passes to the refresh instance, so the list is
		// reloaded without a separate user step.
		DeleteClaimAction actDeleteClaim = new DeleteClaimAction("Удалить");
		actDeleteClaim.setApplication(application);
		actDeleteClaim.setActionCode(64);
		actDeleteClaim.setNotification("Претензия удалена.");
		actDeleteClaim.setNextAction(actRefreshClaimList);
		DELETE_CLAIM = new MapKey();
		map.put(DELETE_CLAIM, actDeleteClaim);

		
		ReacceptClaimAction actReeditClaim = new ReacceptClaimAction("Сделать редактируемой");
		actReeditClaim.setApplication(application);
		actReeditClaim.setActionCode(62);
		actReeditClaim.setNotification("Статус изменён.");
		actReeditClaim.setNextAction(actRefreshClaimList);
		REEDIT_CLAIM = new MapKey();
		map.put(REEDIT_CLAIM, actReeditClaim);
		
		
		// The label is phrased as a question, and the action leads into the claim documents dialog
		// built earlier, so the chain is save, then confirm, then show documents.
		ConfirmCreateNoticeLetterAction actCnfCreateNoticeLetter = new ConfirmCreateNoticeLetterAction("Отослать письмо?");
		actCnfCreateNoticeLetter.setApplication(application);
		actCnfCreateNoticeLetter.setActionCode(0);
		actCnfCreateNoticeLetter.setNextAction(actShowDocsInfo);
		
		CONFIRM_CREATE_NOTICELETTER = new MapKey();
		map.put(CONFIRM_CREATE_NOTICELETTER, actCnfCreateNoticeLetter);
		
		// Because its next action is the confirm step, saving a claim continues into the letter
		// confirmation rather than just returning to the form.
		SaveAction actSaveClaim = new SaveAction("Сохранить");
		actSaveClaim.setApplication(application);
		actSaveClaim.setActionCode(62);
		actSaveClaim.setNotification("Претензия сохранена.");
		actSaveClaim.setNextAction(actCnfCreateNoticeLetter);
		SAVE_CLAIM = new MapKey();
		map.put(SAVE_CLAIM, actSaveClaim);
		
		
		// Neither bulk item action has a follow-up or notification, so any view update after
		// accepting or rejecting all items is left to those classes.
		AcceptAllItemsAction actAcceptAllItems = new AcceptAllItemsAction("Принять все");
		actAcceptAllItems.setApplication(application);
		actAcceptAllItems.setActionCode(62);
		
		ACCEPT_ALL_ITEMS = new MapKey();
		map.put(ACCEPT_ALL_ITEMS, actAcceptAllItems);
		
		
		RejectAllItemsActions actRejectAllItems = new RejectAllItemsActions("Отклонить все");
		actRejectAllItems.setApplication(application);
		actRejectAllItems.setActionCode(62);
		REJECT_ALL_ITEMS = new MapKey();
		map.put(REJECT_ALL_ITEMS, actRejectAllItems);
		
		
		// Chains into letter creation, which itself chains into the letter editor: finish, then
		// create letter, then edit letter.
		FinishClaimAction actFinishClaim = new FinishClaimAction("Кредитовать");
		actFinishClaim.setApplication(application);
		actFinishClaim.setActionCode(62);
		actFinishClaim.setNotification("Претензия завершена.");
		actFinishClaim.setNextAction(actCreateNoticeLetter);
		FINISH_CLAIM = new MapKey();
		map.put(FINISH_CLAIM, actFinishClaim);
		
		
		// Rejecting a claim is followed by the same finish action instance used by accept, so both
		// outcomes end with the finish-and-letter sequence.
		RejectClaimAction actRejectClaim = new RejectClaimAction("Отклонить");
		actRejectClaim.setApplication(application);
		actRejectClaim.setActionCode(62);
		actRejectClaim.setNotification("Претензия отклонена.");
		actRejectClaim.setNextAction(actFinishClaim);
		REJECT_CLAIM = new MapKey();
		map.put(REJECT_CLAIM, actRejectClaim);
		
		
		// Shares the label of FINISH_CLAIM and sets no notification of its own; the notification
		// comes from the chained finish action.
		AcceptClaimAction actAcceptClaim = new AcceptClaimAction("Кредитовать");
		actAcceptClaim.setApplication(application);
		actAcceptClaim.setActionCode(62);
		actAcceptClaim.setNextAction(actFinishClaim);
		ACCEPT_CLAIM = new MapKey();
		map.put(ACCEPT_CLAIM, actAcceptClaim);
		
		
		// Only view actions are registered for destruction statements and return notices; they
		// have no create, edit, save or send counterparts here.
		GetDestructionStatementAction actViewDestroyNotify = new GetDestructionStatementAction("Акт уничтожения");
		actViewDestroyNotify.setApplication(application);
		actViewDestroyNotify.setActionCode(78);
		actViewDestroyNotify.setFormClassName(DestructionStatementForm.class.getName());
		VIEW_DESTROY_NOTIFY = new MapKey();
		map.put(VIEW_DESTROY_NOTIFY, actViewDestroyNotify);
		
		
		GetReturnNoticeAction actViewReturnNotify = new GetReturnNoticeAction("Извещение о возврате");
		actViewReturnNotify.setApplication(application);
		actViewReturnNotify.setActionCode(69);
		actViewReturnNotify.setFormClassName(ReturnNoticeForm.class.getName());
		VIEW_RETURN_NOTIFY = new MapKey();
		map.put(VIEW_RETURN_NOTIFY, actViewReturnNotify);
		
		
		// The three send actions share the SendAction class and differ by code, label and
		// notification; each is followed by the list refresh so the sent document's new state
		// shows at once.
		SendAction actSendDamageSortFromList = new SendAction("Отправить");
		actSendDamageSortFromList.setApplication(application);
		actSendDamageSortFromList.setActionCode(82);
		actSendDamageSortFromList.setNotification("Акт разбраковки отослан.");
		actSendDamageSortFromList.setNextAction(actRefreshClaimList);
		SEND_DAMAGE_SORTING_LIST = new MapKey();
		map.put(SEND_DAMAGE_SORTING_LIST, actSendDamageSortFromList);
		
		
		SendAction actSendDiscountRqFromList = new SendAction("Отправить");
		actSendDiscountRqFromList.setApplication(application);
		actSendDiscountRqFromList.setActionCode(85);
		actSendDiscountRqFromList.setNotification("Запрос на скидку отослан.");
		actSendDiscountRqFromList.setNextAction(actRefreshClaimList);
		SEND_DISCOUNT_REQUEST = new MapKey();
		map.put(SEND_DISCOUNT_REQUEST, actSendDiscountRqFromList);
		
		
		// Its label differs from the other two send actions, which read "Отправить".
		SendAction actSendNoticeLetterFromList = new SendAction("Отослать");
		actSendNoticeLetterFromList.setApplication(application);
		actSendNoticeLetterFromList.setActionCode(84);
		actSendNoticeLetterFromList.setNotification("Письмо отослано.");
		actSendNoticeLetterFromList.setNextAction(actRefreshClaimList);
		SEND_NOTICE_LETTER = new MapKey();
		map.put(SEND_NOTICE_LETTER, actSendNoticeLetterFromList);
	
		}
	
}
