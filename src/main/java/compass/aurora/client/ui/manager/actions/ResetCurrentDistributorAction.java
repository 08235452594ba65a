/*
 * Clears the current distributor on whichever applet hosts the application. If the active form is
 * a DistributorSelectionForm, it then empties that form's selections. The application must be an
 * AppletApplication, or the first cast throws ClassCastException.
 */
package compass.aurora.client.ui.manager.actions;

import compass.aurora.client.ui.AppletApplication;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.MainApplet;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.archive.ArchiveApplet;
import compass.aurora.client.ui.employee.DistributorSelectionForm;
import compass.aurora.client.ui.manager.ManagerApplet;

import java.awt.event.ActionEvent;

public class ResetCurrentDistributorAction extends SimpleAction {

    public ResetCurrentDistributorAction(String name) {
        super(name);
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        AppletApplication application = (AppletApplication) getApplication();
        MainApplet ma = application.getApplet();
        // ManagerApplet and ArchiveApplet each keep their own current distributor, so each needs
        // its own cast. Any other applet type is left untouched and only the form step below runs.
        if (ma instanceof ManagerApplet) {
            ManagerApplet applet = (ManagerApplet) ma;
            applet.setCurrentDistributor(null);
        } else if (ma instanceof ArchiveApplet) {
            ArchiveApplet applet = (ArchiveApplet) ma;
            applet.setCurrentDistributor(null);
        }
        // Only a DistributorSelectionForm has its selections cleared; any other active form is
        // left as it is.
        AuForm form = getPaneContainer().getActivePane().getActiveForm();
        if (form instanceof DistributorSelectionForm) {
            ((DistributorSelectionForm) form).clearSelections();
        }

    }
}
