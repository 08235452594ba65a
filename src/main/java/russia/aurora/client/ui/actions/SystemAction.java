/*
 * Contract for actions bound to an application and carrying an integer action code.
 */
package russia.aurora.client.ui.actions;

import russia.aurora.client.ui.Application;

public interface SystemAction
{
   public void setApplication(Application application);

   public Application getApplication();

   public void setActionCode(Integer... actionCode);
   
   public int getActionCode();
}
