/*
 * Runs a payment check from a toolbar or menu action. It hands the active form of the current pane
 * to the attached CreditLinesView, then calls its checkPayments(). The action does nothing until
 * setCreditsView has been called. checkRights always returns true.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.AuAction;

import java.awt.event.ActionEvent;

public class CheckPaymentsAction extends AuAction {

    private CreditLinesView view;

    public CheckPaymentsAction() {
        this("Проверить платежи");
    }

    public CheckPaymentsAction(String caption) {
        super(caption);
    }

    @Override
    public void doSomething(ActionEvent ae) throws Exception {
        AuPane pane = getApplication().getPaneContainer().getActivePane();
        // The form is set before checkPayments, so the check works against the currently active
        // form.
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
