/*
 * Holds the values of one record for the IManagerMatDetControlModel view, with distributor SAP
 * code and name alongside the common fields. getClient returns the distributor SAP code, so one
 * field feeds two getters. The grd string, distribution channel, plant, price list, address and
 * address code getters return null constants. Each other getter returns its field as last set, and
 * each setter stores its argument without checks.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class ManagerMatDetControlRawEditForSoldToModel extends DataModel implements IManagerMatDetControlModel {

    private String salesOrg;
    /**
     * Also read by getClient, so it serves as both the distributor SAP code and the client value.
     */
    private String distributorSapCode;
    private String distributorName;
    private String repCode;
    private String grdCode;
    private String materialName;
    private AuDate startDate;
    private AuDate finishDate;
    /**
     * Wrapper Booleans: null until their setters run, and unboxing a null flag throws
     * NullPointerException.
     */
    private Boolean pallets, layers, cases;
    private String level;

    /**
     * The id goes to the DataModel constructor; no copy is kept here.
     */
    public ManagerMatDetControlRawEditForSoldToModel(int id) {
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

    /**
     * Also changes getClient: after setDistributorSapCode("X"), both getDistributorSapCode() and
     * getClient() return "X".
     */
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
     * Returns distributorSapCode, so it is null until setDistributorSapCode runs.
     */
    @Override
    public String getClient() {
        return distributorSapCode;
    }

    @Override
    public String getAddress() {
        return null;
    }

    @Override
    public String getAddressCode() { return null; }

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
