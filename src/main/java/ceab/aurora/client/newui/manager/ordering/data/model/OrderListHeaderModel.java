package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

/**
 * Header of the order list of one distributor: the client and the period shown.
 */
public class OrderListHeaderModel extends DataModel {

    private String clientCode;
    private String clientName;
    private String address;
    /**
     * The period is kept as the text of the dates it was set from.
     */
    private String dateFrom;
    private String dateTo;

    public OrderListHeaderModel(int id) {
        super(id);
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    /**
     * The setter takes an AuDate but the getter returns a String, so the two types differ.
     */
    public void setDateFrom(AuDate dateFrom) {
        // String.valueOf turns a null date into the text "null", so getDateFrom then returns
        // "null" and not null.
        this.dateFrom = String.valueOf(dateFrom);
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(AuDate dateTo) {
        this.dateTo = String.valueOf(dateTo);
    }
}
