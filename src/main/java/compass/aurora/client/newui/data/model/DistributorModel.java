/*
 * Holds one distributor's text values and an active flag, each exposed through a plain getter and
 * setter with no checks; the id goes to DataModel.
 */
package compass.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class DistributorModel extends DataModel {
    /**
     * These fields have package access, so other classes in this package can read or write them
     * without going through the setters.
     */
    String billTo;
    String distributionChannel;
    String name;
    String typeName;
    String sapCode;
    /**
     * Read through getActive and written through setActive rather than an isActive accessor; it
     * starts false.
     */
    boolean isActive;

    public DistributorModel(int oid) {
        super(oid);
    }

    public boolean getActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public String getBillTo() {
        return billTo;
    }

    public void setBillTo(String billTo) {
        this.billTo = billTo;
    }

    public String getDistributionChannel() {
        return distributionChannel;
    }

    public void setDistributionChannel(String distributionChannel) {
        this.distributionChannel = distributionChannel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }
}
