/*
 * Links one salesman to one distributor by plain int ids rather than object references, so pairs
 * are matched by comparing these numbers, as SalesManDistributorList does.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;

/**
 * Business object representing SalesMan - Distributor relationship.
 */
public class SalesManDistributor extends SingleBusinessObject {

    private int salesManID;
    private int distributorID;

    public int getSalesManID() {
        return salesManID;
    }

    public void setSalesManID(final int salesManID) {
        this.salesManID = salesManID;
    }

    public void setDistributorID(final int distributorID) {
        this.distributorID = distributorID;
    }

    public int getDistributorID() {
        return distributorID;
    }
}
