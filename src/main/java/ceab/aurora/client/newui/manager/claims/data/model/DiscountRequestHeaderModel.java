/*
 * Holds the header values of one discount request as plain mutable state. Each field starts as
 * null and changes only through its setter, and each getter hands back the stored reference as it
 * is. No setter checks or converts its argument, so null or empty values pass through unchanged.
 */
package ceab.aurora.client.newui.manager.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Header of a discount request document.
 */
public class DiscountRequestHeaderModel extends DataModel {

    private String claimNumber;
    /**
     * Kept as text rather than a date type, so no parsing or format check happens here; whatever
     * string the caller sets is returned verbatim.
     */
    private String creationDate;
    private String distributorCode;
    private String distributorName;
    private String areaSalesManager;
    private String invoice;
    private String currency;
    /**
     * Boxed Boolean, so there are three states: null before any set call, then true or false.
     * Unboxing it to boolean while it is still null throws a NullPointerException.
     */
    private Boolean freshnessClaim;
    /**
     * Follows the same three-state rule as freshnessClaim, so callers must handle null before
     * testing it.
     */
    private Boolean packageDamageReason;
    private String userReason;

    /**
     * The id goes straight to the DataModel constructor; this class adds nothing to it.
     */
    public DiscountRequestHeaderModel(int id) {
        super(id);
    }

    public String getClaimNumber() {
        return claimNumber;
    }

    public void setClaimNumber(String claimNumber) {
        this.claimNumber = claimNumber;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getDistributorCode() {
        return distributorCode;
    }

    public void setDistributorCode(String distributorCode) {
        this.distributorCode = distributorCode;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public String getAreaSalesManager() {
        return areaSalesManager;
    }

    public void setAreaSalesManager(String areaSalesManager) {
        this.areaSalesManager = areaSalesManager;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Boolean getFreshnessClaim() {
        return freshnessClaim;
    }

    public void setFreshnessClaim(Boolean freshnessClaim) {
        this.freshnessClaim = freshnessClaim;
    }

    public Boolean getPackageDamageReason() {
        return packageDamageReason;
    }

    public void setPackageDamageReason(Boolean packageDamageReason) {
        this.packageDamageReason = packageDamageReason;
    }

    public String getUserReason() {
        return userReason;
    }

    public void setUserReason(String userReason) {
        this.userReason = userReason;
    }
}
