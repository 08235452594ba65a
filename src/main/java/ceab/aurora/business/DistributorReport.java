package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;

/**
 * 
 *         <p>
 *         Mediates the relation N:N between Distributors and Reports
 *         <p>
 *         Represents a linkage between a Distributor and a Report<br>
 * 
 */
public class DistributorReport extends SingleBusinessObject {
	/**
	 * A Report ID
	 */
	private int reportID;
	/**
	 * A distributor ID
	 */
	private int distributorID;

	/**
	 * 
	 * @return report ID
	 */
	public int getReportID() {
		return reportID;
	}

	public void setReportID(int reportID) {
		this.reportID = reportID;
	}

	public void setDistributorID(int distributorID) {
		this.distributorID = distributorID;
	}

	/**
	 * 
	 * @return distributor ID
	 */
	public int getDistributorID() {
		return distributorID;
	}
}
