/*
 * Holds one personal quota row for display: type, delivery address, code, name, initial and
 * current quantity, quantity difference, status, start, finish and creation dates, and a version.
 * Most values, including the quantities and dates, are strings, stored as ready-made text with no
 * parsing or checks. Only quantityDiff and version are Integers. quantityDiff is set on its own
 * rather than computed from the two quantity strings.
 */
package russia.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class PersonalQuotaModel extends DataModel {

    private String quotaType;
    private String deliveryAddressName;
    private String sapCode;
    private String name;
    /**
     * Because both quantities are strings, nothing here relates them. With 100 initial and 80
     * current, quantityDiff stays null unless a caller sets it.
     */
    private String initialQuantity;
    private String quantity;
    private Integer quantityDiff;
    private String quotaStatus;
    /**
     * The dates are text, so any ordering done by String comparison follows characters rather than
     * calendar order.
     */
    private String quotaStartDate;
    private String quotaFinishDate;
    private String creationDate;
    /**
     * version is a nullable Integer that no setter here increments.
     */
    private Integer version;

    public String getQuotaStatus() {
        return quotaStatus;
    }

    public void setQuotaStatus(String quotaStatus) {
        this.quotaStatus = quotaStatus;
    }

    public PersonalQuotaModel(int id) {
        super(id);
    }

    public String getQuotaType() {
        return quotaType;
    }

    public void setQuotaType(String quotaType) {
        this.quotaType = quotaType;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getDeliveryAddressName() {
        return deliveryAddressName;
    }

    public void setDeliveryAddressName(String deliveryAddressName) {
        this.deliveryAddressName = deliveryAddressName;
    }

    public String getInitialQuantity() {
        return initialQuantity;
    }

    public void setInitialQuantity(String initialQuantity) {
        this.initialQuantity = initialQuantity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getQuantityDiff() {
        return quantityDiff;
    }

    public void setQuantityDiff(Integer quantityDiff) {
        this.quantityDiff = quantityDiff;
    }

    public String getQuotaFinishDate() {
        return quotaFinishDate;
    }

    public void setQuotaFinishDate(String quotaFinishDate) {
        this.quotaFinishDate = quotaFinishDate;
    }

    public String getQuotaStartDate() {
        return quotaStartDate;
    }

    public void setQuotaStartDate(String quotaStartDate) {
        this.quotaStartDate = quotaStartDate;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

}
