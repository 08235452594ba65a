/*
 * Shows details for the identified payment selected in the active form's "identifiedView". If the
 * row links both a received and a declared payment, every row in its identification group is
 * placed in the application's object storage and a detail dialog is opened, which reads that group
 * back. Otherwise a plain message states either that the received payment was moved into a
 * correction or that the declared payment was found wrong, giving its number, date, amount,
 * currency code and identification date.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.IdentifiedPayment;
import ceab.aurora.business.IdentifiedPaymentList;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SimpleAction;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class DetailIdentificationAction  extends SimpleAction{
    public DetailIdentificationAction(String name) {super(name);}

    protected void doSomething(ActionEvent e) throws Exception {
        View view = this.getApplication().
            getPaneContainer().getActivePane().
                    getActiveForm().getView("identifiedView");
        // The view is expected to hold an IdentifiedPaymentList and to be a ListView; both casts
        // fail otherwise.
        IdentifiedPaymentList identifiedPaymentList= (IdentifiedPaymentList)view.getBusinessObject();
        IdentifiedPayment selectedPayment= (IdentifiedPayment)((ListView)view).getSelectedObject();
        if (selectedPayment.getReceivedPayment()!=null&&selectedPayment.getDeclaredPayment()!=null){
            // The group is found by the selected row's group id, so the dialog lists all rows that
            // share that id, not only the selected one.
            IdentifiedPaymentList group=identifiedPaymentList.getGroup(selectedPayment.getIdentifiedGroupId());
            // The group must be stored before the dialog is shown, because the dialog's resume
            // fetches it from storage by class name.
            this.getApplication().getObjectStorage().add(group);
            DetailIdentificationDialog dialog= new DetailIdentificationDialog(this.getApplication());
            dialog.showDialog();
        }
        else {
            // With only a received payment the row is a correction; in every other case the
            // message uses the declared payment's fields.
            if (selectedPayment.getReceivedPayment()!=null){
            String message="Платеж номер " + selectedPayment.getReceivedPaymentNumber()+" от "+
                    selectedPayment.getReceivedPaymentDate()+"\n" +
                    "на сумму "+selectedPayment.getReceivedPaymentAmount()+" "+
                    selectedPayment.getCurrency().getSapCode()+"\n"+
                    "был перенесен в корректировку "+selectedPayment.getIdentifiedDate();

            showMessageDialog(message, "Идентификация платежей", JOptionPane.PLAIN_MESSAGE);
            }else {
            String message="Платеж номер " + selectedPayment.getDeclaredPaymentNumber()+" от "+
                    selectedPayment.getDeclaredPaymentDate()+"\n" +
                    "на сумму "+selectedPayment.getDeclaredPaymentAmount()+" "+
                    selectedPayment.getCurrency().getSapCode()+"\n"+
                    "был признан неправильным "+selectedPayment.getIdentifiedDate();

            showMessageDialog(message, "Идентификация платежей", JOptionPane.PLAIN_MESSAGE);

            }
        }

     }
}
