/*
 * Holds the header of one order as a plain mutable record: distributor name and codes, address
 * name, currency name, creation date, SAP code, the linked inquiry number and a remark. Every
 * field starts as null and changes only through its setter, so a reader of the header must expect
 * null for anything not yet filled in. No setter validates or cross-checks its argument.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class OrderHeaderModel extends DataModel {

    private String remark;
    private String addressName;
    private String distributorCode;
    private String currencyName;

    private AuDate creatingDate;

    private String sapCode;
    private String inquiryNumber;
    private String distributorName;
    /**
     * distributorCode and distributorSapCode are separate fields with no link between them, so
     * setting one never updates the other and a caller that fills both must keep them consistent.
     */
    private String distributorSapCode;



    /**
     * The id goes straight to the DataModel constructor, and this class keeps no copy of it.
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
}
