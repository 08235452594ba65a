/*
 * Order list form for distributors that adds a search button ahead of the inherited toolbar
 * buttons and a claim-creation button after them. A selection listener enables the claim button
 * only when the selected order is claimed and the action's rights check passes. resume disables it
 * again when nothing is selected, because the listener only reacts to selection changes.
 */
package ceab.aurora.client.ui.distributor.tracking;

import ceab.aurora.business.Order;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.distributor.claims.ClaimsActions;
import ceab.aurora.client.ui.distributor.tracking.actions.DistributorTrackingActions;
import ceab.aurora.client.ui.tracking.OrderListForm;

import core.aurora.service.log.LoggerContainer;

import javax.swing.AbstractButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DistributorOrderListForm extends OrderListForm {
	
	// кнопка создания претензии
	protected AbstractButton bClaimed;
	
	public DistributorOrderListForm(AuPane auPane) {
		super(auPane);
	}
	public DistributorOrderListForm(AuPane auPane, String title) {
		super(auPane, title);
	}

	public void resume() throws Exception {
		super.resume();
		
		// bClaimed is only set by initButtons, so it can still be null here.
		if (bClaimed != null) {
			if (orderBOListView.getSelectedObject() == null) {
				bClaimed.setEnabled(false);
			}
		}
	
	}
	protected void initButtons() throws Exception {		
		createToolBarButton(Glossary.get("glossary.button.search"), DistributorTrackingActions.PARAMED_ORDER_LIST);
		super.initButtons();
		bClaimed = createToolBarButton(ClaimsActions.CREATE_CLAIM);
		
		// Runs on every selection change; with no selection the order is null and the button is
		// disabled.
		addListSelectinonListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				Order order = (Order)orderBOListView.getSelectedObject();
				try {
					// If the rights check throws, the error is logged and the button stays
					// disabled.
					bClaimed.setEnabled(order != null && order.isClaimed() 
							&& ((AuAction)bClaimed.getAction()).checkRights());
				} catch (Exception ex) {
					LoggerContainer.error(ex);
					bClaimed.setEnabled(false);
				}
			}
		});

	}
}
