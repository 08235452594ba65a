/*
 * Data holder for one personal quota row, with quota type, status, dates, quantities and the
 * distributor it belongs to, all set and read through plain accessors. Quantities are kept as text
 * while quantityDiff is a separate Integer, and nothing in the class computes one from another.
 * Reference fields stay null until set.
 */
package russia.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class PersonalQuotaModel extends DataModel {
    private String quotaType;
    private String deliveryAddressName;
    private String sapCode;
    private String name;
    /**
     * initialQuantity and quantity are strings, so nothing here parses or compares them as
     * numbers.
     */
    private String initialQuantity;
    private String quantity;
    /**
     * Not derived: setting initialQuantity "100" and quantity "80" leaves quantityDiff as it was,
     * not 20, until setQuantityDiff is called.
     */
    private Integer quantityDiff;
    private String quotaStatus;
    /**
     * No check keeps quotaStartDate before quotaFinishDate.
     */
    private AuDate quotaStartDate;
    private AuDate quotaFinishDate;
    private AuDate creationDate;
    private String region;
    /**
     * Distributor code and name are stored copies set one by one, not looked up from each other.
     */
    private String distributorSapCode;
    private String distributorName;
    /**
     * Boxed and nullable; nothing in this class changes it except setVersion.
     */
    private Integer version;

    public String getQuotaStatus() {
        return quotaStatus;
    }

    public void setQuotaStatus(String quotaStatus) {
        this.quotaStatus = quotaStatus;
    }


    /**
     * Passes the id only to DataModel; this class keeps no id field of its own.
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
