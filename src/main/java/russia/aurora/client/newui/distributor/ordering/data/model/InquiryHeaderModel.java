/*
 * Carries the header of one inquiry for display: number, user, distributor, channel, remark,
 * dates, currency, order code, address, weight and money totals, and several flags. Each value has
 * a field with a getter and setter. Dates, weights and money use the AuDate, AuWeight and AuMoney
 * wrappers, while the rest are strings, booleans, one Boolean and one int. The only logic is in
 * getStockPoint, which rewrites the stockPoint field from isDD on every call. As a result the
 * stock point read back always follows isDD, and a value passed to setStockPoint lasts only until
 * the next read.
 */
package russia.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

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
    private String stockPoint;
    private AuDate sendDate;
    private String orderSapcode;
    private String addressName;
    private AuWeight totalWeightBrutto;
    private AuWeight totalWeightNetto;
    private AuMoney totalCost;
    /**
     * isDD is an int used as a flag: getStockPoint treats exactly 1 as one case and every other
     * value, including the default 0, as the other.
     */
    private int isDD;
    private AuMoney totalLowCost;
    /**
     * status is a boxed Boolean, so it has a third state, null, until set, unlike the primitive
     * flags below that start as false.
     */
    private Boolean status;
    private boolean isRecommendedByCompass;
    private boolean isBBD;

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

    public String getStockPoint() {
        // The label is recomputed on each read. With isDD 1 the field gets the first label, and
        // with isDD 0 or 2 it gets the second. The setter is used rather than a direct assignment,
        // so the stored field also holds the computed label afterwards.
        if (getIsDD() == 1)
            setStockPoint("фабрика");
        else
            setStockPoint("склад");

        return stockPoint;
    }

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

    public Boolean getStatus() { return status; }

    public void setStatus(Boolean status) { this.status = status; }

    /**
     * The getter uses the is prefix and the setter drops it, so bean introspection pairs them as
     * one boolean property named recommendedByCompass.
     */
    public boolean isRecommendedByCompass() {
        return isRecommendedByCompass;
    }

    public void setRecommendedByCompass(boolean recommendedByCompass) {
        isRecommendedByCompass = recommendedByCompass;
    }

  /**
   * getIsBBD uses a get prefix on a primitive boolean, so bean introspection sees a property named
   * isBBD, paired with setIsBBD.
   */
  public boolean getIsBBD() {
    return isBBD;
  }

  public void setIsBBD(boolean BBD) {
    isBBD = BBD;
  }

}
