/*
 * Holds seven header values of one damage sorting act as strings on top of DataModel. Each has a
 * plain getter and setter that store and return the value unchanged, and all start as null.
 */
package ceab.aurora.client.newui.manager.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Header of a damage sorting act, filled by POJODamageSortingListHeaderDescriptor.
 */
public class DamageSortingListHeaderModel extends DataModel {

    private String claimNumber;
    /**
     * The creation date is kept as text, so it is shown as given and is not compared or sorted as
     * a date here.
     */
    private String creationDate;
    /**
     * orderInfo holds the order as one string rather than as separate order fields.
     */
    private String orderInfo;
    private String distributorCode;
    private String distributorName;
    /**
     * The area sales manager and the warehouse address are free text like the rest, and no format
     * is checked.
     */
    private String areaSalesManager;
    private String distributorWHAddress;

    public DamageSortingListHeaderModel(int id) {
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

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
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

    public String getDistributorWHAddress() {
        return distributorWHAddress;
    }

    public void setDistributorWHAddress(String distributorWHAddress) {
        this.distributorWHAddress = distributorWHAddress;
    }
}
