/*
 * Directs the order details screen. It builds a ManagerOrderDetailsFormTransformer, finds the
 * header and the status grid by the names ManagerOrderDetailsForm publishes, and registers
 * delivery commands whose buttons all go on the status grid's menu. Confirm and unconfirm delivery
 * are given the header widget; deleting a delivery note is given the grid and is offered only for
 * one user type code. Rights are re-checked after loading and on each grid selection through
 * OrderStatusGridWidgetListener. After the load-time check, it refreshes the header and then the
 * grid with empty filters.
 */
package ceab.aurora.client.newui.manager.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.data.impl.ManagerOrderDetailsFormTransformer;
import ceab.aurora.client.newui.manager.ordering.widget.commands.impl.ManagerOrderDetailsFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import jiconfont.icons.FontAwesome;

public class ManagerOrderDetailsFormDirector extends WidgetDirector {

	private GridObjectWidget headerWidget;
	private GridWidget centerWidget;

	protected ManagerOrderDetailsFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);

		transformer = new ManagerOrderDetailsFormTransformer(
				((MainApplet) appNode).getApplication(),
				paramToTransformer);

		headerWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerOrderDetailsForm.HEADER_WIDGET_NAME);
		centerWidget = (GridWidget) formNode.getChildrens().get(ManagerOrderDetailsForm.CENTER_WIDGET_NAME);

	}

	@Override
	public void setupActions() {
	  // These two commands receive headerWidget, yet their buttons are added to centerWidget's
	  // menu.
	  addAction(new ManagerOrderDetailsFormCommands.ConfirmDelivery(this, headerWidget));
    centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Подтвердить доставку", FontAwesome.CHECK, getAction("CONFIRMDELIVERY")));

    addAction(new ManagerOrderDetailsFormCommands.AskUnconfirmDelivery(this, headerWidget));
    centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Отменить подтверждение", FontAwesome.CHECK, getAction("ASK_UNCONFIRM_DELIVERY")));

    // The delete-delivery-note action is registered and its button shown only when
    // getUserTypeCode() returns exactly 2. For any other code, this director registers no
    // ASK_DELETE_DELIVERY_NOTE action.
    if (((MainApplet) appNode).getApplication().getUserTypeCode() == 2) {
      addAction(new ManagerOrderDetailsFormCommands.AskDeleteDeliveryNote(this, centerWidget));
      centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Удалить товарную накладную", FontAwesome.CHECK, getAction("ASK_DELETE_DELIVERY_NOTE")));
    }
	}

  @Override
  protected void setupEvents() {
    centerWidget.addWidgetListener(new OrderStatusGridWidgetListener());
  }

  @Override
	public void destroy() {
	}

	@Override
	public void stopWidgetsEdition() {
	}

	@Override
	public void afterLoading() throws Exception {
	  // Rights are checked before the widgets are refreshed; later selections re-check them
	  // through the listener.
	  checkActionRights();

		headerWidget.refresh(new EmptyFilterStub());
		centerWidget.refresh(new EmptyFilterStub());
	}

  /**
   * This is an inner class so it can call the director's checkActionRights; it reacts only to
   * single selection, and its other callbacks are empty.
   */
  private class OrderStatusGridWidgetListener implements WidgetListener {

    @Override
    public void onUpdate(WidgetEvent event) throws Exception {

    }

    @Override
    public void onSelection(WidgetEvent event) throws Exception {
      checkActionRights();
    }

    @Override
    public void onMultipleSelection(WidgetEvent event) throws Exception {

    }

    @Override
    public void onDoubleClick(WidgetEvent event) throws Exception {

    }
  }
}
