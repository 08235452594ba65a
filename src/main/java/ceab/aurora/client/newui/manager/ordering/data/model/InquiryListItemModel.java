/*
 * Holds one row of an inquiry list: creation and send dates, inquiry and order numbers, delivery
 * address, weights, costs, currency, country, remark, an editability flag and the isDD flag. All
 * members are plain getters and setters except getStockPoint, which recomputes stockPoint from
 * isDD and writes it back before returning. As a result, a value stored through setStockPoint is
 * replaced on the next read, and isDD must hold a value before getStockPoint is called.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

public class InquiryListItemModel extends DataModel {

    public InquiryListItemModel(int id) {
        super(id);
    }

    // The stock point is derived from the isDD flag on every read
    public String getStockPoint() {
        // Integer.equals(1) is true only for an Integer holding 1: isDD 1 yields "фабрика", isDD 0
        // or 2 yields "склад", and a null isDD throws NullPointerException because equals is
        // called on it.
        setStockPoint(getIsDD().equals(1) ? "фабрика" : "склад");
        return stockPoint;
    }

    /**
     * A value stored here lasts only until the next getStockPoint call overwrites it.
     */
    public void setStockPoint(String stockPoint) {
        this.stockPoint = stockPoint;
    }

    public AuDate getCreatingDate() {
        return creatingDate;
    }

    public void setCreatingDate(AuDate creatingDate) {
        this.creatingDate = creatingDate;
    }

    public AuDate getSendDate() {
        return sendDate;
    }

    public void setSendDate(AuDate sendDate) {
        this.sendDate = sendDate;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getIsDD() {
        return isDD;
    }

    public void setIsDD(Integer isDD) {
        this.isDD = isDD;
    }

    /**
     * Returns a Boolean wrapper that is null until setEditable runs, so unboxing it in a condition
     * throws NullPointerException.
     */
    public Boolean getEditable() {
        return isEditable;
    }

    public void setEditable(Boolean editable) {
        isEditable = editable;
    }

    public AuMoney getTotalLowCost() {
        return totalLowCost;
    }

    public void setTotalLowCost(AuMoney totalLowCost) {
        this.totalLowCost = totalLowCost;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * Holds the result of the last getStockPoint call, or whatever setStockPoint last stored.
     */
    private String stockPoint;
    private AuDate creatingDate;
    private AuDate sendDate;
    private String number;
    private String orderNumber;
    private String addressName;
    private AuWeight totalWeightBrutto;
    private AuWeight totalWeightNetto;
    private AuMoney totalCost;
    private AuMoney totalLowCost;
    private String remark;
    private Integer isDD;
    private Boolean isEditable;
    private String currencyName;
    private String countryName;
}
