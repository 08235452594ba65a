/*
 * Opens the detail dialog for the received payment selected in the active form's
 * "realpaymentsView". The selected object goes into object storage before the dialog is created,
 * because the dialog reads it from there when it resumes; the view must be a ListView.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SimpleAction;

import core.aurora.business.BusinessObject;

import java.awt.event.ActionEvent;

public class DetailRealPaymentAction  extends SimpleAction{
    public DetailRealPaymentAction(String name) {super(name);}

    protected void doSomething(ActionEvent e) throws Exception {
        View realpaymentsView = this.getApplication().
            getPaneContainer().getActivePane().
                    getActiveForm().getView("realpaymentsView");
        BusinessObject bo = ((ListView)realpaymentsView).getSelectedObject();
        this.getApplication().getObjectStorage().add(bo);
        DetailRealPaymentDialog realpaymentDialog= new DetailRealPaymentDialog(this.getApplication());
        realpaymentDialog.showDialog();
        }
}
