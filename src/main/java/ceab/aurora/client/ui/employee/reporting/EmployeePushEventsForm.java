/*
 * Employee variant of the push-events form with its own view and a toolbar holding only a Back
 * button; the parent's toolbar buttons are not created.
 */
package ceab.aurora.client.ui.employee.reporting;

import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.reporting.PushEventsForm;
import ceab.aurora.client.ui.reporting.PushEventsView;

public class EmployeePushEventsForm extends PushEventsForm {

	public EmployeePushEventsForm(AuPane ownerPane) {
		super(ownerPane);
		// Assigned after super so that it replaces any view the parent constructor set.
		view = new PushEventsView(false);
	}
	
	@Override
	protected void makeToolBar() throws Exception {
		// Кнопка "Назад"
		createToolBarButton(SystemActions.BACK);
	}

}
