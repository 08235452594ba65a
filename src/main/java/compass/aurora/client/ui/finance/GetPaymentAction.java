/*
 * Loads a Payment through the generic object-fetching action. Before the fetch it takes search
 * criteria from the active pane's form, and it reports one progress step when run in a thread.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.Payment;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.GetObjectAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.CriteriaMaker;

import java.awt.event.ActionEvent;

public class GetPaymentAction extends GetObjectAction implements ThreadableAction
{
  public GetPaymentAction(String _name)
  {
    super(_name, Payment.class.getName());
  }

  protected void beforeDoing(ActionEvent _ae) throws Exception
  {
    getApplication().getObjectStorage();
    CriteriaMaker paneForm = getApplication().getPaneContainer().getActivePane().getActiveForm();

    // Whatever form is active when the action fires supplies the criteria, so the payment fetched
    // depends on the pane the user is on.
    criteria = paneForm.getCriteria(20);
  }

  public ProgressStepList createProgressStepList()
  {
    ProgressStepList progressStepList = new ProgressStepList();
    progressStepList.add(new ProgressStep("Загрузка платежки"));

    return progressStepList;
  }
}
