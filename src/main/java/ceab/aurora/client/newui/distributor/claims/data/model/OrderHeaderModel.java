/*
 * Data model for an order header. It covers an address name, a creation date, a currency name, the
 * distributor's code, name and SAP code, an inquiry number and inquiry creation date, the header's
 * own SAP code and a remark. All are plain properties with getters and setters. None is checked or
 * derived, so any field may be null until set.
 */
package ceab.aurora.client.newui.distributor.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class OrderHeaderModel extends DataModel {

    private String addressName;
    /**
     * creatingDate and inquiryCreationDate are independent AuDate values. Nothing here keeps one
     * before the other, and their accessors sit apart, with the inquiry date's pair at the end of
     * the class.
     */
    private AuDate creatingDate;
    private String currencyName;
    /**
     * The distributor has both distributorCode and distributorSapCode, and the header has its own
     * sapCode. These are three separate strings, so setting one never fills another.
     */
    private String distributorCode;
    private String distributorName;
    private String distributorSapCode;
    private String inquiryNumber;
    private AuDate inquiryCreationDate;
    private String sapCode;
    private String remark;


    /**
     * The id is handed unchanged to DataModel, the same pattern every model here follows.
     */
    public OrderHeaderModel(int id) {
        super(id);
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public AuDate getCreatingDate() {
        return creatingDate;
    }

    public void setCreatingDate(AuDate creatingDate) {
        this.creatingDate = creatingDate;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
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

    public String getDistributorSapCode() {
        return distributorSapCode;
    }

    public void setDistributorSapCode(String distributorSapCode) {
        this.distributorSapCode = distributorSapCode;
    }

    public String getInquiryNumber() {
        return inquiryNumber;
    }

    public void setInquiryNumber(String inquiryNumber) {
        this.inquiryNumber = inquiryNumber;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public AuDate getInquiryCreationDate() {
        return inquiryCreationDate;
    }

    public void setInquiryCreationDate(AuDate inquiryCreationDate) {
        this.inquiryCreationDate = inquiryCreationDate;
    }
}
