/*
 * Balance correction action that for now only shows a notice that the feature does not work,
 * titled for balance recalculation, and then carries out the inherited switch. Its progress list
 * declares two steps: getting the last correct balance date, then restoring the balance.
 */
package ceab.aurora.client.ui.manager.finance.actions;

import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import java.awt.event.ActionEvent;

public class CorrectionBalanceAction extends SwitchAction implements ThreadableAction {

    public CorrectionBalanceAction(String name){
        super(name);
    }


    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        ProgressStep ps1 = new ProgressStep("Получение даты последнего правильного баланса");
        ProgressStep ps2 = new ProgressStep("Воосстановление баланса");
        list.add(ps1);
        list.add(ps2);
        return list;
    }



    protected void doSomething(ActionEvent ev) throws Exception {
        showMessageDialog("Данный функционал в настоящий момент не работает", "Пересчет баланса");
        super.doSomething(ev);
    }
}
