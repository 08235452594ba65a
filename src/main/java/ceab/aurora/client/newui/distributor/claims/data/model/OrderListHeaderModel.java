package ceab.aurora.client.newui.distributor.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Header of the distributor's orders list a claim is started from: the distributor's code, name
 * and distribution channel, the delivery address and the dates interval of the list.
 */
public class OrderListHeaderModel extends DataModel {

    /**
     * The wrapper fills code, name and channel when it converts the distributor. The transformer
     * sets only address and datesInterval afterwards.
     */
    private String clientCode;
    private String clientName;
    private String distrChannelShort;
    /**
     * Holds either the chosen address's name or " Все " when no address filter was given.
     */
    private String address;
    /**
     * DateFrom and DateTo joined by "-", so "01.01" and "31.01" give "01.01-31.01".
     */
    private String datesInterval;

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

    public String getDistrChannelShort() {
        return distrChannelShort;
    }

    public void setDistrChannelShort(String distrChannelShort) {
        this.distrChannelShort = distrChannelShort;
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
