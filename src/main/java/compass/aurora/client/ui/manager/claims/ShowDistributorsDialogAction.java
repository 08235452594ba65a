/*
 * Opens the dialog whose class name ClaimsActions sets, which is AsmDistributorListDialog. Both
 * overrides call the ShowDialogAction behaviour unchanged.
 */
package compass.aurora.client.ui.manager.claims;

import compass.aurora.client.ui.actions.ShowDialogAction;

import java.awt.event.ActionEvent;

public class ShowDistributorsDialogAction extends ShowDialogAction {

    public ShowDistributorsDialogAction(String name) {
        super(name);
    }

    protected void doSomething(ActionEvent e) throws Exception {
        super.doSomething(e);
    }

    protected void beforeDoing(ActionEvent e) throws Exception {
        super.beforeDoing(e);
    }
}
