/*
 * Holds the header fields of one order as a mutable bean on top of DataModel: address, creation
 * date, currency, distributor identifiers, inquiry number, SAP code and remark. Each property is a
 * plain field with a getter and setter, with no validation or derived values, so any field may be
 * null until a caller sets it.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class OrderHeaderModel extends DataModel {
    private String addressName;
    /**
     * This is the only date-typed field, and it uses the AuDate datatype rather than a String like
     * the others here.
     */
    private AuDate creatingDate;
    private String currencyName;
    /**
     * distributorCode, distributorName and distributorSapCode are stored independently, and
     * nothing here keeps them consistent with each other.
     */
    private String distributorCode;
    private String distributorName;
    private String distributorSapCode;
    private String inquiryNumber;
    private String sapCode;
    private String remark;

    /**
     * The model id goes straight to the DataModel constructor; this class adds no state beyond the
     * fields above.
     */
    public OrderHeaderModel(int modelId) {
        super(modelId);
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
