/*
 * Holds one row of an order check result: the inquiry and order it refers to, a status text and an
 * error count, each stored as given without validation.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuInteger;

public class OrderCheckResultModel extends DataModel {

    private String recInquiry;
    private String recOrder;
    private String status;
    /**
     * The error count is an AuInteger object and stays null until setErrors is called.
     */
    private AuInteger errors;

    public OrderCheckResultModel(int id) {
        super(id);
    }

    public String getRecInquiry() {
        return recInquiry;
    }

    public void setRecInquiry(String recInquiry) {
        this.recInquiry = recInquiry;
    }

    public String getRecOrder() {
        return recOrder;
    }

    public void setRecOrder(String recOrder) {
        this.recOrder = recOrder;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public AuInteger getErrors() {
        return errors;
    }

    public void setErrors(AuInteger errors) {
        this.errors = errors;
    }
}
