/*
 * Holds one regional price list assignment row as sixteen mutable values on DataModel: eleven
 * strings, two AuDate dates and three boolean flags, each with its own getter and setter. The
 * constructor passes the id to DataModel and sets nothing else, so strings and dates start null
 * and flags start false. Setters store their argument as given, null included, and no value
 * depends on another. Instances of this type and its subclasses are what the regional price list
 * assignment list in this package accepts.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class ManagerMatDetControlForRegionalPriceListAssignmentModel extends DataModel {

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
     * Start and finish are kept as separate fields; nothing here checks that one comes before the
     * other.
     */
    private AuDate startDate;
    private AuDate finishDate;
    /**
     * Each flag is a primitive boolean that defaults to false, so an unset flag and one explicitly
     * set false read the same.
     */
    private boolean pallets;
    private boolean layers;
    private boolean cases;

    /**
     * Forwards the id only; every other field must be filled through setters.
     */
    public ManagerMatDetControlForRegionalPriceListAssignmentModel(int id) {
        super(id);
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

    public void setDistributionChannel(String distributionChannel) {
        this.DistributionChannel = distributionChannel;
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
     * Returns the held reference directly, or null when setStartDate has not been called.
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
