/*
 * Before returning the held object, each call to attachBusinessObject stores it as the inquiry in
 * TrackingProperty. The constructor argument must be an Inquiry, or that call throws
 * ClassCastException.
 */
package ceab.aurora.client.newui.print.impl;

import ceab.aurora.business.Inquiry;
import ceab.aurora.client.newui.print.BusinessObjectDelegate;
import ceab.aurora.client.ui.tracking.TrackingProperty;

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
