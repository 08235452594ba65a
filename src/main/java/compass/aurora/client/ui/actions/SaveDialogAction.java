/*
 * Runs the same save flow as SaveAction, but takes the controls and the business object from the
 * main view of the active pane's active dialog.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.client.ui.View;

import core.aurora.business.BusinessObject;

import java.awt.event.ActionEvent;

public class SaveDialogAction extends SaveAction {

    public SaveDialogAction(String title) {
        super(title);
    }


    /**
     * Must resolve the same view as getBusinessObject so that updateBO fills the very object that
     * is saved.
     */
    public void beforeDoing(ActionEvent evt) throws Exception {
        View view = getApplication().getPaneContainer().getActivePane().getActiveDialog().getMainView();
        view.checkControls();
        view.updateBO();
    }


    protected BusinessObject getBusinessObject() throws Exception {
        View view = getApplication().getPaneContainer().getActivePane().getActiveDialog().getMainView();
        return view.getBusinessObject();
    }

}
