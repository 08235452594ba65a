/*
 * Holds the header of an order details view as text: address, distributor code, name and channel,
 * inquiry and SAP numbers, gross weight, cost without discounts, delivery note and invoice lists,
 * expected delivery date, driver name and phone, and two branding values. Every field is a String,
 * including the weight, cost and date, so no parsing, formatting or unit handling happens here.
 * The values are shown or passed on exactly as set.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * The constructor hands the id to DataModel; all fifteen fields start null.
 */
public class OrderDetailsHeaderModel extends DataModel {
    private String addressName;
    private String distributorCode;
    private String distrChannelShort;
    private String distributorName;
    private String inquiryNumber;
    private String sapCode;
    /**
     * Weight and cost are strings, unlike the AuWeight and AuMoney totals on InquiryHeaderModel,
     * so any arithmetic or comparison on them needs parsing first.
     */
    private String totalWeightBrutto;
    private String costWithoutDiscounts;
    /**
     * Each list is held as a single string rather than a collection; any separator inside it is
     * whatever the caller put there.
     */
    private String deliveryNotesList;
    private String invoicesList;
    /**
     * Plain text rather than AuDate, so the date cannot be ordered or validated through this field
     * without converting it first.
     */
    private String expectedDeliveryDate;
    private String driverName;
    private String driverMobilePhone;
    /**
     * Two separate branding strings; setting one leaves the other unchanged.
     */
    private String branding;
    private String semitrailerBranding;

    public OrderDetailsHeaderModel(int id) {
        super(id);
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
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

    public String getInquiryNumber() {
        return inquiryNumber;
    }

    public void setInquiryNumber(String inquiryNumber) {
        this.inquiryNumber = inquiryNumber;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getTotalWeightBrutto() {
        return totalWeightBrutto;
    }

    public void setTotalWeightBrutto(String totalWeightBrutto) {
        this.totalWeightBrutto = totalWeightBrutto;
    }

    public String getCostWithoutDiscounts() {
        return costWithoutDiscounts;
    }

    public void setCostWithoutDiscounts(String costWithoutDiscounts) {
        this.costWithoutDiscounts = costWithoutDiscounts;
    }

    public String getDeliveryNotesList() {
        return deliveryNotesList;
    }

    public void setDeliveryNotesList(String deliveryNotesList) {
        this.deliveryNotesList = deliveryNotesList;
    }

    public String getInvoicesList() {
        return invoicesList;
    }

    public void setInvoicesList(String invoicesList) {
        this.invoicesList = invoicesList;
    }

    public String getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }

    public void setExpectedDeliveryDate(String expectedDeliveryDate) {
        this.expectedDeliveryDate = expectedDeliveryDate;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverMobilePhone() {
        return driverMobilePhone;
    }

    public void setDriverMobilePhone(String driverMobilePhone) {
        this.driverMobilePhone = driverMobilePhone;
    }

    public String getBranding() {
        return branding;
    }

    public void setBranding(String branding) {
        this.branding = branding;
    }

    public String getSemitrailerBranding() {
        return semitrailerBranding;
    }

    public void setSemitrailerBranding(String semitrailerBranding) {
        this.semitrailerBranding = semitrailerBranding;
    }

    /**
     * Same short channel field as on InquiryHeaderModel, but the two models are filled separately
     * and nothing here keeps them in step.
     */
    public String getDistrChannelShort() {
        return distrChannelShort;
    }

    public void setDistrChannelShort(String distrChannelShort) {
        this.distrChannelShort = distrChannelShort;
    }
}
