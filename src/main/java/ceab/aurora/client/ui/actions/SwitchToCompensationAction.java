/*
 * Loads price-change compensation objects that match the active form's criteria into the object
 * storage, then switches forms through the inherited switchIt path.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.finance.CompensationForPriceChange;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

/**
 * Действие открывающее форму учета компенсации
 */
public class SwitchToCompensationAction extends SwitchAction implements ThreadableAction
{
   public SwitchToCompensationAction(String name)
   {
    super(name);
   }

   @Override
   public ProgressStepList createProgressStepList()
   {
    // One step, which the single getNextProgressStep call in doSomething consumes.
    ProgressStepList list = new ProgressStepList();
    list.add(new ProgressStep("Получение данных о компенсации"));
    return list;
   }

   @Override
   protected void doSomething(ActionEvent e) throws Exception
   {
    AuCriteria criteria = getApplication().getPaneContainer().getActivePane().getActiveForm().getCriteria(10);
    // The fetch completes before super.doSomething, so the form switch only happens after the data
    // request returns.
    getApplication().getObjectStorage().get(CompensationForPriceChange.class.getName(), criteria, getApplication().getProgressWatcher().getNextProgressStep());
    super.doSomething(e);
   }
}
