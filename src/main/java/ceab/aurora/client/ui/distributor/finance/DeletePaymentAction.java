/*
 * Deletes a payment the user declared but that has not yet been processed. It checks, in order,
 * that the active form is a Payments form, that exactly one declared payment is selected, that the
 * payment is not identified and that its status is 0, and then asks for confirmation. The form is
 * told of the removal, and a success message is shown, only when storage reports at least one
 * deleted object.
 */
package ceab.aurora.client.ui.distributor.finance;

import ceab.aurora.business.Payment;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.finance.Payments;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

// удаляем введенное пользователем предложение платежки
public class DeletePaymentAction extends SimpleAction
{
  public DeletePaymentAction()
  {
    super("Удалить платежку");
    setActionCode(332);
  }

  protected void doSomething(ActionEvent e)
              throws Exception
  {
    ObjectStorage storage = getStorage();
    Payments        form;
    try
    {
      form = (Payments)getActiveForm();
    }
    catch (Exception ex)
    {
      throw new Exception("Ошибка реализации удаления декларированного платежа");
    }
    
    AuObjectListView declared = form.getDeclaredPaymentsView();
    if (1 != declared.getTable().getSelectedRowCount())
      throw new Exception("Не выбрана ни одна платежка");
    
    Payment payment = (Payment)declared.getSelectedObject();
    if (payment.isIdentified())
    {
        throw new Exception("Платежка идентифицированна, удаление невозможно. Для удаления необходимо отменить идентификацию.");    
    }
    
    if (payment.getStatus().intValue() != 0)
    {
        throw new Exception("Этот платеж удалить нельзя");    
    }
    
    // The refusal is the default button, and any answer other than index 0, including closing the
    // dialog, leaves the payment in place.
    int qnty = JOptionPane.showOptionDialog(getActiveForm(),
               "Вы действительно хотите удалить платежку"
               + " " + payment.getNumber()
               + " от " + payment.getDate()
               + " на сумму " + payment.getTotalAmount()
               + " " + payment.getCurrencySapCode(),
               "Подтверждение удаления платежки", 
               JOptionPane.YES_NO_OPTION,
               JOptionPane.PLAIN_MESSAGE,
               null, 
               new Object[] {" Да, удалить ", " Нет, не удалять "},
               " Нет, не удалять ");
    if (0 != qnty)
        return;
    
    qnty = 0;
    LoggerContainer.debug("Объект такой - " + payment.getClassName() + " OID такой - " + payment.getOid());
    storage.add(payment);
    // The count returned by delete decides the rest: with 0, nothing is removed from the form and
    // no message appears.
    qnty += storage.delete(payment.getClassName(), payment.getOid());
    if (0 != qnty)
        form.paymentRemoved(payment);
    LoggerContainer.debug("Удалено " + qnty + " объектов");
    if (0 != qnty)
    {
        showMessageDialog("Платежка " + payment.getNumber()
                            + " от " + payment.getDate()
                            + " на сумму " + payment.getTotalAmount()
                            + " " + payment.getCurrencySapCode()
                            + " удалена ", "Удаление платежки");
    }
  }
}
