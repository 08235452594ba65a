/*
 * Holds one distributor's settings as a flat set of mutable properties, filled and read through
 * paired getters and setters that store and return values unchanged, with no validation,
 * conversion or change notification of their own. Related records such as currency, payment
 * currency, plant, region, price list type, delivery type, vmiStatus and socratBatchGroup appear
 * as loose id, name, code and oid values rather than nested objects, and nothing in this class
 * keeps those values consistent with one another. The only constructor passes its id to DataModel,
 * so every instance is built with an id and every other field sits at its Java default until a
 * setter runs.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;

import java.util.Date;

public class DistributorSettingsCenterModel extends DataModel {

    /**
     * CRPCDistr and GRDCode keep their upper-case spelling in the accessors (getCRPCDistr,
     * getGRDCode), so any code that finds them by bean property name sees them as CRPCDistr and
     * GRDCode, not as lower-cased names.
     */
    private int CRPCDistr;
    private String GRDCode;
    private String account;
    /**
     * The AuDate fields here and below are null until their setters run, so readers must handle a
     * missing date rather than expect an empty value.
     */
    private AuDate attachOwnStockDate;
    private AuDate attachSocratDate;
    private String bank;
    private String bik;
    private String billToDistrChannelShort;
    /**
     * The Integer fields such as billToId, currencyId, plantId and regionId can hold null to mean
     * "not set", while the int fields read 0 when never set and cannot tell an unset value from a
     * real zero.
     */
    private Integer billToId;
    private String billToSapCode;
    private String branch;
    private String city;
    private String className;
    private String contractNumber;
    /**
     * creditLimit stays null until set; no default amount is created here.
     */
    private AuMoney creditLimit;
    /**
     * currencyId, currencySapCode and currencyName describe one currency but are set separately,
     * so a caller that changes the id must also update the code and name itself.
     */
    private Integer currencyId;
    private String currencySapCode;
    /**
     * dataLanguage and interfaceLanguage are booleans despite their names, defaulting to false,
     * and their getters use the get prefix rather than is.
     */
    private boolean dataLanguage;
    private AuDate date;
    private String distrChannelShort;
    private String distributionChannelCode;
    private String distributorCode;
    /**
     * distributorType is an int and distributorTypeName a separate string; setting one does not
     * change the other.
     */
    private int distributorType;
    private String distributorTypeName;
    private int division;
    private String divisionCode;
    private String divisionFullName;
    private String divisionName;
    private String email;
    private AuDate finishDate;
    /**
     * fireOnChange is only a stored flag; setting it makes this class fire nothing.
     */
    private boolean fireOnChange;
    private boolean interfaceLanguage;
    private String internationalName;
    /**
     * Because the accessors are getIsActive and setIsActive, bean-style lookup sees this property
     * as isActive, not active.
     */
    private boolean isActive;
    /**
     * leadTime, maxPaymentDelay, maxReportDelay and transitTime carry no unit here and accept any
     * int, including 0 and negative values, with 0 as the value when never set.
     */
    private int leadTime;
    private int maxPaymentDelay;
    private int maxReportDelay;
    private AuDate multiStorehouseChangeDate;
    private String name;
    private String nationalName;
    /**
     * oidAsInt is held apart from the id given to the constructor; the two are not linked, so
     * setting one leaves the other as it was.
     */
    private int oidAsInt;
    /**
     * paymentCurrencyId and paymentCurrencySapCode are kept apart from currencyId and
     * currencySapCode, so the billing and payment currencies can differ.
     */
    private Integer paymentCurrencyId;
    private String paymentCurrencySapCode;
    private String phone;
    private Integer plantId;
    /**
     * positionNumber is an AuInteger that stays null until set.
     */
    private AuInteger positionNumber;
    private Integer priceListTypeId;
    private Integer regionId;
    private String salesOrganization;
    private String salesOrganizationSapCode;
    private String sapCode;
    private String sapTypeCode;
    private String sapTypeDesc;
    private AuDate startDate;
    private String street;
    /**
     * timeZoneShift accepts any int, including negative shifts; nothing here bounds it.
     */
    private int timeZoneShift;
    private AuPercent todayTotalDiscount;
    private int transitTime;
    /**
     * utilDate is a mutable java.util.Date kept by reference, so changes a caller makes to the
     * object after setting or getting it show up in this model too.
     */
    private Date utilDate;
    private String currencyName;
    private String plantName;
    private String plantSapCode;
    /**
     * pieced and the three pallet flags are independent booleans; nothing here stops several of
     * them from being true at once or requires any one to be set.
     */
    private boolean pieced;
    private boolean railway24Pallets;
    private boolean railway44Pallets;
    private boolean trucks32Pallets;
    private String deliveryTypeName;
    /**
     * The delivery type is split into a display name, an oidAsInt and an id, each set on its own;
     * updating the id does not refresh the name or the oid.
     */
    private int deliveryTypeOidAsInt;
    private int deliveryTypeId;
    private boolean autoClose;
    private boolean attachOwnStock;
    private boolean replenishable;
    private String vmiStatusName;
    /**
     * vmiStatus follows the same name, oidAsInt and id split as the delivery type, with no link
     * between the three values.
     */
    private int vmiStatusOidAsInt;
    private int vmiStatusId;
    private String socratBatchGroupName;
    /**
     * socratBatchGroup uses the same name, oidAsInt and id split; all three ints read 0 until set.
     */
    private int socratBatchGroupOidAsInt;
    private int socratBatchGroupId;
    /**
     * multiStoreHouse and multiStorehouseChangeDate differ in casing, and setting the flag does
     * not stamp the change date, so callers must set both.
     */
    private boolean multiStoreHouse;
    private boolean sendInquiryToSAP;
    private boolean editStockReportReceived;
    private boolean negativeStockReportReceived;
    /**
     * priceListTypeName is the readable partner of priceListTypeId and must be kept in step with
     * it by whoever fills the model.
     */
    private String priceListTypeName;    
    /**
     * The region group repeats the name, oidAsInt, positionNumber, sapCode and utilDate shape used
     * by the distributor's own fields and by DistributorSettingsCurrencyModel, flattened here
     * under a region prefix next to regionId.
     */
    private String regionName;
    private int regionOidAsInt;
    private AuInteger regionPositionNumber;
    private String regionSapCode;
    /**
     * regionUtilDate is a mutable Date held by reference, like utilDate.
     */
    private Date regionUtilDate;

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getRegionOidAsInt() {
        return regionOidAsInt;
    }

    public void setRegionOidAsInt(int regionOidAsInt) {
        this.regionOidAsInt = regionOidAsInt;
    }

    public AuInteger getRegionPositionNumber() {
        return regionPositionNumber;
    }

    public void setRegionPositionNumber(AuInteger regionPositionNumber) {
        this.regionPositionNumber = regionPositionNumber;
    }

    public String getRegionSapCode() {
        return regionSapCode;
    }

    public void setRegionSapCode(String regionSapCode) {
        this.regionSapCode = regionSapCode;
    }

    public Date getRegionUtilDate() {
        return regionUtilDate;
    }

    /**
     * Stores the caller's Date object itself, so a later change to that object by the caller also
     * changes what getRegionUtilDate returns.
     */
    public void setRegionUtilDate(Date regionUtilDate) {
        this.regionUtilDate = regionUtilDate;
    }
    
    
    public String getPriceListTypeName() {
        return priceListTypeName;
    }

    public void setPriceListTypeName(String priceListTypeName) {
        this.priceListTypeName = priceListTypeName;
    }

    public boolean isSendInquiryToSAP() {
        return sendInquiryToSAP;
    }

    public void setSendInquiryToSAP(boolean sendInquiryToSAP) {
        this.sendInquiryToSAP = sendInquiryToSAP;
    }

    public boolean isEditStockReportReceived() {
        return editStockReportReceived;
    }

    public void setEditStockReportReceived(boolean editStockReportReceived) {
        this.editStockReportReceived = editStockReportReceived;
    }

    public boolean isNegativeStockReportReceived() {
        return negativeStockReportReceived;
    }

    public void setNegativeStockReportReceived(boolean negativeStockReportReceived) {
        this.negativeStockReportReceived = negativeStockReportReceived;
    }

    /**
     * Reads the flag alone; multiStorehouseChangeDate is kept separately and is not consulted
     * here.
     */
    public boolean isMultiStoreHouse() {
        return multiStoreHouse;
    }

    public void setMultiStoreHouse(boolean multiStoreHouse) {
        this.multiStoreHouse = multiStoreHouse;
    }

    public boolean isAutoClose() {
        return autoClose;
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    public boolean isAttachOwnStock() {
        return attachOwnStock;
    }

    public void setAttachOwnStock(boolean attachOwnStock) {
        this.attachOwnStock = attachOwnStock;
    }

    public boolean isReplenishable() {
        return replenishable;
    }

    public void setReplenishable(boolean replenishable) {
        this.replenishable = replenishable;
    }

    /**
     * Returns the stored name as given; it is not looked up from vmiStatusId.
     */
    public String getVmiStatusName() {
        return vmiStatusName;
    }

    public void setVmiStatusName(String vmiStatusName) {
        this.vmiStatusName = vmiStatusName;
    }

    public int getVmiStatusOidAsInt() {
        return vmiStatusOidAsInt;
    }

    public void setVmiStatusOidAsInt(int vmiStatusOidAsInt) {
        this.vmiStatusOidAsInt = vmiStatusOidAsInt;
    }

    public int getVmiStatusId() {
        return vmiStatusId;
    }

    public void setVmiStatusId(int vmiStatusId) {
        this.vmiStatusId = vmiStatusId;
    }

    public String getSocratBatchGroupName() {
        return socratBatchGroupName;
    }

    public void setSocratBatchGroupName(String socratBatchGroupName) {
        this.socratBatchGroupName = socratBatchGroupName;
    }

    public int getSocratBatchGroupOidAsInt() {
        return socratBatchGroupOidAsInt;
    }

    public void setSocratBatchGroupOidAsInt(int socratBatchGroupOidAsInt) {
        this.socratBatchGroupOidAsInt = socratBatchGroupOidAsInt;
    }

    public int getSocratBatchGroupId() {
        return socratBatchGroupId;
    }

    public void setSocratBatchGroupId(int socratBatchGroupId) {
        this.socratBatchGroupId = socratBatchGroupId;
    }

    /**
     * Returns the stored name as given; it is not derived from deliveryTypeId or
     * deliveryTypeOidAsInt.
     */
    public String getDeliveryTypeName() {
        return deliveryTypeName;
    }

    public void setDeliveryTypeName(String deliveryTypeName) {
        this.deliveryTypeName = deliveryTypeName;
    }

    public int getDeliveryTypeOidAsInt() {
        return deliveryTypeOidAsInt;
    }

    public void setDeliveryTypeOidAsInt(int deliveryTypeOidAsInt) {
        this.deliveryTypeOidAsInt = deliveryTypeOidAsInt;
    }

    public int getDeliveryTypeId() {
        return deliveryTypeId;
    }

    public void setDeliveryTypeId(int deliveryTypeId) {
        this.deliveryTypeId = deliveryTypeId;
    }

    public boolean isRailway24Pallets() {
        return railway24Pallets;
    }

    public void setRailway24Pallets(boolean railway24Pallets) {
        this.railway24Pallets = railway24Pallets;
    }

    public boolean isRailway44Pallets() {
        return railway44Pallets;
    }

    public void setRailway44Pallets(boolean railway44Pallets) {
        this.railway44Pallets = railway44Pallets;
    }

    public boolean isTrucks32Pallets() {
        return trucks32Pallets;
    }

    public void setTrucks32Pallets(boolean trucks32Pallets) {
        this.trucks32Pallets = trucks32Pallets;
    }

    public boolean isPieced() {
        return pieced;
    }

    public void setPieced(boolean pieced) {
        this.pieced = pieced;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public String getPlantSapCode() {
        return plantSapCode;
    }

    public void setPlantSapCode(String plantSapCode) {
        this.plantSapCode = plantSapCode;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }
    
    /**
     * Passes the id to DataModel; no other field is set here, so strings and objects start as
     * null, ints as 0 and booleans as false.
     */
    public DistributorSettingsCenterModel(int id) {
        super(id);
    }

    public int getCRPCDistr() {
        return CRPCDistr;
    }

    public void setCRPCDistr(int CRPCDistr) {
        this.CRPCDistr = CRPCDistr;
    }

    public String getGRDCode() {
        return GRDCode;
    }

    public void setGRDCode(String GRDCode) {
        this.GRDCode = GRDCode;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public AuDate getAttachOwnStockDate() {
        return attachOwnStockDate;
    }

    public void setAttachOwnStockDate(AuDate attachOwnStockDate) {
        this.attachOwnStockDate = attachOwnStockDate;
    }

    public AuDate getAttachSocratDate() {
        return attachSocratDate;
    }

    public void setAttachSocratDate(AuDate attachSocratDate) {
        this.attachSocratDate = attachSocratDate;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBik() {
        return bik;
    }

    public void setBik(String bik) {
        this.bik = bik;
    }

    public String getBillToDistrChannelShort() {
        return billToDistrChannelShort;
    }

    public void setBillToDistrChannelShort(String billToDistrChannelShort) {
        this.billToDistrChannelShort = billToDistrChannelShort;
    }

    /**
     * May return null when no bill-to record has been set, so unboxing the result into an int
     * would throw.
     */
    public Integer getBillToId() {
        return billToId;
    }

    public void setBillToId(Integer billToId) {
        this.billToId = billToId;
    }

    public String getBillToSapCode() {
        return billToSapCode;
    }

    public void setBillToSapCode(String billToSapCode) {
        this.billToSapCode = billToSapCode;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public AuMoney getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(AuMoney creditLimit) {
        this.creditLimit = creditLimit;
    }

    /**
     * May return null; callers that compare it with paymentCurrencyId must allow for either being
     * null.
     */
    public Integer getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Integer currencyId) {
        this.currencyId = currencyId;
    }

    public String getCurrencySapCode() {
        return currencySapCode;
    }

    public void setCurrencySapCode(String currencySapCode) {
        this.currencySapCode = currencySapCode;
    }

    /**
     * Named with get rather than is, so callers and bean tools must use getDataLanguage for this
     * boolean.
     */
    public boolean getDataLanguage() {
        return dataLanguage;
    }

    public void setDataLanguage(boolean dataLanguage) {
        this.dataLanguage = dataLanguage;
    }

    public AuDate getDate() {
        return date;
    }

    public void setDate(AuDate date) {
        this.date = date;
    }

    public String getDistrChannelShort() {
        return distrChannelShort;
    }

    public void setDistrChannelShort(String distrChannelShort) {
        this.distrChannelShort = distrChannelShort;
    }

    public String getDistributionChannelCode() {
        return distributionChannelCode;
    }

    public void setDistributionChannelCode(String distributionChannelCode) {
        this.distributionChannelCode = distributionChannelCode;
    }

    public String getDistributorCode() {
        return distributorCode;
    }

    public void setDistributorCode(String distributorCode) {
        this.distributorCode = distributorCode;
    }

    public int getDistributorType() {
        return distributorType;
    }

    public void setDistributorType(int distributorType) {
        this.distributorType = distributorType;
    }

    public String getDistributorTypeName() {
        return distributorTypeName;
    }

    public void setDistributorTypeName(String distributorTypeName) {
        this.distributorTypeName = distributorTypeName;
    }

    public int getDivision() {
        return division;
    }

    public void setDivision(int division) {
        this.division = division;
    }

    public String getDivisionCode() {
        return divisionCode;
    }

    public void setDivisionCode(String divisionCode) {
        this.divisionCode = divisionCode;
    }

    public String getDivisionFullName() {
        return divisionFullName;
    }

    public void setDivisionFullName(String divisionFullName) {
        this.divisionFullName = divisionFullName;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public AuDate getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(AuDate finishDate) {
        this.finishDate = finishDate;
    }

    /**
     * Returns the stored flag only; no listener is called either when it is read or when it is
     * set.
     */
    public boolean getFireOnChange() {
        return fireOnChange;
    }

    public void setFireOnChange(boolean fireOnChange) {
        this.fireOnChange = fireOnChange;
    }

    public boolean getInterfaceLanguage() {
        return interfaceLanguage;
    }

    public void setInterfaceLanguage(boolean interfaceLanguage) {
        this.interfaceLanguage = interfaceLanguage;
    }

    public String getInternationalName() {
        return internationalName;
    }

    public void setInternationalName(String internationalName) {
        this.internationalName = internationalName;
    }

    /**
     * Returns the isActive flag; the get-plus-is naming must be used exactly as written.
     */
    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public int getLeadTime() {
        return leadTime;
    }

    public void setLeadTime(int leadTime) {
        this.leadTime = leadTime;
    }

    public int getMaxPaymentDelay() {
        return maxPaymentDelay;
    }

    public void setMaxPaymentDelay(int maxPaymentDelay) {
        this.maxPaymentDelay = maxPaymentDelay;
    }

    public int getMaxReportDelay() {
        return maxReportDelay;
    }

    public void setMaxReportDelay(int maxReportDelay) {
        this.maxReportDelay = maxReportDelay;
    }

    public AuDate getMultiStorehouseChangeDate() {
        return multiStorehouseChangeDate;
    }

    /**
     * Stores the date only; multiStoreHouse is not touched, so the two can disagree until both are
     * set.
     */
    public void setMultiStorehouseChangeDate(AuDate multiStorehouseChangeDate) {
        this.multiStorehouseChangeDate = multiStorehouseChangeDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNationalName() {
        return nationalName;
    }

    public void setNationalName(String nationalName) {
        this.nationalName = nationalName;
    }

    public int getOidAsInt() {
        return oidAsInt;
    }

    public void setOidAsInt(int oidAsInt) {
        this.oidAsInt = oidAsInt;
    }

    public Integer getPaymentCurrencyId() {
        return paymentCurrencyId;
    }

    public void setPaymentCurrencyId(Integer paymentCurrencyId) {
        this.paymentCurrencyId = paymentCurrencyId;
    }

    public String getPaymentCurrencySapCode() {
        return paymentCurrencySapCode;
    }

    public void setPaymentCurrencySapCode(String paymentCurrencySapCode) {
        this.paymentCurrencySapCode = paymentCurrencySapCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * May return null when no plant is set; plantName and plantSapCode are not cleared or filled
     * to match.
     */
    public Integer getPlantId() {
        return plantId;
    }

    public void setPlantId(Integer plantId) {
        this.plantId = plantId;
    }

    public AuInteger getPositionNumber() {
        return positionNumber;
    }

    /**
     * Accepts null, which leaves the position number unset again.
     */
    public void setPositionNumber(AuInteger positionNumber) {
        this.positionNumber = positionNumber;
    }

    public Integer getPriceListTypeId() {
        return priceListTypeId;
    }

    public void setPriceListTypeId(Integer priceListTypeId) {
        this.priceListTypeId = priceListTypeId;
    }

    /**
     * May return null; the region name, code and oid fields are not filled from this id here.
     */
    public Integer getRegionId() {
        return regionId;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public String getSalesOrganization() {
        return salesOrganization;
    }

    public void setSalesOrganization(String salesOrganization) {
        this.salesOrganization = salesOrganization;
    }

    public String getSalesOrganizationSapCode() {
        return salesOrganizationSapCode;
    }

    public void setSalesOrganizationSapCode(String salesOrganizationSapCode) {
        this.salesOrganizationSapCode = salesOrganizationSapCode;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getSapTypeCode() {
        return sapTypeCode;
    }

    public void setSapTypeCode(String sapTypeCode) {
        this.sapTypeCode = sapTypeCode;
    }

    public String getSapTypeDesc() {
        return sapTypeDesc;
    }

    public void setSapTypeDesc(String sapTypeDesc) {
        this.sapTypeDesc = sapTypeDesc;
    }

    public AuDate getStartDate() {
        return startDate;
    }

    public void setStartDate(AuDate startDate) {
        this.startDate = startDate;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public int getTimeZoneShift() {
        return timeZoneShift;
    }

    /**
     * Accepts any int without a range check, so out-of-range shifts are kept as given.
     */
    public void setTimeZoneShift(int timeZoneShift) {
        this.timeZoneShift = timeZoneShift;
    }

    public AuPercent getTodayTotalDiscount() {
        return todayTotalDiscount;
    }

    public void setTodayTotalDiscount(AuPercent todayTotalDiscount) {
        this.todayTotalDiscount = todayTotalDiscount;
    }

    public int getTransitTime() {
        return transitTime;
    }

    public void setTransitTime(int transitTime) {
        this.transitTime = transitTime;
    }

    /**
     * Returns the stored Date itself, so a caller changing it changes this model's value as well.
     */
    public Date getUtilDate() {
        return utilDate;
    }

    public void setUtilDate(Date utilDate) {
        this.utilDate = utilDate;
    }
}
