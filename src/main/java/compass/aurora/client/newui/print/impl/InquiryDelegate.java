/*
 * Registers an Inquiry with TrackingProperty when a print preview attaches it, and returns the
 * same object. The object given to the constructor must be an Inquiry, or the cast fails.
 */
package compass.aurora.client.newui.print.impl;

import compass.aurora.business.Inquiry;
import compass.aurora.client.newui.print.BusinessObjectDelegate;
import compass.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.business.BusinessObject;

public class InquiryDelegate extends BusinessObjectDelegate {
    public InquiryDelegate(BusinessObject businessObject, String formClassName) {
        super(businessObject, formClassName);
    }

    @Override
    public BusinessObject attachBusinessObject() {
        TrackingProperty.putInquiry((Inquiry) businessObject);
        return businessObject;
    }
}
