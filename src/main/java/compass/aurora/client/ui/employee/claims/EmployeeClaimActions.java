/*
 * Builds the employee claim screen's Swing actions and registers them in a caller-supplied
 * ActionMap. For each action, init sets the application and an action code, and for screen-opening
 * actions a form or dialog class name. It then stores the action under a new MapKey, which it also
 * writes to one of the public static fields so other code can look the action up. Several actions
 * are linked to a follow-up action with setNextAction, which forms chains. Examples are save
 * claim, then the notice-letter confirmation, then the documents dialog, and delete, re-edit and
 * the three send actions, which all point to the list refresh. Every static key is null until init
 * has run, and each call overwrites all of them with fresh MapKey objects.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.actions.SaveAction;
import compass.aurora.client.ui.actions.SendAction;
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
import compass.aurora.client.ui.employee.actions.ToDistributorSelectionFormAction;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

/**
 * Holds the lookup keys for the claim actions as public static fields. The class extends
 * ActionMap, but init fills whichever map it is given rather than an instance of this class, so
 * the keys belong to the map passed to the most recent init call.
 */
public class EmployeeClaimActions extends ActionMap {

    /**
     * Key for the claim documents dialog action, which is also the link target of the
     * notice-letter confirmation, so the same dialog instance is reachable both directly and at
     * the end of the save-claim chain.
     */
    public static MapKey SHOW_DOCS_INFO;

    /**
     * Keys for selecting distributors and for the claim list and single-claim workflow; like every
     * field here they are null before init and are reassigned on each call.
     */
    public static MapKey GET_DISTRIBUTOR_LIST;
    public static MapKey GET_CLAIM_LIST;
    public static MapKey BACK_CLAIM_LIST;
    public static MapKey REFRESH_CLAIM_LIST;
    public static MapKey CHANGE_CLAIM_ITEMS_VIEW_MODE;
    public static MapKey OPEN_CLAIM;
    public static MapKey DELETE_CLAIM;
    public static MapKey REEDIT_CLAIM;
    public static MapKey SAVE_CLAIM;
    public static MapKey FINISH_CLAIM;
    public static MapKey REJECT_CLAIM;
    public static MapKey ACCEPT_CLAIM;
    public static MapKey ACCEPT_ALL_ITEMS;
    public static MapKey REJECT_ALL_ITEMS;

    /**
     * Keys for the generic claim document actions; the open, create and edit actions registered
     * under them get no form class name.
     */
    public static MapKey CONFIRM_CREATE_NOTICELETTER;
    public static MapKey GO_TO_CLAIM_DOCUMENT;
    public static MapKey CREATE_CLAIM_DOCUMENT;
    public static MapKey EDIT_CLAIM_DOCUMENT;

    /**
     * Keys for the damage sorting list; create and edit share one chain, while view and save are
     * separate instances.
     */
    public static MapKey CREATE_DAMAGE_SORTING_LIST;
    public static MapKey EDIT_DAMAGE_SORTING_LIST;
    public static MapKey VIEW_SORT_DAMAGED;
    public static MapKey SAVE_DAMAGE_SORTING_LIST;
    public static MapKey SEND_DAMAGE_SORTING_LIST;


    /**
     * Keys for the discount request, registered with the same create-to-edit pattern as the damage
     * sorting list.
     */
    public static MapKey CREATE_DISCOUNT_REQUEST;
    public static MapKey EDIT_DISCOUNT_REQUEST;
    public static MapKey VIEW_DISCOUNT_REQUEST;
    public static MapKey SAVE_DISCOUNT_REQUEST;
    public static MapKey SEND_DISCOUNT_REQUEST;


    /**
     * Keys for the notice letter, whose create action is also reached from the finish, reject and
     * accept claim chain.
     */
    public static MapKey CREATE_NOTICE_LETTER;
    public static MapKey EDIT_NOTICE_LETTER;
    public static MapKey VIEW_NOTICE_LETTER;
    public static MapKey SAVE_NOTICE_LETTER;
    public static MapKey SEND_NOTICE_LETTER;

    /**
     * Keys for the read-only destruction statement and return notice views, each bound to its own
     * form class.
     */
    public static MapKey VIEW_DESTROY_NOTIFY;
    public static MapKey VIEW_RETURN_NOTIFY;


    /**
     * Creates each action, configures it, and registers it under a newly created key. A local
     * action that is passed to setNextAction must be built before the action that links to it, so
     * the statements are ordered by dependency. For example, actFinishClaim comes before
     * actRejectClaim and actAcceptClaim, and actCreateNoticeLetter comes before actFinishClaim.
     * Moving a block above the action it links to will not compile.
     */
    public static void init(ActionMap map, Application application)
    {
        // The distributor selection action opens ClaimsSelectionFormNew and uses action code 0x3c,
        // the same code as the three claim list actions and the open-claim action.
        ToDistributorSelectionFormAction actDistributorList = new ToDistributorSelectionFormAction("Выбрать дистрибьюторов");
        actDistributorList.setFormClassName(ClaimsSelectionFormNew.class.getName());
        actDistributorList.setApplication(application);
        actDistributorList.setActionCode(0x3c);
        GET_DISTRIBUTOR_LIST = new MapKey();
        map.put(GET_DISTRIBUTOR_LIST, actDistributorList);

        // The search, refresh and back actions are three separate GetClaimListActionNew instances
        // with the same form class and code; they differ only in their label. Only the refresh
        // instance is used as a follow-up target elsewhere in init.
        GetClaimListActionNew actGetClaimList = new GetClaimListActionNew("Поиск");
        actGetClaimList.setFormClassName(ClaimListFormNew.class.getName());
        actGetClaimList.setApplication(application);
        actGetClaimList.setActionCode(0x3c);
        GET_CLAIM_LIST = new MapKey();
        map.put(GET_CLAIM_LIST, actGetClaimList);

        GetClaimListActionNew actRefreshClaimList = new GetClaimListActionNew("Обновить");
        actRefreshClaimList.setFormClassName(ClaimListFormNew.class.getName());
        actRefreshClaimList.setApplication(application);
        actRefreshClaimList.setActionCode(0x3c);
        REFRESH_CLAIM_LIST = new MapKey();
        map.put(REFRESH_CLAIM_LIST, actRefreshClaimList);

        GetClaimListActionNew actBackClaimList = new GetClaimListActionNew("<< Назад");
        actBackClaimList.setFormClassName(ClaimListFormNew.class.getName());
        actBackClaimList.setApplication(application);
        actBackClaimList.setActionCode(0x3c);
        BACK_CLAIM_LIST = new MapKey();
        map.put(BACK_CLAIM_LIST, actBackClaimList);

        // The view-mode toggle gets action code 0 and no form class name, as does the
        // notice-letter confirmation further down.
        ChangeClaimItemListViewModeActionNew actChangeCaimViewMode = new ChangeClaimItemListViewModeActionNew("Полный/Неполный список");
        actChangeCaimViewMode.setApplication(application);
        actChangeCaimViewMode.setActionCode(0);
        CHANGE_CLAIM_ITEMS_VIEW_MODE = new MapKey();
        map.put(CHANGE_CLAIM_ITEMS_VIEW_MODE, actChangeCaimViewMode);

        // The documents dialog is opened through a dialog class name instead of a form class name.
        // The form parameter superuser is passed as the string that Boolean.FALSE.toString()
        // returns, "false", not as a boolean.
        ShowDocsDialogAction actShowDocsInfo = new ShowDocsDialogAction("Документы по претензии");
        actShowDocsInfo.setApplication(application);
        actShowDocsInfo.setActionCode(0x41);
        actShowDocsInfo.setDialogClassName(ClaimDocsDialogNew.class.getName());
        actShowDocsInfo.addFormParameter("superuser", Boolean.FALSE.toString());
        SHOW_DOCS_INFO = new MapKey();
        map.put(SHOW_DOCS_INFO, actShowDocsInfo);

        // The open, create and edit document actions differ only in type, label and code. The open
        // action uses 0x41, the same code as the documents dialog, and create and edit share 0x3e.
        GoToDocumentActionNew actGotoClaimDoc = new GoToDocumentActionNew("Открыть");
        actGotoClaimDoc.setApplication(application);
        actGotoClaimDoc.setActionCode(0x41);
        GO_TO_CLAIM_DOCUMENT = new MapKey();
        map.put(GO_TO_CLAIM_DOCUMENT, actGotoClaimDoc);

        CreateDocumentActionNew actCreateClaimDoc = new CreateDocumentActionNew("Создать");
        actCreateClaimDoc.setApplication(application);
        actCreateClaimDoc.setActionCode(0x3e);
        CREATE_CLAIM_DOCUMENT = new MapKey();
        map.put(CREATE_CLAIM_DOCUMENT, actCreateClaimDoc);

        EditDocumentActionNew actEditClaimDoc = new EditDocumentActionNew("Изменить");
        actEditClaimDoc.setApplication(application);
        actEditClaimDoc.setActionCode(0x3e);
        EDIT_CLAIM_DOCUMENT = new MapKey();
        map.put(EDIT_CLAIM_DOCUMENT, actEditClaimDoc);

        // The edit action is built first so the create action below can link to it. Create uses
        // code 0x4c, edit and the save action below both use 0x4d, and the view action uses 0x4b
        // with the read-only DiscountRequestForm.
        GetDiscountRequestAction actEditDiscountRq = new GetDiscountRequestAction("Запрос на скидку");
        actEditDiscountRq.setApplication(application);
        actEditDiscountRq.setActionCode(0x4d);
        actEditDiscountRq.setFormClassName(EditDiscountRequestForm.class.getName());
        EDIT_DISCOUNT_REQUEST = new MapKey();
        map.put(EDIT_DISCOUNT_REQUEST, actEditDiscountRq);

        // Creating a discount request links to the edit action, so the create and edit flow is
        // reached from the single CREATE_DISCOUNT_REQUEST key.
        CreateDiscountRequestAction actCreateDiscountRq = new CreateDiscountRequestAction("Запрос на скидку");
        actCreateDiscountRq.setApplication(application);
        actCreateDiscountRq.setActionCode(0x4c);
        actCreateDiscountRq.setNextAction(actEditDiscountRq);
        CREATE_DISCOUNT_REQUEST = new MapKey();
        map.put(CREATE_DISCOUNT_REQUEST, actCreateDiscountRq);

        GetDiscountRequestAction actViewDiscountRq = new GetDiscountRequestAction("Запрос на скидку");
        actViewDiscountRq.setApplication(application);
        actViewDiscountRq.setActionCode(0x4b);
        actViewDiscountRq.setFormClassName(DiscountRequestForm.class.getName());
        VIEW_DISCOUNT_REQUEST = new MapKey();
        map.put(VIEW_DISCOUNT_REQUEST, actViewDiscountRq);

        // Saving a discount request sets a notification but no follow-up action, unlike save
        // claim, delete and the send actions.
        SaveAction actSaveDiscountRq = new SaveAction("Сохранить");
        actSaveDiscountRq.setApplication(application);
        actSaveDiscountRq.setActionCode(0x4d);
        actSaveDiscountRq.setNotification("Запрос на скидку сохранен.");
        SAVE_DISCOUNT_REQUEST = new MapKey();
        map.put(SAVE_DISCOUNT_REQUEST, actSaveDiscountRq);

        // The damage sorting list repeats the create, edit and view pattern. Edit and save share
        // code 0x44, create uses 0x43, and view uses 0x42 with the read-only
        // DamageSortingListForm.
        GetDamageSortingListAction actEditDamageSort = new GetDamageSortingListAction("Акт разбраковки");
        actEditDamageSort.setApplication(application);
        actEditDamageSort.setActionCode(0x44);
        actEditDamageSort.setFormClassName(EditDamageSortingListForm.class.getName());
        EDIT_DAMAGE_SORTING_LIST = new MapKey();
        map.put(EDIT_DAMAGE_SORTING_LIST, actEditDamageSort);

        CreateDamageSortingListAction actCreateDamageSort = new CreateDamageSortingListAction("Акт разбраковки");
        actCreateDamageSort.setApplication(application);
        actCreateDamageSort.setActionCode(0x43);
        actCreateDamageSort.setNextAction(actEditDamageSort);
        CREATE_DAMAGE_SORTING_LIST = new MapKey();
        map.put(CREATE_DAMAGE_SORTING_LIST, actCreateDamageSort);

        GetDamageSortingListAction actViewSortDamaged = new GetDamageSortingListAction("Разбраковка");
        actViewSortDamaged.setApplication(application);
        actViewSortDamaged.setActionCode(0x42);
        actViewSortDamaged.setFormClassName(DamageSortingListForm.class.getName());
        VIEW_SORT_DAMAGED = new MapKey();
        map.put(VIEW_SORT_DAMAGED, actViewSortDamaged);

        // Saving a damage sorting list has no follow-up action.
        SaveAction actSaveDamageSort = new SaveAction("Сохранить");
        actSaveDamageSort.setApplication(application);
        actSaveDamageSort.setNotification("Акт разбраковки сохранен.");
        actSaveDamageSort.setActionCode(0x44);
        SAVE_DAMAGE_SORTING_LIST = new MapKey();
        map.put(SAVE_DAMAGE_SORTING_LIST, actSaveDamageSort);

        // The notice-letter edit action is built before its create action, which in turn must
        // exist before actFinishClaim links to it.
        GetNoticeLetterAction actEditNoticeLetter = new GetNoticeLetterAction("Письмо");
        actEditNoticeLetter.setApplication(application);
        actEditNoticeLetter.setActionCode(0x4a);
        actEditNoticeLetter.setFormClassName(EditNoticeLetterFormNew.class.getName());
        EDIT_NOTICE_LETTER = new MapKey();
        map.put(EDIT_NOTICE_LETTER, actEditNoticeLetter);

        CreateNoticeLetterActionNew actCreateNoticeLetter = new CreateNoticeLetterActionNew("Письмо");
        actCreateNoticeLetter.setApplication(application);
        actCreateNoticeLetter.setActionCode(0x49);
        actCreateNoticeLetter.setNextAction(actEditNoticeLetter);
        CREATE_NOTICE_LETTER = new MapKey();
        map.put(CREATE_NOTICE_LETTER, actCreateNoticeLetter);

        GetNoticeLetterAction actViewNoticeLetter = new GetNoticeLetterAction("Письмо");
        actViewNoticeLetter.setApplication(application);
        actViewNoticeLetter.setActionCode(0x48);
        actViewNoticeLetter.setFormClassName(NoticeLetterForm.class.getName());
        VIEW_NOTICE_LETTER = new MapKey();
        map.put(VIEW_NOTICE_LETTER, actViewNoticeLetter);

        // Unlike the other document save actions, the notice letter uses its own save class
        // instead of the shared SaveAction, with the same code 0x4a as the edit action.
        SaveNoticeLetterActionNew actSaveNoticeLetter = new SaveNoticeLetterActionNew("Сохранить");
        actSaveNoticeLetter.setApplication(application);
        actSaveNoticeLetter.setActionCode(0x4a);
        actSaveNoticeLetter.setNotification("Письмо сохранено.");
        SAVE_NOTICE_LETTER = new MapKey();
        map.put(SAVE_NOTICE_LETTER, actSaveNoticeLetter);

        // Opening a single claim shows ClaimFormNew and shares code 0x3c with the list actions.
        GetClaimAction actOpenClaim = new GetClaimAction("Просмотр");
        actOpenClaim.setApplication(application);
        actOpenClaim.setFormClassName(ClaimFormNew.class.getName());
        actOpenClaim.setActionCode(0x3c);
        OPEN_CLAIM = new MapKey();
        map.put(OPEN_CLAIM, actOpenClaim);

        // Delete and re-edit both link to the refresh instance of the claim list action, not to
        // the search or back instance.
        DeleteClaimAction actDeleteClaim = new DeleteClaimAction("Удалить");
        actDeleteClaim.setApplication(application);
        actDeleteClaim.setActionCode(0x40);
        actDeleteClaim.setNotification("Претензия удалена.");
        actDeleteClaim.setNextAction(actRefreshClaimList);
        DELETE_CLAIM = new MapKey();
        map.put(DELETE_CLAIM, actDeleteClaim);

        ReacceptClaimAction actReeditClaim = new ReacceptClaimAction("Сделать редактируемой");
        actReeditClaim.setApplication(application);
        actReeditClaim.setActionCode(0x3e);
        actReeditClaim.setNotification("Статус изменён.");
        actReeditClaim.setNextAction(actRefreshClaimList);
        REEDIT_CLAIM = new MapKey();
        map.put(REEDIT_CLAIM, actReeditClaim);

        // The confirmation links to the same actShowDocsInfo instance registered under
        // SHOW_DOCS_INFO, so changing that instance's parameters also changes the confirmation
        // chain.
        ConfirmCreateNoticeLetterAction actCnfCreateNoticeLetter = new ConfirmCreateNoticeLetterAction("Отослать письмо?");
        actCnfCreateNoticeLetter.setApplication(application);
        actCnfCreateNoticeLetter.setActionCode(0);
        actCnfCreateNoticeLetter.setNextAction(actShowDocsInfo);
        CONFIRM_CREATE_NOTICELETTER = new MapKey();
        map.put(CONFIRM_CREATE_NOTICELETTER, actCnfCreateNoticeLetter);

        // Save claim forms a three-step chain: save, then the notice-letter confirmation, then the
        // documents dialog. The confirmation must therefore be built before this action.
        SaveAction actSaveClaim = new SaveAction("Сохранить");
        actSaveClaim.setApplication(application);
        actSaveClaim.setActionCode(0x3e);
        actSaveClaim.setNotification("Претензия сохранена.");
        actSaveClaim.setNextAction(actCnfCreateNoticeLetter);
        SAVE_CLAIM = new MapKey();
        map.put(SAVE_CLAIM, actSaveClaim);

        // The accept-all and reject-all item actions share code 0x3e with most claim-level actions
        // and have no notification or follow-up action.
        AcceptAllItemsAction actAcceptAllItems = new AcceptAllItemsAction("Принять все");
        actAcceptAllItems.setApplication(application);
        actAcceptAllItems.setActionCode(0x3e);
        ACCEPT_ALL_ITEMS = new MapKey();
        map.put(ACCEPT_ALL_ITEMS, actAcceptAllItems);

        RejectAllItemsActions actRejectAllItems = new RejectAllItemsActions("Отклонить все");
        actRejectAllItems.setApplication(application);
        actRejectAllItems.setActionCode(0x3e);
        REJECT_ALL_ITEMS = new MapKey();
        map.put(REJECT_ALL_ITEMS, actRejectAllItems);

        // Finish links to the notice-letter create action, which links to its edit action. Finish
        // therefore heads a chain of finish, create letter and edit letter.
        FinishClaimAction actFinishClaim = new FinishClaimAction("Кредитовать");
        actFinishClaim.setApplication(application);
        actFinishClaim.setActionCode(0x3e);
        actFinishClaim.setNotification("Претензия завершена.");
        actFinishClaim.setNextAction(actCreateNoticeLetter);
        FINISH_CLAIM = new MapKey();
        map.put(FINISH_CLAIM, actFinishClaim);

        // Reject and accept both link to the same actFinishClaim instance, so either path ends in
        // the notice-letter chain. Reject sets its own notification, while accept sets none and
        // its label matches finish.
        RejectClaimAction actRejectClaim = new RejectClaimAction("Отклонить");
        actRejectClaim.setApplication(application);
        actRejectClaim.setActionCode(0x3e);
        actRejectClaim.setNotification("Претензия отклонена.");
        actRejectClaim.setNextAction(actFinishClaim);
        REJECT_CLAIM = new MapKey();
        map.put(REJECT_CLAIM, actRejectClaim);

        AcceptClaimAction actAcceptClaim = new AcceptClaimAction("Кредитовать");
        actAcceptClaim.setApplication(application);
        actAcceptClaim.setActionCode(0x3e);
        actAcceptClaim.setNextAction(actFinishClaim);
        ACCEPT_CLAIM = new MapKey();
        map.put(ACCEPT_CLAIM, actAcceptClaim);

        // The destruction statement and return notice views have no follow-up action and open the
        // forms imported from the shared claims package.
        GetDestructionStatementAction actViewDestroyNotify = new GetDestructionStatementAction("Акт уничтожения");
        actViewDestroyNotify.setApplication(application);
        actViewDestroyNotify.setActionCode(0x4e);
        actViewDestroyNotify.setFormClassName(DestructionStatementForm.class.getName());
        VIEW_DESTROY_NOTIFY = new MapKey();
        map.put(VIEW_DESTROY_NOTIFY, actViewDestroyNotify);

        GetReturnNoticeAction actViewReturnNotify = new GetReturnNoticeAction("Извещение о возврате");
        actViewReturnNotify.setApplication(application);
        actViewReturnNotify.setActionCode(0x45);
        actViewReturnNotify.setFormClassName(ReturnNoticeForm.class.getName());
        VIEW_RETURN_NOTIFY = new MapKey();
        map.put(VIEW_RETURN_NOTIFY, actViewReturnNotify);

        // The three send actions are separate SendAction instances with distinct codes (0x52, 0x55
        // and 0x54) and notifications. Each links to the claim list refresh.
        SendAction actSendDamageSortFromList = new SendAction("Отправить");
        actSendDamageSortFromList.setApplication(application);
        actSendDamageSortFromList.setActionCode(0x52);
        actSendDamageSortFromList.setNotification("Акт разбраковки отослан.");
        actSendDamageSortFromList.setNextAction(actRefreshClaimList);
        SEND_DAMAGE_SORTING_LIST = new MapKey();
        map.put(SEND_DAMAGE_SORTING_LIST, actSendDamageSortFromList);

        SendAction actSendDiscountRqFromList = new SendAction("Отправить");
        actSendDiscountRqFromList.setApplication(application);
        actSendDiscountRqFromList.setActionCode(0x55);
        actSendDiscountRqFromList.setNotification("Запрос на скидку отослан.");
        actSendDiscountRqFromList.setNextAction(actRefreshClaimList);
        SEND_DISCOUNT_REQUEST = new MapKey();
        map.put(SEND_DISCOUNT_REQUEST, actSendDiscountRqFromList);

        SendAction actSendNoticeLetterFromList = new SendAction("Отослать");
        actSendNoticeLetterFromList.setApplication(application);
        actSendNoticeLetterFromList.setActionCode(0x54);
        actSendNoticeLetterFromList.setNotification("Письмо отослано.");
        actSendNoticeLetterFromList.setNextAction(actRefreshClaimList);
        SEND_NOTICE_LETTER = new MapKey();
        map.put(SEND_NOTICE_LETTER, actSendNoticeLetterFromList);


    }
}
