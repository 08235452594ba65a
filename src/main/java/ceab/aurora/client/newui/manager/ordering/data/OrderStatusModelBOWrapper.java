/*
 * Converts a list of order status records into status row models. Where a status points at a
 * referenced object, the id is matched against the delivery notes of the order given through
 * setOrder to fill in the note's SAP code. For that reason setOrder must be called before
 * converting any list that contains such references.
 */
package ceab.aurora.client.newui.manager.ordering.data;

import ceab.aurora.business.Order;
import ceab.aurora.business.OrderStatus;
import ceab.aurora.business.OrderStatusList;
import ceab.aurora.business.orders.DeliveryNote;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderStatusModel;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderStatusModelList;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

public class OrderStatusModelBOWrapper extends GenericAuroraBOWrapper {

    /**
     * Supplied by setOrder and used only to look up delivery notes; it stays null until setOrder
     * is called.
     */
    private Order order;

    /**
     * Public operation-code constants; 695 matches the literal that the conversion compares to
     * when setting the Kz flag.
     */
    public static final int STATUS_DELIVERY_NOTE = 300;
    public static final int STATUS_DELIVERY_NOTE_KZ = 695;

    /**
     * Both the class name, compared case-insensitively, and the OrderStatusList type must match,
     * or null is returned.
     */
    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) {
	if (dataModelListClassName.equalsIgnoreCase(OrderStatusModelList.class.getName()) && boList instanceof OrderStatusList) {
	    OrderStatusList orderStatusList = (OrderStatusList) boList;
	    OrderStatusModel model;
	    OrderStatusModelList orderStatusModelList = new OrderStatusModelList(OID.POSITIVE.toInt());
	    for (int i = 0; i < orderStatusList.size(); i++) {
		OrderStatus bo = (OrderStatus) orderStatusList.get(i);
		model = new OrderStatusModel(bo.getOidAsInt());

		model.setOperationName(bo.getOperationName());
		model.setRemark(bo.getRemark());
		model.setStatusDate(bo.getStatusDate());

		OID orderIdFromStatusBO = bo.getOrderId();
		// A status without an order id leaves the model's order id at its default.
		if (orderIdFromStatusBO != null) {
		    model.setOrderId((orderIdFromStatusBO.toInteger()));
		}

		if (bo.getRefObjectId() != null) {
		    model.setDeliveryNoteId(bo.getRefObjectId().toInt());
		    // The referenced id is wrapped in a new OID for the lookup; when the order has no
		    // matching note the SAP code stays unset while the id is still recorded.
		    DeliveryNote deliveryNote = (DeliveryNote) order.getDeliveryNotes().getBO(new OID(bo.getRefObjectId()));
		    if (deliveryNote != null) {
			model.setDeliveryNoteSapCode(deliveryNote.getSapCode());
		    }
		}

		// Kz is true only for operation code 695.
		model.setKz(((bo.getOperation().getCode() == 695) ? true : false));
		model.setOperation(bo.getOperation().getCode());

		orderStatusModelList.add(model);
	    }
	    return orderStatusModelList;
	}
	return null;
    }

    public void setOrder(Order order) {
	this.order = order;
    }

}
