/*
 * Dialog that shows an order's SAP code above a date-and-remark editor for an order status, both
 * taken from TrackingProperty when resume runs. prepare lays out the two grid views and the save
 * and close buttons, and each refresh of the lower view sets the allowed range of its date field.
 */
package ceab.aurora.client.ui.tracking;

import ceab.aurora.business.Order;
import ceab.aurora.business.OrderStatus;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuCalendarField;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuDialog;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.tracking.actions.TrackingActions;
import ceab.aurora.service.Util;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.datatypes.AuDate;

import java.awt.Point;

/**
 * Диалог для подтверждения поставки заказа
 */

public class ConfirmDeliveryDialog extends AuDialog {

	private AuGridView orderView = new AuGridView(1, 1) {
		@Override
		public void init() {
			getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.order.sapcode"), Order.SapCode_OA));

			setLabelSize(150);
		}
	};
	private AuGridView view = new AuGridView(2, 1) {
		@Override
		public void init() {
			// The second argument "OrderStatus" is the key that refresh later passes to getControl
			// to find this date field.
			getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.date"), "OrderStatus", OrderStatus.StatusDate_OA), true);
			getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.remark"), "Remark", OrderStatus.Remark_OA), true);
			getDescriptor().getTailColumn().setCheckable(false);
			setLabelSize(140);
		}

		@Override
		public void refresh() {
			super.refresh();
			if (getControl("OrderStatus").getControl() instanceof AuCalendarField) {
				AuCalendarField c = (AuCalendarField) getControl("OrderStatus").getControl();
				c.setCompareVisualDateFormat("dd.MM.yyyy");

				// The earliest allowed date is the order's start confirm date, with today's date
				// as the Util.NVL alternative; the latest is one day after today, so a status
				// dated today is inside the range.
				AuDate min = Util.NVL(TrackingProperty.getOrder().getStartConfirmDate(), AuDate.getCurrentDate());
				AuDate max = AuDate.getCurrentDate().addDays(1);

				c.setMinValue(min.trunc());
				c.setMaxValue(max.trunc());
			}
		}
	};

	public ConfirmDeliveryDialog(AuPane pane) {
		super(pane);
		setSize(350, 140);
		setTitle(Glossary.get("glossary.title.confirm_delivery"));
		// getLocationOnScreen needs the pane to be showing. This centres the dialog on the pane: a
		// pane at x 100 and 800 wide, with this 350-wide dialog, gives x = 100 + 400 - 175 = 325.
		// setSize runs first so that getWidth and getHeight already hold the final size.
		Point p = pane.getLocationOnScreen();
		setLocation(p.x + pane.getWidth() / 2 - getWidth() / 2, p.y + pane.getHeight() / 2 - getHeight() / 2);
	}

	@Override
	public void prepare() throws Exception {
		getForm().setBackground(AuColor.COLOR_BACK);
		getForm().setForeground(AuColor.COLOR_FORE);
		getForm().add(orderView, "North");
		getForm().add(view, "South");
		getButtonBar().add(createButton(TrackingActions.SAVE_ORDER_STATUS));
		getButtonBar().add(createButton(SystemActions.CLOSE_DIALOG));
	}

	@Override
	public void resume() throws Exception {
		Order order = TrackingProperty.getOrder();
		orderView.setBusinessObject(order);
		OrderStatus status = TrackingProperty.getOrderStatus();
		view.setBusinessObject(status);
	}

	@Override
	public View getMainView() throws Exception {
		// The status view, not the order view, is reported as the main view.
		return view;
	}
}
