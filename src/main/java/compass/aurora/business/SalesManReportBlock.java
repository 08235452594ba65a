package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;

/**
 * Links a sales man to a distributor and a report by their numeric ids.
 */
public class SalesManReportBlock extends SingleBusinessObject {

    /**
     * Plain int ids default to 0 until set, so 0 here means the id was never assigned.
     */
    private int salesManID;
    private int distributorID;
    private int reportID;

    /**
     * @return sales man Id
     */
    public int getSalesManID() {
        return salesManID;
    }

    /**
     * @param salesManID sales man Id
     */
    public void setSalesManID(int salesManID) {
        this.salesManID = salesManID;
    }

    /**
     * Set distributor Id
     *
     * @param distributorID distributor Id
     */
    public void setDistributorID(int distributorID) {
        this.distributorID = distributorID;
    }

    /**
     * @return distributor Id
     */
    public int getDistributorID() {
        return distributorID;
    }

    /**
     * Set report Id
     *
     * @param reportID report Id
     */
    public void setReportID(int reportID) {
        this.reportID = reportID;
    }

    /**
     * @return report Id
     */
    public int getReportID() {
        return reportID;
    }
}
