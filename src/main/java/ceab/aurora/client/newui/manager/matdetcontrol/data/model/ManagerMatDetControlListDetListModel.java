/*
 * Represents one row of the material determination control list as a DataModel with eleven String
 * fields, two AuDate bounds and three boolean unit flags, matching the sold-to assignment row
 * field for field. Every property is a plain getter and setter pair, so no field depends on
 * another and setters can run in any order.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class ManagerMatDetControlListDetListModel  extends DataModel {

    private String userName;
    private String activitylevel;
    private String level;
    private String sapCode;
    private String repCode;
    private String materialName;
    private String DistributionChannel;
    private String plant;
    private String priceList;
    private String client;
    private String address;
    /**
     * Both dates start null, and no rule here keeps finishDate on or after startDate.
     */
    private AuDate startDate;
    private AuDate finishDate;
    /**
     * The unit flags are primitive booleans and read false until set.
     */
    private boolean pallets;
    private boolean layers;
    private boolean cases;

    /**
     * The oid goes to DataModel as given, and no other field is filled.
     */
    public ManagerMatDetControlListDetListModel(int oid) {
        super(oid);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getActivitylevel() {
        return activitylevel;
    }

    public void setActivitylevel(String activitylevel) {
        this.activitylevel = activitylevel;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getRepCode() {
        return repCode;
    }

    public void setRepCode(String repCode) {
        this.repCode = repCode;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getDistributionChannel() {
        return DistributionChannel;
    }

    public void setDistributionChannel(String DistributionChannel) {
        this.DistributionChannel = DistributionChannel;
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

    /**
     * Getters return the stored AuDate reference itself, not a copy, so callers share it with this
     * model.
     */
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

    /**
     * The flags are exposed through get-prefixed accessors only, and there is no is-prefixed form.
     */
    public boolean getPallets() {
        return pallets;
    }

    public void setPallets(boolean pallets) {
        this.pallets = pallets;
    }

    public boolean getLayers() {
        return layers;
    }

    public void setLayers(boolean layers) {
        this.layers = layers;
    }

    public boolean getCases() {
        return cases;
    }

    public void setCases(boolean cases) {
        this.cases = cases;
    }
}
