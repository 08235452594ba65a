/*
 * Business object identified by an OID that carries a free-text reason; it is attached to an
 * inquiry item through InquiryItem.setRejectReason.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class InquiryItemRejectReason extends SingleBusinessObject {
    private String reason;
    public InquiryItemRejectReason() {
    }
    public InquiryItemRejectReason(OID oid) {
        super(oid);
    }
    public String getReason() {
        return reason;
    }
    public void setReason(String reason) {
        this.reason = reason;
    }
}
