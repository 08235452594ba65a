/*
 * Returns the business object given to its constructor unchanged and registers nothing, unlike the
 * inquiry and order delegates, which also store it in TrackingProperty.
 */
package ceab.aurora.client.newui.print.impl;

import ceab.aurora.client.newui.print.BusinessObjectDelegate;

import core.aurora.business.BusinessObject;

public class AbstractClaimDocumentDelegate extends BusinessObjectDelegate {

    public AbstractClaimDocumentDelegate(BusinessObject businessObject, String formClassName) {
        super(businessObject, formClassName);
    }

    @Override
    public BusinessObject attachBusinessObject() {
        return businessObject;
    }
}
