/*
 * Builds the finance subsystem's client actions and stores them under shared public keys so that
 * screens can find them. createActions creates each action, hands it the container's application
 * and an action code, and links many of them with setNextAction into chains. A typical chain runs
 * from a billto or soldto filter to a list loader and then to a SwitchAction that names the form
 * showing the result. Links go through local variables, so every target action is built before the
 * action that points to it. Four key fields are replaced with createAction results, and
 * createSalesActions adds the sales chain separately.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.CorrectionList;
import compass.aurora.business.FinanceReport;
import compass.aurora.business.InvoiceList;
import compass.aurora.business.PaymentList;
import compass.aurora.business.SaleList;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.distributor.DistributorSelectionScreenForm;
import compass.aurora.client.ui.distributor.SelectionScreenForm;
import compass.aurora.client.ui.distributor.finance.CreatePaymentAction;
import compass.aurora.client.ui.distributor.finance.CreditLinesForm;
import compass.aurora.client.ui.distributor.finance.DeletePaymentAction;
import compass.aurora.client.ui.distributor.finance.DistributorFinanceReportForm;
import compass.aurora.client.ui.distributor.finance.ShowCreditLineInfoDialogAction;
import compass.aurora.client.ui.finance.BalanceDetailsForm;
import compass.aurora.client.ui.finance.CompensationForPriceChangeForm;
import compass.aurora.client.ui.finance.CorrectionListForm;
import compass.aurora.client.ui.finance.CreditInfoForm;
import compass.aurora.client.ui.finance.DetailIdentificationAction;
import compass.aurora.client.ui.finance.DetailPaymentAction;
import compass.aurora.client.ui.finance.DetailRealPaymentAction;
import compass.aurora.client.ui.finance.DiscountListForm;
import compass.aurora.client.ui.finance.GetBalanceDetailsAction;
import compass.aurora.client.ui.finance.GetClosedCreditsAction;
import compass.aurora.client.ui.finance.GetCurrencyRatesAction;
import compass.aurora.client.ui.finance.GetDiscountListAction;
import compass.aurora.client.ui.finance.GetNewCreditsAction;
import compass.aurora.client.ui.finance.GetPaymentAction;
import compass.aurora.client.ui.finance.InvoiceDetailsForm;
import compass.aurora.client.ui.finance.InvoiceInTransitDetailsForm;
import compass.aurora.client.ui.finance.InvoiceListForm;
import compass.aurora.client.ui.finance.PaymentListForm;
import compass.aurora.client.ui.finance.PaymentsIdentificationForm;
import compass.aurora.client.ui.finance.SalesListForm;
import compass.aurora.client.ui.manager.finance.PaymentDistributorSelectionForm;

import core.aurora.service.MapKey;

/**
 * Holds no instance fields of its own. Each action built here goes into the inherited map field
 * and receives the inherited application field through setApplication.
 */
public class FinanceActionContainer extends SubsystemActionContainer
{
    /**
     * Each key is created with no constructor arguments, so nothing but the instance itself tells
     * one key from another. As public static fields, they are shared by every instance of this
     * container.
     */
    public static final MapKey SET_CALENDAR_SELECTED_DATE = new MapKey();
    public static final MapKey GET_CURRENT_PERIOD = new MapKey();
    public static final MapKey GET_NEXT_PERIOD = new MapKey();
    public static final MapKey GET_PREV_PERIOD = new MapKey();
    public static final MapKey GET_PERIOD_BY_NUMBER = new MapKey();
    /**
     * The plain, BILLTO and SOLDTO keys below form triples. In each triple, the BILLTO and SOLDTO
     * keys get filter actions whose next action is the one stored under the plain key, or for
     * price compensation and invoices in transit, the switch stored under the matching TO_ key.
     */
    public static final MapKey GET_INVOICE_LIST = new MapKey();
    public static final MapKey GET_BILLTO_INVOICE_LIST = new MapKey();
    public static final MapKey GET_SOLDTO_INVOICE_LIST = new MapKey();
    public static final MapKey GET_INVOICE = new MapKey();
    public static final MapKey GET_PAYMENT_LIST = new MapKey();
    public static final MapKey GET_SOLDTO_PAYMENT_LIST = new MapKey();
    public static final MapKey GET_BILLTO_PAYMENT_LIST = new MapKey();
    /**
     * The two export keys receive actions that get only the application in createActions, with no
     * action code and no next action.
     */
    public static final MapKey EXPORT_REAL_PAYMENTS_TO_EXCEL = new MapKey();
    public static final MapKey EXPORT_DECLARED_PAYMENTS_TO_EXCEL = new MapKey();
    public static final MapKey GET_PAYMENT = new MapKey();
    public static final MapKey GET_INCOMING_DETAILS = new MapKey();
    public static final MapKey GET_BILLTO_INCOMING_DETAILS = new MapKey();
    public static final MapKey GET_SOLDTO_INCOMING_DETAILS = new MapKey();
    public static final MapKey GET_OUTGOING_DETAILS = new MapKey();
    public static final MapKey GET_BILLTO_OUTGOING_DETAILS = new MapKey();
    public static final MapKey GET_SOLDTO_OUTGOING_DETAILS = new MapKey();
    public static final MapKey GET_CORRECTION_LIST = new MapKey();
    public static final MapKey GET_BILLTO_CORRECTION_LIST = new MapKey();
    public static final MapKey GET_SOLDTO_CORRECTION_LIST= new MapKey();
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
     * Declared as a non-final Object because createActions assigns it the value returned by
     * createAction(SearchIdentificationAction.class). Until that call runs, it holds the MapKey
     * created here.
     */
    public static Object SEARCH_IDENTIFICATION = new MapKey();
    public static final MapKey TO_PRICE_COMPENSATION = new MapKey();
    public static final MapKey GET_SOLDTO_PRICE_COMPENSATION = new MapKey();
    public static final MapKey GET_BILLTO_PRICE_COMPENSATION = new MapKey();
    /**
     * CREATE_PAYMENT, DELETE_PAYMENT and SHOW_CREDIT_INFO follow the same pattern and are
     * reassigned at the end of createActions. Because they are static, each run of createActions
     * on any instance overwrites the shared value.
     */
    public static Object CREATE_PAYMENT = new MapKey();
    public static Object DELETE_PAYMENT = new MapKey();
    public static Object SHOW_CREDIT_INFO = new MapKey();
    /**
     * Key for the in-transit invoice switch, which both in-transit filters below also use as their
     * next action.
     */
    public static final MapKey TO_INVOICE_IN_TRANSIT= new MapKey();;
    public static final MapKey GET_SOLDTO_INVOICE_IN_TRANSIT = new MapKey();
    public static final MapKey GET_BILLTO_INVOICE_IN_TRANSIT = new MapKey();


    /**
     * Builds every action in an order that creates each next-action target first. Switch actions
     * come at the top, then loaders, then the filters that lead into the loaders. None of the
     * SwitchAction objects built at the top is put in the map; callers reach them only as the last
     * step of a chain. Any exception thrown here propagates and stops the remaining registrations.
     */
    @Override
    protected void createActions() throws Exception
    {
        // switchToSelectionD and switchToCalendar carry the same label and code 26 but open
        // different forms: SelectionScreenForm here, DistributorSelectionScreenForm in the next
        // action.
        SwitchAction switchToSelectionD =
                new SwitchAction("Переключиться на SelectionScreen дистрибьютора");
        switchToSelectionD.setApplication(application);
        switchToSelectionD.setActionCode(26);
        switchToSelectionD.setFormClassName(SelectionScreenForm.class.getName());

        // This is the next action of prepareD. As a result, the distributor selection key and all
        // four period keys end on DistributorSelectionScreenForm.
        SwitchAction switchToCalendar =
                new SwitchAction("Переключиться на SelectionScreen дистрибьютора");
        switchToCalendar.setApplication(application);
        switchToCalendar.setActionCode(26);
        switchToCalendar.setFormClassName(DistributorSelectionScreenForm.class.getName());

        // End of the finance report chain. It is reached through getFinance, both from
        // GET_FINANCE_REPORT and from the calendar date action setDates.
        SwitchAction switchToFinance = new SwitchAction(
                "Переключиться в финансовый отчет");
        switchToFinance.setApplication(application);
        switchToFinance.setActionCode(26);
        switchToFinance.setFormClassName(DistributorFinanceReportForm.class
                .getName());

        SwitchAction switchToCredits = new SwitchAction(
                "Переключиться в список кредитов");
        switchToCredits.setApplication(application);
        switchToCredits.setActionCode(29);
        switchToCredits.setFormClassName(CreditLinesForm.class.getName());

        // Last step of GET_INVOICE. getInvoice leads here, so a single invoice opens in
        // InvoiceDetailsForm with code 28.
        SwitchAction switchToInvoice = new SwitchAction(
                "Переключиться в детализацию инвойса");
        switchToInvoice.setApplication(application);
        switchToInvoice.setActionCode(28);
        switchToInvoice.setFormClassName(InvoiceDetailsForm.class.getName());

        // Shared end of both balance-detail chains. Incoming and outgoing details therefore both
        // open BalanceDetailsForm.
        SwitchAction switchToDetails = new SwitchAction(
                "Переключиться в детализацию вх.баланса");
        switchToDetails.setApplication(application);
        switchToDetails.setActionCode(26);
        switchToDetails.setFormClassName(BalanceDetailsForm.class.getName());

        // Shared end of the new-credits and closed-credits chains. Both open CreditInfoForm.
        SwitchAction switchToCreditInfo = new SwitchAction(
                "Переключиться в детализацию кредитов");
        switchToCreditInfo.setApplication(application);
        switchToCreditInfo.setActionCode(26);
        switchToCreditInfo.setFormClassName(CreditInfoForm.class.getName());

        // Ends the payment-list chain. It carries code 31, the same as the payment loader and its
        // two filters.
        SwitchAction switchToPayments = new SwitchAction(
                "Переключиться в форму ввода новых платежей");
        switchToPayments.setApplication(application);
        switchToPayments.setActionCode(31);
        switchToPayments.setFormClassName(PaymentListForm.class.getName());

        // Final step of the invoice-list chain. It follows getSpecialCorrections, which itself
        // follows getInvoices, so two loaders run before this switch.
        SwitchAction switchToInvoices = new SwitchAction(
                "Переключиться в список инвойсов");
        switchToInvoices.setApplication(application);
        switchToInvoices.setActionCode(28);
        switchToInvoices.setFormClassName(InvoiceListForm.class.getName());

        // Ends the ordinary corrections chain, whose loader uses status "0". This differs from the
        // status "1" corrections loaded inside the invoice chain.
        SwitchAction switchToCorrections = new SwitchAction(
                "Переключиться в список корректировок для дистрибьютора");
        switchToCorrections.setApplication(application);
        switchToCorrections.setActionCode(26);
        switchToCorrections.setFormClassName(CorrectionListForm.class.getName());

        // The sales chain shares no local actions with the rest of this method, so its position
        // here affects no other chain. It must still run inside createActions for the three sales
        // keys to be filled.
        createSalesActions();

        // Uses the same CorrectionList class as getCorrections below, but with status "1" and the
        // invoice code 28. It is not put in the map; it runs only as the step after getInvoices.
        GetStatusedObjectListAction getSpecialCorrections =
            new GetStatusedObjectListAction("Поправки", CorrectionList.class.getName());
        getSpecialCorrections.setApplication(application);
        getSpecialCorrections.setActionCode(28);
        getSpecialCorrections.setStatus("1");
        getSpecialCorrections.setSteps(new String[]{"Загрузка специальных корректировок"});
        getSpecialCorrections.setNextAction(switchToInvoices);

        // GET_INVOICE_LIST runs getInvoices, then getSpecialCorrections, then switchToInvoices,
        // all with code 28. getSpecialCorrections is built first because it must already exist
        // when setNextAction is called here.
        GetStatusedObjectListAction getInvoices =
                new GetStatusedObjectListAction("Инвойсы", InvoiceList.class.getName());
        getInvoices.setApplication(application);
        getInvoices.setActionCode(28);
        getInvoices.setStatus("1");
        getInvoices.setSteps(new String[] { "Загрузка списка инвойсов" });
        getInvoices.setNextAction(getSpecialCorrections);
        map.put(GET_INVOICE_LIST, getInvoices);

        /**
         * Фильтрует список инвойсов по billto
         */
        FilterFinanceReportByBillToAction getInvoicesByBillTo =
            new FilterFinanceReportByBillToAction(
                    Glossary.get("glossary.button.billtoinfo"), true);
        // The true flag goes with the billto label; every billto filter in this method passes true
        // and every soldto filter passes false. Example: GET_BILLTO_INVOICE_LIST runs this filter,
        // then getInvoices, getSpecialCorrections and switchToInvoices, four actions in all.
        getInvoicesByBillTo.setApplication(application);
        getInvoicesByBillTo.setActionCode(28);
        getInvoicesByBillTo.setNextAction(getInvoices);
        map.put(GET_BILLTO_INVOICE_LIST, getInvoicesByBillTo);

        /**
         * Фильтрует список инвойсов по soldto
         */
        FilterFinanceReportByBillToAction getInvoicesBySoldTo =
            new FilterFinanceReportByBillToAction(
                    Glossary.get("glossary.button.soldtoinfo"), false);
        // Same chain as the billto filter but with flag false, so both filters feed one loader and
        // end on one form.
        getInvoicesBySoldTo.setApplication(application);
        getInvoicesBySoldTo.setActionCode(28);
        getInvoicesBySoldTo.setNextAction(getInvoices);
        map.put(GET_SOLDTO_INVOICE_LIST, getInvoicesBySoldTo);

        GetInvoiceAction getInvoice = new GetInvoiceAction("Детальный инвойс");
        // GET_INVOICE has no filter in front. getInvoice goes straight to switchToInvoice.
        getInvoice.setApplication(application);
        getInvoice.setActionCode(28);
        getInvoice.setNextAction(switchToInvoice);
        map.put(GET_INVOICE, getInvoice);

        // Loader built on PaymentList. Unlike the GetStatusedObjectListAction loaders, it gets no
        // status or step labels here. It ends on switchToPayments.
        GetAllPaymentsAction getPayments =
                new GetAllPaymentsAction("Платежи", PaymentList.class.getName());
        getPayments.setApplication(application);
        getPayments.setActionCode(31);
        getPayments.setNextAction(switchToPayments);
        map.put(GET_PAYMENT_LIST, getPayments);

        /**
         * Фильтрует список платежей по soldto
         */
        FilterFinanceReportByBillToAction getPaymentsByBillTo =
            new FilterFinanceReportByBillToAction(
                    Glossary.get("glossary.button.soldtoinfo"), false);
        // Stored under GET_SOLDTO_PAYMENT_LIST with the soldto label and flag false, whatever the
        // variable name says. The partner below does the reverse.
        getPaymentsByBillTo.setApplication(application);
        getPaymentsByBillTo.setActionCode(31);
        getPaymentsByBillTo.setNextAction(getPayments);
        map.put(GET_SOLDTO_PAYMENT_LIST, getPaymentsByBillTo);
        /**
         * Фильтрует список платежей по billto
         */
        FilterFinanceReportByBillToAction getPaymentsBySoldTo =
            new FilterFinanceReportByBillToAction(
                    Glossary.get("glossary.button.billtoinfo"), true);
        // Flag true and the billto label, stored under GET_BILLTO_PAYMENT_LIST. Like its soldto
        // partner, it leads to getPayments.
        getPaymentsBySoldTo.setApplication(application);
        getPaymentsBySoldTo.setActionCode(31);
        getPaymentsBySoldTo.setNextAction(getPayments);
        map.put(GET_BILLTO_PAYMENT_LIST, getPaymentsBySoldTo);

        // Both export actions are nested classes of ExportPaymentsAction, held through the parent
        // type. Each gets only the application, with no code and no next action.
        ExportPaymentsAction exportRealPaymentsToExcel = new ExportPaymentsAction.ExportRealPaymentList();
        exportRealPaymentsToExcel.setApplication(application);
        map.put(EXPORT_REAL_PAYMENTS_TO_EXCEL, exportRealPaymentsToExcel);

        ExportPaymentsAction exportDeclaredPaymentsToExcel = new ExportPaymentsAction.ExportDeclaredPaymentList();
        exportDeclaredPaymentsToExcel.setApplication(application);
        map.put(EXPORT_DECLARED_PAYMENTS_TO_EXCEL, exportDeclaredPaymentsToExcel);
        
        // GET_PAYMENT also gets only the application here, with no action code or next action set.
        GetPaymentAction getPayment = new GetPaymentAction("Платежка");
        getPayment.setApplication(application);
        map.put(GET_PAYMENT, getPayment);

        // Loads CorrectionList with status "0" and a single step label, then switches to
        // CorrectionListForm. Code 26 is shared with its two filters.
        GetStatusedObjectListAction getCorrections = new GetStatusedObjectListAction(
                "Коррекции", CorrectionList.class.getName());
        getCorrections.setApplication(application);
        getCorrections.setActionCode(26);
        getCorrections.setStatus("0");
        getCorrections.setSteps(new String[]
        { "Загрузка списка корректировок" });
        getCorrections.setNextAction(switchToCorrections);
        map.put(GET_CORRECTION_LIST, getCorrections);

        /**
         * Фильтрует список корректировок по billto
         */
        FilterFinanceReportByBillToAction getCorrectionsByBillTo = new FilterFinanceReportByBillToAction(
                Glossary.get( "glossary.button.billtoinfo"), true);
        // Billto filter in front of getCorrections. It reuses code 26 so the whole chain carries
        // one code.
        getCorrectionsByBillTo.setApplication(application);
        getCorrectionsByBillTo.setActionCode(26);
        getCorrectionsByBillTo.setNextAction(getCorrections);
        map.put(GET_BILLTO_CORRECTION_LIST, getCorrectionsByBillTo);

        /**
         * Фильтрует список корректировок по soldto
         */
        FilterFinanceReportByBillToAction getCorrectionsBySoldTo = new FilterFinanceReportByBillToAction(
                Glossary.get("glossary.button.soldtoinfo"), false);
        // Soldto filter in front of getCorrections with flag false; the rest of the chain is the
        // same as for billto.
        getCorrectionsBySoldTo.setApplication(application);
        getCorrectionsBySoldTo.setActionCode(26);
        getCorrectionsBySoldTo.setNextAction(getCorrections);
        map.put(GET_SOLDTO_CORRECTION_LIST, getCorrectionsBySoldTo);

        // Unlike the other loaders, the discount action names its form with setFormClassName
        // instead of chaining to a SwitchAction. A filtered discount request is therefore just two
        // actions: a filter, then getDiscounts.
        GetDiscountListAction getDiscounts = new GetDiscountListAction(
           "Скидки/Надбавки");
        getDiscounts.setApplication(application);
        getDiscounts.setActionCode(26);
        getDiscounts.setFormClassName(DiscountListForm.class.getName());
        map.put(GET_DISCOUNT_LIST, getDiscounts);

        /**
         * Фильтрует список скидок по billto
         */
        FilterFinanceReportByBillToAction getDiscountsByBillTo = new FilterFinanceReportByBillToAction(
                Glossary.get( "glossary.button.billtoinfo"), true);
        // Billto discount filter. The chain is this filter, then getDiscounts, which shows
        // DiscountListForm.
        getDiscountsByBillTo.setApplication(application);
        getDiscountsByBillTo.setActionCode(26);
        getDiscountsByBillTo.setNextAction(getDiscounts);
        map.put(GET_BILLTO_DISCOUNT_LIST, getDiscountsByBillTo);

        /**
         * Фильтрует список скидок по soldto
         */
        FilterFinanceReportByBillToAction getDiscountsBySoldTo = new FilterFinanceReportByBillToAction(
                Glossary.get("glossary.button.soldtoinfo"), false);
        // Soldto discount filter with flag false, leading to the same getDiscounts.
        getDiscountsBySoldTo.setApplication(application);
        getDiscountsBySoldTo.setActionCode(26);
        getDiscountsBySoldTo.setNextAction(getDiscounts);
        map.put(GET_SOLDTO_DISCOUNT_LIST, getDiscountsBySoldTo);

        GetBalanceDetailsAction getIncomingDetails = new GetBalanceDetailsAction(
                "Детализация вх.баланса");
        // Incoming balance details loader. The whole incoming chain, including both filters, uses
        // code 29.
        getIncomingDetails.setApplication(application);
        getIncomingDetails.setActionCode(29);
        getIncomingDetails.setNextAction(switchToDetails);
        map.put(GET_INCOMING_DETAILS, getIncomingDetails);

        /**
         * Фильтрует список деталей вх.баланса по billto
         */
        FilterFinanceReportByBillToAction getIncomingDetailsByBillTo =
            new FilterFinanceReportByBillToAction(
                Glossary.get( "glossary.button.billtoinfo"), true);
        // Billto filter leading to getIncomingDetails, then switchToDetails.
        getIncomingDetailsByBillTo.setApplication(application);
        getIncomingDetailsByBillTo.setActionCode(29);
        getIncomingDetailsByBillTo.setNextAction(getIncomingDetails);
        map.put(GET_BILLTO_INCOMING_DETAILS, getIncomingDetailsByBillTo);

        /**
         * Фильтрует список деталей вх.баланса по soldto
         */
        FilterFinanceReportByBillToAction getIncomingDetailsBySoldTo =
            new FilterFinanceReportByBillToAction(
                 Glossary.get("glossary.button.soldtoinfo"), false);
        // Soldto filter leading to getIncomingDetails, then switchToDetails.
        getIncomingDetailsBySoldTo.setApplication(application);
        getIncomingDetailsBySoldTo.setActionCode(29);
        getIncomingDetailsBySoldTo.setNextAction(getIncomingDetails);
        map.put(GET_SOLDTO_INCOMING_DETAILS, getIncomingDetailsBySoldTo);

        GetBalanceDetailsAction getOutgoingDetails = new GetBalanceDetailsAction(
                "Детализация исх.баланса", 4);
        // Matches getIncomingDetails in code and next action. The only difference shown is the
        // extra constructor argument 4.
        getOutgoingDetails.setApplication(application);
        getOutgoingDetails.setActionCode(29);
        getOutgoingDetails.setNextAction(switchToDetails);
        map.put(GET_OUTGOING_DETAILS, getOutgoingDetails);

        /**
         * Фильтрует список деталей исх.баланса по billto
         */
        FilterFinanceReportByBillToAction getOutgoingDetailsByBillTo =
            new FilterFinanceReportByBillToAction(
                    Glossary.get( "glossary.button.billtoinfo"), true);
        // Billto filter for outgoing details, ending on the same BalanceDetailsForm as the
        // incoming chain.
        getOutgoingDetailsByBillTo.setApplication(application);
        getOutgoingDetailsByBillTo.setActionCode(29);
        getOutgoingDetailsByBillTo.setNextAction(getOutgoingDetails);
        map.put(GET_BILLTO_OUTGOING_DETAILS, getOutgoingDetailsByBillTo);

        /**
         * Фильтрует список деталей исх.баланса по soldto
         */
        FilterFinanceReportByBillToAction getOutgoingDetailsBySoldTo =
            new FilterFinanceReportByBillToAction(
                Glossary.get("glossary.button.soldtoinfo"), false);
        // Soldto filter for outgoing details, with flag false.
        getOutgoingDetailsBySoldTo.setApplication(application);
        getOutgoingDetailsBySoldTo.setActionCode(29);
        getOutgoingDetailsBySoldTo.setNextAction(getOutgoingDetails);
        map.put(GET_SOLDTO_OUTGOING_DETAILS, getOutgoingDetailsBySoldTo);

        GetNewCreditsAction getNewCredits = new GetNewCreditsAction(
                "Взятые кредиты");
        // New credits end on switchToCreditInfo with code 29, as the closed credits below do.
        getNewCredits.setApplication(application);
        getNewCredits.setActionCode(29);
        getNewCredits.setNextAction(switchToCreditInfo);
        map.put(GET_STARTING_CREDITS, getNewCredits);

        /**
         * Фильтрует список вновь взятых кредитов по billto
         */
        FilterFinanceReportByBillToAction getNewCreditsByBillTo =
            new FilterFinanceReportByBillToAction(
                Glossary.get("glossary.button.billtoinfo"), true);
        // Billto filter leading to getNewCredits, then CreditInfoForm.
        getNewCreditsByBillTo.setApplication(application);
        getNewCreditsByBillTo.setActionCode(29);
        getNewCreditsByBillTo.setNextAction(getNewCredits);
        map.put(GET_BILLTO_STARTING_CREDITS, getNewCreditsByBillTo);

        /**
         * Фильтрует список вновь взятых кредитов по soldto
         */
        FilterFinanceReportByBillToAction getNewCreditsBySoldTo =
            new FilterFinanceReportByBillToAction(
                Glossary.get("glossary.button.soldtoinfo"), false);
        // Soldto filter leading to getNewCredits.
        getNewCreditsBySoldTo.setApplication(application);
        getNewCreditsBySoldTo.setActionCode(29);
        getNewCreditsBySoldTo.setNextAction(getNewCredits);
        map.put(GET_SOLDTO_STARTING_CREDITS, getNewCreditsBySoldTo);

        GetClosedCreditsAction getClosedCredits = new GetClosedCreditsAction(
                "Закончившиеся кредиты");
        // Closed credits share code 29 and the CreditInfoForm switch with the new credits chain.
        getClosedCredits.setApplication(application);
        getClosedCredits.setActionCode(29);
        getClosedCredits.setNextAction(switchToCreditInfo);
        map.put(GET_FINISHING_CREDITS, getClosedCredits);

        /**
         * Фильтрует список закончившихся кредитов по billto
         */
        FilterFinanceReportByBillToAction getClosedCreditsByBillTo =
            new FilterFinanceReportByBillToAction(
                Glossary.get("glossary.button.billtoinfo"), true);
        // Billto filter leading to getClosedCredits.
        getClosedCreditsByBillTo.setApplication(application);
        getClosedCreditsByBillTo.setActionCode(29);
        getClosedCreditsByBillTo.setNextAction(getClosedCredits);
        map.put(GET_BILLTO_FINISHING_CREDITS, getClosedCreditsByBillTo);

        /**
         * Фильтрует список закончившихся кредитов по soldto
         */
        FilterFinanceReportByBillToAction getClosedCreditsBySoldTo =
            new FilterFinanceReportByBillToAction(
                Glossary.get("glossary.button.soldtoinfo"), false);
        // Soldto filter leading to getClosedCredits.
        getClosedCreditsBySoldTo.setApplication(application);
        getClosedCreditsBySoldTo.setActionCode(29);
        getClosedCreditsBySoldTo.setNextAction(getClosedCredits);
        map.put(GET_SOLDTO_FINISHING_CREDITS, getClosedCreditsBySoldTo);

        GetFinanceReportAction getFinance = new GetFinanceReportAction(
                "Получить отчет");
        // getFinance names FinanceReport as its object class and switches to
        // DistributorFinanceReportForm. It is stored under GET_FINANCE_REPORT and is also the next
        // action of setDates, so both paths end on the same form.
        getFinance.setApplication(application);
        getFinance.setActionCode(26);
        getFinance.setObjectClassName(FinanceReport.class.getName());
        getFinance.setNextAction(switchToFinance);

        map.put(GET_FINANCE_REPORT, getFinance);

        PrintScheduleAction printSchedule =
                new PrintScheduleAction("График платежей");
        // PRINT_SCHEDULE gets code 29 and no next action, so it is a single-step action.
        printSchedule.setApplication(application);
        printSchedule.setActionCode(29);
        map.put(PRINT_SCHEDULE, printSchedule);

        PrepareDistributorSelectionScreenAction prepareD =
                new PrepareDistributorSelectionScreenAction("Выбрать отчеты");
        // prepareD is the common next action of the four period actions below, and it ends on
        // switchToCalendar. Each period key runs its own step, then prepareD, then
        // DistributorSelectionScreenForm.
        prepareD.setApplication(application);
        prepareD.setActionCode(26);
        prepareD.setNextAction(switchToCalendar);
        map.put(GET_DISTRIBUTOR_SELECTION, prepareD);

        PrepareDistributorSelectionScreenAction prepareDI = new PrepareDistributorSelectionScreenAction(
                "Выбрать интервал");
        prepareDI.setApplication(application);
        prepareDI.setActionCode(26);
        prepareDI.setNextAction(switchToSelectionD);

        SetCalendarDatesAction setDates = new SetCalendarDatesAction(
                "Выберите дату для просмотра отчета");
        // Built after getFinance because it links to it. SET_CALENDAR_SELECTED_DATE runs setDates,
        // then getFinance, then switchToFinance.
        setDates.setApplication(application);
        setDates.setActionCode(26);
        setDates.setNextAction(getFinance);

        map.put(SET_CALENDAR_SELECTED_DATE, setDates);

        GetCurrentPeriodAction getCurrent = new GetCurrentPeriodAction(
                "Выбрать отчеты");
        // getCurrent takes no shift value and ends on the same prepareD as the shift and number
        // actions.
        getCurrent.setApplication(application);
        getCurrent.setActionCode(26);
        getCurrent.setNextAction(prepareD);
        map.put(GET_CURRENT_PERIOD, getCurrent);

        GetPeriodByShiftAction getPrev = new GetPeriodByShiftAction(
                "Предыдущий период");
        // Example: GET_PREV_PERIOD runs getPrev with shift -1, then prepareD, then
        // switchToCalendar. That is three actions, all with code 26.
        getPrev.setApplication(application);
        getPrev.setActionCode(26);
        getPrev.setShift(-1);
        getPrev.setNextAction(prepareD);
        map.put(GET_PREV_PERIOD, getPrev);

        GetPeriodByShiftAction getNext = new GetPeriodByShiftAction(
                "Следующий период");
        // Mirror of getPrev with shift 1 and the same ending.
        getNext.setApplication(application);
        getNext.setActionCode(26);
        getNext.setShift(1);
        getNext.setNextAction(prepareD);
        map.put(GET_NEXT_PERIOD, getNext);

        GetPeriodByNumberAction getPeriod = new GetPeriodByNumberAction(
                "Выбрать период по номеру");
        // Gets no shift here. Like the other period actions, it ends on prepareD.
        getPeriod.setApplication(application);
        getPeriod.setActionCode(26);
        getPeriod.setNextAction(prepareD);
        map.put(GET_PERIOD_BY_NUMBER, getPeriod);

        ShowCurrencyRatesDialog showRates = new ShowCurrencyRatesDialog(
                "Показать список курсов");
        // showRates is not put in the map and has no next action. It runs only after getRates,
        // under GET_CURRENCY_RATES.
        showRates.setApplication(application);
        showRates.setActionCode(26);

        GetCurrencyRatesAction getRates = new GetCurrencyRatesAction(
                "Посмотреть курс");
        getRates.setApplication(application);
        getRates.setActionCode(26);
        getRates.setNextAction(showRates);
        map.put(GET_CURRENCY_RATES, getRates);


        GetIdentifiedPaymentListAction getIdentifiedPaymentListAction =
            new GetIdentifiedPaymentListAction("История идентификации платежей");
        // Both identified-payment actions use code 33 and name PaymentsIdentificationForm
        // directly. They differ only in class and key, and share the same label.
        getIdentifiedPaymentListAction.setApplication(application);
        getIdentifiedPaymentListAction.setActionCode(33);
        getIdentifiedPaymentListAction.setFormClassName(PaymentsIdentificationForm.class.getName());
        map.put(GET_IDENTIFIED_PAYMENT_LIST, getIdentifiedPaymentListAction);

        GetIdentifiedPaymentListByManagerAction getIdentifiedPaymentListByManagerAction =
            new GetIdentifiedPaymentListByManagerAction("История идентификации платежей");
        getIdentifiedPaymentListByManagerAction.setApplication(application);
        getIdentifiedPaymentListByManagerAction.setActionCode(33);
        getIdentifiedPaymentListByManagerAction.setFormClassName(PaymentsIdentificationForm.class.getName());
        map.put(GET_IDENTIFIED_PAYMENT_LIST_BY_MANAGER, getIdentifiedPaymentListByManagerAction);

        SwitchAction toPaymentDistrList = new SwitchAction(
                "История идентификации платежей");
        // The only action given code 0 here. It is a SwitchAction stored directly, so its key
        // opens PaymentDistributorSelectionForm with no loader in front.
        toPaymentDistrList.setApplication(application);
        toPaymentDistrList.setActionCode(0);
        toPaymentDistrList.setFormClassName(PaymentDistributorSelectionForm.class.getName());
        map.put(TO_PAYMENTS_DISTRIBUTOR_SELECTION_LIST, toPaymentDistrList);

         DetailPaymentAction detailPaymentAction =
           new DetailPaymentAction(" Подробнее... ");
        // The three detail actions share one label and code 31 with the payment-list chain. None
        // of them gets a next action here.
        detailPaymentAction.setApplication(application);
        detailPaymentAction.setActionCode(31);
        map.put(DETAIL_PAYMENT, detailPaymentAction);

        DetailRealPaymentAction detailRealPaymentAction =
                new DetailRealPaymentAction(" Подробнее... ");
        detailRealPaymentAction.setApplication(application);
        detailRealPaymentAction.setActionCode(31);
        map.put(DETAIL_REAL_PAYMENT, detailRealPaymentAction);

        DetailIdentificationAction detailIdentificationAction =
          new DetailIdentificationAction(" Подробнее... ");
        detailIdentificationAction.setApplication(application);
        detailIdentificationAction.setActionCode(31);
        map.put(DETAIL_IDENTIFICATION, detailIdentificationAction);

        IdentifyAction identifyAction =
              new IdentifyAction("Идентифицировать");
        // IDENTIFY, SAVE_IDENTIFICATION, DECLARE_PAYMENT_WRONG and PAYMENT_TO_CORRECTION all use
        // code 34. CANCEL_IDENTIFICATION alone uses 35.
        identifyAction.setApplication(application);
        identifyAction.setActionCode(34);
        map.put(IDENTIFY, identifyAction);


        SaveIdentificationAction saveIdentificationAction =
            new SaveIdentificationAction("Сохранить идентификацию");
        saveIdentificationAction.setApplication(application);
        saveIdentificationAction.setActionCode(34);
        map.put(SAVE_IDENTIFICATION, saveIdentificationAction);

        CancelIdentificationAction cancelIdentificationAction =
                new CancelIdentificationAction("Отменить идентификацию");
        // Code 35, unlike the code 34 shared by the other identification actions around it.
        cancelIdentificationAction.setApplication(application);
        cancelIdentificationAction.setActionCode(35);
        map.put(CANCEL_IDENTIFICATION, cancelIdentificationAction);

        DeclarePaymentWrongAction declarePaymentWrongAction =
                new DeclarePaymentWrongAction("Признать неправильным");
        declarePaymentWrongAction.setApplication(application);
        declarePaymentWrongAction.setActionCode(34);
        map.put(DECLARE_PAYMENT_WRONG, declarePaymentWrongAction);

        PaymentToCorrectionAction paymentToCorrectionAction =
                    new PaymentToCorrectionAction("Перенести в корректировку");
        paymentToCorrectionAction.setApplication(application);
        paymentToCorrectionAction.setActionCode(34);
        map.put(PAYMENT_TO_CORRECTION, paymentToCorrectionAction);

        // The field takes whatever createAction returns for the class. The inherited createAction
        // does the setup here instead of the explicit setters used for the other actions.
        SEARCH_IDENTIFICATION = createAction(SearchIdentificationAction.class);

        SwitchToCompensationAction switchToPriceCompensation = new SwitchToCompensationAction("Подробнее...");
        // Stored under TO_PRICE_COMPENSATION and also used as the next action of both price
        // compensation filters. There is no loader in between, so a filtered request is filter
        // then switch.
        switchToPriceCompensation.setApplication(application);
        switchToPriceCompensation.setActionCode(26);
        switchToPriceCompensation.setFormClassName(CompensationForPriceChangeForm.class.getName());
        map.put(TO_PRICE_COMPENSATION, switchToPriceCompensation);

        SwitchToInvoiceInTransitDetails toInvoiceInTransitDetails = new SwitchToInvoiceInTransitDetails("Подробнее...");
        // Same shape as price compensation: stored under TO_INVOICE_IN_TRANSIT and the target of
        // both in-transit filters.
        toInvoiceInTransitDetails.setApplication(application);
        toInvoiceInTransitDetails.setActionCode(26);
        toInvoiceInTransitDetails.setFormClassName(InvoiceInTransitDetailsForm.class.getName());
        map.put(TO_INVOICE_IN_TRANSIT, toInvoiceInTransitDetails);

        FilterFinanceReportByBillToAction getPriceCompensationsBySoldTo = new FilterFinanceReportByBillToAction(
               Glossary.get("glossary.button.soldtoinfo"), false
               );
        // Soldto filter with flag false that leads straight to switchToPriceCompensation.
        getPriceCompensationsBySoldTo.setApplication(application);
        getPriceCompensationsBySoldTo.setActionCode(26);
        getPriceCompensationsBySoldTo.setNextAction(switchToPriceCompensation);
        map.put(GET_SOLDTO_PRICE_COMPENSATION, getPriceCompensationsBySoldTo);

        FilterFinanceReportByBillToAction getPriceCompensationsByBillTo = new  FilterFinanceReportByBillToAction(
                Glossary.get("glossary.button.billtoinfo"), true);
        // Billto filter with flag true, leading to the same compensation switch.
        getPriceCompensationsByBillTo.setApplication(application);
        getPriceCompensationsByBillTo.setActionCode(26);
        getPriceCompensationsByBillTo.setNextAction(switchToPriceCompensation);
        map.put(GET_BILLTO_PRICE_COMPENSATION, getPriceCompensationsByBillTo);


        FilterFinanceReportByBillToAction  getInvoiceInTransitBySoldTo = new FilterFinanceReportByBillToAction(
                Glossary.get("glossary.button.soldtoinfo"), false
                );
        // Soldto filter that leads straight to toInvoiceInTransitDetails, with code 26 like its
        // target.
        getInvoiceInTransitBySoldTo.setApplication(application);
        getInvoiceInTransitBySoldTo.setActionCode(26);
        getInvoiceInTransitBySoldTo.setNextAction(toInvoiceInTransitDetails);
        map.put(GET_SOLDTO_INVOICE_IN_TRANSIT, getInvoiceInTransitBySoldTo);

        FilterFinanceReportByBillToAction  getInvoiceInTransitByBillTo = new FilterFinanceReportByBillToAction(Glossary.get("glossary.button.billtoinfo"), true);
        // Billto partner of the in-transit soldto filter, with flag true.
        getInvoiceInTransitByBillTo.setApplication(application);
        getInvoiceInTransitByBillTo.setActionCode(26);
        getInvoiceInTransitByBillTo.setNextAction(toInvoiceInTransitDetails);
        map.put(GET_BILLTO_INVOICE_IN_TRANSIT, getInvoiceInTransitByBillTo);


        // These three are assigned last. If any earlier step throws, they keep their initial
        // MapKey values.
        CREATE_PAYMENT = createAction(CreatePaymentAction.class);
        DELETE_PAYMENT = createAction(DeletePaymentAction.class);
        SHOW_CREDIT_INFO = createAction(ShowCreditLineInfoDialogAction.class);

    }

    /**
     * Builds the three-key sales chain: a filter, then GetAllSalesAction for SaleList, then a
     * switch to SalesListForm, all with code 26. An exception here propagates out of createActions
     * before the invoice actions are built.
     */
    private void createSalesActions() throws Exception
    {
        SwitchAction switchToSales = new SwitchAction(
                "Переключиться в список продаж для дистрибьютора");
        // Local to this method, so only getSales can reach this switch.
        switchToSales.setApplication(application);
        switchToSales.setActionCode(26);
        switchToSales.setFormClassName(SalesListForm.class.getName());

        GetAllSalesAction getSales = new GetAllSalesAction("Продажи", SaleList.class.getName());
        // Stored under GET_SALES_LIST. Run alone, it is a two-step chain of loader then
        // SalesListForm.
        getSales.setApplication(application);
        getSales.setActionCode(26);
        getSales.setNextAction(switchToSales);
        map.put(GET_SALES_LIST, getSales);

        FilterFinanceReportByBillToAction getSalesBySoldTo =
            new FilterFinanceReportByBillToAction(Glossary.get("glossary.button.soldtoinfo"), false);
        // Soldto filter with flag false, leading to getSales and then SalesListForm.
        getSalesBySoldTo.setApplication(application);
        getSalesBySoldTo.setActionCode(26);
        getSalesBySoldTo.setNextAction(getSales);
        map.put(GET_SOLDTO_SALES_LIST, getSalesBySoldTo);

        FilterFinanceReportByBillToAction getSalesByBillTo =
            new FilterFinanceReportByBillToAction(Glossary.get("glossary.button.billtoinfo"), true);
        // Billto filter with flag true. Example: GET_BILLTO_SALES_LIST runs this filter, getSales
        // and switchToSales, three actions.
        getSalesByBillTo.setApplication(application);
        getSalesByBillTo.setActionCode(26);
        getSalesByBillTo.setNextAction(getSales);
        map.put(GET_BILLTO_SALES_LIST, getSalesByBillTo);
    }
}
