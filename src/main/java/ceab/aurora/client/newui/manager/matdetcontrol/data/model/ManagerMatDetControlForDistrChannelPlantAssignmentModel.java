/*
 * Holds one row of sixteen mutable values on top of DataModel: eleven strings, two AuDate dates
 * and three boolean flags, each read and written through its own getter and setter pair. The id
 * given at construction goes straight to the DataModel constructor, and no field is set there, so
 * strings and dates start as null and the flags start as false until a setter runs. No setter
 * validates its argument or links it to another field, so setters can be called in any order and
 * null is stored as given.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class ManagerMatDetControlForDistrChannelPlantAssignmentModel extends DataModel {
    private String UserName;
    private String Activitylevel;
    private String level;
    private String repCode;
    private String sapCode;
    private String materialName;
    private String DistributionChannel;
    private String plant;
    private String priceList;
    private String client;
    private String address;
    /**
     * Neither date is checked against the other, so a finish date earlier than the start date is
     * stored exactly as given.
     */
    private AuDate startDate;
    private AuDate finishDate;
    /**
     * The three flags are independent of each other; setting one never clears another, so any mix
     * of true and false can be held at once.
     */
    private boolean pallets;
    private boolean layers;
    private boolean cases;

    /**
     * Only passes the id upward; callers must fill every other field through the setters after
     * construction.
     */
    public ManagerMatDetControlForDistrChannelPlantAssignmentModel(int id) {
        super(id);
    }

    public String getUserName() {
        return this.UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public String getActivitylevel() {
        return this.Activitylevel;
    }

    public void setActivitylevel(String activitylevel) {
        this.Activitylevel = activitylevel;
    }

    public String getLevel() {
        return this.level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRepCode() {
        return this.repCode;
    }

    public void setRepCode(String repCode) {
        this.repCode = repCode;
    }

    public String getSapCode() {
        return this.sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getMaterialName() {
        return this.materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getDistributionChannel() {
        return this.DistributionChannel;
    }

    public void setDistributionChannel(String distributionChannel) {
        this.DistributionChannel = distributionChannel;
    }

    public String getPlant() {
        return this.plant;
    }

    public void setPlant(String plant) {
        this.plant = plant;
    }

    public String getPriceList() {
        return this.priceList;
    }

    public void setPriceList(String priceList) {
        this.priceList = priceList;
    }

    public String getClient() {
        return this.client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the stored AuDate reference itself, not a copy, or null if setStartDate was never
     * called.
     */
    public AuDate getStartDate() {
        return this.startDate;
    }

    public void setStartDate(AuDate startDate) {
        this.startDate = startDate;
    }

    public AuDate getFinishDate() {
        return this.finishDate;
    }

    public void setFinishDate(AuDate finishDate) {
        this.finishDate = finishDate;
    }

    public boolean getPallets() {
        return this.pallets;
    }

    public void setPallets(boolean pallets) {
        this.pallets = pallets;
    }

    public boolean getLayers() {
        return this.layers;
    }

    public void setLayers(boolean layers) {
        this.layers = layers;
    }

    public boolean getCases() {
        return this.cases;
    }

    public void setCases(boolean cases) {
        this.cases = cases;
    }
}
