/*
 * Loads a distributor and its discount list from the active form's criteria, then hands over to
 * SwitchAction.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.DiscountList;
import ceab.aurora.business.Distributor;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.DistributorNotSelectedException;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class GetDiscountListAction extends SwitchAction implements ThreadableAction
{
  public GetDiscountListAction(String name)
  {
    super(name);
  }
  
  /**
   * Two steps, used in order by the two getNextProgressStep calls in doSomething: the distributor
   * first, then the discounts.
   */
  public ProgressStepList createProgressStepList() 
  {
    ProgressStepList psl = new ProgressStepList();
    
    psl.add(new ProgressStep("Получение данных дистрибьютора"));
    psl.add(new ProgressStep("Получение списка скидок и надбавок"));
    
    return psl;
  }
  
  
  protected void doSomething(ActionEvent e) throws Exception
  {
    AuCriteria criteria;
    
    criteria = application.getPaneContainer().getActivePane().getActiveForm().getCriteria(10);

    // An OID of "0" is treated as no distributor selected, and the action stops with this
    // exception before anything is loaded.
    if (criteria.getCriterion("OID").equals("0")) 
    {
      throw DistributorNotSelectedException.newSingle();
    }
    
    // The OID string is parsed as an int, so a non-numeric value throws NumberFormatException
    // before the load.
    application.getObjectStorage().get(Distributor.class.getName(), new OID(Integer.valueOf(Integer.parseInt(criteria.getCriterion("OID")))), application.getProgressWatcher().getNextProgressStep());
      
    LoggerContainer.debug(getClass().getName() + ": distributor " + criteria.getCriterion("OID")+" ; "+criteria.getCriterion("DateFrom")+" - "+criteria.getCriterion("DateTo"));
    // The date range is stored as application properties as well as kept in the criteria.
    application.putProperty("DateFrom", criteria.getCriterion("DateFrom"));
    application.putProperty("DateTo", criteria.getCriterion("DateTo"));

    application.getObjectStorage().get(DiscountList.class.getName(), criteria, application.getProgressWatcher().getNextProgressStep());
  
    // super.doSomething runs only after both loads have returned without throwing.
    super.doSomething(e);
  }

}
