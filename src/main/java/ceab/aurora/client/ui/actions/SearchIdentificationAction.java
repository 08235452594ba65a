/*
 * Matches declared payments against received payments that have the same distributor and an equal
 * total amount. The user confirms the matches in a dialog table, and each confirmed match is saved
 * as its own identification group. Selected rows in paymentsView and realpaymentsView narrow the
 * input; with no selection, the whole list from that view is searched. When the user saves,
 * matched payments move out of the two source lists into the identifiedView list and the form is
 * resumed. Progress runs from 10 to 100 across the matches.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.FinanceInfo;
import ceab.aurora.business.IdentifiedPayment;
import ceab.aurora.business.IdentifiedPaymentList;
import ceab.aurora.business.Payment;
import ceab.aurora.business.PaymentList;
import ceab.aurora.business.RealPayment;
import ceab.aurora.business.RealPaymentList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.View;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class SearchIdentificationAction extends SimpleAction implements ThreadableAction {

  public SearchIdentificationAction() {
    super("Поиск соответствия");
    setActionCode(34);
    setNotification("Идентификации добавлены.");
  }

  public ProgressStepList createProgressStepList() {
    ProgressStepList list = new ProgressStepList();
    list.add(new ProgressStep("Сохранение идентификаций"));
    return list;
  }

  protected void doSomething(ActionEvent e) throws Exception {


    // done stays false on every early exit: no matches, or the user declining to save.
    done = false;
    // Получаем шаг прогресса
    ProgressStep progressStep = getApplication().getProgressWatcher().getNextProgressStep();

    // Получаем список заявленных платежей для анализа
    View paymentsView = getApplication().getPaneContainer().getActivePane().getActiveForm().getView("paymentsView");

    // The cast assumes the payments view is a ListView; getSelectedObjects supplies the rows the
    // user highlighted.
    BusinessObject[] selectedPayments = ((ListView) paymentsView).getSelectedObjects();

    PaymentList paymentList;

    // Selected rows are copied into a fresh list, so only they are searched and the view's own
    // list is left intact.
    if (selectedPayments.length > 0) {
      paymentList = new PaymentList();
      for (BusinessObject selectedPayment : selectedPayments) {
        paymentList.addBO(selectedPayment);
      }
    } else {
      // With nothing selected, the view's own list object is searched directly.
      paymentList = (PaymentList) paymentsView.getBusinessObject();
    }


    // Получаем список зачисленных платежей для анализа
    View realpaymentsView = getApplication().getPaneContainer().getActivePane().getActiveForm().getView("realpaymentsView");

    BusinessObject[] selectedRealpayments = ((ListView) realpaymentsView).getSelectedObjects();

    RealPaymentList realPaymentList;

    if (selectedRealpayments.length > 0) {
      realPaymentList = new RealPaymentList();
      for (BusinessObject selectedRealpayment : selectedRealpayments) {
        realPaymentList.addBO(selectedRealpayment);
      }
    } else {
      realPaymentList = (RealPaymentList) realpaymentsView.getBusinessObject();
    }

    // Ищем соответствия
    IdentifiedPaymentList identifyPayments = search(paymentList, realPaymentList);

    // With no matches, only a message is shown and the method returns without asking anything.
    if (identifyPayments.size() == 0) {
      showMessageDialog("Соответствий не найдено.",
              "Идентификация платежей");
      return;
    }

    // Пора спросить пользователя - сохранять ли найденные идентификации
    AuObjectListView view = new AuObjectListView() {
      public void init() {
        // Confirmed is the only column added with true as the third argument; the save loop reads
        // isConfirmed on each row to decide what to store.
        getDescriptor().addColumn("Подтвердить", "Confirmed", true, 20);

        getDescriptor().addColumn("Номер", "DeclaredPaymentNumber", false, 100);
        getDescriptor().addColumn("Дата оплаты", "DeclaredPaymentDate", false, 100);
        getDescriptor().addColumn("Дата зачисления", "ReceivedPaymentDate", false, 100);
        getDescriptor().addColumn("Сумма", "Amount", false, 100);
        getDescriptor().addColumn("Сумма корректировки", "CorrectionAmount", false, 100);
        getDescriptor().addColumn("Время в пути", "DaysBetween", false, 100);
        getDescriptor().addColumn("Дата идентификации", "IdentifiedDate", false, 100);

      }
    };

    view.setBusinessObject(identifyPayments);

    // The table is 100 pixels narrower than the application window and 200 pixels high; for
    // example, a 1200-pixel window gives a 1100-pixel table.
    view.setPreferredSize(new Dimension(getApplication().getComponent().getWidth() - 100, 200));
    view.setLocation((application.getComponent().getWidth() / 2) - (view.getWidth() / 2), (application.getComponent().getHeight() / 2) - (view.getHeight() / 2));

    // The first button, "save", has index 0, which equals JOptionPane.YES_OPTION, so the check
    // below detects it.
    int option = showOptionDialog(
            view,
            "Идентификация платежей",
            0,
            JOptionPane.INFORMATION_MESSAGE,
            null,
            new String[]{"Сохранить идентификации", "Отменить сохранение"},
            "Сохранить идентификации"
    );
    if (option == JOptionPane.YES_OPTION) {
      LoggerContainer.debug("YES_OPTION selected");
      // The full lists are read back from the views instead of the selection copies, so the
      // removals below change the lists the form displays.
      PaymentList payments = (PaymentList) paymentsView.getBusinessObject();
      RealPaymentList realPayments = (RealPaymentList) realpaymentsView.getBusinessObject();
      IdentifiedPaymentList identifiedPayments = (IdentifiedPaymentList) getApplication().getPaneContainer().getActivePane().getActiveForm().getView("identifiedView").getBusinessObject();

      progressStep.setProgress(10);
      // Integer division spreads 90 progress points over the matches; with 4 matches N is 22, and
      // progress goes 10, 32, 54, 76, then 100. With more than 90 matches N is 0, and progress
      // stays at 10 until the final 100.
      int N = 90 / identifyPayments.size();
      for (int i = 0; i < identifyPayments.size(); i++) {
        IdentifiedPayment ident = (IdentifiedPayment) identifyPayments.get(i);
        if (ident.isConfirmed()) {
          FinanceInfo info = (FinanceInfo) getApplication().getObjectStorage().get(FinanceInfo.class.getName(), new AuCriteria("DistributorId", ident.getReceivedPayment().getDistributor().getOid().toString()));
          // If the identification date is later than the distributor's last finance report date,
          // the user must confirm. Declining skips this match via continue, which also skips this
          // iteration's progress update.
          if (ident.getIdentifiedDate().later(info.getLastFinianceDate())) {
            int confirmResult = showConfirmDialog("ВНИМАНИЕ!\nДата последнего финансового отчета - " + info.getLastFinianceDate().toString() + ".\nДата полученния платежа - " + ident.getReceivedPaymentDate().toString() + ".\nИдентификация будет проведена за дату получения платежа.\nСохранить?", "Идентификация платежей");
            if (confirmResult != JOptionPane.OK_OPTION) {
              continue;
            }
          }
          // Each confirmed match is wrapped in its own list and saved alone, so saveBO returns a
          // separate group OID for every match.
          IdentifiedPaymentList list = new IdentifiedPaymentList(-1);
          list.add(ident);
          getApplication().getObjectStorage().add(list);
          OID groupOid = getApplication().getObjectStorage().saveBO(list);
          // The group id is only known after the save, so it is set on the payment afterwards,
          // before the payment is moved into the identified list.
          ident.setIdentifiedGroupId(groupOid.toInt());
          identifiedPayments.add(ident);
          payments.remove(ident.getDeclaredPayment());
          realPayments.remove(ident.getReceivedPayment());
        }
        progressStep.setProgress(10 + N * i);

      }
      progressStep.setProgress(100);
      // The identified list, now holding the newly saved matches, is handed to storage once all
      // matches have been processed.
      getApplication().getObjectStorage().add(identifiedPayments);
      done = true;

      // Нужно перерисовать формы
      getApplication().getPaneContainer().getActivePane().getActiveForm().resume();
    } else {
      LoggerContainer.debug("NO_OPTION selected");
      done = false;
      // On cancel nothing is stored; the form is only repainted to clear the dialog.
      getApplication().getPaneContainer().getActivePane().getActiveForm().repaint();

    }
  }

  /**
   * AUTOMATIC MODE - Алгоритм:
   * - Перебираем платежи
   * - Ищем зачисленные
   * - Критерии для идентификации:
   * - Сумма
   * - Получатель
   *
   * @param paymentList     - список платежей
   * @param realPaymentList - список зачислений
   * @return List of ceab.aurora.business.IdentifiedPaymentList
   */
  private IdentifiedPaymentList search(PaymentList paymentList, RealPaymentList realPaymentList) throws AuException {
    // Matching is greedy in list order: each declared payment takes the first free received
    // payment with the same distributor and amount.
    IdentifiedPaymentList identifiedPaymentList = new IdentifiedPaymentList();


    // Для избежания дублерования определяем признаки занятости в массиве зачислений
    // 0 - свободно, иначе занято
    int[] zaniato = new int[realPaymentList.size()];
    for (int j = 0; j < realPaymentList.size(); j++) {
      zaniato[j] = 0;
    }

    // Теперь PaymentList
    for (int i = 0; i < paymentList.size(); i++) {
      Payment payment = (Payment) paymentList.getBO(i);

      // По всем зачисленным
      for (int j = 0; j < realPaymentList.size(); j++) {
        // A flag of 1 marks a received payment already claimed, so no received payment is matched
        // to two declared payments.
        if (zaniato[j] != 1) {
          RealPayment realPayment = (RealPayment) realPaymentList.getBO(j);
          // Получатель
          if (payment.getDistributor().getOidAsInt() == realPayment.getDistributor().getOidAsInt()) {

            // Сумма
            if (payment.getTotalAmount().eq(realPayment.getTotalAmount())) {
              // The slot is marked taken before the break, so later declared payments skip this
              // received payment.
              zaniato[j] = 1;
              IdentifiedPayment identifiedPayment = new IdentifiedPayment(-1);
              identifiedPayment.setDeclaredPayment(payment);
              identifiedPayment.setReceivedPayment(realPayment);
              identifiedPayment.setCurrency(payment.getCurrency());
              identifiedPayment.setAmount(payment.getTotalAmount());
              identifiedPayment.setUserTypeCode(getApplication().getUserTypeCode());
              // FinanceInfo is looked up once per match by distributor id, to get that
              // distributor's last finance report date.
              FinanceInfo info = (FinanceInfo) getApplication().getObjectStorage().get(FinanceInfo.class.getName(), new AuCriteria("DistributorId", payment.getDistributor().getOid().toString()));
              AuDate identifiedDate = info.getLastFinianceDate();
              // The identification date is the later of the received-payment date and the last
              // finance report date; a payment received before the last report is identified at
              // the report date.
              identifiedPayment.setIdentifiedDate(realPayment.getDate().later(identifiedDate) ? realPayment.getDate() : identifiedDate);
              identifiedPaymentList.add(identifiedPayment);
              // Once a match is found, the inner loop ends, so each declared payment gets at most
              // one match.
              break;
            }
          }
        }
      }
    }

    return identifiedPaymentList;
  }

}
