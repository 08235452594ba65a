/*
 * Holds the header fields of one inquiry as a DataModel: its number, author, dates, distributor
 * and plant details, delivery address, weight and cost totals, and loading-mapping link. Every
 * member is a plain getter/setter pair except getStockPoint, which rebuilds the stock point text
 * from the isDD flag on each read, so isDD must be set before the stock point is shown. Nothing
 * here validates or computes totals; callers fill the fields and read them back unchanged.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

/**
 * The only constructor takes the model id and hands it to DataModel; every field starts as null,
 * or 0 for isDD, until a setter fills it.
 */
public class InquiryHeaderModel extends DataModel {

    private String number;
    private String user;
    private AuDate creationDate;
    private String distributorName;
    private String distributorSapCode;
    private String distrChannelShort;
    private String remark;
    private AuDate plannedDeliveryDate;
    private String currencyName;
    /**
     * Never returned as stored, because getStockPoint overwrites this field from isDD before
     * returning it.
     */
    private String stockPoint; // склад или производство
    private AuDate sendDate;
    private String orderSapcode;
    private String addressName;
    private AuWeight totalWeightBrutto;
    private AuWeight totalWeightNetto;
    private AuMoney totalCost;
    /**
     * Kept as an int, not a boolean: getStockPoint treats exactly 1 as the factory case and every
     * other value, including the default 0 and negatives, as the warehouse case.
     */
    private int isDD;
    /**
     * Stored next to totalCost; neither of the two sums is derived from the other here.
     */
    private AuMoney totalLowCost;

    /**
     * Boxed Boolean, so it has three states: true, false and null when never set; unboxing it into
     * a boolean without a null check would throw NullPointerException.
     */
    private Boolean status;

    /**
     * Boxed, so null is possible alongside any id; loadingMappingSapCode is stored separately and
     * nothing keeps the two in step.
     */
    private Integer loadingMappingId;
    private String loadingMappingSapCode;

    /**
     * Plant and country fields share names with those on InquiryPrefilterModel, but neither class
     * copies them from the other, so each model is filled on its own.
     */
    private String plantSapCode;
    private String countryName;
    private String plantName;

    public InquiryHeaderModel(int id) {
        super(id);
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public String getDistributorSapCode() {
        return distributorSapCode;
    }

    public void setDistributorSapCode(String distributorSapCode) {
        this.distributorSapCode = distributorSapCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    /**
     * Recomputes the stock point on every call and stores it through setStockPoint before
     * returning it, so the result depends only on isDD: with isDD 1 it returns "фабрика", and with
     * isDD 0 or 2 it returns "склад". Any text passed earlier to setStockPoint is overwritten.
     */
    public String getStockPoint() {
        if (getIsDD() == 1) {
            setStockPoint("фабрика");
        } else {
            setStockPoint("склад");
        }

        return stockPoint;
    }

    /**
     * A value set here lasts only until the next getStockPoint call, which replaces it according
     * to isDD.
     */
    public void setStockPoint(String stockPoint) {
        this.stockPoint = stockPoint;
    }

    public String getOrderSapcode() {
        return orderSapcode;
    }

    public void setOrderSapcode(String orderSapcode) {
        this.orderSapcode = orderSapcode;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public AuWeight getTotalWeightBrutto() {
        return totalWeightBrutto;
    }

    public void setTotalWeightBrutto(AuWeight totalWeightBrutto) {
        this.totalWeightBrutto = totalWeightBrutto;
    }

    public AuWeight getTotalWeightNetto() {
        return totalWeightNetto;
    }

    public void setTotalWeightNetto(AuWeight totalWeightNetto) {
        this.totalWeightNetto = totalWeightNetto;
    }

    public AuMoney getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(AuMoney totalCost) {
        this.totalCost = totalCost;
    }

    public AuDate getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(AuDate creationDate) {
        this.creationDate = creationDate;
    }

    public AuDate getPlannedDeliveryDate() {
        return plannedDeliveryDate;
    }

    public void setPlannedDeliveryDate(AuDate plannedDeliveryDate) {
        this.plannedDeliveryDate = plannedDeliveryDate;
    }

    public AuDate getSendDate() {
        return sendDate;
    }

    public void setSendDate(AuDate sendDate) {
        this.sendDate = sendDate;
    }

    public int getIsDD() {
        return isDD;
    }

    public void setIsDD(int isDD) {
        this.isDD = isDD;
    }

    public AuMoney getTotalLowCost() {
        return totalLowCost;
    }

    public void setTotalLowCost(AuMoney lowCost) {
        this.totalLowCost = lowCost;
    }

    public String getDistrChannelShort() {
        return distrChannelShort;
    }

    public void setDistrChannelShort(String distrChannelShort) {
        this.distrChannelShort = distrChannelShort;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Integer getLoadingMappingId() {
        return loadingMappingId;
    }

    public void setLoadingMappingId(Integer loadingMappingId) {
        this.loadingMappingId = loadingMappingId;
    }

    public String getLoadingMappingSapCode() {
        return loadingMappingSapCode;
    }

    public void setLoadingMappingSapCode(String loadingMappingSapCode) {
        this.loadingMappingSapCode = loadingMappingSapCode;
    }

    public String getPlantSapCode() {
        return plantSapCode;
    }

    public void setPlantSapCode(String plantSapCode) {
        this.plantSapCode = plantSapCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }
}
