/*
 * Reuses the distributor order list as the starting point for a claim. The inherited double-click
 * action is removed, and the toolbar gets refresh, get-order and create-claim buttons. A selection
 * listener enables the buttons according to the selected order and the user's rights.
 */
package compass.aurora.client.ui.distributor.claims;

import compass.aurora.business.Order;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.distributor.tracking.DistributorOrderListForm;
import compass.aurora.client.ui.tracking.actions.TrackingActions;

import core.aurora.service.log.LoggerContainer;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Extended form to show list with orders
 */
public class ClaimOrderListForm extends DistributorOrderListForm {

  /**
   * Aurora system constructor - do not use it in any other case
   *
   * @param pane - pane window
   */
  public ClaimOrderListForm(AuPane pane) {
    super(pane, "Претензии. Список Заказов");
  }

  /**
   * Form preparation - called during initialization
   */
  public void prepare() throws Exception {
    super.prepare();
    // Must run after super.prepare so that the double-click action set up by the parent is the one
    // removed.
    orderBOListView.clearDoubleClickAction();
  }

  /**
   * Method to initialize additional buttons
   */
  protected void initButtons() throws Exception {
    createToolBarButton("Обновить", ClaimsActions.REFRESH_ORDER_LIST);
    bGetOrder = createToolBarButton(TrackingActions.GET_ORDER);
    bClaimed = createToolBarButton(ClaimsActions.CREATE_CLAIM);

    addListSelectinonListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        Order order = (Order) orderBOListView.getSelectedObject();
        bGetOrder.setEnabled(order != null);

        try {
          // Create-claim needs a selected order that isClaimed reports true for and an action
          // whose checkRights passes; any exception from these checks is logged and the button is
          // disabled.
          bClaimed.setEnabled(order != null && order.isClaimed() && ((AuAction) bClaimed.getAction()).checkRights());
        } catch (Exception ex) {
          LoggerContainer.error(ex);
          bClaimed.setEnabled(false);
        }
      }
    });

  }
}
