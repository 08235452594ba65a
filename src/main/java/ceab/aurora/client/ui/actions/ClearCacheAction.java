/*
 * Asks the user to confirm, then empties the application's object storage and puts back the
 * current period, the distributor division list, the authorized user and that user's account.
 * After that it shows the empty intro form and reports that the cache was cleared.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.DistributorDivisionList;
import ceab.aurora.business.Period;
import ceab.aurora.business.User;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/** вызов очиски кеша данных
 */
public class ClearCacheAction extends AuAction 
{
  public ClearCacheAction(String name)
  {
    super(name);
  }
  
  protected void doSomething(ActionEvent e) throws Exception
  {
    String question = "Очистить кэш данных?";
    String title = "Системное сообщение";
    
    int result = showConfirmDialog(question, title);
    
    if(result != JOptionPane.YES_OPTION)
      return;
    
    // Both objects are read before the clear, because clear() would drop them; each is looked up
    // by class name with OID 0.
    Period currentPeriod = (Period)getApplication().getObjectStorage().
                           get(Period.class.getName(), new OID(Integer.valueOf(0)));
    
    DistributorDivisionList ddList = (DistributorDivisionList)getApplication().getObjectStorage().
                                     get(DistributorDivisionList.class.getName(), 
                                         new OID(Integer.valueOf(0)));
    
    getApplication().getObjectStorage().clear();
    
    // Re-adding these four objects lets the rest of the client keep its period, division list and
    // login after the cache is emptied.
    getApplication().getObjectStorage().add(currentPeriod);
    getApplication().getObjectStorage().add(ddList);
    getApplication().getObjectStorage().add(getApplication().getObjectStorage().getAuthorizedUser().getUserAccount());
    getApplication().getObjectStorage().add(getApplication().getObjectStorage().getAuthorizedUser());
    
    // Switching to the empty form keeps no form on screen that still shows data from the cleared
    // cache.
    getApplication().getPaneContainer().switchForm("ceab.aurora.client.ui.intro.EmptyForm");
    
    question = "Кэш данных очищен.";
    showMessageDialog(question, title);    
  }

  /**
   * The action is allowed only when a user is authorized and that user's session number is not the
   * empty string.
   */
  public boolean checkRights()throws Exception 
  {
    User user = getApplication().getObjectStorage().getAuthorizedUser();
    
    return (user != null && !user.getUserAccount().getSessionNumber().equals(""));
  }
}
