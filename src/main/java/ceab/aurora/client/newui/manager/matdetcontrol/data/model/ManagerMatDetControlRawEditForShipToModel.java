/*
 * Holds the values of one record for the IManagerMatDetControlModel view, adding distributor SAP
 * code, distributor name and an address code to the common fields. Unlike the classes that return
 * null for it, getAddressCode here returns a stored field set through setAddressCode. The
 * interface getters for grd string, distribution channel, plant, price list and client return null
 * constants. Distributor code and name have getters without @Override, so they are reachable only
 * through this concrete type.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class ManagerMatDetControlRawEditForShipToModel extends DataModel implements IManagerMatDetControlModel {

    private String salesOrg;
    /**
     * Not read by any interface getter here; getClient returns null even after this field is set.
     */
    private String distributorSapCode;
    private String distributorName;
    private String address;
    private String repCode;
    private String grdCode;
    private String materialName;
    private AuDate startDate;
    private AuDate finishDate;
    /**
     * Wrapper Booleans, null until set, so callers must cope with null as well as true and false.
     */
    private Boolean pallets, layers, cases;
    private String level;
    /**
     * Separate from address: setAddress and setAddressCode each change only their own field.
     */
    private String addressCode;

    /**
     * Passes the id to DataModel; this class stores no id itself.
     */
    public ManagerMatDetControlRawEditForShipToModel(int id) {
        super(id);
    }

    @Override
    public String getSalesOrg() {
        return salesOrg;
    }

    public void setSalesOrg(String salesOrg) {
        this.salesOrg = salesOrg;
    }

    public String getDistributorSapCode() {
        return distributorSapCode;
    }

    public void setDistributorSapCode(String distributorSapCode) {
        this.distributorSapCode = distributorSapCode;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    @Override
    public String getAddress() {
        return address;
    }

    /**
     * Returns the stored field, which is null until setAddressCode runs.
     */
    @Override
    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String getRepCode() {
        return repCode;
    }

    public void setRepCode(String repCode) {
        this.repCode = repCode;
    }

    @Override
    public String getGrdCode() {
        return grdCode;
    }

    /**
     * Constant null; grdCode is stored, but no grd string field exists here.
     */
    @Override
    public String getGrdString() {
        return null;
    }

    public void setGrdCode(String grdCode) {
        this.grdCode = grdCode;
    }

    @Override
    public String getMaterialName() {
        return materialName;
    }

    @Override
    public String getDistributionChannel() {
        return null;
    }

    @Override
    public String getPlant() {
        return null;
    }

    @Override
    public String getPriceList() {
        return null;
    }

    /**
     * Fixed null regardless of distributorSapCode or distributorName.
     */
    @Override
    public String getClient() {
        return null;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    @Override
    public AuDate getStartDate() {
        return startDate;
    }

    public void setStartDate(AuDate startDate) {
        this.startDate = startDate;
    }

    @Override
    public AuDate getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(AuDate finishDate) {
        this.finishDate = finishDate;
    }

    @Override
    public Boolean getPallets() {
        return pallets;
    }

    public void setPallets(Boolean pallets) {
        this.pallets = pallets;
    }

    @Override
    public Boolean getLayers() {
        return layers;
    }

    public void setLayers(Boolean layers) {
        this.layers = layers;
    }

    @Override
    public Boolean getCases() {
        return cases;
    }

    public void setCases(Boolean cases) {
        this.cases = cases;
    }

    @Override
    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
