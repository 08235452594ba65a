/*
 * Stores the payment selected in the active form's "realpaymentsView" in object storage, then
 * opens DetailRealPaymentDialog, which reads it back by the RealPayment class name.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SimpleAction;

import core.aurora.business.BusinessObject;

import java.awt.event.ActionEvent;

public class DetailRealPaymentAction extends SimpleAction {

    public DetailRealPaymentAction(String name) {
        super(name);
    }


    /**
     * Shows the payment selected in the "realpaymentsView" of the active form
     * @param e     - action event
     */
    protected void doSomething(ActionEvent e) throws Exception  {
        View view = getApplication().getPaneContainer().getActivePane().getActiveForm().getView("realpaymentsView");
        // The object must be stored before the dialog opens, and it must be a RealPayment for the
        // dialog's cast to succeed.
        BusinessObject bo = ((ListView)view).getSelectedObject();
        getApplication().getObjectStorage().add(bo);
        DetailRealPaymentDialog realpaymentDialog = new DetailRealPaymentDialog(getApplication());
        realpaymentDialog.showDialog();
    }
}
