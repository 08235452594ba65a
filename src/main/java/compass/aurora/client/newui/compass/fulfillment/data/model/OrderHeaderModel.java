/*
 * Holds the header of one order: an address name, the creation date, a currency name, three
 * distributor identifiers, the linked inquiry number, the order's SAP code and a remark. The
 * fields are independent values with plain getters and setters and no validation.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class OrderHeaderModel extends DataModel {

    private String addressName;
    /**
     * The creation date is the only field that is not a String; it keeps the AuDate object itself,
     * unlike CompassInquiryModel, which stores its date as text.
     */
    private AuDate creatingDate;
    private String currencyName;
    /**
     * The distributor code, name and SAP code are set separately, and nothing here keeps them
     * consistent with each other.
     */
    private String distributorCode;
    private String distributorName;
    private String distributorSapCode;
    /**
     * The inquiry number is plain text; this class does not resolve it to an inquiry model.
     */
    private String inquiryNumber;
    private String sapCode;
    private String remark;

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
