/*
 * Plain holder for one order header: inquiry number and id, code, last change date, current status
 * and remark, each with a getter and setter and no logic linking them.
 */
package ceab.aurora.client.newui.distributor.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class OrderModel extends DataModel {

    private String inquiryNumber;
    private String sapCode;
    private AuDate changeDate;
    private String currentStatus;
    private String remark;
    /**
     * Boxed, so an order without an inquiry id reads null; code that unboxes it must check first.
     */
    private Integer inquiryId;

    /**
     * Only the id reaches DataModel; every other field stays null until its setter is called.
     */
    public OrderModel(int id) {
        super(id);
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
