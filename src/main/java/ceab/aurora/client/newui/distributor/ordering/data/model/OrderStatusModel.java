/*
 * Records one status entry: operation name, remark and status date, with links to an order and a
 * delivery note by id. Fields are plain and nullable and are set only through setters with no
 * checks.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class OrderStatusModel extends DataModel {
    private String operationName;
    private String remark;
    private AuDate statusDate;

    /**
     * Both link ids are nullable Integer and independent. Nothing here requires exactly one of
     * them, so either, both or neither may be present.
     */
    private Integer orderId;
    private Integer deliveryNoteId;

    public OrderStatusModel(int modelId) {
        super(modelId);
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

    public Integer getDeliveryNoteId() {
        return deliveryNoteId;
    }

    public void setDeliveryNoteId(Integer deliveryNoteId) {
        this.deliveryNoteId = deliveryNoteId;
    }
}
