/*
 * Builds the finance subsystem's action table. The overridden createActions creates each action,
 * gives it this.application and a numeric action code, and stores the entry points in the
 * inherited map under the static MapKey constants declared below. Most entries are chains linked
 * through setNextAction: a bill-to or sold-to filter action leads to a loader, and the loader
 * leads to a SwitchAction that names the form class to show. Several switch and loader instances
 * are shared by more than one chain, and an action has to be built before any action that names it
 * as its next one, which fixes the order of construction. Sales actions are built in a private
 * helper called from createActions, and four keys are Object fields that createActions reassigns
 * from the inherited createAction helper.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.CorrectionList;
import ceab.aurora.business.FinanceReport;
import ceab.aurora.business.InvoiceList;
import ceab.aurora.business.PaymentList;
import ceab.aurora.business.SaleList;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.distributor.DistributorSelectionScreenForm;
import ceab.aurora.client.ui.distributor.SelectionScreenForm;
import ceab.aurora.client.ui.distributor.finance.CreatePaymentAction;
import ceab.aurora.client.ui.distributor.finance.CreditLinesForm;
import ceab.aurora.client.ui.distributor.finance.DeletePaymentAction;
import ceab.aurora.client.ui.distributor.finance.DistributorFinanceReportForm;
import ceab.aurora.client.ui.distributor.finance.PaymentIntervalDatesForm;
import ceab.aurora.client.ui.distributor.finance.PaymentScheduleForm;
import ceab.aurora.client.ui.distributor.finance.ShowCreditLineInfoDialogAction;
import ceab.aurora.client.ui.finance.BalanceDetailsForm;
import ceab.aurora.client.ui.finance.CompensationForPriceChangeForm;
import ceab.aurora.client.ui.finance.CorrectionListForm;
import ceab.aurora.client.ui.finance.CreditInfoForm;
import ceab.aurora.client.ui.finance.DetailIdentificationAction;
import ceab.aurora.client.ui.finance.DetailPaymentAction;
import ceab.aurora.client.ui.finance.DetailRealPaymentAction;
import ceab.aurora.client.ui.finance.DiscountListForm;
import ceab.aurora.client.ui.finance.GetBalanceDetailsAction;
import ceab.aurora.client.ui.finance.GetClosedCreditsAction;
import ceab.aurora.client.ui.finance.GetCurrencyRatesAction;
import ceab.aurora.client.ui.finance.GetDiscountListAction;
import ceab.aurora.client.ui.finance.GetNewCreditsAction;
import ceab.aurora.client.ui.finance.GetPaymentAction;
import ceab.aurora.client.ui.finance.InvoiceDetailsForm;
import ceab.aurora.client.ui.finance.InvoiceInTransitDetailsForm;
import ceab.aurora.client.ui.finance.InvoiceListForm;
import ceab.aurora.client.ui.finance.PaymentListForm;
import ceab.aurora.client.ui.finance.PaymentsIdentificationForm;
import ceab.aurora.client.ui.finance.SalesListForm;
import ceab.aurora.client.ui.manager.finance.PaymentDistributorSelectionForm;

import core.aurora.service.MapKey;

/**
 * Keeps no instance fields of its own: everything built here goes into the inherited map, and the
 * keys are static so screens can name an entry without holding the container.
 */
public class FinanceActionContainer extends SubsystemActionContainer {
	//region обработчики действий
	public static final MapKey SET_CALENDAR_SELECTED_DATE = new MapKey();
	/**
	 * Each constant is a separate MapKey instance made at class load. It names an action only
	 * after createActions has run and put one under it, so a lookup made before then has nothing
	 * under that key from this class.
	 */
	public static final MapKey GET_CURRENT_PERIOD = new MapKey();
	public static final MapKey GET_NEXT_PERIOD = new MapKey();
	public static final MapKey GET_PREV_PERIOD = new MapKey();
	public static final MapKey GET_PERIOD_BY_NUMBER = new MapKey();
	public static final MapKey GET_INVOICE_LIST = new MapKey();
	public static final MapKey GET_BILLTO_INVOICE_LIST = new MapKey();
	public static final MapKey GET_SOLDTO_INVOICE_LIST = new MapKey();
	public static final MapKey GET_INVOICE = new MapKey();
	public static final MapKey GET_PAYMENT_LIST = new MapKey();
	public static final MapKey GET_SOLDTO_PAYMENT_LIST = new MapKey();
	public static final MapKey GET_BILLTO_PAYMENT_LIST = new MapKey();
	public static final MapKey GET_PAYMENT = new MapKey();
	public static final MapKey GET_PAYMENTS_SCHEDULE = new MapKey();
	public static final MapKey GET_DATES_INTERVAL = new MapKey();
	public static final MapKey GET_INCOMING_DETAILS = new MapKey();
	public static final MapKey GET_BILLTO_INCOMING_DETAILS = new MapKey();
	public static final MapKey GET_SOLDTO_INCOMING_DETAILS = new MapKey();
	public static final MapKey GET_OUTGOING_DETAILS = new MapKey();
	public static final MapKey GET_BILLTO_OUTGOING_DETAILS = new MapKey();
	public static final MapKey GET_SOLDTO_OUTGOING_DETAILS = new MapKey();
	public static final MapKey GET_CORRECTION_LIST = new MapKey();
	public static final MapKey GET_BILLTO_CORRECTION_LIST = new MapKey();
	public static final MapKey GET_SOLDTO_CORRECTION_LIST = new MapKey();
	public static final MapKey GET_ALLOWED_CREDIT_LINES = new MapKey();
	public static final MapKey GET_STARTING_CREDITS = new MapKey();
	public static final MapKey GET_SOLDTO_STARTING_CREDITS = new MapKey();
	public static final MapKey GET_BILLTO_STARTING_CREDITS = new MapKey();
	public static final MapKey GET_FINISHING_CREDITS = new MapKey();
	public static final MapKey GET_BILLTO_FINISHING_CREDITS = new MapKey();
	public static final MapKey GET_SOLDTO_FINISHING_CREDITS = new MapKey();
	public static final MapKey PRINT_SCHEDULE = new MapKey();
	public static final MapKey GET_DISTRIBUTOR_SELECTION = new MapKey();
	public static final MapKey GET_FINANCE_REPORT = new MapKey();
	public static final MapKey GET_CURRENCY_RATES = new MapKey();
	public static final MapKey TO_CURRENCY_RATES_DIALOG = new MapKey();
	public static final MapKey REFRESH_BUTTON = new MapKey();
	public static final MapKey GET_DISCOUNT_LIST = new MapKey();
	public static final MapKey GET_BILLTO_DISCOUNT_LIST = new MapKey();
	public static final MapKey GET_SOLDTO_DISCOUNT_LIST = new MapKey();
	public static final MapKey GET_IDENTIFIED_PAYMENT_LIST = new MapKey();
	public static final MapKey GET_IDENTIFIED_PAYMENT_LIST_BY_MANAGER = new MapKey();
	public static final MapKey TO_PAYMENTS_DISTRIBUTOR_SELECTION_LIST = new MapKey();
	public static final MapKey DETAIL_PAYMENT = new MapKey();
	public static final MapKey DETAIL_REAL_PAYMENT = new MapKey();
	public static final MapKey DETAIL_IDENTIFICATION = new MapKey();
	public static final MapKey GET_SALES_LIST = new MapKey();
	public static final MapKey GET_SOLDTO_SALES_LIST = new MapKey();
	public static final MapKey GET_BILLTO_SALES_LIST = new MapKey();
	public static final MapKey IDENTIFY = new MapKey();
	public static final MapKey SAVE_IDENTIFICATION = new MapKey();
	public static final MapKey CANCEL_IDENTIFICATION = new MapKey();
	public static final MapKey DECLARE_PAYMENT_WRONG = new MapKey();
	public static final MapKey PAYMENT_TO_CORRECTION = new MapKey();
	/**
	 * Declared as a non-final Object, like CREATE_PAYMENT, DELETE_PAYMENT and SHOW_CREDIT_INFO,
	 * because createActions assigns it whatever createAction returns. Code that reads it before
	 * createActions runs sees the MapKey made at class load. Because the field is static, each
	 * later run of createActions on any container replaces the value for every reader.
	 */
	public static Object SEARCH_IDENTIFICATION = new MapKey();
	public static final MapKey TO_PRICE_COMPENSATION = new MapKey();
	public static final MapKey GET_SOLDTO_PRICE_COMPENSATION = new MapKey();
	public static final MapKey GET_BILLTO_PRICE_COMPENSATION = new MapKey();
	/**
	 * Reassigned near the end of createActions, together with DELETE_PAYMENT and SHOW_CREDIT_INFO,
	 * from createAction calls on the payment and credit-line dialog action classes.
	 */
	public static Object CREATE_PAYMENT = new MapKey();
	public static Object DELETE_PAYMENT = new MapKey();
	public static Object SHOW_CREDIT_INFO = new MapKey();
	public static final MapKey TO_INVOICE_IN_TRANSIT = new MapKey();
	public static final MapKey GET_SOLDTO_INVOICE_IN_TRANSIT = new MapKey();
	public static final MapKey GET_BILLTO_INVOICE_IN_TRANSIT = new MapKey();
	//endregion обработчики действий

	@Override
	protected void createActions() throws Exception {

		// None of the twelve SwitchAction instances below is put into the map. Each is reached
		// only as the next action of a loader or prepare action built later, and each carries the
		// code of the chain that uses it: switchToSchedule and switchToDates, for example, share
		// 32 with the schedule and interval loaders.
		SwitchAction switchToSelectionD = new SwitchAction("Переключиться на SelectionScreen дистрибьютора");
		switchToSelectionD.setApplication(this.application);
		switchToSelectionD.setActionCode(26);
		switchToSelectionD.setFormClassName(SelectionScreenForm.class.getName());

		// Differs from switchToSelectionD only in its form class. It is the next action of
		// prepareD, so the current, previous, next and by-number period keys all finish on
		// DistributorSelectionScreenForm.
		SwitchAction switchToCalendar = new SwitchAction("Переключиться на SelectionScreen дистрибьютора");
		switchToCalendar.setApplication(this.application);
		switchToCalendar.setActionCode(26);
		switchToCalendar.setFormClassName(DistributorSelectionScreenForm.class.getName());

		// Reached through getFinance, which is both registered directly and the next action of
		// setDates, so both the report key and a calendar date choice end on
		// DistributorFinanceReportForm.
		SwitchAction switchToFinance = new SwitchAction("Переключиться в финансовый отчет");
		switchToFinance.setApplication(this.application);
		switchToFinance.setActionCode(26);
		switchToFinance.setFormClassName(DistributorFinanceReportForm.class.getName());

		SwitchAction switchToSchedule = new SwitchAction("Переключиться в график платежей");
		switchToSchedule.setApplication(this.application);
		switchToSchedule.setActionCode(32);
		switchToSchedule.setFormClassName(PaymentScheduleForm.class.getName());

		SwitchAction switchToDates = new SwitchAction("Переключиться в график платежей (по-новому)");
		switchToDates.setApplication(this.application);
		switchToDates.setActionCode(32);
		switchToDates.setFormClassName(PaymentIntervalDatesForm.class.getName());

		SwitchAction switchToCredits = new SwitchAction("Переключиться в список кредитов");
		switchToCredits.setApplication(this.application);
		switchToCredits.setActionCode(29);
		switchToCredits.setFormClassName(CreditLinesForm.class.getName());

		SwitchAction switchToInvoice = new SwitchAction("Переключиться в детализацию инвойса");
		switchToInvoice.setApplication(this.application);
		switchToInvoice.setActionCode(28);
		switchToInvoice.setFormClassName(InvoiceDetailsForm.class.getName());

		// Shared by getIncomingDetails and getOutgoingDetails, so any change to this instance
		// affects both balance-detail chains and their bill-to and sold-to variants.
		SwitchAction switchToDetails = new SwitchAction("Переключиться в детализацию вх.баланса");
		switchToDetails.setApplication(this.application);
		switchToDetails.setActionCode(26);
		switchToDetails.setFormClassName(BalanceDetailsForm.class.getName());

		// Shared by getNewCredits and getClosedCredits; both credit chains and their four filter
		// keys end on CreditInfoForm through this one instance.
		SwitchAction switchToCreditInfo = new SwitchAction("Переключиться в детализацию кредитов");
		switchToCreditInfo.setApplication(this.application);
		switchToCreditInfo.setActionCode(26);
		switchToCreditInfo.setFormClassName(CreditInfoForm.class.getName());

		SwitchAction switchToPayments = new SwitchAction("Переключиться в форму ввода новых платежей");
		switchToPayments.setApplication(this.application);
		switchToPayments.setActionCode(31);
		switchToPayments.setFormClassName(PaymentListForm.class.getName());

		// The only action that points here is getSpecialCorrections, so the invoice list form
		// opens only after the invoice list and the special corrections have both loaded.
		SwitchAction switchToInvoices = new SwitchAction("Переключиться в список инвойсов");
		switchToInvoices.setApplication(this.application);
		switchToInvoices.setActionCode(28);
		switchToInvoices.setFormClassName(InvoiceListForm.class.getName());

		SwitchAction switchToCorrections = new SwitchAction("Переключиться в список корректировок для дистрибьютора");
		switchToCorrections.setApplication(this.application);
		switchToCorrections.setActionCode(26);
		// Reached from getCorrections, whose CorrectionList loader uses status "0", not the status
		// "1" used by the special corrections in the invoice chain.
		switchToCorrections.setFormClassName(CorrectionListForm.class.getName());
		
		//продажи

		createSalesActions();

		//Инвойсы
		
		GetStatusedObjectListAction getSpecialCorrections = new GetStatusedObjectListAction("Поправки",
				CorrectionList.class.getName());
		// Not registered under any key: it runs only as the step after getInvoices. It loads the
		// same CorrectionList class as getCorrections and differs from it in status, "1" here
		// against "0", and in its next action, the invoice list switch.
		getSpecialCorrections.setApplication(this.application);
		getSpecialCorrections.setActionCode(28);
		getSpecialCorrections.setStatus("1");
		getSpecialCorrections.setSteps(new String[]{"Загрузка специальных корректировок"});
		getSpecialCorrections.setNextAction(switchToInvoices);

		GetStatusedObjectListAction getInvoices = new GetStatusedObjectListAction("Инвойсы",
				InvoiceList.class.getName());
		getInvoices.setApplication(this.application);
		getInvoices.setActionCode(28);
		getInvoices.setStatus("1");
		getInvoices.setSteps(new String[]{"Загрузка списка инвойсов"});
		// Worked chain: GET_BILLTO_INVOICE_LIST runs getInvoicesByBillTo with true, then
		// getInvoices, then getSpecialCorrections, then switchToInvoices. All four carry action
		// code 28, and GET_INVOICE_LIST enters the same chain one step later, without the filter.
		getInvoices.setNextAction(getSpecialCorrections);

		map.put(GET_INVOICE_LIST, getInvoices);
		
		// Every filter pair in this class follows one rule: the BILLTO key gets the
		// "glossary.button.billtoinfo" label with true, and the SOLDTO key gets
		// "glossary.button.soldtoinfo" with false. Both members of a pair point at the same next
		// action, so the two keys differ only in that flag and label.
		FilterFinanceReportByBillToAction getInvoicesByBillTo = new FilterFinanceReportByBillToAction(Glossary.get("glossary.button.billtoinfo"), true);
		getInvoicesByBillTo.setApplication(this.application);
		getInvoicesByBillTo.setActionCode(28);
		getInvoicesByBillTo.setNextAction(getInvoices);
		map.put(GET_BILLTO_INVOICE_LIST, getInvoicesByBillTo);

		FilterFinanceReportByBillToAction getInvoicesBySoldTo = new FilterFinanceReportByBillToAction(Glossary.get("glossary.button.soldtoinfo"), false);
		getInvoicesBySoldTo.setApplication(this.application);
		getInvoicesBySoldTo.setActionCode(28);
		getInvoicesBySoldTo.setNextAction(getInvoices);
		map.put(GET_SOLDTO_INVOICE_LIST, getInvoicesBySoldTo);

		// Has no filter variants; it goes straight to the invoice detail switch, a different
		// SwitchAction from the invoice list one, although both carry code 28.
		GetInvoiceAction getInvoice = new GetInvoiceAction("Детальный инвойс");
		getInvoice.setApplication(this.application);
		getInvoice.setActionCode(28);
		getInvoice.setNextAction(switchToInvoice);
		map.put(GET_INVOICE, getInvoice);
		
		//Платежи
		
		GetAllPaymentsAction getPayments = new GetAllPaymentsAction("Платежи",
				PaymentList.class.getName());
		// Unlike the statused list loaders, no status or steps are set on this one; it is given
		// the PaymentList class name and goes directly to the payment list form.
		getPayments.setApplication(this.application);
		getPayments.setActionCode(31);
		getPayments.setNextAction(switchToPayments);
		map.put(GET_PAYMENT_LIST, getPayments);
		
		// Stored under the SOLDTO key with the soldtoinfo label and false, and the next action is
		// stored under the BILLTO key with true. Key, label and flag agree with the rule above;
		// only the variable names getPaymentsByBillTo and getPaymentsBySoldTo read the other way
		// round.
		FilterFinanceReportByBillToAction getPaymentsByBillTo = new FilterFinanceReportByBillToAction(Glossary.get("glossary.button.soldtoinfo"), false);
		getPaymentsByBillTo.setApplication(this.application);
		getPaymentsByBillTo.setActionCode(31);
		getPaymentsByBillTo.setNextAction(getPayments);
		map.put(GET_SOLDTO_PAYMENT_LIST, getPaymentsByBillTo);

		FilterFinanceReportByBillToAction getPaymentsBySoldTo = new FilterFinanceReportByBillToAction(Glossary.get("glossary.button.billtoinfo"), true);
		getPaymentsBySoldTo.setApplication(this.application);
		getPaymentsBySoldTo.setActionCode(31);
		getPaymentsBySoldTo.setNextAction(getPayments);
		map.put(GET_BILLTO_PAYMENT_LIST, getPaymentsBySoldTo);

		// No action code and no next action are set here, unlike every other registered loader, so
		// this entry runs with the defaults GetPaymentAction has for both.
		GetPaymentAction getPayment = new GetPaymentAction("Платежка");
		getPayment.setApplication(this.application);
		map.put(GET_PAYMENT, getPayment);
		
		//Корректировки
		
		GetStatusedObjectListAction getCorrections = new GetStatusedObjectListAction("Коррекции",
				CorrectionList.class.getName());
		getCorrections.setApplication(this.application);
		getCorrections.setActionCode(26);
		getCorrections.setStatus("0");
		getCorrections.setSteps(new String[]{"Загрузка списка корректировок"});
		getCorrections.setNextAction(switchToCorrections);
		// GET_CORRECTION_LIST starts at this loader, while the BILLTO and SOLDTO correction keys
		// run their filter first and then come here, all with action code 26.
		map.put(GET_CORRECTION_LIST, getCorrections);

		FilterFinanceReportByBillToAction getCorrectionsByBillTo = new FilterFinanceReportByBillToAction(Glossary.get("glossary.button.billtoinfo"), true);
		getCorrectionsByBillTo.setApplication(this.application);
		getCorrectionsByBillTo.setActionCode(26);
		getCorrectionsByBillTo.setNextAction(getCorrections);
		map.put(GET_BILLTO_CORRECTION_LIST, getCorrectionsByBillTo);

		FilterFinanceReportByBillToAction getCorrectionsBySoldTo = new FilterFinanceReportByBillToAction(Glossary.get("glossary.button.soldtoinfo"), false);
		getCorrectionsBySoldTo.setApplication(this.application);
		getCorrectionsBySoldTo.setActionCode(26);
		getCorrectionsBySoldTo.setNextAction(getCorrections);
		map.put(GET_SOLDTO_CORRECTION_LIST, getCorrectionsBySoldTo);

		// Takes its form through setFormClassName instead of a chained SwitchAction; the two
		// discount filter actions still chain into it like the other filter pairs.
		GetDiscountListAction getDiscounts = new GetDiscountListAction("Скидки/Надбавки");
		getDiscounts.setApplication(this.application);
		getDiscounts.setActionCode(26);
		getDiscounts.setFormClassName(DiscountListForm.class.getName());
		map.put(GET_DISCOUNT_LIST, getDiscounts);

		FilterFinanceReportByBillToAction getDiscountsByBillTo = new FilterFinanceReportByBillToAction(Glossary.get("glossary.button.billtoinfo"), true);
		getDiscountsByBillTo.setApplication(this.application);
		getDiscountsByBillTo.setActionCode(26);
		getDiscountsByBillTo.setNextAction(getDiscounts);
		map.put(GET_BILLTO_DISCOUNT_LIST, getDiscountsByBillTo);

		FilterFinanceReportByBillToAction getDiscountsBySoldTo = new FilterFinanceReportByBillToAction(Glossary.get("glossary.button.soldtoinfo"), false);
		getDiscountsBySoldTo.setApplication(this.application);
		getDiscountsBySoldTo.setActionCode(26);
		getDiscountsBySoldTo.setNextAction(getDiscounts);
		map.put(GET_SOLDTO_DISCOUNT_LIST, getDiscountsBySoldTo);

		//Детали баланса

		GetBalanceDetailsAction getIncomingDetails = new GetBalanceDetailsAction("Детализация вх.баланса");
		// Built with the label-only constructor. getOutgoingDetails below is the same class with
		// an extra constructor argument, and both share code 29 and switchToDetails.
		getIncomingDetails.setApplication(this.application);
		getIncomingDetails.setActionCode(29);
		getIncomingDetails.setNextAction(switchToDetails);
		map.put(GET_INCOMING_DETAILS, getIncomingDetails);

		FilterFinanceReportByBillToAction getIncomingDetailsByBillTo = new FilterFinanceReportByBillToAction(Glossary.get("glossary.button.billtoinfo"), true);
		getIncomingDetailsByBillTo.setApplication(this.application);
		getIncomingDetailsByBillTo.setActionCode(29);
		getIncomingDetailsByBillTo.setNextAction(getIncomingDetails);
		map.put(GET_BILLTO_INCOMING_DETAILS, getIncomingDetailsByBillTo);

		FilterFinanceReportByBillToAction getIncomingDetailsBySoldTo = new FilterFinanceReportByBillToAction(Glossary.get("glossary.button.soldtoinfo"), false);
		getIncomingDetailsBySoldTo.setApplication(this.application);
		getIncomingDetailsBySoldTo.setActionCode(29);
		getIncomingDetailsBySoldTo.setNextAction(getIncomingDetails);
		map.put(GET_SOLDTO_INCOMING_DETAILS, getIncomingDetailsBySoldTo);

		// The extra argument 4 is the only setting besides the label that separates this loader
		// from getIncomingDetails, so outgoing and incoming details differ only inside
		// GetBalanceDetailsAction.
		GetBalanceDetailsAction getOutgoingDetails = new GetBalanceDetailsAction(
				"Детализация исх.баланса",
				4);
		getOutgoingDetails.setApplication(this.application);
		getOutgoingDetails.setActionCode(29);
		getOutgoingDetails.setNextAction(switchToDetails);
		map.put(GET_OUTGOING_DETAILS, getOutgoingDetails);

		FilterFinanceReportByBillToAction getOutgoingDetailsByBillTo = new FilterFinanceReportByBillToAction(Glossary.get("glossary.button.billtoinfo"), true);
		getOutgoingDetailsByBillTo.setApplication(this.application);
		getOutgoingDetailsByBillTo.setActionCode(29);
		getOutgoingDetailsByBillTo.setNextAction(getOutgoingDetails);
		map.put(GET_BILLTO_OUTGOING_DETAILS, getOutgoingDetailsByBillTo);

		FilterFinanceReportByBillToAction getOutgoingDetailsBySoldTo = new FilterFinanceReportByBillToAction(Glossary.get("glossary.button.soldtoinfo"), false);
		getOutgoingDetailsBySoldTo.setApplication(this.application);
		getOutgoingDetailsBySoldTo.setActionCode(29);
		getOutgoingDetailsBySoldTo.setNextAction(getOutgoingDetails);
		map.put(GET_SOLDTO_OUTGOING_DETAILS, getOutgoingDetailsBySoldTo);
		
		//Кредиты
		
		GetNewCreditsAction getNewCredits = new GetNewCreditsAction("Взятые кредиты");
		// Six credit keys lead into two loaders: the STARTING keys reach this one, the FINISHING
		// keys reach getClosedCredits, and both loaders end on the shared switchToCreditInfo with
		// code 29.
		getNewCredits.setApplication(this.application);
		getNewCredits.setActionCode(29);
		getNewCredits.setNextAction(switchToCreditInfo);
		map.put(GET_STARTING_CREDITS, getNewCredits);

		FilterFinanceReportByBillToAction getNewCreditsByBillTo = new FilterFinanceReportByBillToAction(Glossary.get("glossary.button.billtoinfo"), true);
		getNewCreditsByBillTo.setApplication(this.application);
		getNewCreditsByBillTo.setActionCode(29);
		getNewCreditsByBillTo.setNextAction(getNewCredits);
		map.put(GET_BILLTO_STARTING_CREDITS, getNewCreditsByBillTo);

		FilterFinanceReportByBillToAction getNewCreditsBySoldTo = new FilterFinanceReportByBillToAction(Glossary.get("glossary.button.soldtoinfo"), false);
		getNewCreditsBySoldTo.setApplication(this.application);
		getNewCreditsBySoldTo.setActionCode(29);
		getNewCreditsBySoldTo.setNextAction(getNewCredits);
		map.put(GET_SOLDTO_STARTING_CREDITS, getNewCreditsBySoldTo);

		GetClosedCreditsAction getClosedCredits = new GetClosedCreditsAction("Закончившиеся кредиты");
		// Built the same way as getNewCredits, apart from its class and label; the two share code
		// 29, their next action and their filter pattern.
		getClosedCredits.setApplication(this.application);
		getClosedCredits.setActionCode(29);
		getClosedCredits.setNextAction(switchToCreditInfo);
		map.put(GET_FINISHING_CREDITS, getClosedCredits);

		FilterFinanceReportByBillToAction getClosedCreditsByBillTo = new FilterFinanceReportByBillToAction(Glossary.get("glossary.button.billtoinfo"), true);
		getClosedCreditsByBillTo.setApplication(this.application);
		getClosedCreditsByBillTo.setActionCode(29);
		getClosedCreditsByBillTo.setNextAction(getClosedCredits);
		map.put(GET_BILLTO_FINISHING_CREDITS, getClosedCreditsByBillTo);

		FilterFinanceReportByBillToAction getClosedCreditsBySoldTo = new FilterFinanceReportByBillToAction(Glossary.get("glossary.button.soldtoinfo"), false);
		getClosedCreditsBySoldTo.setApplication(this.application);
		getClosedCreditsBySoldTo.setActionCode(29);
		getClosedCreditsBySoldTo.setNextAction(getClosedCredits);
		map.put(GET_SOLDTO_FINISHING_CREDITS, getClosedCreditsBySoldTo);

		GetFinanceReportAction getFinance = new GetFinanceReportAction("Получить отчет");
		getFinance.setApplication(this.application);
		getFinance.setActionCode(26);
		// The object class is set here, while the list loaders receive theirs as a constructor
		// argument. This loader must exist before setDates, which names it as its next action
		// further down.
		getFinance.setObjectClassName(FinanceReport.class.getName());
		getFinance.setNextAction(switchToFinance);
		map.put(GET_FINANCE_REPORT, getFinance);

		// getPaymentsSchedule and getDates share the same label and code 32 but sit under separate
		// keys and switch to different forms: PaymentScheduleForm here, PaymentIntervalDatesForm
		// for getDates.
		GetPaymentsScheduleAction getPaymentsSchedule = new GetPaymentsScheduleAction("Оплата");
		getPaymentsSchedule.setApplication(this.application);
		getPaymentsSchedule.setActionCode(32);
		getPaymentsSchedule.setNextAction(switchToSchedule);
		map.put(GET_PAYMENTS_SCHEDULE, getPaymentsSchedule);


		GetDatesIntervalAction getDates = new GetDatesIntervalAction("Оплата");
		getDates.setApplication(this.application);
		getDates.setActionCode(32);
		getDates.setNextAction(switchToDates);
		map.put(GET_DATES_INTERVAL, getDates);

		// Registered with no next action, so this key runs only PrintScheduleAction itself, under
		// code 29 like the balance and credit loaders.
		PrintScheduleAction printSchedule = new PrintScheduleAction("График платежей");
		printSchedule.setApplication(this.application);
		printSchedule.setActionCode(29);
		map.put(PRINT_SCHEDULE, printSchedule);

		// The only action with code 30, shared with its target switchToCredits, which shows
		// CreditLinesForm.
		GetAllowedCreditLinesAction getCreditLines = new GetAllowedCreditLinesAction("Взятие кредита");
		getCreditLines.setApplication(this.application);
		getCreditLines.setActionCode(30);
		getCreditLines.setNextAction(switchToCredits);
		map.put(GET_ALLOWED_CREDIT_LINES, getCreditLines);


		//Выбор отчетов
		PrepareDistributorSelectionScreenAction prepareD = new PrepareDistributorSelectionScreenAction("Выбрать отчеты");
		// Shared next action of getCurrent, getPrev, getNext and getPeriod. Each of them hands
		// over to this single instance, which then switches to DistributorSelectionScreenForm.
		prepareD.setApplication(this.application);
		prepareD.setActionCode(26);
		prepareD.setNextAction(switchToCalendar);
		map.put(GET_DISTRIBUTOR_SELECTION, prepareD);

		// Same class and code as prepareD but with a different label; it chains to
		// switchToSelectionD, the SelectionScreenForm switch, and is not stored in the map.
		PrepareDistributorSelectionScreenAction prepareDI = new PrepareDistributorSelectionScreenAction("Выбрать интервал");
		prepareDI.setApplication(this.application);
		prepareDI.setActionCode(26);
		prepareDI.setNextAction(switchToSelectionD);

		SetCalendarDatesAction setDates = new SetCalendarDatesAction("Выберите дату для просмотра отчета");
		setDates.setApplication(this.application);
		setDates.setActionCode(26);
		// Trace: SET_CALENDAR_SELECTED_DATE runs setDates, then getFinance, then switchToFinance,
		// so choosing a date reloads the finance report before its form is shown.
		setDates.setNextAction(getFinance);
		map.put(SET_CALENDAR_SELECTED_DATE, setDates);

		GetCurrentPeriodAction getCurrent = new GetCurrentPeriodAction("Выбрать отчеты");
		getCurrent.setApplication(this.application);
		getCurrent.setActionCode(26);
		// getCurrent has no shift setting, unlike the two GetPeriodByShiftAction instances below;
		// all four period actions then continue into prepareD.
		getCurrent.setNextAction(prepareD);
		map.put(GET_CURRENT_PERIOD, getCurrent);

		GetPeriodByShiftAction getPrev = new GetPeriodByShiftAction("Предыдущий период");
		getPrev.setApplication(this.application);
		getPrev.setActionCode(26);
		// getPrev and getNext are the same class and differ only in label and in the shift passed,
		// -1 here and 1 below.
		getPrev.setShift(-1);
		getPrev.setNextAction(prepareD);
		map.put(GET_PREV_PERIOD, getPrev);

		GetPeriodByShiftAction getNext = new GetPeriodByShiftAction("Следующий период");
		getNext.setApplication(this.application);
		getNext.setActionCode(26);
		getNext.setShift(1);
		getNext.setNextAction(prepareD);
		map.put(GET_NEXT_PERIOD, getNext);

		// The fourth period entry; the period number itself is not set here, so it has to come
		// from outside this configuration when the action runs.
		GetPeriodByNumberAction getPeriod = new GetPeriodByNumberAction("Выбрать период по номеру");
		getPeriod.setApplication(this.application);
		getPeriod.setActionCode(26);
		getPeriod.setNextAction(prepareD);
		map.put(GET_PERIOD_BY_NUMBER, getPeriod);

		//обработка курсов валют
		ShowCurrencyRatesDialog showRates =
				new ShowCurrencyRatesDialog("Показать список курсов");
		// Not registered under any key, so the rates dialog opens only as the step after getRates
		// under GET_CURRENCY_RATES.
		showRates.setApplication(this.application);
		showRates.setActionCode(26);


		GetCurrencyRatesAction getRates = new GetCurrencyRatesAction("Посмотреть курс");
		getRates.setApplication(this.application);
		getRates.setActionCode(26);
		getRates.setNextAction(showRates);
		map.put(GET_CURRENCY_RATES, getRates);

		//region расшифровка платежей
		//Список платежей для идентификации
		GetIdentifiedPaymentListAction getIdentifiedPaymentListAction =
				new GetIdentifiedPaymentListAction("Идентификация платежей");
		// This loader and the by-manager one below share code 33 and PaymentsIdentificationForm;
		// they differ only in class, so both keys open the same form.
		getIdentifiedPaymentListAction.setApplication(this.application);
		getIdentifiedPaymentListAction.setActionCode(33);
		getIdentifiedPaymentListAction.setFormClassName(PaymentsIdentificationForm.class.getName());
		map.put(GET_IDENTIFIED_PAYMENT_LIST, getIdentifiedPaymentListAction);

		//Список платежей для идентификации по менеджеру
		GetIdentifiedPaymentListByManagerAction getIdentifiedPaymentListByManagerAction =
				new GetIdentifiedPaymentListByManagerAction("Идентификация платежей");
		getIdentifiedPaymentListByManagerAction.setApplication(this.application);
		getIdentifiedPaymentListByManagerAction.setActionCode(33);
		getIdentifiedPaymentListByManagerAction.setFormClassName(PaymentsIdentificationForm.class.getName());
		map.put(GET_IDENTIFIED_PAYMENT_LIST_BY_MANAGER, getIdentifiedPaymentListByManagerAction);

		//дистрибьютор для идентификации
		SwitchAction toPaymentDistrList =
				new SwitchAction("Идентификация платежей");
		// Uses action code 0, which no other action in this class uses, and goes straight to
		// PaymentDistributorSelectionForm with no loader in front of it.
		toPaymentDistrList.setApplication(this.application);
		toPaymentDistrList.setActionCode(0);
		toPaymentDistrList.setFormClassName(PaymentDistributorSelectionForm.class.getName());
		map.put(TO_PAYMENTS_DISTRIBUTOR_SELECTION_LIST, toPaymentDistrList);

		//Подробнее о платеже
		DetailPaymentAction detailPaymentAction =
				new DetailPaymentAction(" Подробнее... ");
		// The three detail actions share the label " Подробнее... " and code 31 with the payment
		// list chain; none has a next action.
		detailPaymentAction.setApplication(this.application);
		detailPaymentAction.setActionCode(31);
		map.put(DETAIL_PAYMENT, detailPaymentAction);

		//Подробнее о реальном платеже
		DetailRealPaymentAction detailRealPaymentAction =
				new DetailRealPaymentAction(" Подробнее... ");
		detailRealPaymentAction.setApplication(this.application);
		detailRealPaymentAction.setActionCode(31);
		map.put(DETAIL_REAL_PAYMENT, detailRealPaymentAction);

		//Подробнее об идентификации
		DetailIdentificationAction detailIdentificationAction =
				new DetailIdentificationAction(" Подробнее... ");
		detailIdentificationAction.setApplication(this.application);
		detailIdentificationAction.setActionCode(31);
		map.put(DETAIL_IDENTIFICATION, detailIdentificationAction);

		//Кнопка "идентифицировать"
		IdentifyAction identifyAction =
				new IdentifyAction("Идентифицировать");
		// Identify, save, declare-wrong and to-correction all use code 34; only the cancel action
		// below uses 35.
		identifyAction.setApplication(this.application);
		identifyAction.setActionCode(34);
		map.put(IDENTIFY, identifyAction);

		//Кнопка "сохранить идентификацию"
		SaveIdentificationAction saveIdentificationAction =
				new SaveIdentificationAction("Сохранить идентификацию");
		saveIdentificationAction.setApplication(this.application);
		saveIdentificationAction.setActionCode(34);
		map.put(SAVE_IDENTIFICATION, saveIdentificationAction);

		//Отмена идентификации
		CancelIdentificationAction cancelIdentificationAction =
				new CancelIdentificationAction("Отменить идентификацию");
		// The only action given code 35.
		cancelIdentificationAction.setApplication(this.application);
		cancelIdentificationAction.setActionCode(35);
		map.put(CANCEL_IDENTIFICATION, cancelIdentificationAction);

		//Признать платеж неправильным
		DeclarePaymentWrongAction declarePaymentWrongAction =
				new DeclarePaymentWrongAction("Признать неправильным");
		declarePaymentWrongAction.setApplication(this.application);
		declarePaymentWrongAction.setActionCode(34);
		map.put(DECLARE_PAYMENT_WRONG, declarePaymentWrongAction);

		//Платеж в корректировку
		PaymentToCorrectionAction paymentToCorrectionAction =
				new PaymentToCorrectionAction("Перенести в корректировку");
		paymentToCorrectionAction.setApplication(this.application);
		paymentToCorrectionAction.setActionCode(34);
		map.put(PAYMENT_TO_CORRECTION, paymentToCorrectionAction);

		//Поиск идентификации
		SEARCH_IDENTIFICATION = createAction(SearchIdentificationAction.class);

		//endregion расшифровка платежей

		//region ценовая компенсация и инвойсы в пути

		SwitchToCompensationAction switchToPriceCompensation = new SwitchToCompensationAction("Подробнее...");
		// Registered directly under TO_PRICE_COMPENSATION and also set as the next action of the
		// two price-compensation filters. The direct key opens the form without setting any
		// bill-to or sold-to flag, and there is no loader between a filter and this switch.
		switchToPriceCompensation.setApplication(this.application);
		switchToPriceCompensation.setActionCode(26);
		switchToPriceCompensation.setFormClassName(CompensationForPriceChangeForm.class.getName());
		map.put(TO_PRICE_COMPENSATION, switchToPriceCompensation);

		// Uses the same layout as the price-compensation switch: one direct key plus two filter
		// keys that lead straight to InvoiceInTransitDetailsForm.
		SwitchToInvoiceInTransitDetails toInvoiceInTransitDetails = new SwitchToInvoiceInTransitDetails("Подробнее...");
		toInvoiceInTransitDetails.setApplication(this.application);
		toInvoiceInTransitDetails.setActionCode(26);
		toInvoiceInTransitDetails.setFormClassName(InvoiceInTransitDetailsForm.class.getName());
		map.put(TO_INVOICE_IN_TRANSIT, toInvoiceInTransitDetails);

		// These four filter actions chain directly into the two switch actions above, so the
		// BILLTO or SOLDTO flag is set right before the form opens, with no load step between.
		FilterFinanceReportByBillToAction getPriceCompensationsBySoldTo = new FilterFinanceReportByBillToAction(Glossary.get("glossary.button.soldtoinfo"), false);
		getPriceCompensationsBySoldTo.setApplication(this.application);
		getPriceCompensationsBySoldTo.setActionCode(26);
		getPriceCompensationsBySoldTo.setNextAction(switchToPriceCompensation);
		map.put(GET_SOLDTO_PRICE_COMPENSATION, getPriceCompensationsBySoldTo);

		FilterFinanceReportByBillToAction getPriceCompensationsByBillTo = new FilterFinanceReportByBillToAction(Glossary.get("glossary.button.billtoinfo"), true);
		getPriceCompensationsByBillTo.setApplication(this.application);
		getPriceCompensationsByBillTo.setActionCode(26);
		getPriceCompensationsByBillTo.setNextAction(switchToPriceCompensation);
		map.put(GET_BILLTO_PRICE_COMPENSATION, getPriceCompensationsByBillTo);

		FilterFinanceReportByBillToAction getInvoiceInTransitBySoldTo = new FilterFinanceReportByBillToAction(Glossary.get("glossary.button.soldtoinfo"), false);
		getInvoiceInTransitBySoldTo.setApplication(this.application);
		getInvoiceInTransitBySoldTo.setActionCode(26);
		getInvoiceInTransitBySoldTo.setNextAction(toInvoiceInTransitDetails);
		map.put(GET_SOLDTO_INVOICE_IN_TRANSIT, getInvoiceInTransitBySoldTo);

		FilterFinanceReportByBillToAction getInvoiceInTransitByBillTo = new FilterFinanceReportByBillToAction(Glossary.get("glossary.button.billtoinfo"), true);
		getInvoiceInTransitByBillTo.setApplication(this.application);
		getInvoiceInTransitByBillTo.setActionCode(26);
		getInvoiceInTransitByBillTo.setNextAction(toInvoiceInTransitDetails);
		map.put(GET_BILLTO_INVOICE_IN_TRANSIT, getInvoiceInTransitByBillTo);


		//endregion ценовая компенсация и инвойсы в пути

		//region маленькие действия финансового отчета

		CREATE_PAYMENT = createAction(CreatePaymentAction.class);
		// Like CREATE_PAYMENT just above and SEARCH_IDENTIFICATION earlier, these fields hold
		// whatever createAction returns, so they carry that value only from this point on.
		DELETE_PAYMENT = createAction(DeletePaymentAction.class);
		SHOW_CREDIT_INFO = createAction(ShowCreditLineInfoDialogAction.class);

		//endregion маленькие действия финансового отчета
	}

	/**
	 * Builds the sales chain the same way as the other reports. GET_SALES_LIST and the two sales
	 * filter keys lead to one GetAllSalesAction, which switches to SalesListForm. createActions
	 * calls it before building the invoice actions, and it references none of the actions built
	 * there.
	 */
	private void createSalesActions() throws Exception {
		//продажи

		//переключение
		SwitchAction switchToSales = new SwitchAction("Переключиться в список продаж для дистрибьютора");
		switchToSales.setApplication(this.application);
		switchToSales.setActionCode(26);
		switchToSales.setFormClassName(SalesListForm.class.getName());

		//Продажи
		GetAllSalesAction getSales = new GetAllSalesAction("Продажи",
				SaleList.class.getName());
		// Like getPayments, this loader gets a list class name and no status; all three sales
		// entries share code 26 with the switch.
		getSales.setApplication(this.application);
		getSales.setActionCode(26);
		getSales.setNextAction(switchToSales);
		map.put(GET_SALES_LIST, getSales);

		// Follows the same pairing rule as the other filters: soldtoinfo with false for the SOLDTO
		// key, then billtoinfo with true for the BILLTO key, both chained into getSales.
		FilterFinanceReportByBillToAction getSalesBySoldTo = new FilterFinanceReportByBillToAction(Glossary.get("glossary.button.soldtoinfo"), false);
		getSalesBySoldTo.setApplication(this.application);
		getSalesBySoldTo.setActionCode(26);
		getSalesBySoldTo.setNextAction(getSales);
		map.put(GET_SOLDTO_SALES_LIST, getSalesBySoldTo);

		FilterFinanceReportByBillToAction getSalesByBillTo = new FilterFinanceReportByBillToAction(Glossary.get("glossary.button.billtoinfo"), true);
		getSalesByBillTo.setApplication(this.application);
		getSalesByBillTo.setActionCode(26);
		getSalesByBillTo.setNextAction(getSales);
		map.put(GET_BILLTO_SALES_LIST, getSalesByBillTo);

	}
}
