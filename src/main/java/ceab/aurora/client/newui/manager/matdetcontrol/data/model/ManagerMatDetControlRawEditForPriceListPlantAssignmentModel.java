/*
 * Holds the values of one record for the IManagerMatDetControlModel view, with one private field
 * per value and a getter and setter pair that pass it through unchanged. The interface getters
 * return the stored fields, except getAddressCode, which has no field and always gives null. The
 * condition record number and the setters are not declared with @Override, so code holding only
 * the interface type cannot read the record number or write any field. Nothing ties fields
 * together; each setter changes only its own field.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class ManagerMatDetControlRawEditForPriceListPlantAssignmentModel extends DataModel implements IManagerMatDetControlModel  {

    private String salesOrg;
    private String repCode;
    private String grdCode;
    private String grdString;
    private String distributionChannel;
    private String plant;
    private AuDate startDate;
    private AuDate finishDate;
    /**
     * Boolean wrappers rather than primitives, so each flag reads null until its setter runs and
     * may be set back to null.
     */
    private Boolean pallets, layers, cases;
    private String level;
    private String materialName;
    private String priceList;
    private String client;
    private String address;

    /**
     * Defaults to 0 as an int; a caller cannot tell an explicit 0 from a never-set value.
     */
    private int conditionRecordNumber;


    /**
     * Forwards the id to DataModel; this class stores no id of its own.
     */
    public ManagerMatDetControlRawEditForPriceListPlantAssignmentModel(int id) {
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
     * Sets only grdString; grdCode is separate and is not derived from it or updated with it.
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
     * No check against finishDate is made, so a start after the finish is stored as given.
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
     * Fixed null: the class has no address code field, and setAddress only changes what getAddress
     * returns.
     */
    @Override
    public String getAddressCode() { return null; }

    public void setAddress(String address) {
        this.address = address;
    }
}
