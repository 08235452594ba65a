/*
 * Adapts a wrapped accessor so that a column on an order's rows reads and writes the matching
 * object of the order's inquiry. Every getValue and setValue first maps the row through getItem,
 * then hands the mapped object to the wrapped accessor; parentViewBO is cast to Order there.
 */
package ceab.aurora.client.ui.tracking;

import ceab.aurora.business.Inquiry;
import ceab.aurora.business.Order;
import ceab.aurora.business.OrderBO;
import ceab.aurora.business.OrderBOItemGroup;
import ceab.aurora.business.OrderItem;

import core.aurora.business.BusinessObject;
import core.aurora.service.ObjectAccessor;

class InquiryAccessor extends ObjectAccessor {
	
	final BusinessObject parentViewBO;
	final OrderView view;
	
	InquiryAccessor(OrderView view, ObjectAccessor oa, BusinessObject parentViewBO) {
		this.view = view;
		this.parentViewBO = parentViewBO;
		this.oa = oa;
	}
	
	private final ObjectAccessor oa;
	
	// Maps an order-side row object to its counterpart in the order's inquiry
	private Object getItem(Object obj) {
		// When the parent, the row or, just below, the inquiry is missing, the wrapped accessor is
		// handed null.
		if(parentViewBO == null || obj == null) return null;
		
		Order order = (Order)parentViewBO;
		Inquiry inq = order.getInquiry();
		
		if(inq == null) return null;
		
		if(obj instanceof OrderItem) {
			OrderItem oi = (OrderItem) obj;
			return inq.getItemBySapCode(oi.getSapCode());
		}
		
		if(obj instanceof OrderBOItemGroup) {
			OrderBOItemGroup ig = (OrderBOItemGroup) obj;
			return inq.getGroup(ig.getOid());
		}
		
		if(obj instanceof OrderBO) {
			return inq;
		}
		
		// Rows of any other type pass through unchanged.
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
