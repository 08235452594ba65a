/*
 * Holds one order row: the inquiry number and id it came from, a code, the last change date, the
 * current status text, a remark and a confirmation flag. Each value lives in a field with a getter
 * and setter, and nothing is derived.
 */
package russia.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class OrderModel extends DataModel {

    private String inquiryNumber;
    private String sapCode;
    private AuDate changeDate;
    private String currentStatus;
    private String remark;
    /**
     * inquiryId is a nullable Integer kept apart from inquiryNumber, so setting one does not set
     * the other.
     */
    private Integer inquiryId;
    /**
     * confirmedVMI is a Boolean, so null, true and false are three distinct states.
     */
    private Boolean confirmedVMI;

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

    public Integer getInquiryId() { return inquiryId; }

    public void setInquiryId(Integer inquiryId) { this.inquiryId = inquiryId; }

    public Boolean getConfirmedVMI() {
        return confirmedVMI;
    }

    public void setConfirmedVMI(Boolean confirmedVMI) {
        this.confirmedVMI = confirmedVMI;
    }

}
