/*
 * Holds one row of a distributor settings report as a flat set of values. A caller builds the row
 * with an id, fills it through the setters and reads it back through the getters. No method
 * computes, validates or converts anything: each setter overwrites one field and each getter
 * returns that field, so a value stays exactly as given until it is set again. Related values,
 * such as an id with its name and its code, are separate fields that nothing here keeps
 * consistent. Object fields start as null and primitive fields start at zero or false until set.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;

import java.util.Date;

/**
 * Passes only the id to DataModel; everything else lives in the private fields below, each with
 * one getter and one setter. None of the fields are final, so a shared instance can be changed by
 * any holder at any time.
 */
public class DistributorSettingsReportModel extends DataModel {

	/**
	 * Primitive int, so a value that was never set reads as 0 and cannot be told apart from a real
	 * 0.
	 */
	private int CRPCDistr;
	private String GRDCode;
	private String account;
	/**
	 * AuDate fields here and below start as null; their getters return the object last set, not a
	 * copy.
	 */
	private AuDate attachOwnStockDate;
	private AuDate attachSocratDate;
	private String bank;
	private String bik;
	private String billToDistrChannelShort;
	/**
	 * Boxed Integer ids, here and for currency, payment currency, plant, price list type and
	 * region, stay null until set. Unboxing one into an int before a null check throws
	 * NullPointerException.
	 */
	private Integer billToId;
	private String billToSapCode;
	private String branch;
	private String city;
	private String className;
	private String contractNumber;
	private AuMoney creditLimit;
	private Integer currencyId;
	private String currencySapCode;
	private boolean dataLanguage;
	private AuDate date;
	private String distrChannelShort;
	private String distributionChannelCode;
	private String distributorCode;
	/**
	 * The number and distributorTypeName are stored apart, so setting one does not update the
	 * other.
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
	 * Only stored and returned; no method of this class reads it to decide anything.
	 */
	private boolean fireOnChange;
	private boolean interfaceLanguage;
	private String internationalName;
	/**
	 * Defaults to false, so a row whose flag was never set reads false.
	 */
	private boolean isActive;
	private int leadTime;
	private int maxPaymentDelay;
	private int maxReportDelay;
	private AuDate multiStorehouseChangeDate;
	private String name;
	private String nationalName;
	/**
	 * Separate from the id given to the constructor; nothing in this class copies one into the
	 * other.
	 */
	private int oidAsInt;
	private Integer paymentCurrencyId;
	private String paymentCurrencySapCode;
	private String phone;
	private Integer plantId;
	/**
	 * AuInteger rather than int, so unlike the int fields around it, it can be null when unset.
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
	private int timeZoneShift;
	/**
	 * Stored as set; this class does not derive it from creditLimit or any other field.
	 */
	private AuPercent todayTotalDiscount;
	private int transitTime;
	/**
	 * A mutable java.util.Date held by reference: the setter keeps the caller's object and the
	 * getter hands out that same object, so a change made through either one is seen by every
	 * holder. regionUtilDate behaves the same way.
	 */
	private Date utilDate;
	private String currencyName;
	private String plantName;
	private String plantSapCode;
	private boolean pieced;
	private boolean railway24Pallets;
	private boolean railway44Pallets;
	private boolean trucks32Pallets;
	private String deliveryTypeName;
	/**
	 * deliveryType, vmiStatus and socratBatchGroup are each kept as three independent values: a
	 * name, an OidAsInt and an Id, the last two ints defaulting to 0. They are set one at a time,
	 * and nothing checks that the three describe the same entry.
	 */
	private int deliveryTypeOidAsInt;
	private int deliveryTypeId;
	private boolean autoClose;
	private boolean attachOwnStock;
	private boolean replenishable;
	private String vmiStatusName;
	private int vmiStatusOidAsInt;
	private int vmiStatusId;
	private String socratBatchGroupName;
	private int socratBatchGroupOidAsInt;
	private int socratBatchGroupId;
	private boolean multiStoreHouse;
	private boolean sendInquiryToSAP;
	private boolean editStockReportReceived;
	private boolean negativeStockReportReceived;
	private String priceListTypeName;
	private String regionName;
	/**
	 * The region fields from regionName down to regionUtilDate are filled by their own setters and
	 * are not derived from regionId, so they can disagree with it if only some are set.
	 */
	private int regionOidAsInt;
	private AuInteger regionPositionNumber;
	private String regionSapCode;
	private java.util.Date regionUtilDate;
	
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

	/**
	 * Returns the stored reference itself, so a caller that changes the Date changes this row.
	 */
	public java.util.Date getRegionUtilDate() {
		return regionUtilDate;
	}

	public void setRegionUtilDate(java.util.Date regionUtilDate) {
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
	 * This flag and multiStorehouseChangeDate are independent; flipping the flag does not stamp
	 * the date.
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

	/**
	 * This flag and attachOwnStockDate are independent; setting one leaves the other unchanged.
	 */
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

	/**
	 * Accepts any int, including 0 and negatives; 0 is also the value before any call, so a 0 does
	 * not show whether this setter ran.
	 */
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

	/**
	 * The three pallet flags and pieced are separate booleans, and the class lets any number of
	 * them be true at once, including none.
	 */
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
	 * Sets nothing beyond what DataModel does with the id, so every field declared here keeps its
	 * default until the caller sets it.
	 */
	public DistributorSettingsReportModel(final int id) {
		super(id);
	}

	/**
	 * Bean introspection keeps this property name as CRPCDistr because its first two letters are
	 * upper case, so binding by name must use that spelling.
	 */
	public int getCRPCDistr() {
		return CRPCDistr;
	}

	/**
	 * No this prefix is needed because the parameter is spelled cRPCDistr, which Java treats as a
	 * different name from the field.
	 */
	public void setCRPCDistr(int cRPCDistr) {
		CRPCDistr = cRPCDistr;
	}

	/**
	 * As with CRPCDistr, the bean property name stays GRDCode, not gRDCode.
	 */
	public String getGRDCode() {
		return GRDCode;
	}

	public void setGRDCode(String gRDCode) {
		GRDCode = gRDCode;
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

	/**
	 * Returns the stored AuMoney object, or null if setCreditLimit was never called.
	 */
	public AuMoney getCreditLimit() {
		return creditLimit;
	}

	public void setCreditLimit(AuMoney creditLimit) {
		this.creditLimit = creditLimit;
	}

	/**
	 * currencyId, currencySapCode and currencyName are set separately, and paymentCurrencyId with
	 * paymentCurrencySapCode forms a second pair; nothing ties the payment currency to the
	 * currency.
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
	 * Boolean accessors in this class use both get and is prefixes. Bean introspection accepts
	 * either for a primitive boolean, so this property is still named dataLanguage.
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

	public boolean getFireOnChange() {
		return fireOnChange;
	}

	/**
	 * Only records the flag; the setter body assigns the field and fires no event of its own.
	 */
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
	 * Because the getter is getIsActive, bean introspection exposes this property as isActive
	 * rather than active.
	 */
	public boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}

	/**
	 * Stored as given with no range check, so negative or zero values are kept as they are; the
	 * delay and transit fields below behave the same way.
	 */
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
	 * plantId, plantName and plantSapCode are stored separately and can disagree if only some are
	 * set.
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

	public void setPositionNumber(AuInteger positionNumber) {
		this.positionNumber = positionNumber;
	}

	public Integer getPriceListTypeId() {
		return priceListTypeId;
	}

	public void setPriceListTypeId(Integer priceListTypeId) {
		this.priceListTypeId = priceListTypeId;
	}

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

	/**
	 * Any int is kept unchanged; the class does not apply the shift to startDate, finishDate or
	 * any other stored date.
	 */
	public int getTimeZoneShift() {
		return timeZoneShift;
	}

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

	public Date getUtilDate() {
		return utilDate;
	}

	/**
	 * Keeps the caller's Date object itself, so a caller that wants an independent value has to
	 * pass or take a copy.
	 */
	public void setUtilDate(Date utilDate) {
		this.utilDate = utilDate;
	}

}
