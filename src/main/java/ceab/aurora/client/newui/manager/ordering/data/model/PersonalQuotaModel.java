/*
 * Holds the values of one personal quota row as plain fields, with the int id passed up to
 * DataModel at construction. Every setter stores its argument as given, null included, and no
 * getter derives or checks anything, so any field that was never set stays null.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class PersonalQuotaModel extends DataModel {
    private String quotaType;
    private String deliveryAddressName;
    private String sapCode;
    private String name;
    /**
     * Both quantities are kept as Strings while quantityDiff is an Integer, and nothing in this
     * class computes the difference from them, so whatever code sets these fields decides whether
     * they agree.
     */
    private String initialQuantity;
    private String quantity;
    /**
     * PersonalQuotaTotal holds its quantityDiff as AuDouble, so moving a value between the two
     * types needs an explicit conversion.
     */
    private Integer quantityDiff;
    private String quotaStatus;
    /**
     * The three dates are AuDate objects, and no ordering between start, finish and creation is
     * enforced.
     */
    private AuDate quotaStartDate;
    private AuDate quotaFinishDate;
    private AuDate creationDate;
    private String region;
    private String distributorSapCode;
    private String distributorName;
    /**
     * Boxed and null until set, so unboxing it to an int before setVersion has run throws
     * NullPointerException.
     */
    private Integer version;

    public String getQuotaStatus() {
        return quotaStatus;
    }

    public void setQuotaStatus(String quotaStatus) {
        this.quotaStatus = quotaStatus;
    }

    /**
     * There is no no-argument constructor; every instance needs an int id, which goes unchanged to
     * DataModel.
     */
    public PersonalQuotaModel(int id) {
        super(id);
    }

    public String getQuotaType() {
        return quotaType;
    }

    public void setQuotaType(String quotaType) {
        this.quotaType = quotaType;
    }

    public AuDate getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(AuDate creationDate) {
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

    public AuDate getQuotaFinishDate() {
        return quotaFinishDate;
    }

    public void setQuotaFinishDate(AuDate quotaFinishDate) {
        this.quotaFinishDate = quotaFinishDate;
    }

    public AuDate getQuotaStartDate() {
        return quotaStartDate;
    }

    public void setQuotaStartDate(AuDate quotaStartDate) {
        this.quotaStartDate = quotaStartDate;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getDistributorSapCode() {
        return distributorSapCode;
    }

    public void setDistributorSapCode(String distributorSapCode) {
        this.distributorSapCode = distributorSapCode;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
