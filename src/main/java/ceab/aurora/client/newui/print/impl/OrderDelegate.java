/*
 * Before returning the held object, each call to attachBusinessObject stores it as the order in
 * TrackingProperty. The constructor argument must be an Order, or that call throws
 * ClassCastException.
 */
package ceab.aurora.client.newui.print.impl;

import ceab.aurora.business.Order;
import ceab.aurora.client.newui.print.BusinessObjectDelegate;
import ceab.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.business.BusinessObject;

public class OrderDelegate extends BusinessObjectDelegate {

    public OrderDelegate(BusinessObject businessObject, String formClassName) {
        super(businessObject, formClassName);
    }

    @Override
    public BusinessObject attachBusinessObject() {
        TrackingProperty.putOrder((Order) businessObject);
        return businessObject;
    }
}
