/*
 * Holds the values of one record for the IManagerMatDetControlModel view using a reduced field
 * set: sales org, rep code, grd code, material name, plant, the two dates, the three Boolean flags
 * and level. Each stored field has a getter that returns it unchanged and a setter that keeps the
 * argument as given. The interface getters for grd string, distribution channel, price list,
 * client, address and address code return null constants, so callers reading those through the
 * interface get null from this class.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class ManagerMatDetControlRawEditForPlantModel extends DataModel implements IManagerMatDetControlModel {

    private String salesOrg;
    private String repCode;
    private String grdCode;
    private String materialName;
    private String plant;
    private AuDate startDate;
    private AuDate finishDate;
    /**
     * Wrapper Booleans: null until set, so callers must handle null as well as true and false.
     */
    private Boolean pallets, layers, cases;
    private String level;

    /**
     * Passes the id to the DataModel constructor; nothing else is initialised here.
     */
    public ManagerMatDetControlRawEditForPlantModel(int id) {
        super(id);
    }

    @Override
    public String getSalesOrg() {
        return salesOrg;
    }

    public void setSalesOrg(String salesOrg) {
        this.salesOrg = salesOrg;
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
     * Constant null; grdCode is stored, but no grd string field exists here, so setGrdCode does
     * not change this result.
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

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    @Override
    public String getPlant() {
        return plant;
    }

    @Override
    public String getPriceList() {
        return null;
    }

    @Override
    public String getClient() {
        return null;
    }

    @Override
    public String getAddress() {
        return null;
    }

    @Override
    public String getAddressCode() { return null; }

    public void setPlant(String plant) {
        this.plant = plant;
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
