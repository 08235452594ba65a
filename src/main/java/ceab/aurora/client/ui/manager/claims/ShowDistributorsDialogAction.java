/*
 * Behaves as ShowDialogAction, because both overrides only delegate to it; ClaimsActions.init
 * configures it with the AsmDistributorListDialog class name.
 */
package ceab.aurora.client.ui.manager.claims;

import ceab.aurora.client.ui.actions.ShowDialogAction;

import java.awt.event.ActionEvent;

public class ShowDistributorsDialogAction extends ShowDialogAction {

    public ShowDistributorsDialogAction(String name) {
        super(name);
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        super.doSomething(e);
    }

    @Override
    protected void beforeDoing(ActionEvent e) throws Exception {
        super.beforeDoing(e);
    }

}
