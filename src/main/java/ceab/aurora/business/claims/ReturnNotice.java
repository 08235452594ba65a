/*
 * Models a return notice on a claim: declarant, agents, loading and delivery points, reason, date,
 * truck and status, alongside its inherited item list. Order and distributor details are read from
 * the owning claim on each call. The declarant, loading point and reason getters turn null into a
 * single space. equals compares through those getters, plus the return date and the items in
 * order.
 */
package ceab.aurora.business.claims;

import ceab.aurora.service.Util;

import core.aurora.service.OID;

public class ReturnNotice extends AbstractClaimDocument {
    /**
     * Declarant, loading point and reason start empty, while the remaining text fields start null.
     */
    private String declarant = "";
    private String companyAgent;
    private String loadingPoint = "";
    private String returnReason = "";
    private String returnDate;
    private String truck;
    private String deliveryPoint;
    private String distributorAgent;
    private int status = 0;

    public ReturnNotice() {
    }

    public ReturnNotice(OID oid) {
        super(oid);
    }

    /**
     * Convenience form that wraps a plain int id in an OID.
     */
    public ReturnNotice(int oid) {
        super(new OID(Integer.valueOf(oid)));
    }

    public void setDeclarant(String declarant) {
        this.declarant = declarant;
    }

    public String getDeclarant() {
        // Returns " " instead of null, for example after setDeclarant(null).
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

    /**
     * Joins the claim's order number and the date of its order with one space. Both are fetched
     * from the claim on each call.
     */
    public String getOrderInfo() {
        return getClaim().getOrderNumber() + " " + getClaim().getOrder().getDate();
    }

    public String getDistributorSapCode() {
        return getClaim().getDistributorSapCode();
    }

    public String getDistributorCode() {
        return getClaim().getDistributorCode();
    }

    /**
     * Takes the claim's plain distributor name, whereas DiscountRequest uses the international
     * one.
     */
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

    /**
     * Compares both notices through the getters, so a null declarant, loading point or reason
     * reads as " " on both sides.
     */
    public boolean equals(Object o) {
        if (o instanceof ReturnNotice) {
            ReturnNotice returnNotice = (ReturnNotice) o;

            if (!Util.compareObjects(getDeclarant(), returnNotice.getDeclarant())) {
                return false;
            }

            if (!Util.compareObjects(getLoadingPoint(), returnNotice.getLoadingPoint())) {
                return false;
            }

            if (!Util.compareObjects(getReturnReason(), returnNotice.getReturnReason())) {
                return false;
            }

            // Compared as stored, without the null-to-space mapping used for the fields above.
            if (!Util.compareObjects(returnDate, returnNotice.getReturnDate())) {
                return false;
            }

            // Items must match in count and pairwise in order. Agents, truck, delivery point and
            // status are not compared.
            if (returnNotice.size() != size()) {
                return false;
            }

            for (int i = 0; i < size(); i++) {
                if (!Util.compareObjects(returnNotice.get(i), get(i))) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Built from the oid, or 0 before one is assigned.
     */
    public int hashCode() {
        return getOid() != null ? getOid().toInt() : 0;
    }

}
