/*
 * Marks the payment selected in the paymentsView list as wrong after the user confirms. It builds
 * an IdentifiedPaymentList holding that declaration, saves it, and stamps each entry with the OID
 * returned by the save as its group id. It then moves the result into the identifiedView list and
 * removes the payment from paymentsView. The done flag becomes true only when the whole sequence
 * finishes.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.FinanceInfo;
import ceab.aurora.business.IdentifiedPayment;
import ceab.aurora.business.IdentifiedPaymentList;
import ceab.aurora.business.Payment;
import ceab.aurora.business.PaymentList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.View;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class DeclarePaymentWrongAction extends SimpleAction implements ThreadableAction {

  public DeclarePaymentWrongAction(String name) {
    super(name);
    setNotification("Платеж признан неправильным.");
  }

  /**
   * One step, drawn by the saveBO call in doSomething.
   */
  public ProgressStepList createProgressStepList() {
    ProgressStepList list = new ProgressStepList();
    list.add(new ProgressStep("Признать платеж неправильным"));
    return list;
  }

  protected void doSomething(ActionEvent e) throws Exception {
    // Reset first, so a cancelled confirmation or an exception leaves done false.
    done = false;
    View paymentsView = getApplication().getPaneContainer().getActivePane().getActiveForm().getView("paymentsView");
    // The view named paymentsView must be a ListView, or this cast fails.
    BusinessObject bo = ((ListView)paymentsView).getSelectedObject();
    if (bo == null)
      throw new AuErrorException("Выберите из списка декларированный платеж,\nкоторый нужно признать неправильным.");
    else {
      Payment payment = (Payment)bo;
      int result = showConfirmDialog(
        "Признать платеж " +
          payment.getNumber() + " от " +
          payment.getDate().toString() + " неправильным?",
        "Идентификация платежей");
      if (result != JOptionPane.YES_OPTION)
        return;

      //Создание списка неправильных платежей и сохранение списка на сервере
      FinanceInfo info = (FinanceInfo)getApplication().getObjectStorage().
        get(FinanceInfo.class.getName(),
         new AuCriteria("DistributorId", payment.getDistributor().getOid().toString()));

      IdentifiedPaymentList identifiedPaymentList = new IdentifiedPaymentList(-1);

      identifiedPaymentList.declareWrong(
        getApplication().getUserTypeCode(),
        info.getLastFinianceDate(), payment
      );
      getApplication().getObjectStorage().add(identifiedPaymentList);
      // The save returns the group OID, and the loop below copies it into every entry of the saved
      // list.
      OID oid = getApplication().getObjectStorage().saveBO(
        identifiedPaymentList,
        getApplication().getProgressWatcher().getNextProgressStep()
      );
      //Проставление индентификатора группы (создание связи)
      for (int i = 0; i < identifiedPaymentList.size(); i++)
        ((IdentifiedPayment)identifiedPaymentList.getBO(i)).setIdentifiedGroupId(oid.toInt());

      //Обновление представлений
      View identifiedView = getApplication().getPaneContainer().getActivePane().getActiveForm().getView("identifiedView");
      IdentifiedPaymentList list03 = (IdentifiedPaymentList)identifiedView.getBusinessObject();

      list03.addAll(identifiedPaymentList);
      // After the new entries are appended, the identified list is re-sorted by getIdentifiedDate
      // and put back into storage.
      list03.resort(
        IdentifiedPayment.class.getName(),
        "getIdentifiedDate", 3);
      getApplication().getObjectStorage().add(list03);

      PaymentList list01 = (PaymentList)paymentsView.getBusinessObject();
      // The payment is removed from the pending list, and resume() redraws the active form with
      // both updated lists.
      list01.remove(payment);

      getApplication().getPaneContainer().getActivePane().getActiveForm().resume();
      done = true;
    }
  }
}
