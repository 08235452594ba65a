/*
 * Opens details for the identified payment selected in the active form's "identifiedView". A row
 * matched to both a received and a declared payment has its whole identification group put into
 * the application's object storage and shown in DetailIdentificationDialog. A row with only one
 * side gets a message box instead.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.IdentifiedPayment;
import compass.aurora.business.IdentifiedPaymentList;
import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SimpleAction;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class DetailIdentificationAction extends SimpleAction {

    public DetailIdentificationAction(String name) {
        super(name);
    }

    /**
     * The "identifiedView" of the active form should hold an IdentifiedPaymentList
     *
     * @param e - action event
     */
    protected void doSomething(ActionEvent e) throws Exception {


        View view = getApplication().getPaneContainer().getActivePane().getActiveForm().getView("identifiedView");
        IdentifiedPaymentList identifiedPaymentList = (IdentifiedPaymentList) view.getBusinessObject();
        // A row must be selected, because a null selection fails on the next line.
        IdentifiedPayment selectedPayment = (IdentifiedPayment) ((ListView) view).getSelectedObject();
        if (selectedPayment.getReceivedPayment() != null && selectedPayment.getDeclaredPayment() != null) {
            // The group must be stored before the dialog is built, since the dialog's resume reads
            // the list back from object storage by class name.
            IdentifiedPaymentList group = identifiedPaymentList.getGroup(selectedPayment.getIdentifiedGroupId());
            getApplication().getObjectStorage().add(group);
            DetailIdentificationDialog dialog = new DetailIdentificationDialog(getApplication());
            dialog.showDialog();
        } else if (selectedPayment.getReceivedPayment() != null) {
            final String message = "Платеж номер " + selectedPayment.getReceivedPaymentNumber() + " от " + selectedPayment.getReceivedPaymentDate() + "\n" +
                    "на сумму " + selectedPayment.getReceivedPaymentAmount() + " " + selectedPayment.getCurrency().getSapCode() + "\n" +
                    "был перенесен в корректировку " + selectedPayment.getIdentifiedDate();
            showMessageDialog(message , "Идентификация платежей", JOptionPane.DEFAULT_OPTION);
        } else {
            final String message = "Платеж номер " + selectedPayment.getDeclaredPaymentNumber() + " от " + selectedPayment.getDeclaredPaymentDate() + "\n" +
                    "на сумму " + selectedPayment.getDeclaredPaymentAmount() + " " + selectedPayment.getCurrency().getSapCode() + "\n" +
                    "был признан неправильным " + selectedPayment.getIdentifiedDate();
            showMessageDialog(message, "Идентификация платежей", JOptionPane.DEFAULT_OPTION);
        }

    }

}
