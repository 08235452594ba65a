/*
 * Toggles the claim form's item table between every claim item and only the items with a
 * discrepancy. The new mode is stored as an application property, the table is rebound and
 * refreshed, and the form's flag is updated last.
 */
package compass.aurora.client.ui.distributor.claims;

import compass.aurora.business.claims.Claim;
import compass.aurora.business.claims.ClaimItem;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.summable.SummableBusinessObjectListTableView;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class ChangeClaimItemListViewModeAction   extends SimpleAction
{

  public ChangeClaimItemListViewModeAction(String name)
  {
    super(name);
    this.checkActionType = 2;
  }

  protected void doSomething(ActionEvent e) throws Exception
  {
    ClaimForm form = (ClaimForm) getApplication().getPaneContainer().getActivePane().getActiveForm();
    Claim claim = form.getOriginalClaim();

    SummableBusinessObjectListTableView view = form.getClaimItemsView();
    boolean full = !form.isShowFullItemsList();
    // The boolean concatenates into text, for example "true:set" when switching to full mode.
    getApplication().putProperty("ClaimList@fullMode", String.valueOf(full+":set"));

    if(full)
    {
      view.setBusinessObjectList(claim);
    }
    else
    {
     // A throwaway claim with OID -1 holds the filtered items, so the original claim stays
     // complete.
     Claim tmpClaim = new Claim(new OID(-1));
     for( Object aClaim : claim)
     {
       ClaimItem element = (ClaimItem) aClaim;
       if (isItemClaimed(element))
           tmpClaim.addBO(element);
     }
      view.setBusinessObjectList(tmpClaim);
    }
    view.refresh();
    form.revalidate();
   form.setShowFullItemsList(full);
  }

  private boolean isItemClaimed(ClaimItem item)
  {
    // An item counts as claimed when it has any missing, superfluous or damaged cases, or when the
    // documented count differs from the for-sale count. For example, 10 documented and 9 for sale
    // is shown.
    return item.getMissing().getCasesCount().doubleValue() > 0 ||
      item.getSuperfluous().getCasesCount().doubleValue() > 0 ||
      item.getDamaged().getCasesCount().doubleValue() > 0 ||
      item.getDocumentationCasesCount().intValue() != item.getForSaleCasesCount().doubleValue();
  }
}
