/*
 * Reuses the distributor order list for claim work, replacing its toolbar through the initButtons
 * override and dropping the double-click action after the parent's prepare. A selection listener
 * keeps the get-order and create-claim buttons in step with the selected order.
 */
package ceab.aurora.client.ui.distributor.claims;

import ceab.aurora.business.Order;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.distributor.tracking.DistributorOrderListForm;
import ceab.aurora.client.ui.tracking.actions.TrackingActions;

import core.aurora.service.log.LoggerContainer;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Список заказов для претензий, с другим набором кнопок
 */
public class ClaimOrderListForm extends DistributorOrderListForm {

	public ClaimOrderListForm(AuPane pane) {
		super(pane, "Претензии. Список Заказов");
	}

    public void prepare() throws Exception{
    	super.prepare();
    	// Must follow super.prepare so that whatever double-click action the parent installed is
    	// removed.
    	orderBOListView.clearDoubleClickAction();
    }
    
	/**
	 * Создание кнопок по другому....
	 */
	protected void initButtons() throws Exception {
		// Get-order is enabled whenever an order is selected. Create-claim also needs isClaimed
		// and the action's checkRights, and any exception is logged and disables the button.
		createToolBarButton("Обновить", ClaimsActions.REFRESH_ORDER_LIST);
		bGetOrder = createToolBarButton(TrackingActions.GET_ORDER);
		bClaimed = createToolBarButton(ClaimsActions.CREATE_CLAIM);
		addListSelectinonListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent e){
				Order order = (Order) orderBOListView.getSelectedObject();
				bGetOrder.setEnabled(order != null);
				try{
					bClaimed.setEnabled(order != null && order.isClaimed() && ((AuAction)bClaimed.getAction()).checkRights());
				} catch(Exception ex){
					LoggerContainer.error(ex);
					bClaimed.setEnabled(false);
				}
			}
		});
	}
}
