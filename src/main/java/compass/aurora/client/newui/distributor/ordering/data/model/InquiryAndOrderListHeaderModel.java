package compass.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Header of an inquiry or order list: the client (distributor) code, name and type, the address
 * the list is for and the dates interval it covers.
 */
public class InquiryAndOrderListHeaderModel extends DataModel {

    /**
     * All fields are plain text with no parsing. datesInterval is held as a string, not as dates,
     * and each field stays null until it is set.
     */
    private String clientCode;
    private String clientName;
    private String clientType;
    private String address;
    private String datesInterval;

    public InquiryAndOrderListHeaderModel(int id) {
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

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDatesInterval() {
        return datesInterval;
    }

    public void setDatesInterval(String datesInterval) {
        this.datesInterval = datesInterval;
    }
}
