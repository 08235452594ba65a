/*
 * Order list form for distributors that adds a search button, a create-claim button and a
 * VMI-confirmation button to the base toolbar. initButtons creates them and registers a selection
 * listener that recomputes both buttons' enabled state from the selected order, each action's
 * rights check and the tracked distributor. resume switches them off again after the base form
 * resumes, so they become usable only through a fresh selection event.
 */
package compass.aurora.client.ui.distributor.tracking;

import compass.aurora.business.Distributor;
import compass.aurora.business.Order;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.distributor.claims.ClaimsActions;
import compass.aurora.client.ui.distributor.tracking.actions.DistributorTrackingActions;
import compass.aurora.client.ui.tracking.OrderListForm;
import compass.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.service.log.LoggerContainer;

import javax.swing.AbstractButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DistributorOrderListForm extends OrderListForm
{
    /**
     * Null until initButtons runs, which is why resume checks before touching it.
     */
    protected AbstractButton bClaimed;
    protected AbstractButton bConfirmVMI;
    
    /**
     * Constructor for DistributorOrderListForm.
     */
    public DistributorOrderListForm(AuPane auPane)
    {
        super(auPane, true);
    }
    
    public DistributorOrderListForm(AuPane auPane, String title)
    {
        super(auPane, title);
    }
    
    
    public void resume() throws Exception
    {
        super.resume();
        
        // The claim button is left as it is while an order is still selected; with no selection it
        // is turned off.
        if (bClaimed != null && orderBOListView.getSelectedObject() == null)
        {
            bClaimed.setEnabled(false);
        }
        
        // VMI confirmation is disabled on every resume regardless of selection; only the next
        // selection event can enable it again.
        if (bConfirmVMI != null)
        {
        	bConfirmVMI.setEnabled(false);
        }
    }
    
    /**
     * @see compass.aurora.client.ui.tracking.OrderListForm#initButtons()
     */
    protected void initButtons() throws Exception
    {
		// Added before the inherited buttons, while the claim and VMI buttons come after them.
		createToolBarButton(Glossary.get("glossary.button.search"), DistributorTrackingActions.PARAMED_ORDER_LIST);
        super.initButtons();
        bClaimed = createToolBarButton(ClaimsActions.CREATE_CLAIM);
        bConfirmVMI = createToolBarButton(DistributorTrackingActions.CONFIRM_VMI_INQUIRY);
        
        addListSelectinonListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                Order order = (Order) orderBOListView.getSelectedObject();
                Distributor distr = TrackingProperty.getDistributor();
                
				try
                {
                    // Enabled only for a selected order that isClaimed and whose action passes
                    // checkRights; the && chain stops at the first false test.
                    bClaimed.setEnabled(order != null && order.isClaimed() 
                			&& ((AuAction) bClaimed.getAction()).checkRights());
                }
                catch(Exception ex)
                {
                    LoggerContainer.error(ex);
                    bClaimed.setEnabled(false);
                }

				try
                {
                    // Needs a selected, unlocked, not yet VMI-confirmed order, passing rights and
                    // a distributor that is not ICB; distr is only consulted when every earlier
                    // test passes.
                    bConfirmVMI.setEnabled(order != null && !order.isLocked() 
							&& ((AuAction) bConfirmVMI.getAction()).checkRights() 
                			&& !order.isConfirmedVMI() && !distr.isICB());
                }
                catch(Exception ex)
                {
                    LoggerContainer.error(ex);
                    bConfirmVMI.setEnabled(false);
                }
            }
        });
            
    }
}
