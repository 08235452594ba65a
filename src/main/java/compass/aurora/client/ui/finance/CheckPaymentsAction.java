/*
 * Button action that, when a credit-lines view is attached, hands it the active form of the active
 * pane and then asks it to check payments; with no view attached it does nothing, and its rights
 * check always passes.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.AuAction;

import java.awt.event.ActionEvent;

public class CheckPaymentsAction extends AuAction {
    private CreditLinesView view;

    public CheckPaymentsAction() {
        this("Проверить платежи");
    }

    public CheckPaymentsAction(String name) {
        super(name);
    }

    @Override
    public void doSomething(ActionEvent event) throws Exception {
        AuPane pane = getApplication().getPaneContainer().getActivePane();
        if (null != view) {
            view.setForm(pane.getActiveForm());
            view.checkPayments();
        }
    }

    public void setCreditsView(CreditLinesView view) {
        this.view = view;
    }

    @Override
    public boolean checkRights() throws Exception {
        return true;
    }
}
