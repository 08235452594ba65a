/*
 * Toggles the claim form's item table between all items of the original claim and only the items
 * with a discrepancy. The new mode is stored as an application property and on the form, and the
 * filtered view is built as a separate temporary claim.
 */
package ceab.aurora.client.ui.distributor.claims;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.ClaimItem;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.summable.SummableBusinessObjectListTableView;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class ChangeClaimItemListViewModeAction extends SimpleAction {
    public ChangeClaimItemListViewModeAction(String name) {
        super(name);
        checkActionType = 2;
    }

    protected void doSomething(ActionEvent event) throws Exception {
        ClaimForm form = (ClaimForm) getApplication().getPaneContainer().getActivePane().getActiveForm();
        Claim claim = form.getOriginalClaim();
        SummableBusinessObjectListTableView view = form.getClaimItemsView();
        // The new mode is the opposite of the form's current mode.
        boolean full = !form.isShowFullItemsList();

        // Stored as text such as "true:set" or "false:set".
        getApplication().putProperty("ClaimList@fullMode", (full + ":set"));

        if (full) {
            view.setBusinessObjectList(claim);
        } else {
            // A temporary claim with OID -1 holds the filtered items, so the original claim is not
            // changed.
            Claim tmpClaim = new Claim(new OID(-1));
            for (Object aClaim : claim) {
                ClaimItem element = (ClaimItem) aClaim;
                if (isItemClaimed(element)) {
                    tmpClaim.addBO(element);
                }
            }
            view.setBusinessObjectList(tmpClaim);
        }
        view.refresh();
        form.revalidate();
        form.setShowFullItemsList(full);
    }

    /**
     * An item counts as claimed when any missing, superfluous or damaged case count is above zero,
     * or when the documented cases differ from the cases for sale, compared as an int against a
     * double.
     */
    private boolean isItemClaimed(ClaimItem item) {
        return item.getMissing().getCasesCount().doubleValue() > 0.0 ||
                item.getSuperfluous().getCasesCount().doubleValue() > 0.0 ||
                item.getDamaged().getCasesCount().doubleValue() > 0.0 ||
                item.getDocumentationCasesCount().intValue() != item.getForSaleCasesCount().doubleValue();
    }
}
