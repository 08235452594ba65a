/*
 * Describes one row of the claims list with plain mutable fields; setters store what they receive
 * and getters return it, with no validation or derived values. Two values are typed AuDate: the
 * claim date and the date of the last status change. The status, channel, division, codes and
 * names are Strings, so date ordering rests on AuDate while the other columns are plain text.
 */
package ceab.aurora.client.newui.manager.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class ClaimsListItemModel extends DataModel {

    private String distributorSapCode;
    private String distributionChannel;
    private String division;
    private String distributorName;
    private String orderNumber;
    private String claimNumber;
    private AuDate date;
    private AuDate lastStatusDate;
    private String vendorName;
    /**
     * Status as free text. ClaimHeaderModel stores the same kind of value under the name
     * stateAsString, so code copying between the two models must map the names itself.
     */
    private String state;

    /**
     * Forwards the int to DataModel; every field starts as null.
     */
    public ClaimsListItemModel(int hashCode) {
        super(hashCode);
    }

    public String getDistributorSapCode() {
        return distributorSapCode;
    }

    public void setDistributorSapCode(String distributorSapCode) {
        this.distributorSapCode = distributorSapCode;
    }

    public String getDistributionChannel() {
        return distributionChannel;
    }

    public void setDistributionChannel(String distributionChannel) {
        this.distributionChannel = distributionChannel;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getClaimNumber() {
        return claimNumber;
    }

    public void setClaimNumber(String claimNumber) {
        this.claimNumber = claimNumber;
    }

    public AuDate getDate() {
        return date;
    }

    public void setDate(AuDate date) {
        this.date = date;
    }

    public AuDate getLastStatusDate() {
        return lastStatusDate;
    }

    public void setLastStatusDate(AuDate lastStatusDate) {
        this.lastStatusDate = lastStatusDate;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
