/*
 * Subclasses the manager-actions GetDistributorListAction, giving it its own label and action code
 * 107, and switches to DistributorListForm in afterDoing once the inherited work is done.
 */
package ceab.aurora.client.ui.manager.inquiry;

import java.awt.event.ActionEvent;

public class GetDistributorListAction extends ceab.aurora.client.ui.manager.actions.GetDistributorListAction {

    public GetDistributorListAction() {
        super("Назначить");
        setActionCode(107);
    }

    @Override
    protected void afterDoing(ActionEvent event) throws Exception {
        getApplication().getPaneContainer().switchForm(DistributorListForm.class.getName());
    }
}
