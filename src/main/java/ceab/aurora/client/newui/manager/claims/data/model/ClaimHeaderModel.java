/*
 * Carries the header data of a single claim as plain mutable properties. Each setter stores the
 * reference it is given and each getter returns it unchanged, with no validation, conversion or
 * null check, so every field reads null until its setter runs. Only the claim date is typed as
 * AuDate. The loading and shipment dates and all page and photo counts are kept as Strings, so any
 * formatting or arithmetic belongs to the code that fills or reads the model.
 */
package ceab.aurora.client.newui.manager.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class ClaimHeaderModel extends DataModel {

    private String claimNumber;
    /**
     * The claim status is held as display text rather than a typed state, so the model cannot
     * reject an unknown status.
     */
    private String stateAsString;
    private String currency;
    /**
     * The only date kept as AuDate; loadingDate and shipmentDate below are free text.
     */
    private AuDate date;
    private String orderNumber;
    private String distributorCode;
    private String distributorName;
    private String orderDeliveryAddress;
    private String areaSalesManager;
    private String branding;
    private String sealNumber;
    /**
     * Kept separately from sealNumber, so the two values can differ; nothing here compares them.
     */
    private String sealNumberDoc;
    /**
     * Seal, baling tape and container states are free text, like the status.
     */
    private String sealState;
    private String temperatureCondition;
    private String loadingGoodsRemark;
    private String balingTapeState;
    private String containerState;
    private String otherRemark;
    private String distributorWHContacts;
    private String distributorResponsiblePerson;
    private String distributorRegion;
    private String vendorName;
    private String driverName;
    private String plantCode;
    /**
     * Stored as a String, so setting it parses nothing and checks no order; loadingDate is never
     * compared with shipmentDate.
     */
    private String loadingDate;
    private String shipmentDate;

    /**
     * These counts are Strings rather than numbers. A caller that needs a total, for example "2"
     * plus "3" giving 5, has to parse each value first, and Integer.parseInt would throw
     * NumberFormatException on an empty or non-numeric value.
     */
    private String deliveryNotePageCount;
    private String waybillPageCount;
    /**
     * Counts photos rather than pages, unlike its neighbours, but is stored the same way as a
     * String.
     */
    private String photoCount;
    private String acceptanceDocumentPageCount;
    private String damageSortingListPageCount;
    private String otherDocsPageCount;



    /**
     * Forwards the int argument to the DataModel constructor unchanged; every field starts as
     * null.
     */
    public ClaimHeaderModel(int hashCode) {
        super(hashCode);
    }

    public String getClaimNumber() {
        return claimNumber;
    }

    /**
     * Like every setter in the class, stores the reference as passed, so null clears the value,
     * and the claim number is neither trimmed nor checked for format.
     */
    public void setClaimNumber(String claimNumber) {
        this.claimNumber = claimNumber;
    }

    public String getStateAsString() {
        return stateAsString;
    }

    public void setStateAsString(String stateAsString) {
        this.stateAsString = stateAsString;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Returns the same AuDate reference that was set; the getter makes no copy.
     */
    public AuDate getDate() {
        return date;
    }

    public void setDate(AuDate date) {
        this.date = date;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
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

    public String getOrderDeliveryAddress() {
        return orderDeliveryAddress;
    }

    public void setOrderDeliveryAddress(String orderDeliveryAddress) {
        this.orderDeliveryAddress = orderDeliveryAddress;
    }

    public String getAreaSalesManager() {
        return areaSalesManager;
    }

    public void setAreaSalesManager(String areaSalesManager) {
        this.areaSalesManager = areaSalesManager;
    }

    public String getBranding() {
        return branding;
    }

    public void setBranding(String branding) {
        this.branding = branding;
    }

    public String getSealNumber() {
        return sealNumber;
    }

    public void setSealNumber(String sealNumber) {
        this.sealNumber = sealNumber;
    }

    public String getSealNumberDoc() {
        return sealNumberDoc;
    }

    public void setSealNumberDoc(String sealNumberDoc) {
        this.sealNumberDoc = sealNumberDoc;
    }

    public String getSealState() {
        return sealState;
    }

    public void setSealState(String sealState) {
        this.sealState = sealState;
    }

    public String getTemperatureCondition() {
        return temperatureCondition;
    }

    public void setTemperatureCondition(String temperatureCondition) {
        this.temperatureCondition = temperatureCondition;
    }

    public String getLoadingGoodsRemark() {
        return loadingGoodsRemark;
    }

    public void setLoadingGoodsRemark(String loadingGoodsRemark) {
        this.loadingGoodsRemark = loadingGoodsRemark;
    }

    public String getBalingTapeState() {
        return balingTapeState;
    }

    public void setBalingTapeState(String balingTapeState) {
        this.balingTapeState = balingTapeState;
    }

    public String getContainerState() {
        return containerState;
    }

    public void setContainerState(String containerState) {
        this.containerState = containerState;
    }

    public String getOtherRemark() {
        return otherRemark;
    }

    public void setOtherRemark(String otherRemark) {
        this.otherRemark = otherRemark;
    }

    public String getDistributorWHContacts() {
        return distributorWHContacts;
    }

    public void setDistributorWHContacts(String distributorWHContacts) {
        this.distributorWHContacts = distributorWHContacts;
    }

    public String getDistributorResponsiblePerson() {
        return distributorResponsiblePerson;
    }

    public void setDistributorResponsiblePerson(String distributorResponsiblePerson) {
        this.distributorResponsiblePerson = distributorResponsiblePerson;
    }

    public String getDistributorRegion() {
        return distributorRegion;
    }

    public void setDistributorRegion(String distributorRegion) {
        this.distributorRegion = distributorRegion;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getPlantCode() {
        return plantCode;
    }

    public void setPlantCode(String plantCode) {
        this.plantCode = plantCode;
    }

    public String getLoadingDate() {
        return loadingDate;
    }

    /**
     * Accepts any text; an empty string and null are both stored as given.
     */
    public void setLoadingDate(String loadingDate) {
        this.loadingDate = loadingDate;
    }

    public String getShipmentDate() {
        return shipmentDate;
    }

    public void setShipmentDate(String shipmentDate) {
        this.shipmentDate = shipmentDate;
    }

    public String getDeliveryNotePageCount() {
        return deliveryNotePageCount;
    }

    public void setDeliveryNotePageCount(String deliveryNotePageCount) {
        this.deliveryNotePageCount = deliveryNotePageCount;
    }

    public String getWaybillPageCount() {
        return waybillPageCount;
    }

    public void setWaybillPageCount(String waybillPageCount) {
        this.waybillPageCount = waybillPageCount;
    }

    public String getPhotoCount() {
        return photoCount;
    }

    /**
     * No numeric check: a value such as "abc" is stored and returned unchanged.
     */
    public void setPhotoCount(String photoCount) {
        this.photoCount = photoCount;
    }

    public String getAcceptanceDocumentPageCount() {
        return acceptanceDocumentPageCount;
    }

    public void setAcceptanceDocumentPageCount(String acceptanceDocumentPageCount) {
        this.acceptanceDocumentPageCount = acceptanceDocumentPageCount;
    }

    public String getDamageSortingListPageCount() {
        return damageSortingListPageCount;
    }

    public void setDamageSortingListPageCount(String damageSortingListPageCount) {
        this.damageSortingListPageCount = damageSortingListPageCount;
    }

    public String getOtherDocsPageCount() {
        return otherDocsPageCount;
    }

    public void setOtherDocsPageCount(String otherDocsPageCount) {
        this.otherDocsPageCount = otherDocsPageCount;
    }
}
