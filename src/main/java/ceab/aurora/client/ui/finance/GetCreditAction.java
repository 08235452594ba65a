/*
 * Loads a DebtList through GetObjectAction, filtered by a fixed status type. beforeDoing takes the
 * active form's criteria and sets Status to that type. afterDoing stamps the same type on the
 * loaded DebtList before the parent's afterDoing runs.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.DebtList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.GetObjectAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.CriteriaMaker;

import java.awt.event.ActionEvent;

public class GetCreditAction extends GetObjectAction implements ThreadableAction
{
  /**
   * Status code sent as the criterion and stored on the result; only the constructor sets it.
   */
  private int type;  

  
  public GetCreditAction(String name, int type)
  {
    super(name);
    this.type = type;
    setObjectClassName(DebtList.class.getName());
  }


  protected void beforeDoing(ActionEvent event) throws Exception
  {
    getApplication().getObjectStorage();
    CriteriaMaker cm = getApplication().getPaneContainer().getActivePane().getActiveForm();
    criteria = cm.getCriteria(10);
    criteria.setCriterion("Status", String.valueOf(type));
  }


  protected void afterDoing(ActionEvent event) throws Exception
  {
    ObjectStorage os = getApplication().getObjectStorage();
    DebtList bdl = (DebtList)os.get(getObjectClassName());
    // Set before super.afterDoing, so the list already carries its type when the parent step runs.
    bdl.setType(type);
    super.afterDoing(event);
  }
  
  public ProgressStepList createProgressStepList() 
  {
    ProgressStepList psl = new ProgressStepList();
    
    psl.add(new ProgressStep("Загрузка кредитов"));
    
    return psl;
  }
}
