/*
 * Employee variant of the report-list form: creating its buttons adds a Back button first and then
 * runs the parent's button creation.
 */
package ceab.aurora.client.ui.employee.reporting;

import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.reporting.DSEReportListForm;

public class EmployeeDSEReportListForm extends DSEReportListForm {
	
	public EmployeeDSEReportListForm(AuPane ownerPane) {
		super(ownerPane);
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createButtons() throws Exception {
		// Кнопка "Назад"
		createToolBarButton(SystemActions.BACK);
		super.createButtons();
	}
}
