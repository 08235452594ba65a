package ceab.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;

import java.util.Date;

/**
 * Data holder for one distributor's parameters; no setter validates, copies or cross-checks its
 * input, so consistency between related fields is up to the caller.
 */
public class DistributorParametersCenterModel extends DataModel {

	/**
	 * Primitive int and boolean fields default to 0 or false, so an unset value cannot be told
	 * apart from a real zero or false.
	 */
	private int CRPCDistr;
	private String GRDCode;
	private String account;
	private AuDate attachOwnStockDate;
	private AuDate attachSocratDate;
	private String bank;
	private String bik;
	private String billToDistrChannelShort;
	/**
	 * Boxed Integer ids stay null when absent; unboxing one to int without a null check throws
	 * NullPointerException.
	 */
	private Integer billToId;
	private String billToSapCode;
	private String branch;
	private String city;
	private String className;
	private String contractNumber;
	/**
	 * The AuMoney, AuDate and AuInteger objects are stored and returned by reference, so changing
	 * one through a getter's result also changes this model.
	 */
	private AuMoney creditLimit;
	private Integer currencyId;
	private String currencySapCode;
	/**
	 * Both language flags are booleans, not language codes; each only records a yes or no.
	 */
	private boolean dataLanguage;
	/**
	 * This field is an AuDate, while utilDate below is a java.util.Date; the two are independent
	 * and nothing keeps them in step.
	 */
	private AuDate date;
	private String distrChannelShort;
	private String distributionChannelCode;
	private String distributorCode;
	private int distributorType;
	private String distributorTypeName;
	/**
	 * The numeric division and the divisionCode, divisionName and divisionFullName strings are set
	 * separately, so they can disagree.
	 */
	private int division;
	private String divisionCode;
	private String divisionFullName;
	private String divisionName;
	private String email;
	private AuDate finishDate;
	private boolean fireOnChange;
	private boolean interfaceLanguage;
	private String internationalName;
	/**
	 * Named isActive, so its accessors are getIsActive and setIsActive rather than the usual
	 * isActive form.
	 */
	private boolean isActive;
	private int leadTime;
	private int maxPaymentDelay;
	private int maxReportDelay;
	private AuDate multiStorehouseChangeDate;
	private String name;
	private String nationalName;
	private int oidAsInt;
	private Integer paymentCurrencyId;
	private String paymentCurrencySapCode;
	private String phone;
	private Integer plantId;
	/**
	 * Unlike AuroraDistributorTypeModel, positionNumber here is an AuInteger, so values cannot be
	 * moved between the two models by plain assignment.
	 */
	private AuInteger positionNumber;
	private Integer priceListTypeId;
	private Integer regionId;
	private String salesOrganization;
	private String salesOrganizationSapCode;
	private String sapCode;
	private String sapTypeCode;
	private String sapTypeDesc;
	/**
	 * Nothing here checks that startDate comes before finishDate; either may be null.
	 */
	private AuDate startDate;
	private String street;
	/**
	 * Plain int with no range check; it can hold any value, including a negative one.
	 */
	private int timeZoneShift;
	private int transitTime;
	private Date utilDate;
	
	/**
	 * The id goes to DataModel; this class keeps no copy of it.
	 */
	public DistributorParametersCenterModel(int id) {
		super(id);
	}
	
	/**
	 * @return the cRPCDistr
	 */
	public int getCRPCDistr() {
		return CRPCDistr;
	}
	
	/**
	 * @param distr the cRPCDistr to set
	 */
	public void setCRPCDistr(int distr) {
		CRPCDistr = distr;
	}
	
	/**
	 * @return the gRDCode
	 */
	public String getGRDCode() {
		return GRDCode;
	}
	
	/**
	 * @param code the gRDCode to set
	 */
	public void setGRDCode(String code) {
		GRDCode = code;
	}
	
	/**
	 * @return the account
	 */
	public String getAccount() {
		return account;
	}
	
	/**
	 * @param account the account to set
	 */
	public void setAccount(String account) {
		this.account = account;
	}
	
	/**
	 * @return the attachOwnStockDate
	 */
	public AuDate getAttachOwnStockDate() {
		return attachOwnStockDate;
	}
	
	/**
	 * @param attachOwnStockDate the attachOwnStockDate to set
	 */
	public void setAttachOwnStockDate(AuDate attachOwnStockDate) {
		this.attachOwnStockDate = attachOwnStockDate;
	}
	
	/**
	 * @return the attachSocratDate
	 */
	public AuDate getAttachSocratDate() {
		return attachSocratDate;
	}
	
	/**
	 * @param attachSocratDate the attachSocratDate to set
	 */
	public void setAttachSocratDate(AuDate attachSocratDate) {
		this.attachSocratDate = attachSocratDate;
	}
	
	/**
	 * @return the bank
	 */
	public String getBank() {
		return bank;
	}
	
	/**
	 * @param bank the bank to set
	 */
	public void setBank(String bank) {
		this.bank = bank;
	}
	
	/**
	 * @return the bik
	 */
	public String getBik() {
		return bik;
	}
	
	/**
	 * @param bik the bik to set
	 */
	public void setBik(String bik) {
		this.bik = bik;
	}
	
	/**
	 * @return the billToDistrChannelShort
	 */
	public String getBillToDistrChannelShort() {
		return billToDistrChannelShort;
	}
	
	/**
	 * @param billToDistrChannelShort the billToDistrChannelShort to set
	 */
	public void setBillToDistrChannelShort(String billToDistrChannelShort) {
		this.billToDistrChannelShort = billToDistrChannelShort;
	}
	
	/**
	 * @return the billToId
	 */
	public Integer getBillToId() {
		return billToId;
	}
	
	/**
	 * @param billToId the billToId to set
	 */
	public void setBillToId(Integer billToId) {
		this.billToId = billToId;
	}
	
	/**
	 * @return the billToSapCode
	 */
	public String getBillToSapCode() {
		return billToSapCode;
	}
	
	/**
	 * @param billToSapCode the billToSapCode to set
	 */
	public void setBillToSapCode(String billToSapCode) {
		this.billToSapCode = billToSapCode;
	}
	
	/**
	 * @return the branch
	 */
	public String getBranch() {
		return branch;
	}
	
	/**
	 * @param branch the branch to set
	 */
	public void setBranch(String branch) {
		this.branch = branch;
	}
	
	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}
	
	/**
	 * @param city the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}
	
	/**
	 * @return the className
	 */
	public String getClassName() {
		return className;
	}
	
	/**
	 * @param className the className to set
	 */
	public void setClassName(String className) {
		this.className = className;
	}
	
	/**
	 * @return the contractNumber
	 */
	public String getContractNumber() {
		return contractNumber;
	}
	
	/**
	 * @param number the contractNumber to set
	 */
	public void setContractNumber(String number) {
		contractNumber = number;
	}
	
	/**
	 * @return the creditLimit
	 */
	public AuMoney getCreditLimit() {
		return creditLimit;
	}
	
	/**
	 * @param creditLimit the creditLimit to set
	 */
	public void setCreditLimit(AuMoney creditLimit) {
		this.creditLimit = creditLimit;
	}
	
	/**
	 * @return the currencyId
	 */
	public Integer getCurrencyId() {
		return currencyId;
	}
	
	/**
	 * @param currencyId the currencyId to set
	 */
	public void setCurrencyId(Integer currencyId) {
		this.currencyId = currencyId;
	}
	
	/**
	 * @return the currencySapCode
	 */
	public String getCurrencySapCode() {
		return currencySapCode;
	}
	
	/**
	 * @param currencySapCode the currencySapCode to set
	 */
	public void setCurrencySapCode(String currencySapCode) {
		this.currencySapCode = currencySapCode;
	}
	
	/**
	 * @return the dataLanguage
	 */
	public boolean getDataLanguage() {
		return dataLanguage;
	}
	
	/**
	 * @param dataLanguage the dataLanguage to set
	 */
	public void setDataLanguage(boolean dataLanguage) {
		this.dataLanguage = dataLanguage;
	}
	
	/**
	 * @return the date
	 */
	public AuDate getDate() {
		return date;
	}
	
	/**
	 * @param date the date to set
	 */
	public void setDate(AuDate date) {
		this.date = date;
	}
	
	/**
	 * @return the distrChannelShort
	 */
	public String getDistrChannelShort() {
		return distrChannelShort;
	}
	
	/**
	 * @param distrChannelShort the distrChannelShort to set
	 */
	public void setDistrChannelShort(String distrChannelShort) {
		this.distrChannelShort = distrChannelShort;
	}
	
	/**
	 * @return the distributionChannelCode
	 */
	public String getDistributionChannelCode() {
		return distributionChannelCode;
	}
	
	/**
	 * @param distributionChannelCode the distributionChannelCode to set
	 */
	public void setDistributionChannelCode(String distributionChannelCode) {
		this.distributionChannelCode = distributionChannelCode;
	}
	
	/**
	 * @return the distributorCode
	 */
	public String getDistributorCode() {
		return distributorCode;
	}
	
	/**
	 * @param distributorCode the distributorCode to set
	 */
	public void setDistributorCode(String distributorCode) {
		this.distributorCode = distributorCode;
	}
	
	/**
	 * @return the distributorType
	 */
	public int getDistributorType() {
		return distributorType;
	}
	
	/**
	 * @param distributorType the distributorType to set
	 */
	public void setDistributorType(int distributorType) {
		this.distributorType = distributorType;
	}
	
	/**
	 * @return the distributorTypeName
	 */
	public String getDistributorTypeName() {
		return distributorTypeName;
	}
	
	/**
	 * @param distributorTypeName the distributorTypeName to set
	 */
	public void setDistributorTypeName(String distributorTypeName) {
		this.distributorTypeName = distributorTypeName;
	}
	
	/**
	 * @return the division
	 */
	public int getDivision() {
		return division;
	}
	
	/**
	 * @param division the division to set
	 */
	public void setDivision(int division) {
		this.division = division;
	}
	
	/**
	 * @return the divisionCode
	 */
	public String getDivisionCode() {
		return divisionCode;
	}
	
	/**
	 * @param divisionCode the divisionCode to set
	 */
	public void setDivisionCode(String divisionCode) {
		this.divisionCode = divisionCode;
	}
	
	/**
	 * @return the divisionFullName
	 */
	public String getDivisionFullName() {
		return divisionFullName;
	}
	
	/**
	 * @param divisionFullName the divisionFullName to set
	 */
	public void setDivisionFullName(String divisionFullName) {
		this.divisionFullName = divisionFullName;
	}
	
	/**
	 * @return the divisionName
	 */
	public String getDivisionName() {
		return divisionName;
	}
	
	/**
	 * @param divisionName the divisionName to set
	 */
	public void setDivisionName(String divisionName) {
		this.divisionName = divisionName;
	}
	
	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}
	
	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}
	
	/**
	 * @return the finishDate
	 */
	public AuDate getFinishDate() {
		return finishDate;
	}
	
	/**
	 * @param finishDate the finishDate to set
	 */
	public void setFinishDate(AuDate finishDate) {
		this.finishDate = finishDate;
	}
	
	/**
	 * @return the fireOnChange
	 */
	public boolean getFireOnChange() {
		return fireOnChange;
	}
	
	/**
	 * @param fireOnChange the fireOnChange to set
	 */
	public void setFireOnChange(boolean fireOnChange) {
		this.fireOnChange = fireOnChange;
	}
	
	/**
	 * @return the interfaceLanguage
	 */
	public boolean getInterfaceLanguage() {
		return interfaceLanguage;
	}
	
	/**
	 * @param interfaceLanguage the interfaceLanguage to set
	 */
	public void setInterfaceLanguage(boolean interfaceLanguage) {
		this.interfaceLanguage = interfaceLanguage;
	}
	
	/**
	 * @return the internationalName
	 */
	public String getInternationalName() {
		return internationalName;
	}
	
	/**
	 * @param internationalName the internationalName to set
	 */
	public void setInternationalName(String internationalName) {
		this.internationalName = internationalName;
	}
	
	/**
	 * @return the isActive
	 */
	public boolean getIsActive() {
		return isActive;
	}
	
	/**
	 * @param isActive the isActive to set
	 */
	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}
	
	/**
	 * @return the leadTime
	 */
	public int getLeadTime() {
		return leadTime;
	}
	
	/**
	 * @param leadTime the leadTime to set
	 */
	public void setLeadTime(int leadTime) {
		this.leadTime = leadTime;
	}
	
	/**
	 * @return the maxPaymentDelay
	 */
	public int getMaxPaymentDelay() {
		return maxPaymentDelay;
	}
	
	/**
	 * @param maxPaymentDelay the maxPaymentDelay to set
	 */
	public void setMaxPaymentDelay(int maxPaymentDelay) {
		this.maxPaymentDelay = maxPaymentDelay;
	}
	
	/**
	 * @return the maxReportDelay
	 */
	public int getMaxReportDelay() {
		return maxReportDelay;
	}
	
	/**
	 * @param maxReportDelay the maxReportDelay to set
	 */
	public void setMaxReportDelay(int maxReportDelay) {
		this.maxReportDelay = maxReportDelay;
	}
	
	/**
	 * @return the multiStorehouseChangeDate
	 */
	public AuDate getMultiStorehouseChangeDate() {
		return multiStorehouseChangeDate;
	}
	
	/**
	 * @param multiStorehouseChangeDate the multiStorehouseChangeDate to set
	 */
	public void setMultiStorehouseChangeDate(AuDate multiStorehouseChangeDate) {
		this.multiStorehouseChangeDate = multiStorehouseChangeDate;
	}
	
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * @return the nationalName
	 */
	public String getNationalName() {
		return nationalName;
	}
	
	/**
	 * @param nationalName the nationalName to set
	 */
	public void setNationalName(String nationalName) {
		this.nationalName = nationalName;
	}
	
	/**
	 * @return the oidAsInt
	 */
	public int getOidAsInt() {
		return oidAsInt;
	}
	
	/**
	 * @param oidAsInt the oidAsInt to set
	 */
	public void setOidAsInt(int oidAsInt) {
		this.oidAsInt = oidAsInt;
	}
	
	/**
	 * @return the paymentCurrencyId
	 */
	public Integer getPaymentCurrencyId() {
		return paymentCurrencyId;
	}
	
	/**
	 * @param paymentCurrencyId the paymentCurrencyId to set
	 */
	public void setPaymentCurrencyId(Integer paymentCurrencyId) {
		this.paymentCurrencyId = paymentCurrencyId;
	}
	
	/**
	 * @return the paymentCurrencySapCode
	 */
	public String getPaymentCurrencySapCode() {
		return paymentCurrencySapCode;
	}
	
	/**
	 * @param paymentCurrencySapCode the paymentCurrencySapCode to set
	 */
	public void setPaymentCurrencySapCode(String paymentCurrencySapCode) {
		this.paymentCurrencySapCode = paymentCurrencySapCode;
	}
	
	/**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}
	
	/**
	 * @param phone the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	/**
	 * @return the plantId
	 */
	public Integer getPlantId() {
		return plantId;
	}
	
	/**
	 * @param plantId the plantId to set
	 */
	public void setPlantId(Integer plantId) {
		this.plantId = plantId;
	}
	
	/**
	 * @return the positionNumber
	 */
	public AuInteger getPositionNumber() {
		return positionNumber;
	}
	
	/**
	 * @param positionNumber the positionNumber to set
	 */
	public void setPositionNumber(AuInteger positionNumber) {
		this.positionNumber = positionNumber;
	}
	
	/**
	 * @return the priceListTypeId
	 */
	public Integer getPriceListTypeId() {
		return priceListTypeId;
	}
	
	/**
	 * @param priceListTypeId the priceListTypeId to set
	 */
	public void setPriceListTypeId(Integer priceListTypeId) {
		this.priceListTypeId = priceListTypeId;
	}
	
	/**
	 * @return the regionId
	 */
	public Integer getRegionId() {
		return regionId;
	}
	
	/**
	 * @param regionId the regionId to set
	 */
	public void setRegionId(Integer regionId) {
		this.regionId = regionId;
	}
	
	/**
	 * @return the salesOrganization
	 */
	public String getSalesOrganization() {
		return salesOrganization;
	}
	
	/**
	 * @param salesOrganization the salesOrganization to set
	 */
	public void setSalesOrganization(String salesOrganization) {
		this.salesOrganization = salesOrganization;
	}
	
	/**
	 * @return the salesOrganizationSapCode
	 */
	public String getSalesOrganizationSapCode() {
		return salesOrganizationSapCode;
	}
	
	/**
	 * @param salesOrganizationSapCode the salesOrganizationSapCode to set
	 */
	public void setSalesOrganizationSapCode(String salesOrganizationSapCode) {
		this.salesOrganizationSapCode = salesOrganizationSapCode;
	}
	
	/**
	 * @return the sapCode
	 */
	public String getSapCode() {
		return sapCode;
	}
	
	/**
	 * @param sapCode the sapCode to set
	 */
	public void setSapCode(String sapCode) {
		this.sapCode = sapCode;
	}
	
	/**
	 * @return the sapTypeCode
	 */
	public String getSapTypeCode() {
		return sapTypeCode;
	}
	
	/**
	 * @param sapTypeCode the sapTypeCode to set
	 */
	public void setSapTypeCode(String sapTypeCode) {
		this.sapTypeCode = sapTypeCode;
	}
	
	/**
	 * @return the sapTypeDesc
	 */
	public String getSapTypeDesc() {
		return sapTypeDesc;
	}
	
	/**
	 * @param sapTypeDesc the sapTypeDesc to set
	 */
	public void setSapTypeDesc(String sapTypeDesc) {
		this.sapTypeDesc = sapTypeDesc;
	}
	
	/**
	 * @return the startDate
	 */
	public AuDate getStartDate() {
		return startDate;
	}
	
	/**
	 * @param startDate the startDate to set
	 */
	public void setStartDate(AuDate startDate) {
		this.startDate = startDate;
	}
	
	/**
	 * @return the street
	 */
	public String getStreet() {
		return street;
	}
	
	/**
	 * @param street the street to set
	 */
	public void setStreet(String street) {
		this.street = street;
	}
	
	/**
	 * @return the timeZoneShift
	 */
	public int getTimeZoneShift() {
		return timeZoneShift;
	}
	
	/**
	 * @param timeZoneShift the timeZoneShift to set
	 */
	public void setTimeZoneShift(int timeZoneShift) {
		this.timeZoneShift = timeZoneShift;
	}
	
	/**
	 * @return the transitTime
	 */
	public int getTransitTime() {
		return transitTime;
	}
	
	/**
	 * @param transitTime the transitTime to set
	 */
	public void setTransitTime(int transitTime) {
		this.transitTime = transitTime;
	}
	
	/**
	 * @return the utilDate
	 */
	public Date getUtilDate() {
		return utilDate;
	}
	
	/**
	 * @param utilDate the utilDate to set
	 */
	public void setUtilDate(Date utilDate) {
		this.utilDate = utilDate;
	}


}
