/*
 * Holds the values of one claims list row on top of DataModel: three reference numbers and the
 * status as text, plus two dates as AuDate. Each getter returns exactly what its setter last
 * stored, and unset fields read as null.
 */
package ceab.aurora.client.newui.distributor.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

/**
 * Row of the distributor's claims list: claim, order and invoice numbers, the claim's date, the
 * date of its last status and that status.
 */
public class ClaimsListItemModel extends DataModel {

    /**
     * The claim, order and invoice numbers are kept as strings, so values with leading zeros or
     * letters pass through unchanged.
     */
    private String claimNumber;
    private String orderNumber;
    private String invoiceNumber;
    /**
     * The claim's own date and the date of its last state change are separate fields, and setting
     * one does not touch the other.
     */
    private AuDate date;
    private AuDate lastStatusDate;
    private String state;

    public ClaimsListItemModel(int id) {
        super(id);
    }

    public String getClaimNumber() {
        return claimNumber;
    }

    public void setClaimNumber(String claimNumber) {
        this.claimNumber = claimNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public AuDate getDate() {
        return date;
    }

    public void setDate(AuDate date) {
        this.date = date;
    }

    public AuDate getLastStatusDate() {
        return lastStatusDate;
    }

    public void setLastStatusDate(AuDate lastStatusDate) {
        this.lastStatusDate = lastStatusDate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
