/*
 * Holds a return notice for a claim: declarant, agents, loading and delivery points, reason, date,
 * truck and status. Order and distributor details are not stored; they are read from getClaim()
 * each time they are asked for. equals compares four header fields and then the inherited item
 * list position by position through size() and get(i).
 */
package compass.aurora.business.claims;

import compass.aurora.service.Util;

import core.aurora.service.OID;

public class ReturnNotice extends AbstractClaimDocument {

    private String declarant = "";
    private String companyAgent;
    private String loadingPoint = "";
    private String returnReason = "";
    private String returnDate;
    private String truck;
    private String deliveryPoint;
    private String distributorAgent;
    private int status;

    public ReturnNotice() {
        // status is 0 after every constructor anyway, since an int field defaults to 0.
        status = 0;
    }

    public ReturnNotice(OID oid) {
        super(oid);
    }

    /**
     * Wraps a plain int in an OID for the superclass.
     */
    public ReturnNotice(int oid) {
        super(new OID(oid));
    }

    public void setDeclarant(String declarant) {
        this.declarant = declarant;
    }

    public String getDeclarant() {
        // This getter, getLoadingPoint and getReturnReason return " " instead of null; the other
        // getters return the stored value, null included.
        return declarant == null ? " " : declarant;
    }

    public void setCompanyAgent(String companyAgent) {
        this.companyAgent = companyAgent;
    }

    public String getCompanyAgent() {
        return companyAgent;
    }

    public void setLoadingPoint(String loadingPoint) {
        this.loadingPoint = loadingPoint;
    }

    public String getLoadingPoint() {
        return loadingPoint == null ? " " : loadingPoint;
    }

    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }

    public String getReturnReason() {
        return returnReason == null ? " " : returnReason;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setTruck(String truck) {
        this.truck = truck;
    }

    public String getTruck() {
        return truck;
    }

    public void setDeliveryPoint(String deliveryPoint) {
        this.deliveryPoint = deliveryPoint;
    }

    public String getDeliveryPoint() {
        return deliveryPoint;
    }

    public void setDistributorAgent(String distributorAgent) {
        this.distributorAgent = distributorAgent;
    }

    public String getDistributorAgent() {
        return distributorAgent;
    }

    public String getOrderInfo() {
        // Joins the claim's order number and its order's date with one space; getClaim() and its
        // order must both be non-null here.
        return getClaim().getOrderNumber() + " " + getClaim().getOrder().getDate();
    }

    public String getDistributorSapCode() {
        return getClaim().getDistributorSapCode();
    }

    public String getDistributorCode() {
        return getClaim().getDistributorCode();
    }

    public String getDistributorName() {
        return getClaim().getDistributorName();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return "Извещение о возврате";
    }

    public boolean equals(Object o) {
        if (o instanceof ReturnNotice) {
            ReturnNotice returnNotice = (ReturnNotice) o;
            // Both sides are read through the getters, which return " " for a null field, so a
            // null declarant equals another notice's null declarant.
            if (!Util.compareObjects(getDeclarant(), returnNotice.getDeclarant()))
                return false;
            if (!Util.compareObjects(getLoadingPoint(), returnNotice.getLoadingPoint()))
                return false;
            if (!Util.compareObjects(getReturnReason(), returnNotice.getReturnReason()))
                return false;
            // returnDate is compared as stored, without the " " substitution. Company agent,
            // truck, delivery point, distributor agent and status take no part.
            if (!Util.compareObjects(returnDate, returnNotice.getReturnDate()))
                return false;
            // Items must match in count and in order, so the same items in another order make the
            // notices unequal.
            if (returnNotice.size() != size())
                return false;
            for (int i = 0; i < size(); i++) {
                if (!Util.compareObjects(returnNotice.get(i), get(i)))
                    return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Uses the OID's int value, or 0 while getOid() returns null.
        return getOid() != null ? getOid().toInt() : 0;
    }
}
