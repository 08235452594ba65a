/*
 * Records one status entry of an order: the operation as both an Integer code and a name, the
 * status date, a remark, the order id and a delivery note given by id and SAP code. Fields start
 * as null and are only stored, with no validation.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class OrderStatusModel extends DataModel {

    private String operationName;
    private String remark;
    private String deliveryNoteSapCode;

    private AuDate statusDate;

    private Integer orderId;
    private Integer deliveryNoteId;
    /**
     * isKz is a boxed Boolean, so getKz returns null until setKz is called, and a caller testing
     * it directly in a condition must handle null to avoid a NullPointerException on unboxing.
     */
    private Boolean isKz;

    /**
     * operation and operationName are set separately and never cross-checked, so code and name
     * agree only if the caller sets both.
     */
    private Integer operation;

    public OrderStatusModel(int id) {
        super(id);
    }

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public AuDate getStatusDate() {
        return statusDate;
    }

    public void setStatusDate(AuDate statusDate) {
        this.statusDate = statusDate;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getDeliveryNoteSapCode() {
        return deliveryNoteSapCode;
    }

    public void setDeliveryNoteSapCode(String deliveryNoteSapCode) {
        this.deliveryNoteSapCode = deliveryNoteSapCode;
    }

    public Boolean getKz() {
        return isKz;
    }

    public void setKz(Boolean kz) {
        isKz = kz;
    }

    public Integer getDeliveryNoteId() {
        return deliveryNoteId;
    }

    public void setDeliveryNoteId(Integer deliveryNoteId) {
        this.deliveryNoteId = deliveryNoteId;
    }

    public Integer getOperation() {
        return operation;
    }

    public void setOperation(Integer operation) {
        this.operation = operation;
    }
}
