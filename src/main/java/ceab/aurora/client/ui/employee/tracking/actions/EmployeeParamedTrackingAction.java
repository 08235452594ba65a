/*
 * Requires a DistributorSelectionForm as the active form and stores its selected address as the
 * tracking context for the inquiry or order list that follows.
 */
package ceab.aurora.client.ui.employee.tracking.actions;

import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.employee.DistributorSelectionForm;
import ceab.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.service.AuErrorException;

public class EmployeeParamedTrackingAction extends SimpleAction {

    public EmployeeParamedTrackingAction(String name) {
        super(name);
    }

    protected void doSomething(java.awt.event.ActionEvent e) throws Exception {
        if (!(getActiveForm() instanceof DistributorSelectionForm)) {
            throw new AuErrorException("Action should use " + DistributorSelectionForm.class.getName() + " as ActiveForm");
        }
        DistributorSelectionForm form = (DistributorSelectionForm) getActiveForm();
        // The library property is cleared before the new address is stored.
        TrackingProperty.clearProperty(TrackingProperty.library);
        TrackingProperty.putAddress(form.getSelectedAddress());
    }
}
