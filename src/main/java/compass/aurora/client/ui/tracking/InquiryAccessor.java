/*
 * Translates an order element into its counterpart on the order's inquiry before a wrapped
 * ObjectAccessor reads or writes it, so one table column can show inquiry figures beside order
 * figures. getValue and setValue both pass their argument through getItem and then delegate to the
 * wrapped accessor.
 */
package compass.aurora.client.ui.tracking;

import compass.aurora.business.Inquiry;
import compass.aurora.business.Order;
import compass.aurora.business.OrderBO;
import compass.aurora.business.OrderBOItemGroup;
import compass.aurora.business.OrderItem;

import core.aurora.business.BusinessObject;
import core.aurora.service.ObjectAccessor;

/**
 * Reads and writes values on the inquiry counterpart of an order element.
 */
class InquiryAccessor extends ObjectAccessor {
	final BusinessObject parentViewBO;
	final OrderView orderView;

	private final ObjectAccessor oa;

	InquiryAccessor(OrderView orderView, ObjectAccessor oa, BusinessObject object) {
		super();
		this.orderView = orderView;
		this.parentViewBO = object;
		this.oa = oa;
	}

	/**
	 * Items match by SAP code and groups by oid, and any other OrderBO becomes the inquiry itself.
	 * A null parent or argument, or an order with no inquiry, yields null, and objects of other
	 * types pass through unchanged.
	 */
	private Object getItem(Object obj) {
		if ((parentViewBO == null) || (obj == null)) {
			return null;
		}
		// The parent is cast to Order, so it must be one or this throws ClassCastException.
		Order order = (Order) parentViewBO;
		Inquiry inq = order.getInquiry();
		if (inq == null) {
			return null;
		}

		if (obj instanceof OrderItem) {
			OrderItem oi = (OrderItem) obj;

			return inq.getItemBySapCode(oi.getSapCode());
		} else if (obj instanceof OrderBOItemGroup) {
			OrderBOItemGroup ig = (OrderBOItemGroup) obj;
			return inq.getGroup(ig.getOid());
		} else if (obj instanceof OrderBO) {
			return inq;
		}

		return obj;
	}

	@Override
	public Object getValue(Object obj) throws Exception {
		return oa.getValue(getItem(obj));
	}

	@Override
	public void setValue(Object obj, Object value) throws Exception {
		oa.setValue(getItem(obj), value);
	}
}
