/*
 * Clears the manager applet's current distributor. If the form active in the pane container is a
 * distributor selection form, it also clears that form's selections, so the form stops showing the
 * dropped choice.
 */
package ceab.aurora.client.ui.manager.actions;

import ceab.aurora.client.ui.AppletApplication;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.employee.DistributorSelectionForm;
import ceab.aurora.client.ui.manager.ManagerApplet;

import java.awt.event.ActionEvent;

public class ResetCurrentDistributorAction extends SimpleAction {

    public ResetCurrentDistributorAction(String description) {
        super(description);
    }

    protected void doSomething(ActionEvent actionEvent) throws Exception {
        // The casts assume an applet-based application whose applet is the manager applet;
        // otherwise a ClassCastException is thrown before anything is reset.
        AppletApplication application = (AppletApplication) getApplication();
        ManagerApplet managerApp = (ManagerApplet) application.getApplet();
        managerApp.setCurrentDistributor(null);

        AuForm form = getPaneContainer().getActivePane().getActiveForm();
        if (form instanceof DistributorSelectionForm) {
            ((DistributorSelectionForm) form).clearSelections();
        }
    }
}
