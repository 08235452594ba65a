/*
 * Holds one order row: inquiry number and id, SAP code, last change date, current status and
 * remark. All fields are nullable and are set only through plain setters, with no checks or
 * derived values.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class OrderModel extends DataModel {

    private String inquiryNumber;
    private String sapCode;
    private AuDate changeDate;
    /**
     * Status is kept as free text, and nothing here limits it to a fixed set of values.
     */
    private String currentStatus;
    private String remark;
    /**
     * inquiryId is a nullable Integer, so an order without one reads as null rather than 0.
     */
    private Integer inquiryId;

    public OrderModel(int modelId) {
        super(modelId);
    }

    public String getInquiryNumber() {
        return inquiryNumber;
    }

    public String getSapCode() {
        return sapCode;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setInquiryNumber(String inquiryNumber) {
        this.inquiryNumber = inquiryNumber;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public AuDate getChangeDate() {
        return changeDate;
    }

    public void setChangeDate(AuDate changeDate) {
        this.changeDate = changeDate;
    }

    public Integer getInquiryId() {
        return inquiryId;
    }

    public void setInquiryId(Integer inquiryId) {
        this.inquiryId = inquiryId;
    }
}
