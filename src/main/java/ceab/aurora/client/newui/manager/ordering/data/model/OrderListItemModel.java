/*
 * Holds one row of an order list: order and inquiry numbers, the inquiry's numeric id, the status
 * as text, the last change date and a remark. Every field starts as null and is only stored and
 * returned, with no checks.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class OrderListItemModel extends DataModel {

    private AuDate lastChangeDate;
    private String orderNumber;
    private String inquiryNumber;
    private String orderStatus;
    private String remark;

    /**
     * inquiryId is a boxed Integer, null until set, so unboxing it before the setter runs throws
     * NullPointerException; it is independent of inquiryNumber and the two are not kept in step.
     */
    private Integer inquiryId;

    public OrderListItemModel(int id) {
        super(id);
    }

    public String getInquiryNumber() {
        return inquiryNumber;
    }

    public void setInquiryNumber(String inquiryNumber) {
        this.inquiryNumber = inquiryNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public AuDate getLastChangeDate() {
        return lastChangeDate;
    }

    public void setLastChangeDate(AuDate lastChangeDate) {
        this.lastChangeDate = lastChangeDate;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getInquiryId() {
        return inquiryId;
    }

    public void setInquiryId(Integer inquiryId) {
        this.inquiryId = inquiryId;
    }
}
