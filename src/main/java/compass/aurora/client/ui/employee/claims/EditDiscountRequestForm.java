/*
 * Editable discount request form for employees. Its toolbar goes back to or gets the claim list,
 * saves and sends the request, switches the claim items view mode and prints.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.claims.DiscountRequestForm;

public class EditDiscountRequestForm extends DiscountRequestForm {
	public EditDiscountRequestForm(AuPane pane) {
		super(pane);
	}

	@Override
	protected void initButtons() throws Exception {
		createToolBarButton(EmployeeClaimActions.BACK_CLAIM_LIST);
		createToolBarButton(EmployeeClaimActions.GET_CLAIM_LIST);
		createToolBarButton(EmployeeClaimActions.SAVE_DISCOUNT_REQUEST);
		createToolBarButton(EmployeeClaimActions.SEND_DISCOUNT_REQUEST);
		createToolBarButton(EmployeeClaimActions.CHANGE_CLAIM_ITEMS_VIEW_MODE);
		createToolBarButton(SystemActions.PRINT);
	}

	@Override
	public void prepare() throws Exception {
		// The editable flag is set before super.prepare(), so the base preparation already runs in
		// editable mode.
		setEditable(true);
		super.prepare();
	}


}
