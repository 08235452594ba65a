/*
 * Pairs an inquiry reference with an order reference and the inquiry's date as a plain data object
 * under an OID. No logic links or checks the two references.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class CompassInquiryBO extends SingleBusinessObject {

    String inquiry;
    /**
     * Both this and inquiry are plain strings, null until set.
     */
    String order;
    AuDate inquiryDate;

    public CompassInquiryBO() {
    }

    public CompassInquiryBO(int id) {
        // Wraps the int in a new OID for the superclass.
        super(new OID(id));
    }

    public CompassInquiryBO(OID id) {
        super(id);
    }

    public String getInquiry() {
        return inquiry;
    }

    public void setInquiry(String inquiry) {
        this.inquiry = inquiry;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public AuDate getInquiryDate() {
        return inquiryDate;
    }

    public void setInquiryDate(AuDate inquiryDate) {
        this.inquiryDate = inquiryDate;
    }

    /**
     * Two inquiries are equal exactly when their OIDs have the same int value, regardless of the
     * inquiry, order or date stored.
     */
    @Override
    public boolean equals(Object object) {
        boolean equals = false;
        if (object instanceof CompassInquiryBO) {
            CompassInquiryBO sample = (CompassInquiryBO) object;
            equals = sample.getOid().toInt() == getOid().toInt();
        }
        return equals;
    }
}
