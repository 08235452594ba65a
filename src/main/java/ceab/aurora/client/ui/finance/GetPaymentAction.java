/*
 * Action that loads a Payment: before it runs, it reads search criteria from the active form of
 * the active pane into the inherited criteria field, and it reports one progress step while it
 * works.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.Payment;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.GetObjectAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.CriteriaMaker;

import java.awt.event.ActionEvent;

public class GetPaymentAction extends GetObjectAction implements ThreadableAction {

  public GetPaymentAction(String nm) {
    // The superclass gets Payment's fully qualified class name as the type of object to fetch.
    super(nm, Payment.class.getName());
  }
  
  protected void beforeDoing(ActionEvent event) throws Exception {
    getApplication().getObjectStorage();
    CriteriaMaker activeForm = getApplication().getPaneContainer().getActivePane().getActiveForm();
    // Sets the inherited criteria field from the active form, passing 20 through unchanged.
    criteria = activeForm.getCriteria( 20 );
  }

  public ProgressStepList createProgressStepList() {
    ProgressStepList stepList = new ProgressStepList();
    // The single step's label is the only progress text shown for this action.
    ProgressStep step = new ProgressStep("Загрузка платежки");
    stepList.add(step);
    return stepList;
  }
}
