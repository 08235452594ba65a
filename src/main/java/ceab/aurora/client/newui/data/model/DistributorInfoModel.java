/*
 * Plain data holder for one distributor's details, extending DataModel with many private fields,
 * each reached only through its own getter and setter, with no checks, conversion or cross-field
 * logic. Values start at Java defaults, so numeric fields read 0, booleans false, and strings and
 * dates null until set. The Date getters and setters pass the same Date object in and out rather
 * than a copy, so changing a returned Date changes the value held by the model.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

import java.util.Date;

public class DistributorInfoModel extends DataModel {
    /**
     * Upper-case field names are kept as they stand, and their accessors follow them, as
     * getCRPCDistr and getGRDCode.
     */
    private int CRPCDistr;
    private String GRDCode;
    /**
     * Account, bank, bik and branch are free strings stored with no format check.
     */
    private String account;
    private Date attachOwnStockDate;
    private Date attachSocratDate;
    private String bank;
    private String bik;
    /**
     * billToId, billToSapCode and billToDistrChannelShort are set independently; the model does
     * not check that they describe the same record.
     */
    private String billToDistrChannelShort;
    private int billToId;
    private String billToSapCode;
    private String branch;
    private String city;
    /**
     * Stored string set only through setClassName; it is independent of the runtime class that
     * getClass returns.
     */
    private String className;
    private String contractNumber;
    /**
     * Held as a double, so fractional amounts may carry binary rounding; it reads 0.0 before any
     * set.
     */
    private double creditLimit;
    /**
     * Id fields such as currencyId, paymentCurrencyId, billToId, plantId and regionId are plain
     * ints, so an unset id reads 0 and cannot be told apart from a real id of 0.
     */
    private int currencyId;
    /**
     * Each SAP code string sits beside its matching id; setting one never updates the other.
     */
    private String currencySapCode;
    /**
     * Both language fields are booleans, read through getDataLanguage and getInterfaceLanguage
     * rather than is-prefixed accessors.
     */
    private boolean dataLanguage;
    private Date date;
    private String distrChannelShort;
    private String distributionChannelCode;
    private String distributorCode;
    private int distributorType;
    private String distributorTypeName;
    private int division;
    private String divisionCode;
    private String divisionFullName;
    private String divisionName;
    /**
     * Email and phone are stored exactly as given, with no format check.
     */
    private String email;
    private Date finishDate;
    /**
     * Only a stored flag; nothing in this class reads it or reacts to it when other setters run.
     */
    private boolean fireOnChange;
    private boolean interfaceLanguage;
    private String internationalName;
    /**
     * The field itself is named isActive, so its accessors are getIsActive and setIsActive; this
     * class does not declare that it implements ActiveItem.
     */
    private boolean isActive;
    /**
     * Lead time, transit time and the two delay limits are bare ints with no unit stored;
     * negatives are accepted and no range is checked.
     */
    private int leadTime;
    private int maxPaymentDelay;
    private int maxReportDelay;
    private Date multiStorehouseChangeDate;
    private String name;
    private String nationalName;
    /**
     * Kept apart from the oid handed to the superclass; the two can differ, since no code here
     * keeps them in step.
     */
    private int oidAsInt;
    private int paymentCurrencyId;
    private String paymentCurrencySapCode;
    private String phone;
    private int plantId;
    /**
     * Plain int position, whereas the settings models keep positionNumber as an AuInteger object.
     */
    private int positionNumber;
    private int priceListTypeId;
    private int regionId;
    private String salesOrganization;
    private String salesOrganizationSapCode;
    private String sapCode;
    private String sapTypeCode;
    private String sapTypeDesc;
    private Date startDate;
    private String street;
    /**
     * Whole-number shift with no unit held in this class; either sign is accepted.
     */
    private int timeZoneShift;
    private int transitTime;

    /**
     * The oid goes only to the DataModel constructor; oidAsInt is not set from it and stays 0
     * until setOidAsInt is called.
     */
    public DistributorInfoModel(int oid) {
        super(oid);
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

    /**
     * Returns the held Date reference itself, so a caller that mutates it changes this model's
     * value.
     */
    public Date getAttachOwnStockDate() {
        return attachOwnStockDate;
    }

    /**
     * Stores the caller's Date object directly, so later changes made through the caller's
     * reference show up here.
     */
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

    /**
     * Returns the raw stored limit; no currency is applied here, since the currency ids are
     * separate fields.
     */
    public double getCreditLimit() {
        return creditLimit;
    }

    /**
     * Any double is stored, including negative, NaN or infinite values.
     */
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

    /**
     * Generic date field with no further meaning in this class; it is separate from startDate and
     * finishDate.
     */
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

    /**
     * Nothing ties finishDate to startDate, so a finish earlier than the start is stored as given.
     */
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

    /**
     * The parameter is named active, so the assignment reaches the isActive field without a this
     * prefix.
     */
    public void setIsActive(boolean active) {
        isActive = active;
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

    /**
     * Only assigns this field; the oid passed to DataModel is left unchanged.
     */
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

    /**
     * salesOrganization and salesOrganizationSapCode are independent strings; setting one leaves
     * the other unchanged.
     */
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

    /**
     * sapTypeCode and sapTypeDesc are stored separately; nothing here derives the description from
     * the code.
     */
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

    /**
     * Street and city are separate strings, and this class offers no combined address getter.
     */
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

    /**
     * Accepts any int, negative included.
     */
    public void setTransitTime(int transitTime) {
        this.transitTime = transitTime;
    }
}
