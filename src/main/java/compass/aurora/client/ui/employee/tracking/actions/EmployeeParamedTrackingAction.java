/*
 * Prepares tracking before a parameterised list opens. It requires the active form to be a
 * DistributorSelectionForm and raises an error otherwise. It then clears the library property and
 * stores the address selected on that form.
 */
package compass.aurora.client.ui.employee.tracking.actions;

import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.employee.DistributorSelectionForm;
import compass.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

public class EmployeeParamedTrackingAction extends SimpleAction {
	public EmployeeParamedTrackingAction(String name)
	{
		super(name);
	}

	protected void doSomething(ActionEvent e) throws Exception {
		if (!(getActiveForm() instanceof DistributorSelectionForm))
			throw new AuErrorException("Action should use " + DistributorSelectionForm.class.getName() + " as ActiveForm");
		DistributorSelectionForm form = (DistributorSelectionForm) getActiveForm();
		TrackingProperty.clearProperty(TrackingProperty.library);
		TrackingProperty.putAddress(form.getSelectedAddress());
	}
}
