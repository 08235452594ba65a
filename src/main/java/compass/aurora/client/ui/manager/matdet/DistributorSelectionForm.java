/*
 * Distributor selection form built on the VMI distributor selector, with its own title and two
 * EditMatdetAction toolbar buttons.
 */
package compass.aurora.client.ui.manager.matdet;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.employee.reporting.VMIDistributorSelectionForm;
import compass.aurora.client.ui.manager.actions.EditMatdetAction;

public class DistributorSelectionForm extends VMIDistributorSelectionForm
{

	public DistributorSelectionForm(AuPane owner)
	{
		super(owner);
		setTitleText("Выбор дистрибьютора");
	}

	public void prepareButtons() throws Exception
	{
		// Each action gets the application and the business-object class it edits: Distributor
		// first, then Address.
		createToolBarButton(new EditMatdetAction(getApplication(), Distributor.class));
		createToolBarButton(new EditMatdetAction(getApplication(), Address.class));
	}

}
