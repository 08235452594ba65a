/*
 * Registers the finance module's actions in a Swing ActionMap under consecutive Integer keys,
 * which init assigns to the public static fields before creating and configuring each action. Each
 * action receives the application and an action code, and switching actions also receive the form
 * class to open. Several actions are chained with setNextAction so that one fetches or filters
 * data and then hands over to another. The finance report refresh leads to the report form switch,
 * both correction list actions lead to the same unregistered switch to the correction list form,
 * and both discount filters lead to the discount list action.
 */
package compass.aurora.client.ui.manager.finance.actions;

import compass.aurora.business.CorrectionList;
import compass.aurora.business.FinanceReport;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.actions.FilterFinanceReportByBillToAction;
import compass.aurora.client.ui.actions.GetFinanceReportAction;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.employee.finance.actions.SwitchFSDistributorListAction;
import compass.aurora.client.ui.finance.GetDiscountListAction;
import compass.aurora.client.ui.manager.finance.FSCorrectionListFormNew;
import compass.aurora.client.ui.manager.finance.FSCreditLineListForm;
import compass.aurora.client.ui.manager.finance.FSDiscountListForm;
import compass.aurora.client.ui.manager.finance.FSDistributorListForm;
import compass.aurora.client.ui.manager.finance.ManagerFinanceReportForm;
import compass.aurora.client.ui.manager.finance.ServiceDistributorListForm;
import compass.aurora.client.ui.manager.finance.ServiceDistributorSelectionForm;

import javax.swing.ActionMap;

public class FinanceActions {
    /**
     * Every key stays null until init runs, and its value comes from init's assignment order, not
     * from the order declared here.
     */
    public static Integer TO_DISTRIBUTOR_LIST;
    public static Integer GET_FINANCE_REPORT;
    public static Integer GET_CORRECTION_LIST;
    public static Integer CREATE_CORRECTION;
    public static Integer EDIT_CORRECTION;
    public static Integer SAVE_CORRECTION;
    public static Integer DELETE_CORRECTION;
    public static Integer GET_CREDITLINE_LIST;
    public static Integer SHOW_CREDITLINE;
    public static Integer CHECK_BALANCE;
    public static Integer TO_SERVICE;
    public static Integer TRY_TO_CORRECT;
    public static Integer GET_DISCOUNT_LIST;
    public static Integer GET_DISCOUNT_LIST_BILLTO;
    public static Integer GET_DISCOUNT_LIST_SOLDTO;
    public static Integer CORRECTION;
    public static Integer GET_CORRECTION_LIST_SOLDTO;
    public static Integer REFRESH_FINANCE_REPORT;

    /**
     * Keys are start, start+1 and so on in assignment order, with CORRECTION last; for start =
     * 100, TO_DISTRIBUTOR_LIST is 100, REFRESH_FINANCE_REPORT is 116 and CORRECTION is 117. The 18
     * keys take start to start+17, and because start is passed by value the caller must skip 18
     * values itself; reusing any of them would replace an action already put under that key.
     */
    public static void init(ActionMap map, int start, Application application) {
        TO_DISTRIBUTOR_LIST = start++;
        GET_FINANCE_REPORT = start++;
        GET_CORRECTION_LIST = start++;
        GET_CORRECTION_LIST_SOLDTO = start++;
        CREATE_CORRECTION = start++;
        EDIT_CORRECTION = start++;
        SAVE_CORRECTION = start++;
        DELETE_CORRECTION = start++;
        GET_CREDITLINE_LIST = start++;
        SHOW_CREDITLINE = start++;
        CHECK_BALANCE = start++;
        TO_SERVICE = start++;
        TRY_TO_CORRECT = start++;
        GET_DISCOUNT_LIST = start++;
        GET_DISCOUNT_LIST_BILLTO = start++;
        GET_DISCOUNT_LIST_SOLDTO = start++;
        REFRESH_FINANCE_REPORT = start++;
        // There is no increment here, so CORRECTION is the highest key, start+17.
        CORRECTION = start;

        // Distributor selection and the service balance actions use action code 0, while the
        // report, correction list, discount and credit line list actions use 26.
        SwitchFSDistributorListAction toDLAction = new SwitchFSDistributorListAction("Выбрать дистрибьютора");
        toDLAction.setActionCode(0);
        toDLAction.setApplication(application);
        toDLAction.setFormClassName(FSDistributorListForm.class.getName());
        map.put(TO_DISTRIBUTOR_LIST, toDLAction);

        // This action opens the selection form that CheckDistributorsBalance requires to be
        // active, while the check, date lookup and recalculation actions below all target
        // ServiceDistributorListForm.
        ToServiceDistributorSelectionForm toServiceDLAction = new ToServiceDistributorSelectionForm("Список дистрибьюторов для сервиса");
        toServiceDLAction.setActionCode(0);
        toServiceDLAction.setApplication(application);
        toServiceDLAction.setFormClassName(ServiceDistributorSelectionForm.class.getName());
        map.put(TO_SERVICE, toServiceDLAction);

        CheckDistributorsBalance checkBalance = new CheckDistributorsBalance("Проверить");
        checkBalance.setActionCode(0);
        checkBalance.setApplication(application);
        checkBalance.setFormClassName(ServiceDistributorListForm.class.getName());
        map.put(CHECK_BALANCE, checkBalance);

        TryCorrectBalanceAction tryCorrect = new TryCorrectBalanceAction("Получить дату корректного отчета");
        tryCorrect.setActionCode(0);
        tryCorrect.setApplication(application);
        tryCorrect.setFormClassName(ServiceDistributorListForm.class.getName());
        map.put(TRY_TO_CORRECT, tryCorrect);

        CorrectionBalanceAction correction = new CorrectionBalanceAction("Пересчитать баланс");
        correction.setActionCode(0);
        correction.setApplication(application);
        correction.setFormClassName(ServiceDistributorListForm.class.getName());
        map.put(CORRECTION, correction);

        // The same instance is registered under GET_FINANCE_REPORT and chained from the refresh
        // action below, so its configuration serves both.
        SwitchFinanceReportAction toFRAction = new SwitchFinanceReportAction("Получить отчет");
        toFRAction.setActionCode(26);
        toFRAction.setApplication(application);
        toFRAction.setFormClassName(ManagerFinanceReportForm.class.getName());
        map.put(GET_FINANCE_REPORT, toFRAction);

        // Fetching the FinanceReport object is followed by the switch to the report form via the
        // next action.
        GetFinanceReportAction getFinance = new GetFinanceReportAction("Получить отчет");
        getFinance.setApplication(application);
        getFinance.setActionCode(26);
        getFinance.setObjectClassName(FinanceReport.class.getName());
        getFinance.setNextAction(toFRAction);
        map.put(REFRESH_FINANCE_REPORT, getFinance);

        // This switch is not put in the map; it runs only as the next action of the two correction
        // list actions, which share this instance.
        SwitchAction switchToCorrections = new SwitchAction("Переключиться в список корректировок для дистрибьютора");
        switchToCorrections.setApplication(application);
        switchToCorrections.setActionCode(26);
        switchToCorrections.setFormClassName(FSCorrectionListFormNew.class.getName());

        SwitchCorrectionListAction getCorrections = new SwitchCorrectionListAction("Корректировки", CorrectionList.class.getName());
        getCorrections.setApplication(application);
        getCorrections.setActionCode(26);
        // The bill-to and sold-to variants differ only in this flag; their label, action code,
        // steps and next action are identical.
        getCorrections.setByBillTo(true);
        getCorrections.setSteps(new String[] {"Загрузка списка корректировок"});
        getCorrections.setNextAction(switchToCorrections);
        map.put(GET_CORRECTION_LIST, getCorrections);

        SwitchCorrectionListAction getCorrectionsSoldTo = new SwitchCorrectionListAction("Корректировки", CorrectionList.class.getName());
        getCorrectionsSoldTo.setApplication(application);
        getCorrectionsSoldTo.setActionCode(26);
        getCorrectionsSoldTo.setByBillTo(false);
        getCorrectionsSoldTo.setSteps(new String[] {"Загрузка списка корректировок"});
        getCorrectionsSoldTo.setNextAction(switchToCorrections);
        map.put(GET_CORRECTION_LIST_SOLDTO, getCorrectionsSoldTo);

        // The discount list action is registered under its own key and is also reached as the next
        // action of both filter actions below.
        GetDiscountListAction toDsLAction = new GetDiscountListAction("Скидки/Надбавки");
        toDsLAction.setActionCode(26);
        toDsLAction.setApplication(application);
        toDsLAction.setFormClassName(FSDiscountListForm.class.getName());
        map.put(GET_DISCOUNT_LIST, toDsLAction);

        // The true argument here and the false one below pair with the bill-to and sold-to
        // glossary labels, and both filters then run the discount list action.
        FilterFinanceReportByBillToAction getDiscountsByBillTo = new FilterFinanceReportByBillToAction(Glossary.get("glossary.button.billtoinfo"), true);
        getDiscountsByBillTo.setApplication(application);
        getDiscountsByBillTo.setActionCode(26);
        getDiscountsByBillTo.setNextAction(toDsLAction);
        map.put(GET_DISCOUNT_LIST_BILLTO, getDiscountsByBillTo);

        FilterFinanceReportByBillToAction getDiscountsBySoldTo = new FilterFinanceReportByBillToAction(Glossary.get("glossary.button.soldtoinfo"), false);
        getDiscountsBySoldTo.setApplication(application);
        getDiscountsBySoldTo.setActionCode(26);
        getDiscountsBySoldTo.setNextAction(toDsLAction);
        map.put(GET_DISCOUNT_LIST_SOLDTO, getDiscountsBySoldTo);

        // The correction dialog, save, delete and credit line viewing actions get no form class,
        // unlike the switching actions, and all share action code 27.
        ShowCreateCorrectionDialogAction createCorrectionAction = new ShowCreateCorrectionDialogAction("Создать");
        createCorrectionAction.setActionCode(27);
        createCorrectionAction.setApplication(application);
        map.put(CREATE_CORRECTION, createCorrectionAction);

        ShowEditCorrectionDialogAction editCorrectionAction = new ShowEditCorrectionDialogAction("Изменить");
        editCorrectionAction.setActionCode(27);
        editCorrectionAction.setApplication(application);
        map.put(EDIT_CORRECTION, editCorrectionAction);

        SaveCorrectionAction saveCorrectionAction = new SaveCorrectionAction("Сохранить");
        saveCorrectionAction.setActionCode(27);
        saveCorrectionAction.setApplication(application);
        map.put(SAVE_CORRECTION, saveCorrectionAction);

        DeleteCorrectionAction deleteCorrectionAction = new DeleteCorrectionAction("Удалить");
        deleteCorrectionAction.setActionCode(27);
        deleteCorrectionAction.setApplication(application);
        map.put(DELETE_CORRECTION, deleteCorrectionAction);

        SwitchCreditLineListAction toCLLAction = new SwitchCreditLineListAction("Кредитные линии");
        toCLLAction.setActionCode(26);
        toCLLAction.setApplication(application);
        toCLLAction.setFormClassName(FSCreditLineListForm.class.getName());
        map.put(GET_CREDITLINE_LIST, toCLLAction);

        ShowCreditLineAction showCreditLineAction = new ShowCreditLineAction("Просмотр");
        showCreditLineAction.setActionCode(27);
        showCreditLineAction.setApplication(application);
        map.put(SHOW_CREDITLINE, showCreditLineAction);
    }
}
