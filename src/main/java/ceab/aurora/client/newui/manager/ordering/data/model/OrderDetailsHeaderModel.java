/*
 * Holds the header of one order's details: address, distributor code and name, inquiry SAP code
 * and SAP code, gross weight, cost without discounts, delivery note and invoice lists, expected
 * delivery date, driver name and phone, and two branding values. Every field is a String,
 * including the weight, cost, date and lists. Values are therefore stored exactly as set, with no
 * parsing, validation or arithmetic, and each reads null until set.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class OrderDetailsHeaderModel extends DataModel {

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

    public String getInquirySapCode() {
        return inquirySapCode;
    }

    public void setInquirySapCode(String inquirySapCode) {
        this.inquirySapCode = inquirySapCode;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    /**
     * The gross weight is text here, unlike the AuWeight totals in the inquiry models, so it
     * cannot be summed without parsing.
     */
    public String getTotalWeightBrutto() {
        return totalWeightBrutto;
    }

    public void setTotalWeightBrutto(String totalWeightBrutto) {
        this.totalWeightBrutto = totalWeightBrutto;
    }

    /**
     * Stored as text like the weight; no currency or number format is enforced.
     */
    public String getCostWithoutDiscounts() {
        return costWithoutDiscounts;
    }

    public void setCostWithoutDiscounts(String costWithoutDiscounts) {
        this.costWithoutDiscounts = costWithoutDiscounts;
    }

    /**
     * This is one String, not a collection; any separation between several notes is left to the
     * code that sets it.
     */
    public String getDeliveryNotesList() {
        return deliveryNotesList;
    }

    public void setDeliveryNotesList(String deliveryNotesList) {
        this.deliveryNotesList = deliveryNotesList;
    }

    /**
     * Uses the same single-string form as deliveryNotesList.
     */
    public String getInvoicesList() {
        return invoicesList;
    }

    public void setInvoicesList(String invoicesList) {
        this.invoicesList = invoicesList;
    }

    /**
     * Text rather than AuDate; the model neither parses nor checks the date.
     */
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

    /**
     * branding and semitrailerBranding are independent strings; setting one leaves the other
     * unchanged.
     */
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

    private String addressName;

    private String distributorCode;

    private String distributorName;

    private String inquirySapCode;

    private String sapCode;

    private String totalWeightBrutto;

    private String costWithoutDiscounts;

    private String deliveryNotesList;

    private String invoicesList;

    private String expectedDeliveryDate;

    private String driverName;

    private String driverMobilePhone;

    private String branding;

    private String semitrailerBranding;

}
