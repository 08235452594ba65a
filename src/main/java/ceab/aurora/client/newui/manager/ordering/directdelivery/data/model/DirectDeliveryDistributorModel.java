package ceab.aurora.client.newui.manager.ordering.directdelivery.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Distributor delivery address a direct delivery list can be assigned to.
 */
public class DirectDeliveryDistributorModel extends DataModel {

    private String sapCode;
    private String name;
    private String distrChannelShort;
    /**
     * A primitive, so a model whose address was never set reports 0, not null.
     */
    private int addressId;
    private String addressCode;
    private String addressName;

    /**
     * Only the id is set here. The code and name fields start null.
     */
    public DirectDeliveryDistributorModel(int id) {
        super(id);
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDistrChannelShort() {
        return distrChannelShort;
    }

    public void setDistrChannelShort(String distrChannelShort) {
        this.distrChannelShort = distrChannelShort;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }
}
