/*
 * Holds one imported quota row as independently settable properties on top of DataModel, with no
 * behaviour beyond plain getters and setters. The same quota appears in several shapes side by
 * side: start and finish dates as String, AuDate and java.util.Date, and the quantity as String
 * and Integer. No setter converts or copies one form into another, so they agree only if the code
 * that fills the model sets each one. Any field not yet set reads back as null, except the two
 * primitive fields, which read as false and 0.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

public class ImportedQuotaItemModel extends DataModel {

    /**
     * The id goes unchanged to the DataModel constructor; no field of this class is initialised
     * here.
     */
    public ImportedQuotaItemModel(int id) {
        super(id);
    }

    /**
     * Returns null until setSameQuotaQuantity is called, so unboxing the result into an int throws
     * NullPointerException.
     */
    public Integer getSameQuotaQuantity() {
        return this.sameQuotaQuantity;
    }

    public void setSameQuotaQuantity(Integer sameQuotaQuantity) {
        this.sameQuotaQuantity = sameQuotaQuantity;
    }

    public AuDate getSameQuotaFinishDate() {
        return this.sameQuotaFinishDate;
    }

    public void setSameQuotaFinishDate(AuDate sameQuotaFinishDate) {
        this.sameQuotaFinishDate = sameQuotaFinishDate;
    }

    public AuDate getSameQuotaStartDate() {
        return this.sameQuotaStartDate;
    }

    public void setSameQuotaStartDate(AuDate sameQuotaStartDate) {
        this.sameQuotaStartDate = sameQuotaStartDate;
    }

    /**
     * These three sameQuota fields are written only through their own setters and are independent
     * of the String quota dates and the obtained fields below.
     */
    private AuDate sameQuotaFinishDate;
    private AuDate sameQuotaStartDate;
    private Integer sameQuotaQuantity;



    /**
     * Null means no error text has been set; the string is stored and returned exactly as given.
     */
    public String getError() {
        return this.error;
    }

    public void setError(String error) {
        this.error = error;
    }

    private String error;

    public String getClassName() {
        return this.className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public AuDate getDate() {
        return this.date;
    }

    public void setDate(AuDate date) {
        this.date = date;
    }

    public String getDistributionChannelSapCode() {
        return this.distributionChannelSapCode;
    }

    public void setDistributionChannelSapCode(String distributionChannelSapCode) {
        this.distributionChannelSapCode = distributionChannelSapCode;
    }

    /**
     * Backed by a primitive, so it reads false on a new instance rather than null.
     */
    public boolean getFireOnChange() {
        return this.fireOnChange;
    }

    public void setFireOnChange(boolean fireOnChange) {
        this.fireOnChange = fireOnChange;
    }

    /**
     * A Boolean wrapper has three states, true, false and null; testing it directly in an if
     * statement throws NullPointerException while it is unset.
     */
    public Boolean getIsPortable() {
        return this.isPortable;
    }

    public void setIsPortable(Boolean isPortable) {
        this.isPortable = isPortable;
    }

    public java.util.Date getObtainedFinishDate() {
        return this.obtainedFinishDate;
    }

    /**
     * Stores the caller's Date object itself, so a later setTime on that object changes what this
     * model returns; setObtainedStartDate and setUtilDate behave the same way.
     */
    public void setObtainedFinishDate(java.util.Date obtainedFinishDate) {
        this.obtainedFinishDate = obtainedFinishDate;
    }

    public Integer getObtainedQuantity() {
        return this.obtainedQuantity;
    }

    public void setObtainedQuantity(Integer obtainedQuantity) {
        this.obtainedQuantity = obtainedQuantity;
    }

    public java.util.Date getObtainedStartDate() {
        return this.obtainedStartDate;
    }

    public void setObtainedStartDate(java.util.Date obtainedStartDate) {
        this.obtainedStartDate = obtainedStartDate;
    }

    public int getOidAsInt() {
        return this.oidAsInt;
    }

    public void setOidAsInt(int oidAsInt) {
        this.oidAsInt = oidAsInt;
    }

    public AuInteger getPositionNumber() {
        return this.positionNumber;
    }

    public void setPositionNumber(AuInteger positionNumber) {
        this.positionNumber = positionNumber;
    }

    public String getProductSapCode() {
        return this.productSapCode;
    }

    public void setProductSapCode(String productSapCode) {
        this.productSapCode = productSapCode;
    }

    /**
     * The quantity is kept as text, unlike obtainedQuantity and sameQuotaQuantity, so a value such
     * as "12" is neither checked nor parsed here.
     */
    public String getQuantity() {
        return this.quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * Both quota dates are plain strings, set and returned unparsed, so their format is whatever
     * the caller supplied.
     */
    public String getQuotaFinishDate() {
        return this.quotaFinishDate;
    }

    public void setQuotaFinishDate(String quotaFinishDate) {
        this.quotaFinishDate = quotaFinishDate;
    }

    public String getQuotaStartDate() {
        return this.quotaStartDate;
    }

    public void setQuotaStartDate(String quotaStartDate) {
        this.quotaStartDate = quotaStartDate;
    }

    public String getRegionSapCode() {
        return this.regionSapCode;
    }

    public void setRegionSapCode(String regionSapCode) {
        this.regionSapCode = regionSapCode;
    }

    public String getSalesOrganizationSapCode() {
        return this.salesOrganizationSapCode;
    }

    public void setSalesOrganizationSapCode(String salesOrganizationSapCode) {
        this.salesOrganizationSapCode = salesOrganizationSapCode;
    }

    public String getShipToSapCode() {
        return this.shipToSapCode;
    }

    public void setShipToSapCode(String shipToSapCode) {
        this.shipToSapCode = shipToSapCode;
    }

    public String getSoldToDistributorSapCode() {
        return this.soldToDistributorSapCode;
    }

    public void setSoldToDistributorSapCode(String soldToDistributorSapCode) {
        this.soldToDistributorSapCode = soldToDistributorSapCode;
    }

    public String getTimeType() {
        return this.timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public java.util.Date getUtilDate() {
        return this.utilDate;
    }

    public void setUtilDate(java.util.Date utilDate) {
        this.utilDate = utilDate;
    }

    private String className;
    private AuDate date;
    private String distributionChannelSapCode;
    private boolean fireOnChange;
    private Boolean isPortable;
    private java.util.Date obtainedFinishDate;
    private Integer obtainedQuantity;
    private java.util.Date obtainedStartDate;
    private int oidAsInt;
    private AuInteger positionNumber;
    private String productSapCode;
    private String quantity;
    private String quotaFinishDate;
    private String quotaStartDate;
    private String regionSapCode;
    private String salesOrganizationSapCode;
    private String shipToSapCode;
    private String soldToDistributorSapCode;
    private String timeType;
    private java.util.Date utilDate;
}
