package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

/**
 * Header of an inquiry as shown to the manager.
 */
public class InquiryHeaderModel extends DataModel {

    private String number;
    private String user;
    /**
     * Creation, requested delivery and send dates are three independent AuDate values, and each
     * stays null until set.
     */
    private AuDate creatingDate;
    private AuDate requestDeliveryDate;
    private AuDate sendDate;
    private String orderSapCode;
    private String distributorCode;
    private String distributorName;
    private String distrChannelShort;
    private String currencyName;
    private String remark;
    private String addressName;
    /**
     * A negative value means no loading mapping.
     */
    private int loadingMappingId;
    /**
     * The SAP code is kept as its own field. Nothing here keeps it consistent with
     * loadingMappingId.
     */
    private String loadingMappingSapCode;
    private String plantSapCode;
    private String plantName;
    private String countryName;

    /**
     * Only the id is set here. Every String and AuDate field starts null and loadingMappingId
     * starts at 0.
     */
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

    public AuDate getCreatingDate() {
        return creatingDate;
    }

    public void setCreatingDate(AuDate creatingDate) {
        this.creatingDate = creatingDate;
    }

    public AuDate getRequestDeliveryDate() {
        return requestDeliveryDate;
    }

    public void setRequestDeliveryDate(AuDate requestDeliveryDate) {
        this.requestDeliveryDate = requestDeliveryDate;
    }

    public AuDate getSendDate() {
        return sendDate;
    }

    public void setSendDate(AuDate sendDate) {
        this.sendDate = sendDate;
    }

    public String getOrderSapCode() {
        return orderSapCode;
    }

    public void setOrderSapCode(String orderSapCode) {
        this.orderSapCode = orderSapCode;
    }

    public String getDistributorCode() {
        return distributorCode;
    }

    public void setDistributorCode(String distributorCode) {
        this.distributorCode = distributorCode;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public String getDistrChannelShort() {
        return distrChannelShort;
    }

    public void setDistrChannelShort(String distrChannelShort) {
        this.distrChannelShort = distrChannelShort;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    /**
     * A model whose setter was never called returns 0 here, not a negative value. So "no loading
     * mapping" must be set explicitly with a negative id, or it reads as mapping 0.
     */
    public int getLoadingMappingId() {
        return loadingMappingId;
    }

    public void setLoadingMappingId(int loadingMappingId) {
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

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
