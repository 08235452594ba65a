/*
 * Editable damage sorting list form for employees. Its toolbar leads back to the claim list, gets
 * the claim list, saves and sends the list, and prints.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.claims.DamageSortingListForm;

public class EditDamageSortingListForm extends DamageSortingListForm {

  public EditDamageSortingListForm(AuPane pane) {
    super(pane);
  }

  @Override
  protected void initButtons() throws Exception {
    createToolBarButton(EmployeeClaimActions.BACK_CLAIM_LIST);
    createToolBarButton(EmployeeClaimActions.GET_CLAIM_LIST);
    createToolBarButton(EmployeeClaimActions.SAVE_DAMAGE_SORTING_LIST);
    createToolBarButton(EmployeeClaimActions.SEND_DAMAGE_SORTING_LIST);
    createToolBarButton(SystemActions.PRINT);
  }

  @Override
  public void prepare() throws Exception {
    // The editable flag is set before super.prepare(), so it is in place while the base form
    // prepares itself.
    setEditable(true);
    super.prepare();
  }
}
