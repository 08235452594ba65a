/*
 * Holds one row of a rep lock assignment for a distribution channel and plant as a plain mutable
 * bean. Callers fill it through its setters and read it back through the matching getters, with no
 * checks, conversions or links between fields. The id passed to the constructor goes straight to
 * the DataModel superclass, and every other field stays unset until its setter is called.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel extends DataModel {
    private String salesOrg;
    private String repCode;
    /**
     * grdCode and grdString are stored independently, so setting one never updates or checks the
     * other.
     */
    private String grdCode;
    private String grdString;

    private String distributionChannel;
    private String plant;
    /**
     * No order between startDate and finishDate is enforced, so a finish date earlier than the
     * start date is stored as given.
     */
    private AuDate startDate;
    private AuDate finishDate;

    /**
     * The three unit flags use the Boolean wrapper, so each starts as null and can hold null, true
     * or false. A caller that unboxes getPallets(), getLayers() or getCases() into a primitive
     * boolean gets a NullPointerException while the flag is still unset.
     */
    private Boolean pallets;
    private Boolean layers;
    private Boolean cases;

    private String level;

    private String materialName;
    private String priceList;
    private String client;
    private String address;

    /**
     * This is a primitive int, so it reads 0 until setConditionRecordNumber is called, and a
     * stored 0 cannot be told apart from a number that was never set.
     */
    private int conditionRecordNumber;

    /**
     * The id is handed to DataModel unchanged, and no field of this class is filled during
     * construction.
     */
    public ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel(int id) {
        super(id);
    }

    public int getConditionRecordNumber() {
        return conditionRecordNumber;
    }

    public void setConditionRecordNumber(int conditionRecordNumber) {
        this.conditionRecordNumber = conditionRecordNumber;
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

    public void setGrdString(String grdString) {
        this.grdString=grdString;
    }

    public String getGrdString() {
        return this.grdString;
    }

    public String getDistributionChannel() {
        return distributionChannel;
    }

    public void setDistributionChannel(String distributionChannel) {
        this.distributionChannel = distributionChannel;
    }

    public String getPlant() {
        return plant;
    }

    public void setPlant(String plant) {
        this.plant = plant;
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

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getPriceList() {
        return priceList;
    }

    public void setPriceList(String priceList) {
        this.priceList = priceList;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
