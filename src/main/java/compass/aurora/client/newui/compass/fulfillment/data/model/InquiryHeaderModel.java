/*
 * Holds the header values of one inquiry as plain mutable properties. Each value is read and
 * written through its own getter and setter, with no checks or conversion. The id goes to
 * DataModel unchanged. Every other field starts out null and stays null until its setter is
 * called, so readers must expect null for any value that was never filled.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

/**
 * Header of an inquiry shown in the order fulfillment forms; filled from the inquiry through
 * POJOInquiryHeaderDescriptor (the order's SAP code and date come in as orderSapCode and sendDate).
 */
public class InquiryHeaderModel extends DataModel {

    /**
     * The distributor's code, short channel text and name are three separate strings, each set on
     * its own; nothing here keeps them consistent with one another.
     */
    private String distributorCode;
    private String distrChannelShort;
    private String distributorName;
    /**
     * Both dates are AuDate objects, and the setters store the given reference as is, with no copy
     * made here.
     */
    private AuDate requestDeliveryDate;
    private AuDate creatingDate;
    private String currencyName;
    private String remark;
    private String user;
    private String number;
    /**
     * The delivery address is held as its name and its SAP code, two strings that are set one by
     * one.
     */
    private String addressName;
    private String addressSapCode;
    private String orderSapCode;
    private AuDate sendDate;

    /**
     * Only the id is handed on, to DataModel; every other field is left null here.
     */
    public InquiryHeaderModel(int id) {
        super(id);
    }

    public String getDistributorCode() {
        return distributorCode;
    }

    public void setDistributorCode(String distributorCode) {
        this.distributorCode = distributorCode;
    }

    public String getDistrChannelShort() {
        return distrChannelShort;
    }

    public void setDistrChannelShort(String distrChannelShort) {
        this.distrChannelShort = distrChannelShort;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public AuDate getRequestDeliveryDate() {
        return requestDeliveryDate;
    }

    public void setRequestDeliveryDate(AuDate requestDeliveryDate) {
        this.requestDeliveryDate = requestDeliveryDate;
    }

    public AuDate getCreatingDate() {
        return creatingDate;
    }

    public void setCreatingDate(AuDate creatingDate) {
        this.creatingDate = creatingDate;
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

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressSapCode() {
        return addressSapCode;
    }

    public void setAddressSapCode(String addressSapCode) {
        this.addressSapCode = addressSapCode;
    }

    public String getOrderSapCode() {
        return orderSapCode;
    }

    public void setOrderSapCode(String orderSapCode) {
        this.orderSapCode = orderSapCode;
    }

    public AuDate getSendDate() {
        return sendDate;
    }

    public void setSendDate(AuDate sendDate) {
        this.sendDate = sendDate;
    }
}
