/*
 * Cancels the identification selected in the identifiedView list and returns its payments to the
 * unidentified lists. Three cases depend on which side is missing: a declared payment with no
 * received one, a received payment with no declared one, or a full identification. In the full
 * case a group of more than one entry is confirmed through IdentifiedListDialog. After
 * confirmation the whole identification group is deleted in storage, its payments go back into the
 * paymentsView and realpaymentsView lists, and the form is resumed.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.IdentifiedPayment;
import ceab.aurora.business.IdentifiedPaymentList;
import ceab.aurora.business.Payment;
import ceab.aurora.business.PaymentList;
import ceab.aurora.business.RealPayment;
import ceab.aurora.business.RealPaymentList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.finance.IdentifiedListDialog;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class CancelIdentificationAction extends SimpleAction implements ThreadableAction {
  public CancelIdentificationAction(String caption) {
    super(caption);
  }

  @Override
  public ProgressStepList createProgressStepList() {
    ProgressStepList list = new ProgressStepList();
    list.add(new ProgressStep("Удаление группы идентификаций"));
    return list;
  }

  @Override
  protected void doSomething(ActionEvent actionEvent) throws Exception {
    // Cleared first, so an exception or a declined confirmation leaves the action marked not done.
    done = false;
    View paymentsView = getApplication().getPaneContainer().getActivePane().getActiveForm().getView("identifiedView");
    BusinessObject businessObject = ((ListView) paymentsView).getSelectedObject();

    if (businessObject == null) throw new AuErrorException("Выберите идентификацию из списка.");

    IdentifiedPayment identifiedPayment = (IdentifiedPayment) businessObject;
    IdentifiedPaymentList identifiedPayments = (IdentifiedPaymentList) paymentsView.getBusinessObject();
    // The group holds every identification sharing the selected entry's group id, and the whole
    // group is deleted and restored below, not only the selected entry.
    IdentifiedPaymentList identifiedGroup = identifiedPayments.getGroup(identifiedPayment.getIdentifiedGroupId());
    // полученный платеж - неидентифицированный
    if (identifiedPayment.getReceivedPayment() == null) {
      // An application user of type 1 may not undo entries whose type code is 2; each branch
      // repeats this rule with its own message.
      if (getApplication().getUserTypeCode() == 1 &&
              identifiedPayment.getUserTypeCode() == 2) {
        throw new AuErrorException("Платеж " +  identifiedPayment.getDeclaredPaymentNumber() + " " +
                "от " + identifiedPayment.getDeclaredPaymentDate().toString() + "" +
                "был признан неправильным менеджером.\n" +
                "Вы не можете отменить это действие.");
      }
      String message = "Платеж " + identifiedPayment.getDeclaredPaymentNumber() +
              " от " + identifiedPayment.getDeclaredPaymentDate().toString() + "\n" +
              "будет возвращен в список неидентифицированных платежей. Продолжить?";
      int result = showConfirmDialog(message, "Идентификация платежей");
      // Any answer but Yes ends the action with nothing changed.
      if (result != JOptionPane.YES_OPTION) return;
      setNotification("Платеж " +  identifiedPayment.getDeclaredPaymentNumber() + " от " + identifiedPayment.getDeclaredPaymentDate().toString() + " возвращен в список неидентифицированных платежей.");
    // заявленный платеж - неидентифицированный
    } else if (identifiedPayment.getDeclaredPayment() == null) {
      if (getApplication().getUserTypeCode() == 1 &&
              identifiedPayment.getUserTypeCode() == 2) {
        throw new AuErrorException("Платеж " +  identifiedPayment.getReceivedPaymentNumber() + " " +
                "от " + identifiedPayment.getReceivedPaymentDate().toString() + "" +
                "был перенесен в корректировку менеджером.\n" +
                "Вы не можете отменить это действие.");
      }
      String message = "Платеж " + identifiedPayment.getReceivedPaymentNumber() +
              " от " + identifiedPayment.getReceivedPaymentDate().toString() + "\n" +
              "будет возвращен в список неидентифицированных платежей. Продолжить?";
      int result = showConfirmDialog(message, "Идентификация платежей");
      if (result != JOptionPane.YES_OPTION) return;
      setNotification("Платеж " +  identifiedPayment.getReceivedPaymentNumber() + " от " + identifiedPayment.getReceivedPaymentDate().toString() + " возвращен в список неидентифицированных платежей.");
    } else {
      if (getApplication().getUserTypeCode() == 1 &&
              identifiedPayment.getUserTypeCode() == 2) {
        throw new AuErrorException("Идентификация от " + identifiedPayment.getIdentifiedDate().toString() + " платежа\n" +
                 identifiedPayment.getDeclaredPaymentNumber() + " была создана менеджером.\n" +
                 "Вы не можете отменить идентификацию.");
      }
      setNotification("Идентификация от " + identifiedPayment.getIdentifiedDate().toString() + " отменена.");
      boolean continued = false;
      // A single-entry group gets a plain confirmation. A larger group is added to storage before
      // IdentifiedListDialog is shown with type 2, and only a dialog result of 1 continues.
      if (identifiedGroup.size() == 1) {
        String message = "Идентификация от " + identifiedPayment.getIdentifiedDate().toString() + " платежа\n" +
                 identifiedPayment.getDeclaredPaymentNumber() + " на сумму " + identifiedPayment.getAmount().toString() +
                 "\nбудет отменена. Продолжить?";
        int result = showConfirmDialog(message, "Идентификация платежей");
        if (result == JOptionPane.YES_OPTION) continued = true;
      } else {
        getApplication().getObjectStorage().add(identifiedGroup);
        IdentifiedListDialog dialogFactory = new IdentifiedListDialog(getApplication());
        dialogFactory.setType(2);
        int dialogResult = dialogFactory.showDialog();
        if (dialogResult == 1) {
          continued = true;
        }
      }
      if (!continued) return;
    }
    // The group id is wrapped into an OID so the whole IdentifiedPaymentList is deleted in one
    // call, reported through the next progress step.
    getApplication().getObjectStorage().
            delete(IdentifiedPaymentList.class.getName(), new OID(Integer.valueOf(identifiedPayment.getIdentifiedGroupId())),
                    getApplication().getProgressWatcher().getNextProgressStep());
    View paymentsViewList = getApplication().getPaneContainer().getActivePane().getActiveForm().getView("paymentsView");
    PaymentList payments = (PaymentList) paymentsViewList.getBusinessObject();
    View realpaymentsViewList = getApplication().getPaneContainer().getActivePane().getActiveForm().getView("realpaymentsView");
    RealPaymentList realpayments = (RealPaymentList) realpaymentsViewList.getBusinessObject();
    // Payments already present in a list, checked by OID, are not added twice: if two
    // identifications share one declared payment, it is restored once while both entries leave the
    // identified list.
    for (int i = 0; i < identifiedGroup.size(); i++) {
      IdentifiedPayment ident = (IdentifiedPayment) identifiedGroup.getBO(i);
      if (ident.getDeclaredPayment() != null && payments.getBO(ident.getDeclaredPayment().getOid()) == null) {
      		payments.add(ident.getDeclaredPayment());
      }
      if (ident.getReceivedPayment() != null && realpayments.getBO(ident.getReceivedPayment().getOid()) == null) {
      		realpayments.add(ident.getReceivedPayment());
      }
      identifiedPayments.remove(ident);
    }
    // Both lists are resorted by their getDate values after the additions.
    payments.resort(Payment.class.getName(), "getDate", 3);
    realpayments.resort(RealPayment.class.getName(), "getDate", 3);
    // The shortened identified list is put back into storage before the active form is resumed.
    getApplication().getObjectStorage().add(identifiedPayments);
    getApplication().getPaneContainer().getActivePane().getActiveForm().resume();
    done = true;
  }
}
