/*
 * Toggles the discount request form between the full and the short item list. It flips the form's
 * current flag, switches the request's list, records the choice as a form parameter, and refreshes
 * the items table.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.business.claims.DiscountRequest;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.claims.DiscountRequestForm;
import compass.aurora.client.ui.summable.SummableBusinessObjectListTableView;

import java.awt.event.ActionEvent;

public class ChangeClaimItemListViewModeActionNew
    extends SimpleAction
{

//////////////////////////////////////////////////////////////////////////////300/001

    public ChangeClaimItemListViewModeActionNew(String name)
    {
        super(name);
        checkActionType = 2;
    }

//////////////////////////////////////////////////////////////////////////////300/100

    protected void doSomething(ActionEvent e)
        throws Exception
    {
        DiscountRequestForm form = (DiscountRequestForm)getApplication().getPaneContainer().getActivePane().getActiveForm();
        DiscountRequest dr = form.getOriginalDiscountRequest();
        SummableBusinessObjectListTableView view =
                form.getDiscountRequestItems();
        // The new mode is the opposite of the form's current one: a short list becomes full, a
        // full list becomes short.
        boolean full = !form.isShowFullItemsList();
        dr.switchList(full);
        // The parameter value is the text "true" or "false".
        addFormParameter("ShowFullDiscountRequestList", String.valueOf(full));
        // The table is refreshed after switchList so it shows the newly chosen list.
        view.refresh();
        form.revalidate();
        // The form flag changes last, so the next call toggles from the mode just applied.
        form.setShowFullItemsList(full);
    }

}
