package russia.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Row model of a delivery address of a distributor: its SAP code, name, the id of the distributor
 * it belongs to and whether it is active.
 */
public class AddressModel extends DataModel {

    private String sapCode;
    private String name;
    /**
     * An int, so it reads 0 until setDistributorId is called.
     */
    private int distributorId;
    /**
     * False until setActive is called.
     */
    private boolean active;

    /**
     * The id is handed to DataModel unchanged.
     */
    public AddressModel(int id) {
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

    public int getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(int distributorId) {
        this.distributorId = distributorId;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
