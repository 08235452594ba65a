/*
 * Holds the values of one record for the IManagerMatDetControlModel view, keeping each value in
 * its own private field behind a plain getter and setter. Every interface getter returns its field
 * as last set, except getAddressCode, which returns a null constant. The condition record number
 * lives only on this type and is not part of the interface. No setter validates its argument or
 * updates another field, so the object stays in whatever partial state its setters leave it.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel extends DataModel implements IManagerMatDetControlModel{

    private String salesOrg;
    private String repCode;
    private String grdCode;
    private String grdString;
    private String distributionChannel;
    private String plant;
    private AuDate startDate;
    private AuDate finishDate;
    /**
     * Three-state flags: null before any set or after setting null, else true or false; unboxing a
     * null throws NullPointerException.
     */
    private Boolean pallets, layers, cases;
    private String level;
    private String materialName;
    private String priceList;
    private String client;
    private String address;

    /**
     * Primitive field defaulting to 0 until setConditionRecordNumber runs, so 0 also stands for
     * not yet set.
     */
    private int conditionRecordNumber;

    /**
     * The id goes to the DataModel constructor and is not kept in a field here.
     */
    public ManagerMatDetControlRawEditForRegionalPriceListAssignmentModel(int id) {
        super(id);
    }

    public int getConditionRecordNumber() {
        return conditionRecordNumber;
    }

    public void setConditionRecordNumber(int conditionRecordNumber) {
        this.conditionRecordNumber = conditionRecordNumber;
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

    public void setGrdCode(String grdCode) {
        this.grdCode = grdCode;
    }

    /**
     * Changes grdString only; getGrdCode keeps returning the separately stored grdCode.
     */
    public void setGrdString(String grdString) {
        this.grdString = grdString;
    }

    @Override
    public String getGrdString() {
        return grdString;
    }

    @Override
    public String getDistributionChannel() {
        return distributionChannel;
    }

    public void setDistributionChannel(String distributionChannel) {
        this.distributionChannel = distributionChannel;
    }

    @Override
    public String getPriceList() {
        return priceList;
    }

    public void setPriceList(String priceList) {
        this.priceList = priceList;
    }

    @Override
    public String getPlant() {
        return plant;
    }

    public void setPlant(String plant) {
        this.plant = plant;
    }

    @Override
    public AuDate getStartDate() {
        return startDate;
    }

    /**
     * Stored without comparing it to finishDate; the order of the two dates is not enforced.
     */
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

    @Override
    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    @Override
    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    @Override
    public String getAddress() {
        return address;
    }

    /**
     * Returns null on every call because no address code field exists, whatever setAddress was
     * given.
     */
    @Override
    public String getAddressCode() { return null; }

    public void setAddress(String address) {
        this.address = address;
    }
}
