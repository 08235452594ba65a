/*
 * Matches a distributor's declared payments against its credits or invoices and turns the matches
 * into finance operations for the reported period. The constructor and prepare() build the split
 * view and toolbar and load the distributor. resume() then loads the operation list, report,
 * credit list and payment list from the shared object storage and calls reorganizeView(), which
 * rebuilds every payment-derived operation from scratch. Focus and list-selection callbacks link
 * the credits table to the declared-payments table, so selecting a credit highlights the payments
 * applied to it. paymentRemoved() and the dialog actions use the fields that resume() fills in.
 */
package compass.aurora.client.ui.distributor.finance;

import compass.aurora.business.DebtList;
import compass.aurora.business.Distributor;
import compass.aurora.business.FinanceOperation;
import compass.aurora.business.FinanceOperationList;
import compass.aurora.business.FinanceReport;
import compass.aurora.business.GeneralizedCredit;
import compass.aurora.business.GeneralizedCreditList;
import compass.aurora.business.InvoiceList;
import compass.aurora.business.Payment;
import compass.aurora.business.PaymentList;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuButtonPane;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuModalDialog;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.MainApplet;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.FinanceActionContainer;
import compass.aurora.client.ui.finance.CheckPaymentsAction;
import compass.aurora.client.ui.finance.CreditLineRenderer;
import compass.aurora.client.ui.finance.CreditLinesView;
import compass.aurora.client.ui.finance.DeclaredPaymentsView;
import compass.aurora.client.ui.finance.FinanceForm;
import compass.aurora.client.ui.finance.Payments;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuWarningException;
import core.aurora.service.Command;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PaymentScheduleForm extends FinanceForm implements FocusListener, ListSelectionListener, Payments {

	/**
	 * Start of the interval open for new payments: the last declared payment date, or the report
	 * start when that date prints as an empty string. It is recomputed at the end of
	 * reorganizeView().
	 */
	private AuDate dateFrom;
	private AuDate dateTo;
	/**
	 * Report end date; preparePayment() dates a new payment with the later of this and dateFrom.
	 */
	private AuDate payDate;
	private JSplitPane debtPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
	private OperationDetailsView info1 = new OperationDetailsView();
	private CreditLinesView credits = new CreditLinesView();
	private PaymentPrepareView paymentPrepareView = new PaymentPrepareView();
	DeclaredPaymentsView declared = new DeclaredPaymentsView();
	private AuButton bDelete = new AuButton();
	/**
	 * Handled by actionPerformed() as CHECK_PAYMENTS; focusGained() enables it only while the
	 * credits table holds focus.
	 */
	private AuButton bCheck = new AuButton(new Command("CHECK_PAYMENTS", "this"), "Проверить");
	/**
	 * Opens the unpaid-documents dialog through TEST_DIALOG; prepare() relabels it for distributor
	 * types other than 4.
	 */
	private AuButton bTest = new AuButton(new Command("TEST_DIALOG", "this"), "Кредиты");
	/**
	 * Name of the table that last gained focus; valueChanged() reads it to decide which table
	 * drives the linked selection.
	 */
	private String whereFocus = "";
	/**
	 * Rows remembered across focus changes so the selection can be restored; -1 means no row.
	 */
	private int rowCredit = -1;
	private int rowPayment = -1;
	private GeneralizedCreditList debts;
	private PaymentList payments;
	private FinanceOperationList list;

	/**
	 * Double-clicking a credit runs CheckPaymentsAction on the credits view. The credits view is
	 * not added to the form here; it appears only inside the TEST_DIALOG modal.
	 */
	public PaymentScheduleForm(AuPane pane) {
		super(pane);

		MainApplet applet = (MainApplet) getPane().getApplication().getComponent();
		resumeForm = false;
		
		CheckPaymentsAction viewPayments = new CheckPaymentsAction();
		viewPayments.setApplication(getPane().getApplication());
		viewPayments.setCreditsView(credits);
		credits.setDoubleClickAction(viewPayments);

		declared.setMinimumSize(new Dimension(applet.getRelativeWidth(30), applet.getRelativeHeight(30)));
		declared.setMaximumSize(new Dimension(applet.getRelativeWidth(80), applet.getRelativeHeight(80)));

		declared.setLeadingPane(new AuPanelView("Декларированные платежи"));
		credits.setMinimumSize(new Dimension(applet.getRelativeWidth(30), applet.getRelativeHeight(30)));
		credits.setMaximumSize(new Dimension(applet.getRelativeWidth(60), applet.getRelativeHeight(40)));
		paymentPrepareView.setPreferredSize(new Dimension(700, 145));

		debtPane.setTopComponent(info1);
		debtPane.setBottomComponent(declared);
		debtPane.setDividerLocation(applet.getRelativeHeight(30));

		bDelete.setEnabled(false);

		bCheck.setBackground(AuColor.COLOR_BACK);
		bCheck.setForeground(AuColor.COLOR_FORE);
		bCheck.addActionListener(this);
		// Stays disabled until the credits table gains focus.
		bCheck.setEnabled(false);
		bCheck.setDefaultCapable(true);  

		setPrintableTwinName(SchedulePreviewForm.class.getName());
		
		bTest.addActionListener(this);
		// view is the inherited header view; prepare() gives it the distributor and resume() gives
		// it the report.
		getForm().add(view, "North");
		
		getForm().add(debtPane, "Center");
	}

	/**
	 * Adds the toolbar buttons and reads the Distributor from the object storage. resume() reads
	 * distributor, so this must run first.
	 */
	public void prepare() throws Exception {

		AbstractButton bNew = createToolBarButton(FinanceActionContainer.CREATE_PAYMENT);
		bNew
				.setToolTipText("<html><font face=Arial size=2><p>Нажав на эту кнопку, Вы создадите новую платежку<p> на сумму задолженности c учетом текущих операций");

		// When deletion is allowed, the disabled placeholder bDelete is replaced by the toolbar
		// button, so the focus handlers toggle the visible one.
		if (getActionContainer().get(FinanceActionContainer.DELETE_PAYMENT).isEnabled()) {
			getToolBar().add(Box.createGlue());
			bDelete = (AuButton) createToolBarButton(FinanceActionContainer.DELETE_PAYMENT);
		}
		getToolBar().add(Box.createGlue());
		getToolBar().add(bTest);
		
		
		getToolBar().add(Box.createGlue());
		createToolBarButton(FinanceActionContainer.PRINT_SCHEDULE);
		
		ObjectStorage storage = getPane().getApplication().getObjectStorage();
		distributor = (Distributor) storage.get(Distributor.class.getName());
		view.setDistributor(distributor);
		view.setShortMode(true);

		// Every type other than 4 shows invoices instead of credits, matching the InvoiceList that
		// resume() loads for the same types.
		if (distributor.getDistributorType() != 4)
		{
			bTest.setText("Инвойсы");
			credits.setToInvoiceView(true);
		}
		
	}

	public void resume() {
		ObjectStorage storage = getPane().getApplication().getObjectStorage();
		// Updated before each load step, so the catch block logs the step that failed.
		String name = "FinanceOperationList";
		try {
			String docname = "кредита";
			list = (FinanceOperationList) storage.get(FinanceOperationList.class.getName());
			// при переплате добавляем корректирующую операцию, если её ещё нет
			if (list.getOperationSum("AuroraIncomingToPay").lt(AuMoney.ZERO)) {
				LoggerContainer.debug(" ПЕРЕПЛАТА ");
				if (list.getOperationSum("Correction").eq(AuMoney.ZERO)) {
					LoggerContainer.debug(" НЕТ ТАКОЙ ");
					FinanceOperation fo = new FinanceOperation("Correction");
					// Example: an incoming sum of -150 adds a Correction of +150. The zero check
					// above stops a second correction on later resumes.
					fo.setSum(-1.0 * list.getOperationSum("AuroraIncomingToPay").doubleValue());
					list.addBO(fo);
					LoggerContainer.debug(" ТЕПЕРЬ БУДЕТ ");
				}
			}
			report = (FinanceReport) storage.get(FinanceReport.class.getName());
			view.setBusinessObject(report);
			

			String object = DebtList.class.getName();
			// The same type test as in prepare() picks InvoiceList or DebtList and the document
			// word used in the tooltip.
			if (distributor.getDistributorType() != 4)
			{
				object = InvoiceList.class.getName();
				docname = "инвойса";
			}
			name = "CreditList";
			debts = (GeneralizedCreditList) storage.get(object);
			debts.setDateInterval(report.getDateFrom(), report.getDateTo());
			info1.setCreditList(debts);
			info1.setReport(report);
			info1.setBusinessObject(list);
			// Credits are paid as of the report end date.
			debts.setPayDate(report.getDateTo());

			credits.setBusinessObjectList(debts);
			credits.getTable().getColumnModel().getColumn(4).setCellRenderer(
					new CreditLineRenderer(debts, distributor));

			name = "PaymentList";
			payments = (PaymentList) storage.get(PaymentList.class.getName());
			declared.setBusinessObjectList(payments);
			payDate = report.getDateTo();
			dateTo = list.getEditableFinishDate();
			// Example: if the last payment date prints as "", the interval starts at the report's
			// start date.
			dateFrom = payments.getLastPaymentDate();
			dateFrom = dateFrom.toString().equals("") ? report.getDateFrom()
					: dateFrom;
			// Needs debts, payments, list and report, all loaded above.
			reorganizeView();
			bCheck
					.setToolTipText("<html><font face=Arial size=2><p>Нажав на эту кнопку, Вы получите историю оплаты "
							+ docname);
			LoggerContainer.debug("PaymentScheduleForm.resume(): Теперь доступный интервал такой -> "
					+ dateFrom + " - " + dateTo);
		} catch (Exception ex) {
			LoggerContainer.debug("CreditLinesForm.resume(): снова что-то не получилось => "
					+ name);
			ex.printStackTrace();
		}
	}

	public View getMainView() {
		return paymentPrepareView;
	}

	public void actionPerformed(ActionEvent event) {
		// The cast assumes the event comes from an AuButton carrying a Command.
		Command cmd = ((AuButton) event.getSource()).getCommand();
		String action = cmd.getAction();

		LoggerContainer.debug("PaymentsScheduleForm.actionPerformed(): Команда - "
				+ cmd.getClassName() + " Экшн - " + action);
		
        if ("TEST_DIALOG".equalsIgnoreCase(action))
		{
		    int n = -1;
		    try
		    {
		    	// An empty credit list ends the action with an alert, and no dialog is built.
		    	if (0 == debts.size())
		    	{
		    		alert("Нет информации по кредитам");
		    		return;
		    	}
		    	AuModalDialog md = new AuModalDialog(getPane().getApplication());
			    md.getContentPane().setLayout(new BorderLayout(5, 2));
			    md.setTitle("Список неоплаченных документов");
			    md.setResizable(true);
			    md.setMinimumSize(new Dimension(1000, 600));
		    	    	
		    	AuButtonPane pane2 = new AuButtonPane(1000);
		    	pane2.addControl(bCheck);
			    pane2.refresh();
					    
		    	LoggerContainer.debug("PaymentScheduleForm.actionPerformed(TEST_DIALOG): getPayDate() = " + debts.getPayDate());
			    
		    	// The credits view and the check button are moved into the modal dialog each time
		    	// it opens.
		    	md.getContentPane().add(credits, BorderLayout.CENTER);
			    md.getContentPane().add(pane2, BorderLayout.SOUTH);
			    md.setLocation(100, 100);
			    // The dialog's result is kept in n only for the log line below.
			    n = md.showDialog();
		    }
		    catch (AuWarningException aex)
		    {
		    	LoggerContainer.debug("warning ok!");
		    } 
		    catch (Exception ex)
		    {
				LoggerContainer.debug(" С диалоговым окном не получилось");
				LoggerContainer.registerEvent(0, this, ex);
		    }
			LoggerContainer.debug("Вот такой результат " + n );
		    return;
		}
		
		if ("CHECK_PAYMENTS".equalsIgnoreCase(action)) {
			// Gives the credits view this form, which implements Payments, before it checks
			// payments.
			credits.setForm(this);
			try {
				credits.checkPayments();
			} catch (Exception ex) {
				LoggerContainer.registerEvent(0,
						this, ex);
			}
		}
	}

	/**
	 * Forces single-row selection and hooks this form's focus handlers, which switch the two
	 * tables' selection modes and colours.
	 */
	private void tune(AuObjectListView view) {
		view.refresh();
		view.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		view.getTable().setRowSelectionAllowed(true);
		view.getTable().setColumnSelectionAllowed(false);
		view.getTable().addFocusListener(this);
		view.revalidate();
	}

	/**
	 * Converts the OID and money to primitive values and delegates to the private overload.
	 */
	public Payment preparePayment(OID id, AuMoney sum) throws Exception {
		return preparePayment(id.toInt(), sum.doubleValue());
	}

	private Payment preparePayment(int id, double sum) throws Exception {
		ObjectStorage storage = getPane().getApplication().getObjectStorage();

		Payment payment = new Payment(id);
		payment.setDistributor(distributor);
		payment.setPayerName(distributor.getName());
		// Uses the later of payDate and dateFrom, so a new payment is never dated before the last
		// declared payment.
		payment.setDate(payDate.later(dateFrom) ? payDate : dateFrom);
		payment.setNumber("");
		payment.setCurrency(distributor.getPaymentCurrency());
		payment.setTotalAmount(sum);
		payment.getTotalAmount().setDelimited(false);
		payment.setStatus(0);

		// The new payment is registered in the shared object storage before it is returned.
		storage.add(payment);
		return payment;
	}

	/**
	 * Zero sums are skipped. Each operation carries the payment's OID and date, and
	 * reorganizeView() uses that OID to recognise and purge such operations on its next run.
	 */
	private void addFinanceOperation(String name, double sum, Payment p) {

		if (sum != 0)
		{
			FinanceOperation fo = new FinanceOperation(name);
			fo.setOid(p.getOid());
			fo.setDate(p.getDate());
			fo.setSum(sum);
			LoggerContainer.debug("PaymentScheduleForm.reorganizeView(): Оплачиваем " + name + " " + fo.getSum());
			list.add(fo);
		}
	}

	/**
	 * Rebuilds the allocation of declared payments in payment-list order. First it purges the old
	 * payment-derived operations and credit payments. Then it spends the payments on current
	 * operations at the date boundary, and then on each credit in list order, recording one
	 * negative operation per allocated slice.
	 */
	public void reorganizeView() {
		String befored = "AuroraClosedBefore";
		String incoming = "AuroraIncomingToPay";
		String current = "AuroraCurrentToPay";
		String closed = "AuroraClosedToday";
		String future = "AuroraFutureToPay";

		tune(declared);
		// убираем ранее начисленные платежи
		debts.clearPayments(report.getDateFrom());
		// Iterates backwards so that removing an element does not shift entries still to be
		// visited. Operations whose OID is -1 are kept.
		for (int i = list.size() - 1; i >= 0; i--) {
			FinanceOperation fo = (FinanceOperation) list.get(i);
			if (fo.getOid().toInt() != -1) {
				LoggerContainer.debug("PaymentScheduleForm.reorganizeView(): Зачистка платежки "
						+ fo.getName() + " " + fo.getOid() + " на сумму " + fo.getSum());
				list.remove(fo);
			}
		}

		// получаем сумму всех операций с текущими (или принудительно погашая) кредитами
		AuMoney sum0 = new AuMoney(list.getOperationSum(incoming));
		LoggerContainer.debug("PaymentScheduleForm.reorganizeView(): Исходная сумма задолженности такая " + sum0);
		
		// sum0 = incoming + current − total closed before. Example: 500 + 200 − 100 gives 400
		// still owed for current operations.
		sum0.plus(list.getOperationSum(current));
		sum0.minus(debts.getTotalClosedBefore());
		LoggerContainer.debug("PaymentScheduleForm.reorganizeView(): Таже сумма, включая текущие операции, но исключая ВСЕ законч.кредиты " + sum0);

		// Allocation shrinks and removes these copies, so the real payment list keeps its amounts.
		PaymentList pl = new PaymentList();
		// создаем коллекцию платежек, но сами платежки - hard copy
		for (int i = 0; i < payments.size(); i++) pl.addBO(new Payment((Payment)payments.getBO(i)));

        // Уставливаем первоначальный режим группировки операций
		String name = incoming;
		// True until the first credit that finishes after the report start; that credit marks the
		// boundary where current operations get paid.
		boolean before = true;
		
		// n is advanced only when a credit is fully paid or skipped. A credit that uses up a whole
		// payment is retried with the next payment.
		for (int n = 0; n < debts.size();) {

			GeneralizedCredit d = (GeneralizedCredit) debts.getBO(n);
			LoggerContainer.debug("     "  + d.getCreditTypeName()
					+ " до "
					+ d.getFinishDate()
					+ " на сумму "
					+ d.getTotalAmount()
					+ " к оплате ДО "
					+ d.getToPayAmount());

			if (before && d.getFinishDate().later(report.getDateFrom()))
			{
				LoggerContainer.debug("  Нашли границу ");
				before = false;
				LoggerContainer.debug("  Общая сумма ТЕКУЩИХ операций к оплате "+ sum0);
				// Each pass takes the first payment copy: all of it if sum0 covers it, otherwise
				// only sum0, leaving the rest of that payment for the credits.
				while (sum0.gt(AuMoney.ZERO) && pl.size() > 0) 
				{
					name = current;
					Payment p = (Payment) pl.getBO(0);
					LoggerContainer.debug("     Платежка " + p.getNumber()
							+ "(" + p.getOid() + ") " + p.getDate()
							+ " на сумму " + p.getTotalAmount());
					double sum = 0;
					if (sum0.ge(p.getTotalAmount())) 
					{
						sum = p.getTotalAmount().doubleValue();
						sum0.minus(p.getTotalAmount());
						pl.remove(0);
						LoggerContainer.debug("  Платежки не хватило, осталось оплатить " + sum0);
					}
					else
					{
						sum = sum0.doubleValue();
						p.getTotalAmount().minus(sum0);
						sum0.minus(sum0);
						LoggerContainer.debug("  Продажи оплачены, осталось от платежки " + p.getTotalAmount());
					}

					double sum1 = list.getOperationSum(incoming).doubleValue();
					LoggerContainer.debug("   Сейчас Incoming такой " + sum1 + " а Sum такой " + sum);
					// The slice first covers whatever incoming remains, then current. Example:
					// slice 200 with incoming 50 records incoming −50 and current −150. Sums up to
					// 0.005 count as nothing left.
					if (sum1 > 0.005)
					{
						double sum2;
						if (sum > sum1)
						{
							sum2 = sum1;
							sum -= sum2;
							sum1 = 0;
						}
						else
						{
							sum2 = sum;
							sum = 0;
							sum1 -= sum2;
						}
						
						if (sum2 != 0) addFinanceOperation(incoming, -1.0 * sum2, p);
					}
					
					if (sum != 0) addFinanceOperation(name, -1.0 * sum, p);
					
				}
			}
			
			// Allocation stops as soon as the payment copies run out; later credits stay unpaid.
			if (0 >= pl.size()) break;
			
			Payment p = (Payment) pl.getBO(0);

			LoggerContainer.debug("     Платежка " + p.getNumber()
					+ "(" + p.getOid() + ") " + p.getDate()
					+ " на сумму " + p.getTotalAmount());
			// s is a copy, so the credit's own to-pay amount changes only through the explicit
			// minus calls below.
			AuMoney s = new AuMoney(d.getToPayAmount());
			double sum = 0;
            if (s.gt(AuMoney.ZERO)) 
            {
            	// The whole payment goes to this credit. Example: to-pay 300 with a payment of 250
            	// leaves 50, and n stays put.
            	if (s.ge(p.getTotalAmount())) 
            	{
					sum = p.getTotalAmount().doubleValue();
					d.setPayment(p);
					d.getToPayAmount().minus(p.getTotalAmount());
					pl.remove(0);
					LoggerContainer.debug("  Платежки не хватило, осталось оплатить " + d.getToPayAmount());
				} 
            	else 
            	{
					// Only part of the payment goes to this credit. Example: to-pay 100 from a
					// payment of 250 leaves 150 of that payment for the next credit.
					sum = s.doubleValue();
					d.setPayment(new Payment(p, sum));
					d.getToPayAmount().minus(s);
					p.getTotalAmount().minus(s);
					// сумма не обнуляется для записи остатка в закрытых до !!!
					LoggerContainer.debug("  Кредит оплачен, осталось от платежки " + p.getTotalAmount());
					n++;
				}
				
            	// Finish date after the report end → future; on or after the report start → closed
            	// today; earlier → both incoming and closed before.
            	if (d.getFinishDate().later(report.getDateTo()))
            	{
            		addFinanceOperation(future, -1.0 * sum, p);
            		sum = 0;
            	}
            	else if (d.getFinishDate().later(report.getDateFrom()) || d.getFinishDate().equals(report.getDateFrom()))
               	{
            		addFinanceOperation(closed, -1.0 * sum, p);
            		sum = 0;
            	}
            	else
            	{
            		addFinanceOperation(incoming, -1.0 * sum, p);
            		addFinanceOperation(befored, -1.0 * sum, p);
            	}
							
			} 
            else 
            {
				LoggerContainer.debug("  Просто пропустили оплаченный кредит");
				n++;
			}
		}
		
		// Чтобы понять, что происходит, сделаем дополнительно, но независимо
		if (sum0.gt(AuMoney.ZERO) && pl.size() > 0)
		{
			// Reached only when no credit crossed the boundary, because the boundary loop runs
			// until sum0 or the payment copies are used up. The same incoming-then-current split
			// is applied here.
			LoggerContainer.debug(" БИБИК! До оплаты продаж дело не дошло (кредитов не было) " + 
					"- это, типа, ОШИБКА!!! Исправляем...");
			LoggerContainer.debug("  Сумма текущих операций " + sum0);
			name = current;
			while (sum0.gt(AuMoney.ZERO) && pl.size() > 0) 
			{
				Payment p = (Payment) pl.getBO(0);
				double sum = 0;
				if (sum0.ge(p.getTotalAmount())) 
				{
					sum = p.getTotalAmount().doubleValue();
					sum0.minus(p.getTotalAmount());
					pl.remove(0);
					LoggerContainer.debug("  Платежки не хватило, осталось оплатить " + sum0);
				}
				else
				{
					sum = sum0.doubleValue();
					p.getTotalAmount().minus(sum0);
					sum0.minus(sum0);
					LoggerContainer.debug("  Продажи оплачены, осталось от платежки " + p.getTotalAmount());
				}
				double sum1 = list.getOperationSum(incoming).doubleValue();
				LoggerContainer.debug("   Сейчас Incoming такой " + sum1 + " а Sum такой " + sum);
				if (sum1 > 0.005)
				{
					double sum2;
					if (sum > sum1)
					{
						sum2 = sum1;
						sum -= sum2;
						sum1 = 0;
					}
					else
					{
						sum2 = sum;
						sum = 0;
						sum1 -= sum2;
					}
					
					if (sum2 != 0) addFinanceOperation(incoming, -1.0 * sum2, p);
				}
				
				if (sum != 0) addFinanceOperation(name, -1.0 * sum, p);
				
			}
		}
		
		// Refreshes the credits table after the credits' payments changed above.
		tune(credits);
		info1.refresh();
		// Recomputed from the real payment list, since the copies were consumed.
		dateFrom = payments.getLastPaymentDate();
		dateFrom = dateFrom.toString().equals("") ? report.getDateFrom()
				: dateFrom;

		LoggerContainer.debug("PaymentScheduleForm.reorganizeView(): ЗАКОНЧИЛИ!!!");
	}

	/**
	 * The table is identified by comparing its toString() with "Credits" or "Declared". The
	 * focused table gets single selection, a selection listener and select colours; the other
	 * table gets slave colours.
	 */
	public void focusGained(FocusEvent event) {
		whereFocus = event.getComponent().toString();
		if (whereFocus.equalsIgnoreCase("Credits")) {
			rowCredit = credits.getTable().getSelectedRow();
			credits.getTable().setSelectionMode(
					ListSelectionModel.SINGLE_SELECTION);
			if (-1 < rowCredit)
				credits.getTable().changeSelection(rowCredit, 0, false, false);
			credits.getTable().getSelectionModel()
					.addListSelectionListener(this);
			credits.getTable().setSelectionBackground(
					AuColor.COLOR_SELECT_BACK);
			credits.getTable().setSelectionForeground(
					AuColor.COLOR_SELECT_FORE);
			credits.revalidate();
			bCheck.setEnabled(true);
			bDelete.setEnabled(false);

			// Multiple selection lets valueChanged() highlight every payment linked to the chosen
			// credit.
			declared.getTable().setSelectionMode(
					ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			if (-1 < rowPayment)
				declared.getTable().changeSelection(rowPayment, 0, false, false);
			declared.getTable().setSelectionBackground(
					AuColor.COLOR_SLAVE_BACK);
			declared.getTable().setSelectionForeground(
					AuColor.COLOR_SLAVE_FORE);
			declared.revalidate();
		} else if (whereFocus.equalsIgnoreCase("Declared")) {
			bCheck.setEnabled(false);
			bDelete.setEnabled(true);

			credits.getTable().setSelectionBackground(AuColor.COLOR_SLAVE_BACK);
			credits.getTable().setSelectionForeground(AuColor.COLOR_SLAVE_FORE);
			credits.revalidate();

			declared.getTable().setSelectionMode(
					ListSelectionModel.SINGLE_SELECTION);
			declared.getTable().getSelectionModel()
					.addListSelectionListener(this);
			if (-1 < rowPayment)
				declared.getTable().changeSelection(rowPayment, 0, false, false);
			declared.getTable().setSelectionBackground(
					AuColor.COLOR_SELECT_BACK);
			declared.getTable().setSelectionForeground(
					AuColor.COLOR_SELECT_FORE);
			declared.revalidate();
		}
	}

	/**
	 * Removes the selection listener so selection changes in an unfocused table do not drive
	 * valueChanged(). It also saves the row for focusGained() to restore.
	 */
	public void focusLost(FocusEvent event) {
		String componentName = event.getComponent().toString();
		if (componentName.equalsIgnoreCase("Credits")) {
			credits.getTable().getSelectionModel().removeListSelectionListener(
					this);
			rowCredit = credits.getTable().getSelectedRow();
			// Credits return to multiple selection while unfocused.
			credits.getTable().setSelectionMode(
					ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			if (-1 < rowCredit)
				credits.getTable().changeSelection(rowCredit, 0, false, false);
			credits.revalidate();
		} else if (componentName.equalsIgnoreCase("Declared")) {
			declared.getTable().getSelectionModel().removeListSelectionListener(this);
			rowPayment = declared.getTable().getSelectedRow();
			declared.revalidate();
		}
	}

	/**
	 * Only a focused credits table acts: it selects each declared-payment row whose OID appears
	 * among the chosen credit's payments. Out-of-range rows are ignored.
	 */
	public void valueChanged(ListSelectionEvent event) {

		int row = ((DefaultListSelectionModel) event.getSource())
				.getLeadSelectionIndex();
		if (whereFocus.equalsIgnoreCase("Credits")) {
			GeneralizedCreditList dd = (GeneralizedCreditList) credits
					.getBusinessObject();
			if (0 <= row && row < dd.size()) {
				GeneralizedCredit debt = (GeneralizedCredit) dd.getBO(row);
				// Selection is cleared first, so a credit with no payments leaves no stale
				// highlight.
				declared.getTable().clearSelection();
				if (0 == debt.getPayments().size())
					return;
				int index = -1;
				for (int i = 0; i < payments.size(); i++) {
					if (debt.getPayments().containsOid(
							payments.getBO(i).getOid())) {
						index = i;
						declared.getTable().addRowSelectionInterval(index,
								index);
					}
				}
			}
		} else if (whereFocus.equalsIgnoreCase("Declared")) {
		}
	}

	public AuDate getDateFrom() {
		return dateFrom;
	}

	public AuDate getDateTo() {
		return dateTo;
	}

	public Distributor getDistributor() {
		return distributor;
	}

	public PaymentList getPayments() {
		return payments;
	}

	public FinanceOperationList getList() {
		return list;
	}

	public FinanceReport getReport() {
		return report;
	}

	public int getRowPayment() {
		return rowPayment;
	}

	public void setRowPayment(int rowPayment) {
		this.rowPayment = rowPayment;
	}

	
	/**
	 * Drops the payment, and the operations keyed by its OID, from both lists, then rebuilds the
	 * allocation so the remaining payments are spread again.
	 */
	public void paymentRemoved(Payment payment) {
		payments.removeOid(payment.getOid());
		list.removeOid(payment.getOid());
		reorganizeView();
		LoggerContainer.debug("PaymentScheduleForm.actionPerformed(DELETE_PAYMENT): Теперь доступный интервал такой -> "
				+ dateFrom + " - " + dateTo);
	}

	
	public AuObjectListView getDeclaredPaymentsView() {
		return declared;
	}
}
