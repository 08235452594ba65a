/*
 * Contract for actions that are bound to an application and carry an integer action code.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.client.ui.Application;

public interface SystemAction {
    public void setApplication(Application application);

    public Application getApplication();

    public void setActionCode(Integer... code);

    public int getActionCode();

}
