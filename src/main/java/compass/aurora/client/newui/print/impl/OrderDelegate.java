/*
 * Registers an Order with TrackingProperty when a print preview attaches it, and returns the same
 * object. The object given to the constructor must be an Order, or the cast fails.
 */
package compass.aurora.client.newui.print.impl;

import compass.aurora.business.Order;
import compass.aurora.client.newui.print.BusinessObjectDelegate;
import compass.aurora.client.ui.tracking.TrackingProperty;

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
