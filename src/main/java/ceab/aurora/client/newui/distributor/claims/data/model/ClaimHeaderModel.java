/*
 * Holds the header data of a single claim as plain fields with getters and setters, with no
 * validation, conversion or derived values. Every field starts as null and keeps whatever a caller
 * last set, so readers must handle unset values.
 */
package ceab.aurora.client.newui.distributor.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class ClaimHeaderModel extends DataModel {
    private String claimNumber;
    /**
     * The claim state is kept as free text rather than a typed value, so no set of allowed states
     * is enforced here.
     */
    private String stateAsString;
    private String currency;
    /**
     * The only non-string field; it uses the AuDate service type rather than a formatted string.
     */
    private AuDate date;
    private String orderNumber;
    private String distributorCode;
    private String distributorName;
    private String orderDeliveryAddress;
    private String areaSalesManager;
    private String branding;
    /**
     * Three independent seal fields; none is checked against another.
     */
    private String sealNumber;
    private String sealNumberDoc;
    private String sealState;
    private String temperatureCondition;
    /**
     * Free-text state and remark fields; each is independent and may be left null.
     */
    private String loadingGoodsRemark;
    private String balingTapeState;
    private String containerState;
    private String otherRemark;
    /**
     * Contact and responsible-person details are single strings, not structured records.
     */
    private String distributorWHContacts;
    private String distributorResponsiblePerson;
    /**
     * The page and photo counts from here down are stored as String, not as numbers, so any text
     * is accepted and callers that need arithmetic must parse it and handle empty or non-numeric
     * values.
     */
    private String deliveryNotePageCount;
    private String waybillPageCount;
    private String photoCount;
    private String acceptanceDocumentPageCount;
    private String damageSortingListPageCount;
    private String otherDocsPageCount;


    /**
     * The id goes to the DataModel constructor unchanged; this class keeps no copy of it.
     */
    public ClaimHeaderModel(int id) {
        super(id);
    }

    public String getClaimNumber() {
        return claimNumber;
    }

    /**
     * Stores the value as given, including null or an empty string; nothing is trimmed or
     * validated.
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

    public AuDate getDate() {
        return date;
    }

    /**
     * Stores the AuDate reference itself; no copy is made here.
     */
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

    /**
     * Seal state is stored independently of the seal number, so a state can be set with no number.
     */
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

    public String getDeliveryNotePageCount() {
        return deliveryNotePageCount;
    }

    /**
     * Accepts any text as the page count; a value such as "3 pages" would be stored as is.
     */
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
     * The photo count is also text, even though it counts items rather than pages.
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

    /**
     * Last of the count setters; like the others it stores the value without parsing.
     */
    public void setOtherDocsPageCount(String otherDocsPageCount) {
        this.otherDocsPageCount = otherDocsPageCount;
    }
}
