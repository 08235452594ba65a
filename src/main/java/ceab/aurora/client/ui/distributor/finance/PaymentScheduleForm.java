/*
 * Shows a distributor's finance report, its declared payments and its outstanding credits or
 * invoices, and spreads the declared payments over them. prepare builds the toolbar and reads the
 * distributor, which resume needs. resume loads the operation list, the report, the credit list
 * and the payment list from the application's object storage, then calls reorganizeView.
 * reorganizeView pays the current-period sum first and then each credit in list order, recording
 * every share as a finance operation tagged with the payment's oid. Focus and selection listeners
 * track which of the two tables is active and, for a selected credit, highlight the payments
 * linked to it.
 */
package ceab.aurora.client.ui.distributor.finance;

import ceab.aurora.business.DebtList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.FinanceOperation;
import ceab.aurora.business.FinanceOperationList;
import ceab.aurora.business.FinanceReport;
import ceab.aurora.business.GeneralizedCredit;
import ceab.aurora.business.GeneralizedCreditList;
import ceab.aurora.business.InvoiceList;
import ceab.aurora.business.Payment;
import ceab.aurora.business.PaymentList;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuButtonPane;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuModalDialog;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.MainApplet;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.FinanceActionContainer;
import ceab.aurora.client.ui.finance.CheckPaymentsAction;
import ceab.aurora.client.ui.finance.CreditLineRenderer;
import ceab.aurora.client.ui.finance.CreditLinesView;
import ceab.aurora.client.ui.finance.DeclaredPaymentsView;
import ceab.aurora.client.ui.finance.FinanceForm;
import ceab.aurora.client.ui.finance.Payments;
import ceab.aurora.service.ObjectStorage;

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

public class PaymentScheduleForm extends FinanceForm implements FocusListener, ListSelectionListener, Payments
{
 /**
  * dateFrom is the last declared payment date, or the report's start date when that date prints as
  * empty; dateTo is the operation list's editable finish date; payDate is the report's end date.
  */
 private AuDate dateFrom,dateTo,payDate;
 /**
  * The split pane holds operation details over declared payments; the credits view is not placed
  * in it and only appears inside the dialog opened by TEST_DIALOG.
  */
 private JSplitPane debtPane=new JSplitPane(JSplitPane.VERTICAL_SPLIT);
 private OperationDetailsView info1=new OperationDetailsView();
 private CreditLinesView credits=new CreditLinesView();
 private PaymentPrepareView paymentPrepareView = new PaymentPrepareView();
 DeclaredPaymentsView declared=new DeclaredPaymentsView();
 /**
  * Starts as a disabled placeholder; prepare swaps in the real toolbar button only when the
  * delete-payment action is enabled, and the focus handlers toggle whichever instance is held.
  */
 private AuButton bDelete=new AuButton();
 /**
  * The command action strings of bCheck and bTest are what actionPerformed matches; bCheck stays
  * disabled until the credits table gains focus.
  */
 private AuButton bCheck=new AuButton(new Command("CHECK_PAYMENTS","this"),"Проверить");
 private AuButton bTest=new AuButton(new Command("TEST_DIALOG","this"),"Кредиты");

 /**
  * Holds the toString of the last component to gain focus; valueChanged compares it with "Credits"
  * and "Declared" to decide which table's selection to handle.
  */
 private String  whereFocus  = "";
 /**
  * Remember each table's selected row across focus changes so it can be restored; -1 means nothing
  * is selected.
  */
 private int rowCredit=-1,rowPayment=-1;

 /**
  * Stay null until resume assigns them, so reorganizeView, the dialog and the getters depend on
  * resume having run.
  */
 private GeneralizedCreditList debts;
 private PaymentList payments;
 private FinanceOperationList list;

 /**
  * Wires double-click on a credit to a payments-check action, sizes the views as percentages of
  * the applet size, and places the report view north and the split pane in the center.
  */
 public PaymentScheduleForm(AuPane pane){
  super(pane);
  MainApplet applet = (MainApplet) getPane().getApplication().getComponent();
  this.resumeForm = false;

  // Двойной щелчок по кредиту показывает его платежи
  CheckPaymentsAction viewPayments = new CheckPaymentsAction();
  viewPayments.setApplication(this.getPane().getApplication());
  viewPayments.setCreditsView(credits);
  credits.setDoubleClickAction(viewPayments);
  declared.setMinimumSize(new Dimension(applet.getRelativeWidth(30),applet.getRelativeHeight(30)));
  declared.setMaximumSize(new Dimension(applet.getRelativeWidth(80),applet.getRelativeHeight(80)));
  declared.setLeadingPane(new AuPanelView("Декларированные платежи"));
  credits.setMinimumSize(new Dimension(applet.getRelativeWidth(30),applet.getRelativeHeight(30)));
  credits.setMaximumSize(new Dimension(applet.getRelativeWidth(60),applet.getRelativeHeight(40)));
  paymentPrepareView.setPreferredSize(new Dimension(700,145));
  debtPane.setTopComponent(info1);
  debtPane.setBottomComponent(declared);
  debtPane.setDividerLocation(applet.getRelativeHeight(30));
  bDelete.setEnabled(false);
  bCheck.setBackground(AuColor.COLOR_BACK);
  bCheck.setForeground(AuColor.COLOR_FORE);
  bCheck.addActionListener(this);
  bCheck.setEnabled(false);
  bCheck.setDefaultCapable(true);
  setPrintableTwinName(SchedulePreviewForm.class.getName());
  bTest.addActionListener(this);
  getForm().add(view, BorderLayout.NORTH);
  getForm().add(debtPane, BorderLayout.CENTER);
 }/*constructor*/

 /**
  * Must run before resume, which dereferences the distributor loaded here; the toolbar gets
  * create, optional delete, the credits button and print, separated by glue.
  */
 public void prepare() throws Exception{
  AbstractButton bNew = createToolBarButton(FinanceActionContainer.CREATE_PAYMENT);
  bNew.setToolTipText("<html><font face=Arial size=2><p>Нажав на эту кнопку, Вы создадите новую платежку<p> на сумму задолженности c учетом текущих операций");
  // If the delete action is disabled, bDelete keeps the placeholder from its field, which is never
  // added to the toolbar.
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
  // For any distributor type other than 4, the button and credits view switch to invoice mode;
  // resume makes the same test to load InvoiceList instead of DebtList.
  if (distributor.getDistributorType() != 4) {
   bTest.setText("Инвойсы");
   credits.setToInvoiceView(true);
  }

 }/*prepare*/

 public void resume()
 {
  ObjectStorage storage = getPane().getApplication().getObjectStorage();
  // Tracks which stage is loading so the catch block can report it; it is reset before the credit
  // list and payment list are read.
  String  name = "FinanceOperationList";
  try {
   String docname="кредита";

   // Это основная информация
   list = (FinanceOperationList) storage.get(FinanceOperationList.class.getName());
   // A negative incoming balance is offset by a Correction operation of the opposite sign, e.g.
   // incoming -150 adds Correction +150; the zero test on Correction keeps later resumes from
   // adding it again while it stays nonzero.
   if (list.getOperationSum("AuroraIncomingToPay").lt(AuMoney.ZERO)) {
    LoggerContainer.debug(" ПЕРЕПЛАТА ");
    if (list.getOperationSum("Correction").eq(AuMoney.ZERO)) {
     LoggerContainer.debug(" НЕТ ТАКОЙ ");
     FinanceOperation fo=new FinanceOperation("Correction");
     fo.setSum(-1.0*list.getOperationSum("AuroraIncomingToPay").doubleValue());
     list.addBO(fo);
     LoggerContainer.debug(" ТЕПЕРЬ БУДЕТ ");
    }
   }

   // Финансовый отчет за период
   report = (FinanceReport) storage.get(FinanceReport.class.getName());
   // The outgoing balance is calculated before the report is handed to the view.
   report.calculateOutgoingAuroraBalance();
   view.setBusinessObject(report);

   //  теперь мы устанавливаем таки табличку с кредитами (инвойсами)
   String object= DebtList.class.getName(); // ссылка на список долгов
   if (distributor.getDistributorType() != 4){
    object = InvoiceList.class.getName();
    docname="инвойса";
   }
   name = "CreditList";
   // Either list is used through the GeneralizedCreditList type, limited to the report period,
   // with the report's end date as its pay date.
   debts = (GeneralizedCreditList) storage.get(object);
   debts.setDateInterval(report.getDateFrom(), report.getDateTo());
   info1.setCreditList(debts);
   info1.setReport(report);
   info1.setBusinessObject(list);
   debts.setPayDate(report.getDateTo());
   credits.setBusinessObjectList(debts);
   // Column 4 of the credits table gets a renderer that reads the same credit list and
   // distributor.
   credits.getTable().getColumnModel().getColumn(4).setCellRenderer(new CreditLineRenderer(debts, distributor));

   // дальше мы устанавливаем таки табличку  что платили вообще ...
   name = "PaymentList";
   payments = (PaymentList) storage.get(PaymentList.class.getName());
   declared.setBusinessObjectList(payments);
   payDate=report.getDateTo();
   dateTo=list.getEditableFinishDate();
   dateFrom= payments.getLastPaymentDate();
   // An empty last-payment date falls back to the report start, so dateFrom is never left empty.
   dateFrom   = (dateFrom.toString().equals("")) ? report.getDateFrom() : dateFrom;
   // Runs only after list, report, debts and payments are all set, because the allocation reads
   // every one of them.
   reorganizeView();
   //Кнопочка
   bCheck.setToolTipText("<html><font face=Arial size=2><p>Нажав на эту кнопку, Вы получите историю оплаты "+docname);
   LoggerContainer.debug("PaymentScheduleForm.resume(): Теперь доступный интервал такой -> "+dateFrom+" - "+dateTo);
  } catch (Exception ex) {
   LoggerContainer.debug("CreditLinesForm.resume(): снова что-то не получилось => " + name);
   ex.printStackTrace();
  }
 }/*resume*/

 public View getMainView() {
   return paymentPrepareView;
 }/*getMainView*/

 /**
  * The event source is cast to AuButton, so only AuButton sources carrying a Command are handled.
  */
 public void actionPerformed(ActionEvent event) {
  Command cmd = ((AuButton) event.getSource()).getCommand();
  final String sSource = "PaymentsScheduleForm.actionPerformed(): ";
  String action = cmd.getAction();
  final String sDebugMess = sSource + "Команда - " + cmd.getClassName() + " Экшн - " + action;
  LoggerContainer.debug(sDebugMess);

  if ("TEST_DIALOG".equalsIgnoreCase(action)) {
   int n = -1;

   try {
    // An empty credit list gets an alert instead of an empty dialog.
    if (0 == debts.size()){
     alert("Нет информации по кредитам");
     return;
    }
   AuModalDialog md = new AuModalDialog(getPane().getApplication());
   md.getContentPane().setLayout(new BorderLayout(5, 2));
   md.setTitle("Список неоплаченных документов");
   md.setResizable(true);
   md.setMinimumSize(new Dimension(1000,600));
   AuButtonPane pane = new AuButtonPane(1000);
   // bCheck goes into the dialog's button pane and the credits view into its center; Swing moves a
   // component from any earlier parent when it is added again.
   pane.addControl(bCheck);
   pane.refresh();
    LoggerContainer.debug("PaymentScheduleForm.actionPerformed(TEST_DIALOG): getPayDate() = " + debts.getPayDate());
   md.getContentPane().add(credits, BorderLayout.CENTER);
   md.getContentPane().add(pane, BorderLayout.SOUTH);
   md.setLocation(100, 100);
   // The dialog result is only logged; it stays -1 if an exception came before showDialog.
   n = md.showDialog();
   } catch (AuWarningException aex) {
    LoggerContainer.debug("warning ok!");
   } catch (Exception ex) {
    LoggerContainer.debug(" С диалоговым окном не получилось");
    LoggerContainer.registerEvent(0, this, ex);
   }
   LoggerContainer.debug("Вот такой результат " +String.valueOf(n));

   return;
  }/*Список кредитов*/

  if ("CHECK_PAYMENTS".equalsIgnoreCase(action)) {
   // The credits view gets this form, which implements Payments, before it checks the selected
   // credit's payments.
   credits.setForm(this);
   try {
    credits.checkPayments();
   } catch (Exception ex) {
    LoggerContainer.registerEvent(0, this, ex);
   }
  }/*Проверить*/
 } /* actionPerformed method */

  /**
   * Обновляем таблицу и настраиваем выделение одной строки
   */
  private void tune(AuObjectListView oView){
    // Refreshes the view, allows one whole row to be selected at a time, and registers this form
    // as the table's focus listener.
    oView.refresh();
    oView.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    oView.getTable().setRowSelectionAllowed(true);
    oView.getTable().setColumnSelectionAllowed(false);
    oView.getTable().addFocusListener(this);
    oView.revalidate();
  }/*tune*/

  public Payment preparePayment(OID id, AuMoney sum) throws Exception
  {
   // Public overload that turns the OID into an int and the money into a double and delegates.
   return preparePayment(id.toInt(), sum.doubleValue());
  }
   /**
    * Подготавливаем платежку - с первоначальным значением суммы и ее ID
    * и кладем ее в хранилище
    * @param id : oid платежки
    * @param sum : сумма
    * @return созданная платежка
    */
   private Payment preparePayment(int id,double sum) throws Exception{
    // The payment date is the later of payDate and dateFrom, e.g. payDate the 31st and dateFrom
    // the 15th gives the 31st; if they are equal, dateFrom is used. The payment gets status 0 and
    // is put into object storage.
    ObjectStorage storage = getPane().getApplication().getObjectStorage();
    Payment payment = new Payment(id);
    payment.setDistributor(distributor);
    payment.setPayerName(distributor.getName());
    payment.setDate(payDate.later(dateFrom) ? payDate : dateFrom);
    payment.setNumber("");          // пока мы его установим пустым
    payment.setCurrency(distributor.getPaymentCurrency());
    payment.setTotalAmount(sum);
    payment.getTotalAmount().setDelimited(false);
    payment.setStatus(0);
    storage.add(payment);
    return payment;
  }/*preparePayment*/

  /**
   * Добавляем операцию
   */
  private void addFinanceOperation(String name,double sum,Payment p){
   // Zero amounts are skipped; the payment's oid on each operation is what the cleanup at the
   // start of reorganizeView uses to find and drop it.
   if (sum != 0) {
    FinanceOperation fo = new FinanceOperation(name);
    fo.setOid(p.getOid());
    fo.setDate(p.getDate());
    fo.setSum(sum);
    LoggerContainer.debug("PaymentScheduleForm.reorganizeView(): Оплачиваем " + name + " " + fo.getSum());
    list.add(fo);
   }
  }/*addFinanceOperation*/

  /**
   * Реорганизуем вывод согласно расчетам и отчет по платежкам
   */
  public void reorganizeView(){
   // Names of the operation groups that allocations are booked against.
   String befored="AuroraClosedBefore";
   String incoming="AuroraIncomingToPay";
   String current="AuroraCurrentToPay";
   String closed="AuroraClosedToday";
   String future="AuroraFutureToPay";
   // Credit payment links are cleared back to the report start before they are rebuilt below.
   tune(declared);
   debts.clearPayments(report.getDateFrom());

   // Убираем все операции, привязанные к платежкам (oid != -1)
   int i= list.size()-1;
   FinanceOperation fo;
   while (i >= 0){
    fo=(FinanceOperation)list.get(i);
    if (fo.getOid().toInt() != -1){
     LoggerContainer.debug("PaymentScheduleForm.reorganizeView(): Зачистка платежки "+fo.getName()+" "+fo.getOid()+" на сумму "+fo.getSum());
     list.remove(fo);
    }
    i--;
   }

   // НАЧАЛЬНАЯ СУММА - входящая задолженность плюс текущие операции минус закрытые ранее кредиты
   AuMoney sum0=new AuMoney(list.getOperationSum(incoming));
   LoggerContainer.debug("PaymentScheduleForm.reorganizeView(): Исходная сумма задолженности такая "+sum0);
   sum0.plus(list.getOperationSum(current));
   sum0.minus(debts.getTotalClosedBefore());
   LoggerContainer.debug("PaymentScheduleForm.reorganizeView(): Тже сумма, включая текущие операции, но исключая ВСЕ законч.кредиты "+sum0);

   // Рабочая копия платежек, которую раскладываем по кредитам
   PaymentList pl = new PaymentList();
   int k;
   for (k = 0; k < payments.size(); k++) {
    pl.addBO(new Payment((Payment) payments.getBO(k)));
   }

   String name=incoming;
   boolean before=true;
   int n=0;
   // n advances only when a credit is closed by part of a payment or has nothing left to pay; when
   // a whole payment is used up, the same credit is tried with the next payment. The loop stops
   // once no payments remain.
   while (n < debts.size()) {
    GeneralizedCredit d=(GeneralizedCredit)debts.getBO(n);
    LoggerContainer.debug("     "+d.getCreditTypeName()+" до "+d.getFinishDate()+" на сумму "+d.getTotalAmount()+" к оплате ДО "+d.getToPayAmount());
    // На первом кредите после начала периода сначала оплачиваем текущие операции
    if (before && d.getFinishDate().later(report.getDateFrom())) {
      LoggerContainer.debug("  Нашли границу ");
      before=false;
      LoggerContainer.debug("  Общая сумма ТЕКУЩИХ операций к оплате "+sum0);
         // A payment no larger than sum0 is used whole and removed; otherwise only sum0 is taken
         // and the rest stays on it, e.g. sum0 1200 with payments 800 and 1000 takes 800, then
         // 400, leaving 600 on the second.
         while (sum0.gt(AuMoney.ZERO)&&pl.size()>0) {
           name = current;
          Payment p = (Payment) pl.getBO(0);
          LoggerContainer.debug("     Платежка " + p.getNumber() + "(" + p.getOid() + ") " + p.getDate() + " на сумму " + p.getTotalAmount());
          double sum = 0;
          if (sum0.ge(p.getTotalAmount())) {
           sum = p.getTotalAmount().doubleValue();
           sum0.minus(p.getTotalAmount());
           pl.remove(0);
           LoggerContainer.debug("  Платежки не хватило, осталось оплатить " + sum0);
          } else { // Расхавали под чистую ВСЕ ПРОДАЖИ
           sum = sum0.doubleValue();
           p.getTotalAmount().minus(sum0);
           sum0.minus(sum0);
           LoggerContainer.debug("  Продажи оплачены, осталось от платежки " + p.getTotalAmount());
          }

          // Сначала гасим входящую задолженность, остаток - текущие операции
          double sum1=list.getOperationSum(incoming).doubleValue();
          LoggerContainer.debug("   Сейчас Incoming такой "+String.valueOf(sum1)+" а Sum такой "+String.valueOf(sum));
          if (sum1> 0.005){
           double sum2;
           if (sum > sum1){
            sum2=sum1;
            sum=sum-sum2;
            sum1=0.0;
           }else {
            sum2=sum;
            sum=0.0;
            sum1=sum1-sum2;
           }
           if (sum2!=0)
            addFinanceOperation(incoming,-1.0*sum2,p);
          }
          if (sum != 0.0)
           addFinanceOperation(name,-1.0*sum,p);
         }
      }/*if (before)*/

    // ВОТ ТУТ НАЧИНАЕМ РАСКЛАДЫВАТЬ ПО ПЛАТЕЖКЕ ВСЕ
    if (pl.size()>0) {
      Payment p = (Payment) pl.getBO(0);
      LoggerContainer.debug("     Платежка " + p.getNumber() + "(" + p.getOid() + ") " + p.getDate() + " на сумму " + p.getTotalAmount());

      AuMoney s = new AuMoney(d.getToPayAmount());
      double sum = 0;
      if (s.gt(AuMoney.ZERO)) {
      if (s.ge(p.getTotalAmount())) { // Платежка уходит на кредит целиком
         sum = p.getTotalAmount().doubleValue();
         d.setPayment(p);
         d.getToPayAmount().minus(p.getTotalAmount());
         pl.remove(0);
         LoggerContainer.debug("  Платежки не хватило, осталось оплатить " + d.getToPayAmount());
      } else { // Кредит закрыт частью платежки
        sum = s.doubleValue();
        Payment pay = new Payment(p, sum);
        d.setPayment(pay);
        d.getToPayAmount().minus(s);
        p.getTotalAmount().minus(s);
        LoggerContainer.debug("  Кредит оплачен, осталось от платежки " + p.getTotalAmount());
        n++;
      }
    // The share is booked by the credit's finish date: after the report end as future, from the
    // report start onward as closed today, and earlier as both incoming and closed before.
    if (d.getFinishDate().later(report.getDateTo())) {
     addFinanceOperation(future, -1.0 * sum, p);
     sum = 0.0;
    } else
    if (d.getFinishDate().later(report.getDateFrom()) || d.getFinishDate().equals(report.getDateFrom())) {
      addFinanceOperation(closed, -1.0 * sum, p);
      sum = 0.0;
    }
      else {
      addFinanceOperation(incoming,-1.0*sum,p);
      addFinanceOperation(befored,-1.0*sum,p);
    }
    } /*постоперации там всякие*/
    else {
        // Credits with nothing left to pay are passed over without using a payment.
        LoggerContainer.debug("  Просто пропустили оплаченный кредит");
        n++;
    }
  } else break; /* pl.size()>0 */
 }/*while*/

   // If no credit ended after the report start, sum0 was never paid inside the loop, so the same
   // current-first allocation runs here on the remaining payments.
   if (sum0.gt(AuMoney.ZERO)&&pl.size()>0) {
    LoggerContainer.debug(" БИБИК! До оплаты продаж дело не дошло (кредитов не было) - это, типа, ОШИБКА!!! Исправляем...");
    LoggerContainer.debug("  Сумма текущих операций "+sum0); name=current;
   while(sum0.gt(AuMoney.ZERO)&&pl.size()>0){
     Payment p = (Payment) pl.getBO(0);
     double sum = 0;
     if (sum0.ge(p.getTotalAmount())) {
      sum = p.getTotalAmount().doubleValue();
      sum0.minus(p.getTotalAmount());
      pl.remove(0);
      LoggerContainer.debug("  Платежки не хватило, осталось оплатить " + sum0);
     } else { // Расхавали под чистую ВСЕ ПРОДАЖИ
      sum = sum0.doubleValue();
      p.getTotalAmount().minus(sum0);
      sum0.minus(sum0);
      LoggerContainer.debug("  Продажи оплачены, осталось от платежки " + p.getTotalAmount());
     }

    double sum1=list.getOperationSum(incoming).doubleValue();
    LoggerContainer.debug("   Сейчас Incoming такой "+String.valueOf(sum1)+" а Sum такой "+String.valueOf(sum));
    if (sum1> 0.005){
     double sum2;
     if (sum > sum1){
      sum2=sum1;
      sum=sum-sum2;
      sum1=0.0;
     }else {
      sum2=sum;
      sum=0.0;
      sum1=sum1-sum2;
     }
     if (sum2!=0.0)
      addFinanceOperation(incoming,-1.0*sum2,p);}
    if (sum != 0.0)
     addFinanceOperation(name,-1.0*sum,p);
   }}

    // The credits table and details view are refreshed only after every operation has been added.
    tune(credits);
    info1.refresh();

   // dateFrom is recomputed so that, after a payment is removed, it tracks the new last payment
   // date.
   dateFrom= payments.getLastPaymentDate();
   dateFrom   = (dateFrom.toString().equals("")) ? report.getDateFrom() : dateFrom;
   LoggerContainer.debug("PaymentScheduleForm.reorganizeView(): ЗАКОНЧИЛИ!!!");
  }/*reorganizeView*/

  /**
   * Tables are told apart by their toString. With credits active: single selection, the saved row
   * restored, check enabled and delete disabled, while declared payments switch to multiple
   * selection in secondary colors so several linked payments can be shown. With declared active,
   * the roles reverse.
   */
  public void focusGained(FocusEvent e) {
    String n = e.getComponent().toString();
    whereFocus=n;
    if (n.equalsIgnoreCase("Credits")){
     rowCredit =credits.getTable().getSelectedRow();
     credits.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
     if (-1<rowCredit)  // -1 - ничего не выбрано
     credits.getTable().changeSelection(rowCredit,0,false,false);
     // The selection listener is added on focus gain and removed on focus loss, so valueChanged
     // reacts to the focused table.
     credits.getTable().getSelectionModel().addListSelectionListener(this);
     credits.getTable().setSelectionBackground(AuColor.COLOR_SELECT_BACK);
     credits.getTable().setSelectionForeground(AuColor.COLOR_SELECT_FORE);
     credits.revalidate();
     bCheck.setEnabled(true);
     bDelete.setEnabled(false);
     declared.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
     if (-1<rowPayment)
     declared.getTable().changeSelection(rowPayment,0,false,false);
     declared.getTable().setSelectionBackground(AuColor.COLOR_SLAVE_BACK);
     declared.getTable().setSelectionForeground(AuColor.COLOR_SLAVE_FORE);
     declared.revalidate();
    } else
    if (n.equalsIgnoreCase("Declared")){
     bCheck.setEnabled(false);
     bDelete.setEnabled(true);
     credits.getTable().setSelectionBackground(AuColor.COLOR_SLAVE_BACK);
     credits.getTable().setSelectionForeground(AuColor.COLOR_SLAVE_FORE);
     credits.revalidate();
     declared.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
     declared.getTable().getSelectionModel().addListSelectionListener(this);
     if (-1<rowPayment)
     declared.getTable().changeSelection(rowPayment,0,false,false);
     declared.getTable().setSelectionBackground(AuColor.COLOR_SELECT_BACK);
     declared.getTable().setSelectionForeground(AuColor.COLOR_SELECT_FORE);
     declared.revalidate();
    }
  }

  /**
   * Saves the selected row and detaches the selection listener; the credits table goes back to
   * multiple-interval mode and keeps its row selected.
   */
  public void focusLost(FocusEvent e) {
    String n = e.getComponent().toString();
    if (n.equalsIgnoreCase("Credits")){
     credits.getTable().getSelectionModel().removeListSelectionListener(this);
     rowCredit =credits.getTable().getSelectedRow();
     credits.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
     if (-1<rowCredit)  // -1 - ничего не выбрано
     credits.getTable().changeSelection(rowCredit,0,false,false);
     credits.revalidate();
    } else
    if (n.equalsIgnoreCase("Declared")){
      declared.getTable().getSelectionModel().removeListSelectionListener(this);

      rowPayment=declared.getTable().getSelectedRow();
      declared.revalidate();
    }
  }/*focusLost*/


  /**
   * Рулим селшнтами, выбранными пользователем:
   * для выбранного кредита выделяем его платежки
   */
  public void valueChanged(ListSelectionEvent event) {
    // The lead index is used directly as an index into the credit list. The declared selection is
    // cleared, then each payment row whose oid is among the credit's payments is added to it.
    int row=((DefaultListSelectionModel)event.getSource()).getLeadSelectionIndex();
    if (whereFocus.equalsIgnoreCase("Credits")){
     GeneralizedCreditList dd = (GeneralizedCreditList) credits.getBusinessObject();
     if (0<=row&&row<dd.size()){
      GeneralizedCredit debt=(GeneralizedCredit)dd.getBO(row);
      declared.getTable().clearSelection();
      if (0 != debt.getPayments().size()) {
       int ii=-1;
       for (int i = 0; i < payments.size(); i++){
        if (debt.getPayments().containsOid(payments.getBO(i).getOid())){
         ii=i;
         declared.getTable().addRowSelectionInterval(ii,ii);
        }
       }
      }
     }
    } else
    if (whereFocus.equalsIgnoreCase("Declared")){
    }
  }

  /**
   * Вот это наш будущий DateFrom - та самая дата начала вновь создаваемых платежей
   * @return дата начала создания
   */
  public AuDate getDateFrom() {
    // Start date that newly created payments must not precede; preparePayment uses it as the
    // earliest payment date.
    return this.dateFrom;
  }/*getDateFrom*/

 /**
  * Это наше dateTo - дата конца вновь создаваемых платежей
  * Получать - list.getEditableFinishDate();
  * @return дата финиша создания
  */
 public AuDate getDateTo() {
    // Set in resume from the operation list's editable finish date.
    return this.dateTo;
  } /*getDateTo*/

  public Distributor getDistributor(){
    return this.distributor;
  }

  public PaymentList getPayments(){
    return this.payments;
  }

  public FinanceOperationList getList(){
    return this.list;
  }

    /**
     * Возвращаем нужный нам отчет FinanceReport
     * @return FinanceReport
     */
  public FinanceReport getReport(){
    return this.report;
  }

  public int getRowPayment(){
    // Last selected row of the declared payments table, or -1.
    return this.rowPayment;
  }

  public void setRowPayment(int row){
    this.rowPayment=row;
  }

  public void paymentRemoved(Payment payment)
  {
      // The payment leaves the payment list, its total comes off the report's declared-payments
      // sum, its operations are dropped, and the whole allocation is redone, which also refreshes
      // dateFrom.
      payments.removeOid(payment.getOid());

      report.recalcAuroraOperationSum("AuroraDeclaredPayments", payment.getTotalAmount(), -1);
      list.removeOid(payment.getOid());
      reorganizeView();
      LoggerContainer.debug("PaymentScheduleForm.actionPerformed(DELETE_PAYMENT): Теперь доступный интервал такой -> " + dateFrom + " - " + dateTo);
  }

  public AuObjectListView getDeclaredPaymentsView()
  {
    // Gives the declared payments table to other code through the list view type.
    return this.declared;
  }
}/*class*/
