/*
 * Employee distributor selection form for tracking. It takes its default title from the glossary,
 * and its toolbar offers the parameterised inquiry list and order list actions.
 */
package compass.aurora.client.ui.employee.tracking;

import compass.aurora.business.DistributorList;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.employee.DistributorSelectionForm;
import compass.aurora.client.ui.employee.tracking.actions.EmployeeTrackingActions;

/**
 * Форма выбора дистрибьютора (сотрудник)
 */
public class EmployeeTrackingDistributorSelectionForm extends DistributorSelectionForm
{
	public EmployeeTrackingDistributorSelectionForm(AuPane pane)
	{
		this(pane, Glossary.get("glossary.title.inquiryorder_list"));
	}

	public EmployeeTrackingDistributorSelectionForm(AuPane pane, String title)
	{
		super(pane, title, true, false, true);
	}

	public void prepareButtons() throws Exception {
		createToolBarButton(EmployeeTrackingActions.PARAMED_INQUIRY_LIST);
		createToolBarButton(EmployeeTrackingActions.PARAMED_ORDER_LIST);
	}

	/**
	 * Returns the list it is given as is, with no filtering.
	 */
	public DistributorList getDistributorList(DistributorList distributors) {
		return distributors;
	}
}
