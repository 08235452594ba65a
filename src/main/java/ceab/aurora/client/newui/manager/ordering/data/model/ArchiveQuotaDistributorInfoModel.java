/*
 * Row model holding a flat set of distributor details for an archived quota table: codes, names,
 * bank and address text, channel, division, currency, bill-to and sales-organization values,
 * limits, delays and dates. Every field has a plain getter and setter pair with no checks and no
 * side effects, so the model holds exactly what its caller last set. Nothing in the class ties
 * related fields to each other, such as an id to its SAP code, so the code that fills the model
 * must keep them consistent.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class ArchiveQuotaDistributorInfoModel extends DataModel {
	
	/**
	 * Primitive fields such as this one start at 0, 0.0 or false, so a field that was never set
	 * reads the same as one set to zero or false.
	 */
	private int CRPCDistr; 
	/**
	 * String fields start null; setters accept null and empty text alike, with no trimming or
	 * length check.
	 */
	private String GRDCode; 
	private String account; 
	/**
	 * AuDate fields start null, and each setter stores the reference it receives without copying
	 * it.
	 */
	private AuDate attachOwnStockDate; 
	private AuDate attachSocratDate; 
	private String bank; 
	private String bik; 
	private String billToDistrChannelShort; 
	/**
	 * billToId, billToSapCode and billToDistrChannelShort are independent fields; setting one
	 * leaves the other two as they were.
	 */
	private int billToId; 
	private String billToSapCode; 
	private String branch; 
	private String city; 
	/**
	 * className is an ordinary String set by the caller; it is not filled from getClass() here.
	 */
	private String className; 
	private String contractNumber; 
	/**
	 * creditLimit is a double, so a value such as 0.1 is held as the nearest binary double rather
	 * than exactly.
	 */
	private double creditLimit; 
	private int currencyId; 
	/**
	 * currencySapCode is not derived from currencyId; both must be set for them to agree, and the
	 * same holds for paymentCurrencyId and paymentCurrencySapCode.
	 */
	private String currencySapCode; 
	private boolean dataLanguage; 
	private AuDate date; 
	private String distrChannelShort; 
	private String distributionChannelCode; 
	private String distributorCode; 
	private int distributorType; 
	private String distributorTypeName; 
	/**
	 * division is an int, while divisionCode, divisionName and divisionFullName are separate
	 * Strings; nothing here derives one from another.
	 */
	private int division; 
	private String divisionCode; 
	private String divisionFullName; 
	private String divisionName; 
	private String email; 
	private AuDate finishDate; 
	/**
	 * fireOnChange is a plain flag here; setting it triggers no event in this class.
	 */
	private boolean fireOnChange; 
	private boolean interfaceLanguage; 
	private String internationalName; 
	private boolean isActive; 
	/**
	 * leadTime, maxPaymentDelay and maxReportDelay accept any int, negative values included,
	 * because no range is checked.
	 */
	private int leadTime; 
	private int maxPaymentDelay; 
	private int maxReportDelay; 
	private AuDate multiStorehouseChangeDate; 
	private String name; 
	private String nationalName; 
	/**
	 * oidAsInt is its own field, separate from the id passed to DataModel in the constructor;
	 * nothing here keeps the two equal.
	 */
	private int oidAsInt; 
	private int paymentCurrencyId; 
	private String paymentCurrencySapCode; 
	private String phone; 
	private int plantId; 
	/**
	 * positionNumber is a primitive int here, so it reads 0 when unset.
	 */
	private int positionNumber; 
	private int priceListTypeId; 
	/**
	 * regionId, plantId and priceListTypeId hold plain ints; nothing here checks them against any
	 * list.
	 */
	private int regionId; 
	/**
	 * salesOrganization and salesOrganizationSapCode are independent Strings that are set and read
	 * separately.
	 */
	private String salesOrganization; 
	private String salesOrganizationSapCode; 
	/**
	 * sapCode, sapTypeCode and sapTypeDesc are independent; setting sapTypeCode does not fill
	 * sapTypeDesc.
	 */
	private String sapCode; 
	private String sapTypeCode; 
	private String sapTypeDesc; 
	/**
	 * startDate and finishDate are stored separately; nothing checks that finishDate is not before
	 * startDate.
	 */
	private AuDate startDate; 
	private String street; 
	/**
	 * timeZoneShift accepts any int, negative values included, and no unit or range is enforced.
	 */
	private int timeZoneShift; 
	private int transitTime; 

	/**
	 * Only the id goes to DataModel; every other field keeps its default until a setter runs.
	 */
	public ArchiveQuotaDistributorInfoModel(int id) {
		super(id);
	}

	/**
	 * Under JavaBeans naming, getCRPCDistr maps to the property CRPCDistr, not cRPCDistr, because
	 * its first two letters are capitals; getGRDCode behaves the same way.
	 */
	public int getCRPCDistr() {
		return this.CRPCDistr;
	}

	public void setCRPCDistr(int CRPCDistr) {
		this.CRPCDistr=CRPCDistr;
	}

	public String getGRDCode() {
		return this.GRDCode;
	}

	public void setGRDCode(String GRDCode) {
		this.GRDCode=GRDCode;
	}

	public String getAccount() {
		return this.account;
	}

	public void setAccount(String account) {
		this.account=account;
	}

	public AuDate getAttachOwnStockDate() {
		return this.attachOwnStockDate;
	}

	public void setAttachOwnStockDate(AuDate attachOwnStockDate) {
		this.attachOwnStockDate=attachOwnStockDate;
	}

	public AuDate getAttachSocratDate() {
		return this.attachSocratDate;
	}

	public void setAttachSocratDate(AuDate attachSocratDate) {
		this.attachSocratDate=attachSocratDate;
	}

	public String getBank() {
		return this.bank;
	}

	public void setBank(String bank) {
		this.bank=bank;
	}

	public String getBik() {
		return this.bik;
	}

	public void setBik(String bik) {
		this.bik=bik;
	}

	public String getBillToDistrChannelShort() {
		return this.billToDistrChannelShort;
	}

	public void setBillToDistrChannelShort(String billToDistrChannelShort) {
		this.billToDistrChannelShort=billToDistrChannelShort;
	}

	public int getBillToId() {
		return this.billToId;
	}

	public void setBillToId(int billToId) {
		this.billToId=billToId;
	}

	public String getBillToSapCode() {
		return this.billToSapCode;
	}

	public void setBillToSapCode(String billToSapCode) {
		this.billToSapCode=billToSapCode;
	}

	public String getBranch() {
		return this.branch;
	}

	public void setBranch(String branch) {
		this.branch=branch;
	}

	public String getCity() {
		return this.city;
	}

	public void setCity(String city) {
		this.city=city;
	}

	public String getClassName() {
		return this.className;
	}

	public void setClassName(String className) {
		this.className=className;
	}

	public String getContractNumber() {
		return this.contractNumber;
	}

	public void setContractNumber(String contractNumber) {
		this.contractNumber=contractNumber;
	}

	public double getCreditLimit() {
		return this.creditLimit;
	}

	public void setCreditLimit(double creditLimit) {
		this.creditLimit=creditLimit;
	}

	public int getCurrencyId() {
		return this.currencyId;
	}

	public void setCurrencyId(int currencyId) {
		this.currencyId=currencyId;
	}

	public String getCurrencySapCode() {
		return this.currencySapCode;
	}

	public void setCurrencySapCode(String currencySapCode) {
		this.currencySapCode=currencySapCode;
	}

	/**
	 * Boolean getters here use the get prefix, which JavaBeans also accepts, so getDataLanguage
	 * still maps to the property dataLanguage.
	 */
	public boolean getDataLanguage() {
		return this.dataLanguage;
	}

	public void setDataLanguage(boolean dataLanguage) {
		this.dataLanguage=dataLanguage;
	}

	public AuDate getDate() {
		return this.date;
	}

	public void setDate(AuDate date) {
		this.date=date;
	}

	public String getDistrChannelShort() {
		return this.distrChannelShort;
	}

	public void setDistrChannelShort(String distrChannelShort) {
		this.distrChannelShort=distrChannelShort;
	}

	public String getDistributionChannelCode() {
		return this.distributionChannelCode;
	}

	public void setDistributionChannelCode(String distributionChannelCode) {
		this.distributionChannelCode=distributionChannelCode;
	}

	public String getDistributorCode() {
		return this.distributorCode;
	}

	public void setDistributorCode(String distributorCode) {
		this.distributorCode=distributorCode;
	}

	public int getDistributorType() {
		return this.distributorType;
	}

	public void setDistributorType(int distributorType) {
		this.distributorType=distributorType;
	}

	public String getDistributorTypeName() {
		return this.distributorTypeName;
	}

	public void setDistributorTypeName(String distributorTypeName) {
		this.distributorTypeName=distributorTypeName;
	}

	public int getDivision() {
		return this.division;
	}

	public void setDivision(int division) {
		this.division=division;
	}

	public String getDivisionCode() {
		return this.divisionCode;
	}

	public void setDivisionCode(String divisionCode) {
		this.divisionCode=divisionCode;
	}

	public String getDivisionFullName() {
		return this.divisionFullName;
	}

	public void setDivisionFullName(String divisionFullName) {
		this.divisionFullName=divisionFullName;
	}

	public String getDivisionName() {
		return this.divisionName;
	}

	public void setDivisionName(String divisionName) {
		this.divisionName=divisionName;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email=email;
	}

	public AuDate getFinishDate() {
		return this.finishDate;
	}

	public void setFinishDate(AuDate finishDate) {
		this.finishDate=finishDate;
	}

	public boolean getFireOnChange() {
		return this.fireOnChange;
	}

	public void setFireOnChange(boolean fireOnChange) {
		this.fireOnChange=fireOnChange;
	}

	public boolean getInterfaceLanguage() {
		return this.interfaceLanguage;
	}

	public void setInterfaceLanguage(boolean interfaceLanguage) {
		this.interfaceLanguage=interfaceLanguage;
	}

	public String getInternationalName() {
		return this.internationalName;
	}

	public void setInternationalName(String internationalName) {
		this.internationalName=internationalName;
	}

	/**
	 * Under JavaBeans naming, getIsActive maps to a property called isActive, which matches the
	 * field name.
	 */
	public boolean getIsActive() {
		return this.isActive;
	}

	public void setIsActive(boolean isActive) {
		this.isActive=isActive;
	}

	public int getLeadTime() {
		return this.leadTime;
	}

	public void setLeadTime(int leadTime) {
		this.leadTime=leadTime;
	}

	public int getMaxPaymentDelay() {
		return this.maxPaymentDelay;
	}

	public void setMaxPaymentDelay(int maxPaymentDelay) {
		this.maxPaymentDelay=maxPaymentDelay;
	}

	public int getMaxReportDelay() {
		return this.maxReportDelay;
	}

	public void setMaxReportDelay(int maxReportDelay) {
		this.maxReportDelay=maxReportDelay;
	}

	public AuDate getMultiStorehouseChangeDate() {
		return this.multiStorehouseChangeDate;
	}

	public void setMultiStorehouseChangeDate(AuDate multiStorehouseChangeDate) {
		this.multiStorehouseChangeDate=multiStorehouseChangeDate;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name=name;
	}

	public String getNationalName() {
		return this.nationalName;
	}

	public void setNationalName(String nationalName) {
		this.nationalName=nationalName;
	}

	public int getOidAsInt() {
		return this.oidAsInt;
	}

	public void setOidAsInt(int oidAsInt) {
		this.oidAsInt=oidAsInt;
	}

	public int getPaymentCurrencyId() {
		return this.paymentCurrencyId;
	}

	public void setPaymentCurrencyId(int paymentCurrencyId) {
		this.paymentCurrencyId=paymentCurrencyId;
	}

	public String getPaymentCurrencySapCode() {
		return this.paymentCurrencySapCode;
	}

	public void setPaymentCurrencySapCode(String paymentCurrencySapCode) {
		this.paymentCurrencySapCode=paymentCurrencySapCode;
	}

	public String getPhone() {
		return this.phone;
	}

	public void setPhone(String phone) {
		this.phone=phone;
	}

	public int getPlantId() {
		return this.plantId;
	}

	public void setPlantId(int plantId) {
		this.plantId=plantId;
	}

	public int getPositionNumber() {
		return this.positionNumber;
	}

	public void setPositionNumber(int positionNumber) {
		this.positionNumber=positionNumber;
	}

	public int getPriceListTypeId() {
		return this.priceListTypeId;
	}

	public void setPriceListTypeId(int priceListTypeId) {
		this.priceListTypeId=priceListTypeId;
	}

	public int getRegionId() {
		return this.regionId;
	}

	public void setRegionId(int regionId) {
		this.regionId=regionId;
	}

	public String getSalesOrganization() {
		return this.salesOrganization;
	}

	public void setSalesOrganization(String salesOrganization) {
		this.salesOrganization=salesOrganization;
	}

	public String getSalesOrganizationSapCode() {
		return this.salesOrganizationSapCode;
	}

	public void setSalesOrganizationSapCode(String salesOrganizationSapCode) {
		this.salesOrganizationSapCode=salesOrganizationSapCode;
	}

	public String getSapCode() {
		return this.sapCode;
	}

	public void setSapCode(String sapCode) {
		this.sapCode=sapCode;
	}

	public String getSapTypeCode() {
		return this.sapTypeCode;
	}

	public void setSapTypeCode(String sapTypeCode) {
		this.sapTypeCode=sapTypeCode;
	}

	public String getSapTypeDesc() {
		return this.sapTypeDesc;
	}

	public void setSapTypeDesc(String sapTypeDesc) {
		this.sapTypeDesc=sapTypeDesc;
	}

	public AuDate getStartDate() {
		return this.startDate;
	}

	public void setStartDate(AuDate startDate) {
		this.startDate=startDate;
	}

	public String getStreet() {
		return this.street;
	}

	public void setStreet(String street) {
		this.street=street;
	}

	public int getTimeZoneShift() {
		return this.timeZoneShift;
	}

	public void setTimeZoneShift(int timeZoneShift) {
		this.timeZoneShift=timeZoneShift;
	}

	/**
	 * transitTime, like leadTime, accepts any int with no range check.
	 */
	public int getTransitTime() {
		return this.transitTime;
	}

	public void setTransitTime(int transitTime) {
		this.transitTime=transitTime;
	}

}
