/*
 * Shows an informational dialog and then runs the inherited SwitchAction behaviour. Its progress
 * list declares two steps: obtaining the date of the last correct balance and restoring the
 * balance.
 */
package compass.aurora.client.ui.manager.finance.actions;

import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import java.awt.event.ActionEvent;

public class CorrectionBalanceAction extends SwitchAction implements ThreadableAction {

    public CorrectionBalanceAction(String name) {
        super(name);
    }

    /**
     * Creates list of progress steps.
     *@return the list of progress steps
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        ProgressStep ps1 = new ProgressStep("Получение даты последнего правильного баланса");
        ProgressStep ps2 = new ProgressStep("Воосстановление баланса");

        list.add(ps1);
        list.add(ps2);
        return list;

    }
    protected void doSomething(ActionEvent e) throws Exception {
        showMessageDialog("Данный функционал в настоящий момент не работает", "Пересчет баланса");
        // The switch runs after the dialog returns, so the action still moves on to its configured
        // form.
        super.doSomething(e);
    }
}
