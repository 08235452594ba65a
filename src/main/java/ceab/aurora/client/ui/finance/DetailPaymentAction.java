/*
 * Opens the detail dialog for the payment selected in the active form's "paymentsView". The
 * selected object is put into object storage first, because the dialog reads it from there when it
 * resumes; the view must be a ListView for the cast to succeed.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SimpleAction;

import core.aurora.business.BusinessObject;

import java.awt.event.ActionEvent;

public class DetailPaymentAction  extends SimpleAction{
    public DetailPaymentAction(String name) {super(name);}

    protected void doSomething(ActionEvent e) throws Exception {
        View paymentsView = this.getApplication().
            getPaneContainer().getActivePane().
                    getActiveForm().getView("paymentsView");
        BusinessObject bo = ((ListView)paymentsView).getSelectedObject();
        this.getApplication().getObjectStorage().add(bo);
        DetailPaymentDialog paymentDialog= new DetailPaymentDialog(this.getApplication());
        paymentDialog.showDialog();
        }
}
