/*
 * Holds one header record of distributor parameters as a flat set of fields, each with a getter
 * and setter that store or return the value unchanged, with no validation, conversion or
 * cross-field logic. Besides the distributor's own values, it carries separate copies of related
 * distribution-channel and region details (name, SAP code, position number, dates) and display
 * names for the currency and price list type. The int id given to the single constructor goes to
 * the DataModel superclass. Every other field starts at its Java default (null, 0 or false) until
 * a setter runs, and setters can be called in any order.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;

import java.util.Date;

/**
 * The only constructor takes an int id, so every instance must be built with one; the class itself
 * declares no equals, hashCode or toString.
 */
public class DistributorParametersHeaderModel extends DataModel{

	/**
	 * A primitive int, so an unset value reads as 0 and cannot be told apart from a real 0.
	 * Because the name starts with two capitals, JavaBeans decapitalization leaves the property
	 * name as CRPCDistr.
	 */
	private int CRPCDistr;

	/**
	 * Like CRPCDistr, this upper-case start keeps the bean property name GRDCode unchanged.
	 */
	private String GRDCode;

	private String account;

	private AuDate attachOwnStockDate;

	private AuDate attachSocratDate;

	private String bank;

	private String bik;

	private String billToDistrChannelShort;

	/**
	 * Boxed Integer, so null can mean "not set". A caller that unboxes it into an int before a
	 * value is assigned gets a NullPointerException.
	 */
	private Integer billToId;

	private String billToSapCode;

	private String branch;

	private String city;


	/**
	 * A plain String the setter fills; it is unrelated to getClass().getName() of this object.
	 */
	private String className;

	private String contractNumber;

	private AuMoney creditLimit;

	/**
	 * currencyId, currencySapCode and currencyName are stored independently; nothing here keeps
	 * the id, code and name describing the same currency.
	 */
	private Integer currencyId;


	private String currencySapCode;

	/**
	 * A boolean defaulting to false; its getter uses the get prefix rather than is, which
	 * JavaBeans accepts for booleans.
	 */
	private boolean dataLanguage;
	private AuDate date;

	private String distrChannelShort;

	private String distributionChannelCode;

	private String distributorCode;

	/**
	 * The numeric distributorType and the text distributorTypeName are set by separate calls, so a
	 * caller that changes one must update the other itself.
	 */
	private int distributorType;

	private String distributorTypeName;

	/**
	 * division is an int that defaults to 0, while divisionCode, divisionName and divisionFullName
	 * are nullable Strings. All four are filled independently.
	 */
	private int division;

	private String divisionCode;

	private String divisionFullName;

	private String divisionName;

	private String email;

	private AuDate finishDate;

	/**
	 * Stored only as data; setting it triggers no event or listener in this class.
	 */
	private boolean fireOnChange;

	private boolean interfaceLanguage;

	private String internationalName;
	/**
	 * Exposed through getIsActive and setIsActive, so under JavaBeans naming the property is
	 * called isActive, not active.
	 */
	private boolean isActive;

	/**
	 * leadTime, maxPaymentDelay and maxReportDelay are ints kept as given. A negative or zero
	 * value is stored without any check.
	 */
	private int leadTime;

	private int maxPaymentDelay;

	private int maxReportDelay;

	private AuDate multiStorehouseChangeDate;
	private String name;

	private String nationalName;

	/**
	 * Kept apart from the id passed to the constructor; no code here derives one from the other.
	 */
	private int oidAsInt;
	/**
	 * Payment currency fields sit beside currencyId and currencySapCode and may hold a different
	 * currency; nothing here compares them.
	 */
	private Integer paymentCurrencyId;
	private String paymentCurrencySapCode;
	private String phone;
	private Integer plantId;
	/**
	 * An AuInteger reference, so it stays null until set, unlike the int fields that default to 0.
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
	 * An int that defaults to 0, which the class does not separate from "not set". No range or
	 * unit is enforced.
	 */
	private int timeZoneShift;

	private int transitTime;

	/**
	 * A java.util.Date held alongside the AuDate date field; setting one does not update the
	 * other.
	 */
	private Date utilDate;

	/**
	 * The distributionChannel fields repeat, for the related channel, the same kinds of values the
	 * distributor has at top level (class name, dates, fire-on-change flag, oid, position number,
	 * SAP code). They are separate storage, so changing the top-level field leaves the channel's
	 * copy as it was.
	 */
	private String distributionChannelClassName;

	private AuDate distributionChannelDate;

	private boolean distributionChannelFireOnChange;

	private String distributionChannelName;

	private int distributionChannelOidAsInt;

	private AuInteger distributionChannelPositionNumber;

	private String distributionChannelSapCode;

	private String distributionChannelSapName;

	private String distributionChannelShortName;

	private Date distributionChannelUtilDate;
	/**
	 * Nullable channel id, stored apart from distributionChannelCode and distrChannelShort;
	 * nothing here checks that they refer to the same channel.
	 */
	private Integer distributionChannelId;

	/**
	 * The region fields mirror the same pattern for the region linked through regionId.
	 * regionOidAsInt defaults to 0 while the other region fields default to null.
	 */
	private String regionName;

	private int regionOidAsInt;

	private AuInteger regionPositionNumber;

	private String regionSapCode;

	private Date regionUtilDate;
	/**
	 * Display names set next to the ids priceListTypeId and currencyId; this class never looks
	 * them up from those ids.
	 */
	private String priceListTypeName;
	private String currencyName;
	/**
	 * An AuPercent reference that stays null until setTodayTotalDiscount is called; the class does
	 * no arithmetic with it.
	 */
	private AuPercent todayTotalDiscount;


	/**
	 * These accessors appear before the constructor; member order has no effect on how the class
	 * behaves.
	 */
	public String getCurrencyName() {
		return currencyName;
	}
	public AuPercent getTodayTotalDiscount() {
		return todayTotalDiscount;
	}
	public void setTodayTotalDiscount(AuPercent todayTotalDiscount) {
		this.todayTotalDiscount = todayTotalDiscount;
	}
	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public String getPriceListTypeName() {
		return priceListTypeName;
	}
	public void setPriceListTypeName(String priceListTypeName) {
		this.priceListTypeName = priceListTypeName;
	}
	public Integer getDistributionChannelId() {
		return distributionChannelId;
	}
	public void setDistributionChannelId(Integer distributionChannelId) {
		this.distributionChannelId = distributionChannelId;
	}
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
	public void setRegionUtilDate(Date regionUtilDate) {
		this.regionUtilDate = regionUtilDate;
	}
	/**
	 * Only the id goes to DataModel; none of the other fields is set here, so a new instance is
	 * all nulls, zeros and false until setters run.
	 */
	public DistributorParametersHeaderModel(int id) {
		super(id);
	}
	public int getCRPCDistr() {
		return CRPCDistr;
	}
	/**
	 * The parameter name differs from the field only in case, so the plain assignment writes the
	 * field without needing this.
	 */
	public void setCRPCDistr(int cRPCDistr) {
		CRPCDistr = cRPCDistr;
	}
	public String getGRDCode() {
		return GRDCode;
	}
	/**
	 * Same case-only difference as setCRPCDistr, so the assignment reaches the field directly.
	 */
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
	public AuMoney getCreditLimit() {
		return creditLimit;
	}
	public void setCreditLimit(AuMoney creditLimit) {
		this.creditLimit = creditLimit;
	}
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
	 * Returns false until setDataLanguage(true) is called.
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
	 * Uses the get prefix, while the matching channel flag below uses is; both forms map to a
	 * boolean bean property.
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
	 * With the get prefix on a field already named isActive, the accessor reads getIsActive rather
	 * than isActive.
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
	public Integer getPlantId() {
		return plantId;
	}
	public void setPlantId(Integer plantId) {
		this.plantId = plantId;
	}
	/**
	 * Returns whatever AuInteger reference was last set, or null.
	 */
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
	/**
	 * Returns the same Date object the setter received; this class makes no copy.
	 */
	public Date getUtilDate() {
		return utilDate;
	}
	/**
	 * Stores the given reference directly, so a null argument clears the field.
	 */
	public void setUtilDate(Date utilDate) {
		this.utilDate = utilDate;
	}
	public String getDistributionChannelClassName() {
		return distributionChannelClassName;
	}
	public void setDistributionChannelClassName(String distributionChannelClassName) {
		this.distributionChannelClassName = distributionChannelClassName;
	}
	public AuDate getDistributionChannelDate() {
		return distributionChannelDate;
	}
	public void setDistributionChannelDate(AuDate distributionChannelDate) {
		this.distributionChannelDate = distributionChannelDate;
	}
	/**
	 * The only boolean accessor here that uses the is prefix; its JavaBeans property name is
	 * distributionChannelFireOnChange.
	 */
	public boolean isDistributionChannelFireOnChange() {
		return distributionChannelFireOnChange;
	}
	public void setDistributionChannelFireOnChange(boolean distributionChannelFireOnChange) {
		this.distributionChannelFireOnChange = distributionChannelFireOnChange;
	}
	public String getDistributionChannelName() {
		return distributionChannelName;
	}
	public void setDistributionChannelName(String distributionChannelName) {
		this.distributionChannelName = distributionChannelName;
	}
	/**
	 * Defaults to 0 until set, like the top-level oidAsInt, and is independent of it.
	 */
	public int getDistributionChannelOidAsInt() {
		return distributionChannelOidAsInt;
	}
	public void setDistributionChannelOidAsInt(int distributionChannelOidAsInt) {
		this.distributionChannelOidAsInt = distributionChannelOidAsInt;
	}
	public AuInteger getDistributionChannelPositionNumber() {
		return distributionChannelPositionNumber;
	}
	public void setDistributionChannelPositionNumber(AuInteger distributionChannelPositionNumber) {
		this.distributionChannelPositionNumber = distributionChannelPositionNumber;
	}
	public String getDistributionChannelSapCode() {
		return distributionChannelSapCode;
	}
	public void setDistributionChannelSapCode(String distributionChannelSapCode) {
		this.distributionChannelSapCode = distributionChannelSapCode;
	}
	public String getDistributionChannelSapName() {
		return distributionChannelSapName;
	}
	public void setDistributionChannelSapName(String distributionChannelSapName) {
		this.distributionChannelSapName = distributionChannelSapName;
	}
	public String getDistributionChannelShortName() {
		return distributionChannelShortName;
	}
	public void setDistributionChannelShortName(String distributionChannelShortName) {
		this.distributionChannelShortName = distributionChannelShortName;
	}
	public Date getDistributionChannelUtilDate() {
		return distributionChannelUtilDate;
	}
	/**
	 * Stores the caller's Date reference as is, matching how setUtilDate and setRegionUtilDate
	 * handle their Date fields.
	 */
	public void setDistributionChannelUtilDate(Date distributionChannelUtilDate) {
		this.distributionChannelUtilDate = distributionChannelUtilDate;
	}

}
