/*
 * Fetches invoice-in-transit details that match the criteria from the active form, reports
 * progress through the next progress step, and then performs the inherited form switch.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.finance.InvoiceInTransitDetails;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

/**
 * Перейти к списку переоценки инвойсов
 */
public class SwitchToInvoiceInTransitDetails extends SwitchAction implements ThreadableAction
{

   @Override
   public ProgressStepList createProgressStepList()
   {
    // The single step here matches the single getNextProgressStep call in doSomething.
    ProgressStepList list = new ProgressStepList();
    list.add(new ProgressStep("Получение данных о переоценке инвойса"));
    return list;
   }
   
   public SwitchToInvoiceInTransitDetails(String name)
   {
      super(name);
   }

   @Override
   protected void doSomething(ActionEvent e) throws Exception
   {
    AuCriteria criteria = getApplication().getPaneContainer().getActivePane().getActiveForm().getCriteria(10);
    getApplication().getObjectStorage().get(InvoiceInTransitDetails.class.getName(), criteria, getApplication().getProgressWatcher().getNextProgressStep());
    // Switching happens only after the storage fetch returns; an exception from the fetch skips
    // the switch entirely.
    super.doSomething(e);
   }
}
