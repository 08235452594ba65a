/*
 * Ties one report to one salesman–distributor pair through three plain int ids. Each id stays 0
 * until its setter is called, and no setter fires a change notification, unlike Sale, whose
 * setters call fireBOChanged.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;

/**
 * Business object, representing report block for parecilar salesman&distributor relationship.
 */
public class SalesManReportBlock extends SingleBusinessObject {

    private int salesManID;
    private int distributorID;
    private int reportID;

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

    public void setReportID(final int reportID) {
        this.reportID = reportID;
    }

    public int getReportID() {
        return reportID;
    }

}
