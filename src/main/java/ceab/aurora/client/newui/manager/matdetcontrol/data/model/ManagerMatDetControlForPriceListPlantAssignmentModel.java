/*
 * Holds one price list plant assignment row as sixteen mutable values on DataModel: eleven
 * strings, two AuDate dates and three boolean flags, each with a plain getter and setter. The
 * constructor forwards the id and sets nothing else, so strings and dates begin null and flags
 * begin false. Setters take any value, null included, and no field is derived from or checked
 * against another. Instances of this type and its subclasses are what the price list plant
 * assignment list in this package accepts.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class ManagerMatDetControlForPriceListPlantAssignmentModel extends DataModel {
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
     * The two dates are independent fields; no rule here ties the finish date to the start date.
     */
    private AuDate startDate;
    private AuDate finishDate;
    /**
     * Each flag defaults to false and is set on its own, so all three may be true together or all
     * false.
     */
    private boolean pallets;
    private boolean layers;
    private boolean cases;

    /**
     * Only forwards the id; the row's values must be filled in through the setters.
     */
    public ManagerMatDetControlForPriceListPlantAssignmentModel(int id) {
        super(id);
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getActivitylevel() {
        return this.activitylevel;
    }

    public void setActivitylevel(String activitylevel) {
        this.activitylevel = activitylevel;
    }

    public String getLevel() {
        return this.level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getSapCode() {
        return this.sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getRepCode() {
        return this.repCode;
    }

    public void setRepCode(String repCode) {
        this.repCode = repCode;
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
     * Returns the stored reference itself, null if no start date was set.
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
