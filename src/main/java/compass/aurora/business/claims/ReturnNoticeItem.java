/*
 * One line of a return notice, extending Product with a BBD value, packing state, a counter of
 * cases to return, a reason, a comment, returned case and part counts, and OIDs linking it to an
 * order, a return notice and a product. Every field has a plain getter and setter with no checks
 * or change events. equals decides sameness by the return-case counter, BBD and reason only.
 */
package compass.aurora.business.claims;

import compass.aurora.business.Product;
import compass.aurora.service.Util;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDoubleCounter;

public class ReturnNoticeItem extends Product {
    private String BBD = "";
    private String packingState;
    /**
     * Starts as a counter holding 0.0. setReturnCases swaps the whole object rather than its
     * value, so code still holding the old counter no longer sees the item's count.
     */
    private AuDoubleCounter returnCases = new AuDoubleCounter(0.0);
    private String returnReason = "";
    private String comment;
    /**
     * Kept apart from returnCases; nothing here keeps the two in step.
     */
    private double returnedCases;
    private double returnedParts;
    private OID orderID;
    private OID returnNoticeID;
    private OID productID;

    public ReturnNoticeItem() {
    }

    public ReturnNoticeItem(OID oid) {
        super(oid);
    }

    public void setBBD(String BBD) {
        this.BBD = BBD;
    }

    public String getBBD() {
        return BBD;
    }

    public void setPackingState(String packingState) {
        this.packingState = packingState;
    }

    public String getPackingState() {
        return packingState;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public void setReturnedCases(double returnedCases) {
        this.returnedCases = returnedCases;
    }

    public double getReturnedCases() {
        return returnedCases;
    }

    public void setReturnedParts(double returnedParts) {
        this.returnedParts = returnedParts;
    }

    public double getReturnedParts() {
        return returnedParts;
    }

    public void setOrderID(OID orderID) {
        this.orderID = orderID;
    }

    public OID getOrderID() {
        return orderID;
    }

    public AuDoubleCounter getReturnCases() {
        return returnCases;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public void setReturnCases(AuDoubleCounter returnCases) {
        this.returnCases = returnCases;
    }

    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }

    public OID getProductID() {
        return productID;
    }

    public OID getReturnNoticeID() {
        return returnNoticeID;
    }

    public void setProductID(OID productID) {
        this.productID = productID;
    }

    public void setReturnNoticeID(OID returnNoticeID) {
        this.returnNoticeID = returnNoticeID;
    }

    public boolean equals(Object o) {
        if (o instanceof ReturnNoticeItem) {
            ReturnNoticeItem returnNoticeItem = (ReturnNoticeItem) o;
            // Comment, packing state, returned counts, the three OIDs and every Product field are
            // ignored. Two lines for different products with the same counter, BBD and reason
            // compare equal.
            if (!Util.compareObjects(returnCases, returnNoticeItem.getReturnCases()))
                return false;
            if (!Util.compareObjects(BBD, returnNoticeItem.getBBD()))
                return false;
            if (!Util.compareObjects(returnReason, returnNoticeItem.getReturnReason()))
                return false;
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Uses the OID's int value, or 0 while getOid() returns null.
        return getOid() != null ? getOid().toInt() : 0;
    }
}
