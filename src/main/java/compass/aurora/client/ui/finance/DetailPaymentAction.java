/*
 * Stores the payment selected in the active form's "paymentsView" in the application's object
 * storage, then opens DetailPaymentDialog, which reads it back by the Payment class name.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SimpleAction;

import core.aurora.business.BusinessObject;

import java.awt.event.ActionEvent;

public class DetailPaymentAction extends SimpleAction {

    public DetailPaymentAction(String name) {
        super(name);
    }


    /**
     * Shows the payment selected in the "paymentsView" of the active form
     * @param e     - action event
     */
    protected void doSomething(ActionEvent e) throws Exception  {
        View view = getApplication().getPaneContainer().getActivePane().getActiveForm().getView("paymentsView");
        // The selected object must be a Payment for the dialog's cast to succeed.
        BusinessObject bo = ((ListView)view).getSelectedObject();
        getApplication().getObjectStorage().add(bo);
        DetailPaymentDialog paymentDialog = new DetailPaymentDialog(getApplication());
        paymentDialog.showDialog();
    }
}
