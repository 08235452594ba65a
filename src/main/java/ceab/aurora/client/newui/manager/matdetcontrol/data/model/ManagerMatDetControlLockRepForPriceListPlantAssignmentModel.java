/*
 * Holds one lock row for a rep code on a price list and plant pair: text identifiers, a date
 * range, three boxed flags and a level. Every field starts as null and only its setter changes it.
 * Setters store whatever they receive, including null, and getters return the stored reference.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

/**
 * Row model for locking a rep code for a price list and plant pair.
 */
public class ManagerMatDetControlLockRepForPriceListPlantAssignmentModel extends DataModel {

    private String salesOrg;
    private String repCode;
    private String grdCode;
    private String materialName;
    /**
     * plant and priceList are two separate strings; the class keeps no link between them, so the
     * pair is whatever the caller set on each.
     */
    private String plant;
    private String priceList;
    /**
     * No check relates startDate to finishDate, so either may be null or the two may be out of
     * order.
     */
    private AuDate startDate;
    private AuDate finishDate;
    /**
     * Boxed like the other material determination rows, so null stands for a flag never set.
     */
    private Boolean pallets;
    /**
     * layers and cases share the null-means-unset rule of pallets, so callers must handle null
     * before unboxing.
     */
    private Boolean layers;
    private Boolean cases;
    /**
     * Free text; any level string is accepted.
     */
    private String level;

    /**
     * The id goes unchanged to the DataModel constructor.
     */
    public ManagerMatDetControlLockRepForPriceListPlantAssignmentModel(int id) {
        super(id);
    }

    public String getSalesOrg() {
        return salesOrg;
    }

    public void setSalesOrg(String salesOrg) {
        this.salesOrg = salesOrg;
    }

    public String getRepCode() {
        return repCode;
    }

    public void setRepCode(String repCode) {
        this.repCode = repCode;
    }

    public String getGrdCode() {
        return grdCode;
    }

    public void setGrdCode(String grdCode) {
        this.grdCode = grdCode;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getPlant() {
        return plant;
    }

    public void setPlant(String plant) {
        this.plant = plant;
    }

    public String getPriceList() {
        return priceList;
    }

    public void setPriceList(String priceList) {
        this.priceList = priceList;
    }

    public AuDate getStartDate() {
        return startDate;
    }

    public void setStartDate(AuDate startDate) {
        this.startDate = startDate;
    }

    public AuDate getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(AuDate finishDate) {
        this.finishDate = finishDate;
    }

    public Boolean getPallets() {
        return pallets;
    }

    public void setPallets(Boolean pallets) {
        this.pallets = pallets;
    }

    public Boolean getLayers() {
        return layers;
    }

    public void setLayers(Boolean layers) {
        this.layers = layers;
    }

    public Boolean getCases() {
        return cases;
    }

    public void setCases(Boolean cases) {
        this.cases = cases;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
