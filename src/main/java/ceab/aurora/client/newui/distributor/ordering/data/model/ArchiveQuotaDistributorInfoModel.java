/*
 * Holds a wide, flat snapshot of a distributor record for one id: identity codes, names, address
 * and contact text, banking and currency details, sales organization, division, bill-to values,
 * timing values and several dates. Every accessor only reads or writes its own field, so the class
 * computes nothing, enforces no ranges and keeps no two fields consistent. Whoever fills the model
 * decides which fields are set; the rest keep Java defaults, which are null for String and Date,
 * zero for int and double, and false for boolean.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;

import java.util.Date;

public class ArchiveQuotaDistributorInfoModel extends DataModel {

	/**
	 * Name used as it stands; as an int, its zero default cannot be told apart from an explicitly
	 * set zero.
	 */
	private int CRPCDistr;

	/**
	 * Code string independent of sapCode and distributorCode; setting one leaves the others
	 * untouched.
	 */
	private String GRDCode;

	private String account;

	private String bank;

	/**
	 * Kept as a String and never parsed, so its characters come back exactly as set.
	 */
	private String bik;

	/**
	 * java.util.Date is mutable and every Date setter stores the caller's reference, so changing
	 * that Date object later also changes what the getter returns.
	 */
	private Date date;

	private String branch;

	private String distributorCode;

	private String distrChannelShort;

	private String divisionName;

	private String name;

	/**
	 * No check keeps finishDate on or after startDate; both are set independently and either may
	 * be null.
	 */
	private Date finishDate;

	private String internationalName;

	private String nationalName;

	private String phone;

	private Date startDate;

	private String city;

	private String street;

	private String email;

	private Date attachOwnStockDate;

	private Date attachSocratDate;

	/**
	 * A double, so amounts carry binary floating-point rounding; zero is both the default and a
	 * possible real limit.
	 */
	private double creditLimit;

	/**
	 * Text code kept apart from currencyId; setting either does not update the other.
	 */
	private String currencySapCode;

	private String salesOrganization;

	/**
	 * Paired by name with salesOrganization but stored separately, so the two can disagree if only
	 * one is set.
	 */
	private String salesOrganizationSapCode;

	/**
	 * Plain int with no unit or range checked here; negative values are stored as given.
	 */
	private int timeZoneShift;

	private Date multiStorehouseChangeDate;

	private String divisionFullName;

	private String className;

	/**
	 * Accessors are named getIsActive and setIsActive, so bean-style introspection sees the
	 * property as isActive rather than active.
	 */
	private boolean isActive;

	private int leadTime;

	private String contractNumber;

	/**
	 * A boolean, not a code: the model only records a true or false flag under this name.
	 */
	private boolean dataLanguage;

	/**
	 * Numeric value kept beside distributorTypeName; the class does not look up or refresh the
	 * name when the number changes.
	 */
	private int distributorType;

	private int maxPaymentDelay;

	private int maxReportDelay;

	/**
	 * Separate from currencyId and currencySapCode, so the two currency settings may differ;
	 * nothing here compares them.
	 */
	private int paymentCurrencyId;

	private int plantId;

	private int priceListTypeId;

	/**
	 * sapCode, distributorCode and the bill-to codes are all independent strings with no
	 * uniqueness or format check.
	 */
	private String sapCode;

	private String sapTypeDesc;

	private int transitTime;

	private String distributionChannelCode;

	private int regionId;

	private String distributorTypeName;

	private String divisionCode;

	/**
	 * The int division and the divisionCode, divisionName and divisionFullName strings are
	 * unrelated fields to this class; changing one means setting the others too.
	 */
	private int division;

	/**
	 * billToId, billToDistrChannelShort and billToSapCode are plain copied values; the model holds
	 * no reference to another model, so nothing refreshes them.
	 */
	private int billToId;

	private String billToDistrChannelShort;

	private String billToSapCode;

	private int currencyId;

	private String paymentCurrencySapCode;

	/**
	 * Separate from the id passed to the constructor; this class never compares or copies one into
	 * the other.
	 */
	private int oidAsInt;

	/**
	 * Only stored; setFireOnChange triggers no event or listener in this class.
	 */
	private boolean fireOnChange;

	/**
	 * An int, so an unset position reads as zero rather than null, unlike the Integer position in
	 * FilterOperationModel.
	 */
	private int positionNumber;

	/**
	 * Another boolean flag, independent of dataLanguage.
	 */
	private boolean interfaceLanguage;

	private String sapTypeCode;

	/**
	 * Forwards id to DataModel and sets nothing else, so all fields start at their defaults.
	 */
	public ArchiveQuotaDistributorInfoModel(int id)
	{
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

	public Date getAttachOwnStockDate() {
		return attachOwnStockDate;
	}

	public void setAttachOwnStockDate(Date attachOwnStockDate) {
		this.attachOwnStockDate = attachOwnStockDate;
	}

	public Date getAttachSocratDate() {
		return attachSocratDate;
	}

	public void setAttachSocratDate(Date attachSocratDate) {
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

	public int getBillToId() {
		return billToId;
	}

	public void setBillToId(int billToId) {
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

	public double getCreditLimit() {
		return creditLimit;
	}

	public void setCreditLimit(double creditLimit) {
		this.creditLimit = creditLimit;
	}

	public int getCurrencyId() {
		return currencyId;
	}

	public void setCurrencyId(int currencyId) {
		this.currencyId = currencyId;
	}

	public String getCurrencySapCode() {
		return currencySapCode;
	}

	public void setCurrencySapCode(String currencySapCode) {
		this.currencySapCode = currencySapCode;
	}

	public boolean getDataLanguage() {
		return dataLanguage;
	}

	public void setDataLanguage(boolean dataLanguage) {
		this.dataLanguage = dataLanguage;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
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

	public Date getFinishDate() {
		return finishDate;
	}

	public void setFinishDate(Date finishDate) {
		this.finishDate = finishDate;
	}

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

	public Date getMultiStorehouseChangeDate() {
		return multiStorehouseChangeDate;
	}

	public void setMultiStorehouseChangeDate(Date multiStorehouseChangeDate) {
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

	public int getPaymentCurrencyId() {
		return paymentCurrencyId;
	}

	public void setPaymentCurrencyId(int paymentCurrencyId) {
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

	public int getPlantId() {
		return plantId;
	}

	public void setPlantId(int plantId) {
		this.plantId = plantId;
	}

	public int getPositionNumber() {
		return positionNumber;
	}

	public void setPositionNumber(int positionNumber) {
		this.positionNumber = positionNumber;
	}

	public int getPriceListTypeId() {
		return priceListTypeId;
	}

	public void setPriceListTypeId(int priceListTypeId) {
		this.priceListTypeId = priceListTypeId;
	}

	public int getRegionId() {
		return regionId;
	}

	public void setRegionId(int regionId) {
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

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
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

	public void setTimeZoneShift(int timeZoneShift) {
		this.timeZoneShift = timeZoneShift;
	}

	public int getTransitTime() {
		return transitTime;
	}

	public void setTransitTime(int transitTime) {
		this.transitTime = transitTime;
	}

}
