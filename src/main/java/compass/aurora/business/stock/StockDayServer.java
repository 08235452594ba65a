/*
 * Carries one row as delivered by the server. The row holds one report of one type for one
 * distributor, report date and address, together with the report's status, amount and Socrat
 * flags. StockDayListServer.createStockDayList reads each field to place the report in a StockDay
 * and StockDayLine.
 */
package compass.aurora.business.stock;

import core.aurora.business.SingleBusinessObject;

public class StockDayServer extends SingleBusinessObject {

    /**
     * Key into StockDayListServer's distributors map; rows with the same id and day merge into one
     * StockDay.
     */
    private int distributorId;
    /**
     * Parsed with new AuDate(String) and compared by day when rows are merged.
     */
    private String reportDate;
    private String lastReportDate;
    /**
     * Above 0, it is a key into the address map; 0 or below puts the report on the day's oid-0
     * line.
     */
    private int addressId;
    /**
     * Compared with StockDayLine.REPORT_TYPE_CONSIGN and REPORT_TYPE_SOCRAT.
     */
    private int reportType;
    /**
     * Becomes the oid of the StockReport or SocratReport built from this row.
     */
    private int reportId;
    private int reportStatus;
    /**
     * Stored as the preset total outcome sum of a consignment report or as the total real sales of
     * a Socrat report.
     */
    private double reportAmount;
    private String amountMeasure;
    /**
     * Read only for consignment rows: true for the range with false for the date adds a dummy
     * SocratReport.
     */
    private boolean hasSocratThisRange;
    private boolean hasSocratThisDate;

    public int getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(int distributorId) {
        this.distributorId = distributorId;
    }

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public String getLastReportDate() {
        return lastReportDate;
    }

    public void setLastReportDate(String lastReportDate) {
        this.lastReportDate = lastReportDate;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public int getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }

    public double getReportAmount() {
        return reportAmount;
    }

    public void setReportAmount(double reportAmount) {
        this.reportAmount = reportAmount;
    }

    public String getAmountMeasure() {
        return amountMeasure;
    }

    public void setAmountMeasure(String amountMeasure) {
        this.amountMeasure = amountMeasure;
    }

    public boolean isHasSocratThisRange() {
        return hasSocratThisRange;
    }

    public void setHasSocratThisRange(boolean hasSocratThisRange) {
        this.hasSocratThisRange = hasSocratThisRange;
    }

    public boolean isHasSocratThisDate() {
        return hasSocratThisDate;
    }

    public void setHasSocratThisDate(boolean hasSocratThisDate) {
        this.hasSocratThisDate = hasSocratThisDate;
    }
}
