/*
 * Assigns a consecutive block of integer keys to the manager finance actions and registers one
 * configured action object per key in a Swing ActionMap. The static key fields stay null until
 * init runs, so init must be called before any of them is read. Several actions are chained
 * through setNextAction. Refreshing the finance report hands over to the report-switch action,
 * both correction-list loaders hand over to one shared switch into the correction list form, and
 * both bill-to and sold-to discount filters hand over to the one discount list action. Every
 * action created here also receives the application and an action code.
 */
package ceab.aurora.client.ui.manager.finance.actions;

import ceab.aurora.business.CorrectionList;
import ceab.aurora.business.FinanceReport;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.actions.FilterFinanceReportByBillToAction;
import ceab.aurora.client.ui.actions.GetFinanceReportAction;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.employee.finance.actions.SwitchFSDistributorListAction;
import ceab.aurora.client.ui.finance.GetDiscountListAction;
import ceab.aurora.client.ui.manager.finance.FSCorrectionListFormNew;
import ceab.aurora.client.ui.manager.finance.FSCreditLineListForm;
import ceab.aurora.client.ui.manager.finance.FSDiscountListForm;
import ceab.aurora.client.ui.manager.finance.FSDistributorListForm;
import ceab.aurora.client.ui.manager.finance.ManagerFinanceReportForm;
import ceab.aurora.client.ui.manager.finance.ServiceDistributorListForm;
import ceab.aurora.client.ui.manager.finance.ServiceDistributorSelectionForm;

import javax.swing.ActionMap;

public class FinanceActions
{
	/**
	 * Map keys for the registered actions. All of them are null until init assigns them, and their
	 * values follow the order of assignment in init, not the order of these declarations.
	 */
	public static Integer TO_DISTRIBUTOR_LIST;
	public static Integer GET_FINANCE_REPORT;
	public static Integer GET_CORRECTION_LIST;
	public static Integer CREATE_CORRECTION;
	public static Integer EDIT_CORRECTION;
	public static Integer SAVE_CORRECTION;
	public static Integer DELETE_CORRECTION;
	public static Integer GET_CREDITLINE_LIST;
	public static Integer CREATE_CREDITLINE;
	public static Integer EDIT_CREDITLINE;
	public static Integer SAVE_CREDITLINE;
	public static Integer DELETE_CREDITLINE;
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
	 * Keys run from start to start + 21, twenty-two in all. For example, start = 100 gives
	 * TO_DISTRIBUTOR_LIST = 100, GET_CORRECTION_LIST_SOLDTO = 103 and CORRECTION = 121.
	 * ActionMap.put replaces any binding already under a key, so other action groups sharing this
	 * map must not use keys in that range, and calling init again rebinds the same keys to new
	 * objects.
	 */
	public static void init(ActionMap map, int start, Application application)
	{
		int nextActionCode = start;
		
		TO_DISTRIBUTOR_LIST = nextActionCode++;
		GET_FINANCE_REPORT = nextActionCode++;
		GET_CORRECTION_LIST = nextActionCode++;
		// Assigned fourth although declared later, so it gets start + 3. Inserting a new
		// assignment anywhere above shifts every key after it.
		GET_CORRECTION_LIST_SOLDTO = nextActionCode++;
		CREATE_CORRECTION = nextActionCode++;
		EDIT_CORRECTION = nextActionCode++;
		SAVE_CORRECTION = nextActionCode++;
		DELETE_CORRECTION = nextActionCode++;
		
		GET_CREDITLINE_LIST = nextActionCode++;
		CREATE_CREDITLINE = nextActionCode++;
		EDIT_CREDITLINE = nextActionCode++;
		SAVE_CREDITLINE = nextActionCode++;
		DELETE_CREDITLINE = nextActionCode++;
		SHOW_CREDITLINE = nextActionCode++;
		CHECK_BALANCE = nextActionCode++;
		TO_SERVICE = nextActionCode++;
		TRY_TO_CORRECT = nextActionCode++;
		GET_DISCOUNT_LIST = nextActionCode++;
		GET_DISCOUNT_LIST_BILLTO = nextActionCode++;
		GET_DISCOUNT_LIST_SOLDTO = nextActionCode++;
		REFRESH_FINANCE_REPORT = nextActionCode++;
		// No increment here: CORRECTION takes the last value, start + 21, and the counter is not
		// used again.
		CORRECTION = nextActionCode;
		
		// Выбор дистрибьютора для получения фин.отчета/корректировок
		SwitchFSDistributorListAction toDLAction = new SwitchFSDistributorListAction("Выбрать дистрибьютора");
		toDLAction.setActionCode(0);
		toDLAction.setApplication(application);
		toDLAction.setFormClassName(FSDistributorListForm.class.getName());
		map.put(TO_DISTRIBUTOR_LIST, toDLAction);
		
		// --- Получение фин.отчета
		// Выбор дистрибьютора для сервиса
		ToServiceDistributorSelectionForm toServiceDLAction = new ToServiceDistributorSelectionForm("Список дистрибьюторов для сервиса");
		toServiceDLAction.setActionCode(0);
		toServiceDLAction.setApplication(application);
		toServiceDLAction.setFormClassName(ServiceDistributorSelectionForm.class.getName());
		map.put(TO_SERVICE, toServiceDLAction);
		// Проверка балансов
		CheckDistributorsBalance checkBalance = new CheckDistributorsBalance("Проверить");
		checkBalance.setActionCode(0);
		checkBalance.setApplication(application);
		// CHECK_BALANCE, TRY_TO_CORRECT and CORRECTION all name the same form class,
		// ServiceDistributorListForm, and differ only in the action type and label.
		checkBalance.setFormClassName(ServiceDistributorListForm.class.getName());
		map.put(CHECK_BALANCE, checkBalance);
		// Получение даты корректного отчета
		TryCorrectBalanceAction tryCorrect = new TryCorrectBalanceAction("Получить дату корректного отчета");
		tryCorrect.setActionCode(0);
		tryCorrect.setApplication(application);
		tryCorrect.setFormClassName(ServiceDistributorListForm.class.getName());
		map.put(TRY_TO_CORRECT, tryCorrect);
		// Коррекция баланса
		CorrectionBalanceAction correction = new CorrectionBalanceAction("Пересчитать баланс");
		correction.setActionCode(0);
		correction.setApplication(application);
		correction.setFormClassName(ServiceDistributorListForm.class.getName());
		map.put(CORRECTION, correction);
		
		// Получение фин.отчета для выбранного дистрибьютора
		SwitchFinanceReportAction toFRAction = new SwitchFinanceReportAction("Получить отчет");
		toFRAction.setActionCode(26);
		toFRAction.setApplication(application);
		toFRAction.setFormClassName(ManagerFinanceReportForm.class.getName());
		map.put(GET_FINANCE_REPORT, toFRAction);
		// Configured with the FinanceReport class name and with toFRAction as its next action. It
		// is bound under REFRESH_FINANCE_REPORT, while GET_FINANCE_REPORT runs the switch action
		// directly.
		GetFinanceReportAction getFinance = new GetFinanceReportAction("Получить отчет");
		getFinance.setApplication(application);
		getFinance.setActionCode(26);
		getFinance.setObjectClassName(FinanceReport.class.getName());
		getFinance.setNextAction(toFRAction);
		map.put(REFRESH_FINANCE_REPORT, getFinance);
		// --- END - Получение фин.отчета
		
		// --- Получение списка корректировок
		// Переходим к списку корректировок для дистрибьютора
		SwitchAction switchToCorrections = new SwitchAction("Переключиться в список корректировок для дистрибьютора");
		switchToCorrections.setApplication(application);
		switchToCorrections.setActionCode(26);
		switchToCorrections.setFormClassName(FSCorrectionListFormNew.class.getName());
		
		SwitchCorrectionListAction getCorrections = new SwitchCorrectionListAction("Корректировки", CorrectionList.class.getName());
		getCorrections.setApplication(application);
		getCorrections.setActionCode(26);
		// The two loaders differ only in this flag: true here for GET_CORRECTION_LIST, false for
		// GET_CORRECTION_LIST_SOLDTO.
		getCorrections.setByBillTo(true);
		getCorrections.setSteps(new String[]{"Загрузка списка корректировок"});
		getCorrections.setNextAction(switchToCorrections);
		map.put(GET_CORRECTION_LIST, getCorrections);
		
		SwitchCorrectionListAction getCorrectionsSoldTo = new SwitchCorrectionListAction("Корректировки", CorrectionList.class.getName());
		getCorrectionsSoldTo.setApplication(application);
		getCorrectionsSoldTo.setActionCode(26);
		getCorrectionsSoldTo.setByBillTo(false);
		getCorrectionsSoldTo.setSteps(new String[]{"Загрузка списка корректировок"});
		getCorrectionsSoldTo.setNextAction(switchToCorrections);
		map.put(GET_CORRECTION_LIST_SOLDTO, getCorrectionsSoldTo);
		// --- END - Получение списка корректировок
		
		// --- Получение списка скидок/надбавок
		// Получение списка скидок
		GetDiscountListAction toDsLAction = new GetDiscountListAction("Скидки/Надбавки");
		toDsLAction.setActionCode(26);
		toDsLAction.setApplication(application);
		toDsLAction.setFormClassName(FSDiscountListForm.class.getName());
		map.put(GET_DISCOUNT_LIST, toDsLAction);
		
		// Получение списка скидок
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
		
		// --- END - Получение списка скидок/надбавок
		
		// --- Корректировки
		// Создание
		ShowCreateCorrectionDialogAction createCorrectionAction = new ShowCreateCorrectionDialogAction("Создать");
		// The create, edit, save and delete correction actions get no form class, unlike the list
		// and report actions above. They are configured only with the action code and the
		// application.
		createCorrectionAction.setActionCode(27);
		createCorrectionAction.setApplication(application);
		map.put(CREATE_CORRECTION, createCorrectionAction);
		
		// Изменение
		ShowEditCorrectionDialogAction editCorrectionAction = new ShowEditCorrectionDialogAction("Изменить");
		editCorrectionAction.setActionCode(27);
		editCorrectionAction.setApplication(application);
		map.put(EDIT_CORRECTION, editCorrectionAction);
		
		// Сохранение
		SaveCorrectionAction saveCorrectionAction = new SaveCorrectionAction("Сохранить");
		saveCorrectionAction.setActionCode(27);
		saveCorrectionAction.setApplication(application);
		map.put(SAVE_CORRECTION, saveCorrectionAction);
		
		// Удаление
		DeleteCorrectionAction deleteCorrectionAction = new DeleteCorrectionAction("Удалить");
		deleteCorrectionAction.setActionCode(27);
		deleteCorrectionAction.setApplication(application);
		map.put(DELETE_CORRECTION, deleteCorrectionAction);
		// --- END - Корректировки
		
		
		// --- Кредитные линии
		// Список кредитных линий для дистрибьютора
		SwitchCreditLineListAction toCLLAction = new SwitchCreditLineListAction("Кредитные линии");
		// Of the credit-line actions, only this list action sets a form class. The other five
		// below get just the action code and the application.
		toCLLAction.setActionCode(26);
		toCLLAction.setApplication(application);
		toCLLAction.setFormClassName(FSCreditLineListForm.class.getName());
		map.put(GET_CREDITLINE_LIST, toCLLAction);
		// Создание
		CreateCreditLineAction createCreditLineAction = new CreateCreditLineAction("Создать");
		createCreditLineAction.setActionCode(27);
		createCreditLineAction.setApplication(application);
		map.put(CREATE_CREDITLINE, createCreditLineAction);
		// Изменение
		EditCreditLineAction editCreditLineAction = new EditCreditLineAction("Изменить");
		editCreditLineAction.setActionCode(27);
		editCreditLineAction.setApplication(application);
		map.put(EDIT_CREDITLINE, editCreditLineAction);
		// Удаление
		DeleteCreditLineAction deleteCreditLineAction = new DeleteCreditLineAction("Удалить");
		deleteCreditLineAction.setActionCode(27);
		deleteCreditLineAction.setApplication(application);
		map.put(DELETE_CREDITLINE, deleteCreditLineAction);
		// Сохранение
		SaveCreditLineAction saveCreditLineAction = new SaveCreditLineAction("Сохранить");
		saveCreditLineAction.setActionCode(27);
		saveCreditLineAction.setApplication(application);
		map.put(SAVE_CREDITLINE, saveCreditLineAction);
		// Просмотр
		ShowCreditLineAction showCreditLineAction = new ShowCreditLineAction("Просмотр");
		showCreditLineAction.setActionCode(27);
		showCreditLineAction.setApplication(application);
		map.put(SHOW_CREDITLINE, showCreditLineAction);
		// --- END - Кредитные линии
	}
}
