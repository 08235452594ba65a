/*
 * Reuses the inherited distributor-list action under its own label and action code, then switches
 * to DistributorListForm once that work is done.
 */
package compass.aurora.client.ui.manager.inquiry;

import java.awt.event.ActionEvent;

public class GetDistributorListAction extends compass.aurora.client.ui.manager.actions.GetDistributorListAction {
    public GetDistributorListAction(){
        super("Назначить");
        setActionCode(107);
    }
    protected void afterDoing(ActionEvent event) throws Exception {
        getApplication().getPaneContainer().switchForm(DistributorListForm.class.getName());
    }
}
