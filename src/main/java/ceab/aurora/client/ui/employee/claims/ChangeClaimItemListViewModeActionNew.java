/*
 * Toggles a discount request form between its full and shortened item list.
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.business.claims.DiscountRequest;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.claims.DiscountRequestForm;
import ceab.aurora.client.ui.summable.SummableBusinessObjectListTableView;

import java.awt.event.ActionEvent;

public class ChangeClaimItemListViewModeActionNew extends SimpleAction {

  public ChangeClaimItemListViewModeActionNew(String name) {
    super(name);
    checkActionType = 2;
  }

  protected void doSomething(ActionEvent e) throws Exception {
    DiscountRequestForm form = (DiscountRequestForm)
        getApplication().
        getPaneContainer().
        getActivePane().
        getActiveForm();
    DiscountRequest dr = form.getOriginalDiscountRequest();
    SummableBusinessObjectListTableView view = form.getDiscountRequestItems();
    // The new mode is the inverse of the form's current flag, so if the full list is showing, full
    // becomes false. The request switches its data, the choice is saved as a form parameter, and
    // the view and layout refresh. Only after that is the form flag updated.
    boolean full = !form.isShowFullItemsList();
    dr.switchList(full);
    addFormParameter("ShowFullDiscountRequestList",
                     String.valueOf(full));
    view.refresh();
    form.revalidate();
    form.setShowFullItemsList(full);
  }
}
