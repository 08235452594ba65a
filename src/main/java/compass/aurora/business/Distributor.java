/*
 * Holds one distributor's master data as a business object built on User: blocking and capability
 * flags, division and type codes, region, plant, currencies, credit limit, cooperation dates,
 * delivery and legal addresses, delivery types, bank and contact details, and VMI settings. Many
 * setters assign the field and then call the inherited fireBOChanged, while others only assign.
 * The public static ObjectAccessor constants read and write properties by casting the given object
 * to Distributor, building display text on read and parsing or unboxing values on write. The
 * transient possible-value lists must be put on an instance before the matching accessors read
 * them. Material determinations are kept per active ship-to address of this distributor.
 */
package compass.aurora.business;

import compass.aurora.business.vmi.SocratBatchGroup;
import compass.aurora.business.vmi.SocratBatchGroupList;
import compass.aurora.business.vmi.VmiStatus;

import core.aurora.business.Currency;
import core.aurora.business.CurrencyList;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;

import java.util.HashMap;
import java.util.Iterator;

/**
 * OID, sap code, name, the national and international names and the active state come from User or
 * its ancestors; this class calls getSapCode, setName, setActive, isActive and fireBOChanged
 * without defining them.
 */
public class Distributor extends User {

    /**
     * Флаг блокировки публикаций в Atlas.
     */
    private boolean atlasOrderBlocked = false;
    /**
     * Признак отправки запросов в SAP.
     */
    private boolean sendInquiryToSAP = true;

    /**
     * Признак получения сообщения о возможном редактировании данных по приходу/расходу.
     */

    private boolean editStockReportReceived = false;

    /**
     * Признак возможности дистр. заносить отрицательный отчет по остаткам.
     */
    private boolean negativeStockReportReceived = false;

    /**
     * Признак дистрибьютора ICB.
     */
    private boolean isICB = false;


    /**
     * GRD код.
     */
    private String GRDCode;
    /**
     * Сфера дистрибьютора.
     */
    private int division;
    /**
     * Сфера дистрибьютора.
     */
    private DistributorDivision distributorDivision;
    /**
     * Тип дистрибьютора.
     */
    private int type;
    /**
     * Тип дистрибьютора.
     */
    private String typeName;
    /**
     * Регион расположения дистрибьутора.
     */
    private Region region;
    /**
     * Питаемый дистрибьютор.
     */
    private boolean isPieced = false;

    /**
     * Defaults to false and is only read and written through its own getter and setter; no
     * ObjectAccessor constant exposes it and its setter does not call fireBOChanged.
     */
    private boolean deliveryBlocked = false;

    /**
     * Завод.
     */
    private Plant plant;
    /**
     * Валюта дистрибьютора.
     */
    private Currency currency;

    /**
     * Валюта платежей дистрибьютора.
     */
    private Currency paymentCurrency;
    /**
     * Price List Type дистрибьютора.
     */
    private PriceListType priceListType;
    /**
     * Название продающей организации дистбьютора.
     */
    private String salesOrganization;

    /**
     * Дата начала сотрудничества с дистрибьютором.
     */
    private AuDate startDate;


    /**
     * Дата окончания сотрудничества с дистрибьютором.
     */
    private AuDate finishDate;


    /**
     * Время доставки дистрибьютора.
     */
    private int leadTime;

    /**
     * Возимость дистрибьютора, количество дней.
     */
    private int transitTime;


    /**
     * Максимальный интервал между оплатами, дней.
     */
    private int maxPaymentDelay;


    /**
     * Максимальный интервал между отчетами.
     */
    private int maxReportDelay;

    /**
     * Кредитный лимит.
     */
    private AuMoney creditLimit = new AuMoney(10000.0);

    /**
     * sap-код типа дистрибьютора.
     */
    private String sapTypeCode;

    /**
     * наименование типа дистрибьютора.
     */
    private String sapTypeDesc;

    /**
     * Язык данных.
     */
    private boolean dataLanguage;

    /**
     * Язык интерфейса.
     */
    private boolean interfaceLanguage;

    /**
     * Признак активности.
     */
    private boolean isActive = true;


    /**
     * Адреса доставки дистрибьютора.
     */
    private AddressList addressList = new AddressList();

    /**
     * Адрес на который выставляются счета.
     */
    private BillTo billTo;

    /**
     * Маппинг номенклатуры на адреса дистрибьютора.
     */
    private HashMap <Address, MaterialDetermination> matDetMap = new HashMap<Address,MaterialDetermination>();


    /**
     * Общая скидка на сегодняшний день для дистрибьютора
     */
    private AuPercent todayTotalDiscount = new AuPercent(0.0);

    /**
     * Признак умеет ли дистрибьютор делать замещения
     */
    private boolean replenishable = false;

    /**
     * Null until one of the setAttachOwnStockDate overloads runs; the String overload builds an
     * AuDate from the text, so the accepted format is whatever AuDate parses.
     */
    private AuDate attachOwnStockDate;

    /**
     * Признак возможности дистрибьютора прикреплять остатки по собственным складам.
     */
    private boolean attachOwnStock = false;


    /**
     * Дата присоединения к Socrat.
     */
    private AuDate attachSocratDate = null;

    /**
     * Starts at VmiStatus.NON rather than null, so getVmiStatus returns a value before any setter
     * runs; the selectable values come from VmiStatus itself through PossibleVmiStatusList_OA, not
     * from this object.
     */
    private VmiStatus vmiStatus = VmiStatus.NON;

    /**
     * Batch for VMI
     */
    private SocratBatchGroup batchGroup;

    /**
     * Defaults to true; read and written through IsAutoClose_OA, whose setter unboxes a Boolean,
     * and changing it does not call fireBOChanged.
     */
    private boolean autoClose = true;

    /**
     * Defaults to false; only its getter and setter touch it and no accessor constant exposes it.
     */
    private boolean needShowMessage = false;


    /**
     * Delivery types actually assigned to this distributor; PossibleDeliveryTypeList_OA keeps only
     * those possible types whose OID is found here. Starts as an empty list, but
     * setDeliveryTypeList may replace it with null, which that accessor tolerates and
     * addDeliveryType does not.
     */
    private DeliveryTypeList deliveryTypeList = new DeliveryTypeList();

    /**
     * Kept apart from deliveryTypeList; nothing in this class checks that the default type is one
     * of the assigned types.
     */
    private DeliveryType defaultDeliveryType;


    //юридический адрес
    private AddressList legalAddress = new AddressList();

    private String phone;


    /**
     * The bank and contact strings from here down to email, like phone above, have plain getters
     * and setters that neither validate nor call fireBOChanged, and each has a read-only
     * ObjectAccessor further down.
     */
    private String contractNumber;
    private String bik;
    private String account;
    private String bank;
    private String street;
    private String city;
    private String branch;
    private String email;

    /**
     * Если 1 - CRPC дистрибьютор
     */
    private int CRPCDistr = 0;

    /**
     * Stored as given with no range check; only the plain getter and setter use it.
     */
    private int timeZoneShift;

    /**
     * Source for getDistributionChannelCode, getDistrChannelShort and the suffix in
     * getDistributorCode; the bill-to address carries its own channel, which
     * getBillToDistrChannelShort reads instead of this one.
     */
    private DistributionChannel distributionChannel;

    private CreditControlArea creditControlArea;

    /**
     * Choice lists for forms. As transient fields they are skipped by Java serialization and come
     * back null, and the possible-list accessors for type, division, plant, currency and delivery
     * type then throw AuErrorException, so each instance needs its lists set again before those
     * accessors run.
     */
    private transient DistributorTypeList possibleDistributorTypeList;
    private transient DistributorDivisionList possibleDivisionTypeList;
    private transient PlantList possiblePlantList;
    private transient CurrencyList possibleCurrencyList;
    private transient DeliveryTypeList possibleDeliveryTypeList;
    private transient SocratBatchGroupList possibleSocratBatchGroupList;


    /**
     * Leaves OID, sap code and name as User's defaults; the two language flags keep their false
     * defaults and no fireBOChanged is triggered from here.
     */
    public Distributor() {
        super();
    }

    /**
     * Wraps the int in an OID and continues down the constructor chain with null sap code and
     * name.
     */
    public Distributor(int anOid) {
        this(new OID(anOid));
    }

    public Distributor(OID anId) {
        this(anId, null, null);
    }

    /**
     * Same chain as the int constructor above, but carrying the sap code and name through to the
     * five-argument constructor.
     */
    public Distributor(int anOid, String anSapCode, String aName) {
        this(new OID(anOid), anSapCode, aName);
    }

    public Distributor(OID anId, String anSapCode, String aName) {
        this(anId, anSapCode, aName, false, false);
    }

    /**
     * Every other non-default constructor ends here. setInterfaceLanguage and setDataLanguage each
     * call fireBOChanged, so building an object this way already fires change notifications during
     * construction.
     */
    public Distributor(OID anId, String anSapCode, String aName, boolean anInterfaceLanguage, boolean aDataLanguage) {
        super(anId);

        setSapCode(anSapCode);
        setName(aName);
        setInterfaceLanguage(anInterfaceLanguage);
        setDataLanguage(aDataLanguage);
    }

    /**
     * Exposed to forms through AtlasOrderBlocked_OA; its setter only assigns and does not call
     * fireBOChanged.
     */
    public boolean isAtlasOrderBlocked() {
        return atlasOrderBlocked;
    }

    public void setAtlasOrderBlocked(boolean atlasOrderBlocked) {
        this.atlasOrderBlocked = atlasOrderBlocked;
    }

    /**
     * Устанавливает сферу дистрибьютора.
     *
     * @param aDivision
     */
    public void setDivision(int aDivision) {
        division = aDivision;
        fireBOChanged();
    }

    /**
     * Вернет сферу дистрибьютора.
     *
     * @return
     */
    public int getDivision() {
        return division;
    }

    /**
     * @return the distributorDivision
     */
    public DistributorDivision getDistributorDivision() {
        // Independent of the int division field: setDivision and DivisionType_OA never touch this
        // object, while getDivisionCode, getDivisionName and getDivisionFullName read only this
        // object.
        return this.distributorDivision;
    }

    /**
     * @param aDistributorDivision the new DistributorDivision to set
     */
    public void setDistributorDivision(DistributorDivision aDistributorDivision) {
        this.distributorDivision = aDistributorDivision;
    }

    /**
     * Устанавливает тип дистрибьютора.
     *
     * @param aType
     */
    public void setDistributorType(int aType) {
        type = aType;
        fireBOChanged();
    }

    /**
     * Вернет тип дистрибьютора.
     *
     * @return
     */
    public int getDistributorType() {
        return type;
    }

    /**
     * Устанавливает тип дистрибьютора.
     *
     * @param aTypeName
     */
    public void setDistributorTypeName(String aTypeName) {
        typeName = aTypeName;
        fireBOChanged();
    }

    /**
     * Вернет тип дистрибьютора.
     *
     * @return
     */
    public String getDistributorTypeName() {
        return typeName;
    }

    /**
     * Установка региона.
     *
     * @param aRegion
     */
    public void setRegion(Region aRegion) {
        region = aRegion;
        fireBOChanged();
    }

    /**
     * Гетер региона.
     *
     * @return
     */
    public Region getRegion() {
        return region;
    }

    /**
     * Гетер oid региона.
     *
     * @return
     */
    public OID getRegionId() {
        // Requires a region to be set; with a null region the call to getOid throws
        // NullPointerException instead of returning null.
        return getRegion().getOid();
    }

    /**
     * Гетер адреса счетов.
     *
     * @return
     */
    public BillTo getBillTo() {
        return billTo;
    }

    /**
     * Returns an empty string instead of null when no bill-to address is set; otherwise returns
     * the bill-to's own sap code unchanged.
     */
    public String getBillToSapCode() {
        BillTo b = getBillTo();
        if (b == null) {
            return "";
        } else {
            return b.getSapCode();
        }
    }

    /**
     * Checks two levels, the bill-to and then its distribution channel, and returns an empty
     * string when either is missing, so it reads the bill-to's channel and never this
     * distributor's distributionChannel.
     */
    public String getBillToDistrChannelShort() {
        BillTo b = getBillTo();
        if (b == null) {
            return "";
        } else {
            DistributionChannel dh = b.getDistributionChannel();
            if (dh == null) return "";
            else return dh.getShortName();
        }
    }

    /**
     * Гетер oid адреса счетов.
     *
     * @return
     */
    public OID getBillToId() {
        // Unlike getBillToSapCode, this does no null check, so a missing bill-to ends in
        // NullPointerException.
        return getBillTo().getOid();
    }

    public void setBillTo(BillTo aBillTo) {
        billTo = aBillTo;
        fireBOChanged();
    }

    /**
     * Установка признака питаемый дистрибьютор.
     *
     * @param aIsPieced
     */
    public void setPieced(boolean aIsPieced) {
        isPieced = aIsPieced;
        fireBOChanged();
    }

    /**
     * Возвращает признак питаемый дистрибьютор.
     *
     * @return
     */
    public boolean getPieced() {
        // getPieced and isPieced return the same field; Pieced_OA reads through isPieced and
        // writes through setPieced, which fires a change.
        return isPieced;
    }


    public boolean isPieced() {
        return getPieced();
    }

    /**
     * Plain flag without an accessor constant; see the field note on deliveryBlocked.
     */
    public boolean isDeliveryBlocked() {
        return deliveryBlocked;
    }

    public void setDeliveryBlocked(boolean deliveryBlocked) {
        this.deliveryBlocked = deliveryBlocked;
    }

    /**
     * Устанавливает завод.
     *
     * @param aPlant
     */
    public void setPlant(Plant aPlant) {
        plant = aPlant;
        fireBOChanged();
    }

    /**
     * Гетер завода.
     *
     * @return
     */
    public Plant getPlant() {
        return plant;
    }

    /**
     * Гетер Оид завода.
     *
     * @return
     */
    public OID getPlantId() {
        // Needs a plant to be set; a null plant throws NullPointerException rather than yielding a
        // null OID.
        return getPlant().getOid();
    }

    /**
     * Установка валюты.
     *
     * @param aCurrency
     */
    public void setCurrency(Currency aCurrency) {
        currency = aCurrency;
        fireBOChanged();
    }

    /**
     * Гетер валюты.
     *
     * @return
     */
    public Currency getCurrency() {
        return currency;
    }

    /**
     * Гетер oid-а валюты.
     *
     * @return
     */
    public OID getCurrencyId() {
        // Both currency helpers here dereference the currency directly and throw
        // NullPointerException while no currency is set.
        return getCurrency().getOid();
    }

    /**
     * Гетер sap-кода валюты.
     *
     * @return
     */
    public String getCurrencySapCode() {
        // Returns the currency's own sap code, with the same non-null requirement as
        // getCurrencyId.
        return getCurrency().getSapCode();
    }


    /**
     * Установка валюты платежей.
     *
     * @param aCurrency
     */
    public void setPaymentCurrency(Currency aCurrency) {
        this.paymentCurrency = aCurrency;
        fireBOChanged();
    }

    /**
     * Гетер валюты платежей.
     *
     * @return
     */
    public Currency getPaymentCurrency() {
        return paymentCurrency;
    }

    /**
     * Гетер oid-а валюты платежей.
     *
     * @return
     */
    public OID getPaymentCurrencyId() {
        // Reads the payment currency, which is set separately from currency; a null payment
        // currency throws NullPointerException here.
        return getPaymentCurrency().getOid();
    }

    /**
     * Гетер sap-кода валюты платежей.
     *
     * @return
     */
    public String getPaymentCurrencySapCode() {
        // CreditLimitWithPaymentCurrency_OA depends on this call, so that accessor also fails
        // while no payment currency is set.
        return getPaymentCurrency().getSapCode();
    }


    /**
     * Установка Price List Type дистрибьютора.
     *
     * @param aPriceListType
     */
    public void setPriceListType(PriceListType aPriceListType) {
        priceListType = aPriceListType;
        fireBOChanged();
    }

    /**
     * Гетер Price List Type дистрибьютора.
     *
     * @return
     */
    public PriceListType getPriceListType() {
        return priceListType;
    }

    /**
     * Гетер OID Price List Type дистрибьютора.
     *
     * @return
     */
    public OID getPriceListTypeId() {
        // Requires a price list type; PriceListTypeName_OA has the same requirement through
        // getName.
        return getPriceListType().getOid();
    }


    /**
     * Установка продающей организации дистрибьютора.
     *
     * @param aSalesOrganization
     */
    public void setSalesOrganization(String aSalesOrganization) {
        salesOrganization = aSalesOrganization;
        fireBOChanged();
    }

    /**
     * Гетер продающей организации дистрибьютора.
     *
     * @return
     */
    public String getSalesOrganization() {
        return salesOrganization;
    }


    /**
     * Установка даты начала сотрудничества с дистрибьютором.
     *
     * @param aStartDate
     */
    public void setStartDate(AuDate aStartDate) {
        startDate = aStartDate;
        fireBOChanged();
    }

    /**
     * Дата начала сотрудничества дистрибьютором.
     *
     * @return
     */
    public AuDate getStartDate() {
        return startDate;
    }


    /**
     * Установка даты окончания сотрудничества с дистрибьютором.
     *
     * @param aFinishDate
     */
    public void setFinishDate(AuDate aFinishDate) {
        finishDate = aFinishDate;
        fireBOChanged();
    }

    /**
     * Дата окончания сотрудничества с дистрибьютором.
     *
     * @return
     */
    public AuDate getFinishDate() {
        return finishDate;
    }


    /**
     * Установка времени доставки дистрибьютора.
     *
     * @param aDays
     */
    public void setLeadTime(int aDays) {
        leadTime = aDays;
        fireBOChanged();
    }

    /**
     * Время доставки дистрибьютора.
     *
     * @return
     */
    public int getLeadTime() {
        return leadTime;
    }


    /**
     * Установка возимости дистрибьютора.
     *
     * @param aDays
     */
    public void setTransitTime(int aDays) {
        transitTime = aDays;
        fireBOChanged();
    }

    /**
     * Возимость дистрибьютора.
     *
     * @return
     */
    public int getTransitTime() {
        return transitTime;
    }


    /**
     * Установка Максимального интервала между оплатами.
     *
     * @param aDays
     */
    public void setMaxPaymentDelay(int aDays) {
        maxPaymentDelay = aDays;
        fireBOChanged();
    }

    /**
     * Максимальный интервал между оплатами.
     *
     * @return
     */
    public int getMaxPaymentDelay() {
        return maxPaymentDelay;
    }

    /**
     * Установка Максимального интервала между финансовыми отчетами.
     *
     * @param aDays
     */
    public void setMaxReportDelay(int aDays) {
        maxReportDelay = aDays;
        fireBOChanged();
    }

    /**
     * Максимальный интервал между финансовыми отчетами.
     *
     * @return
     */
    public int getMaxReportDelay() {
        return maxReportDelay;
    }


    /**
     * Установка кредитного лимита.
     *
     * @param aCreditLimit
     */
    public void setCreditLimit(double aCreditLimit) {
        // Wraps the primitive into AuMoney and delegates to the AuMoney overload, the only one
        // that assigns the field and calls fireBOChanged.
        setCreditLimit(new AuMoney(aCreditLimit));
    }

    /**
     * Boxed variant used by the Object dispatcher below; it also ends in the AuMoney overload.
     */
    public void setCreditLimit(Double aCreditLimit) {
        setCreditLimit(new AuMoney(aCreditLimit));
    }

    /**
     * Converts an AuDouble through the AuMoney constructor that takes it, then delegates like the
     * other overloads.
     */
    public void setCreditLimit(AuDouble aCreditLimit) {
        setCreditLimit(new AuMoney(aCreditLimit));
    }

    /**
     * Stores the reference as given; the default before any call is 10000.0, and passing null is
     * not rejected here.
     */
    public void setCreditLimit(AuMoney aCreditLimit) {
        creditLimit = aCreditLimit;
        fireBOChanged();
    }

    /**
     * Chooses an overload by runtime type for CreditLimit_OA, which only has an Object. Each cast
     * selects a typed overload, not this one again. Example: a Double 5000.0 goes to
     * setCreditLimit(Double), then to new AuMoney(5000.0) and the assignment. Order matters only
     * for types matching several checks. Null fails every instanceof test and, like a String such
     * as "5000", throws IllegalArgumentException.
     */
    private void setCreditLimit(Object creditLimit) {
        if (creditLimit instanceof Double) {
            setCreditLimit((java.lang.Double) creditLimit);
        } else if (creditLimit instanceof AuDouble) {
            setCreditLimit((AuDouble) creditLimit);
        } else if (creditLimit instanceof AuMoney) {
            setCreditLimit((AuMoney) creditLimit);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Кредитный лимит.
     *
     * @return
     */
    public AuMoney getCreditLimit() {
        // Returns the stored AuMoney reference, 10000.0 by default, which CreditLimit_OA and
        // CreditLimitWithPaymentCurrency_OA both read.
        return creditLimit;
    }


    /**
     * Установка sap-кода типа дистрибьютора.
     *
     * @param aSapCode
     */
    public void setSapTypeCode(String aSapCode) {
        sapTypeCode = aSapCode;
        fireBOChanged();
    }

    /**
     * Sap-код типа дистрибьютора.
     *
     * @return
     */
    public String getSapTypeCode() {
        return sapTypeCode;
    }

    /**
     * Наименование типа дистрибьютора.
     *
     * @return
     */
    public String getSapTypeDesc() {
        return this.sapTypeDesc;
    }

    /**
     * Установка наименования типа дистрибьютора.
     *
     * @param aSapTypeDesc
     */
    public void setSapTypeDesc(String aSapTypeDesc) {
        sapTypeDesc = aSapTypeDesc;
        fireBOChanged();
    }

    /**
     * Установка языка интерфейса.
     *
     * @param aLanguage
     */
    public void setInterfaceLanguage(boolean aLanguage) {
        interfaceLanguage = aLanguage;
        fireBOChanged();
    }

    /**
     * Гетер языка интерфейса.
     *
     * @return
     */
    public boolean getInterfaceLanguage() {
        return interfaceLanguage;
    }


    /**
     * Установка языка data.
     *
     * @param aDataLanguage
     */
    public void setDataLanguage(boolean aDataLanguage) {
        dataLanguage = aDataLanguage;
        fireBOChanged();
    }

    /**
     * Гетер языка data.
     *
     * @return
     */
    public boolean getDataLanguage() {
        return dataLanguage;
    }


    /**
     * Устанавливает активность.
     *
     * @param anActive
     */
    public void setIsActive(boolean anActive) {
        // Delegates to the inherited setActive, so the active state lives wherever User keeps it;
        // the same applies to getIsActive below, which reads the inherited isActive.
        this.setActive(anActive);
    }


    /**
     * Активность.
     *
     * @return
     */
    public boolean getIsActive() {
        return this.isActive();
    }


    /**
     * Устанавливает список юридических адресов дистрибьютора.
     *
     * @param aLegalAddress
     */
    public void setLegalAddresses(AddressList aLegalAddress) {
        legalAddress = aLegalAddress;
        fireBOChanged();
    }

    /**
     * Appends with addBO to the current legal address list without calling fireBOChanged; after
     * setLegalAddresses(null) this throws NullPointerException.
     */
    public void addLegalAddress(Address anAddress) {
        legalAddress.addBO(anAddress);
    }


    /**
     * Гетер списка адресов  юридических адресов дистрибьютора.
     *
     * @return
     */
    public AddressList getLegalAddress() {
        return legalAddress;
    }


    /**
     * Устанавливает список адресов дистрибьютора.
     *
     * @param aAddressList
     */
    public void setAddresses(AddressList aAddressList) {
        addressList = aAddressList;
        fireBOChanged();
    }

    /**
     * Goes through getAddresses, so it appends to whatever list setAddresses last installed,
     * without calling fireBOChanged.
     */
    public void addAddress(Address anAddress) {
        this.getAddresses().addBO(anAddress);
    }


    /**
     * Гетер списка адресов дистрибьютора.
     *
     * @return
     */
    public AddressList getAddresses() {
        return addressList;
    }

    /**
     * Builds a new list on every call with only the active addresses, in the order of the full
     * list; changes to the result do not touch addressList. addMatDet relies on it to resolve
     * ship-to addresses.
     */
    public AddressList getActiveAddressList() {
        AddressList nList = new AddressList();

        for (Iterator aI = this.getAddresses().iterator(); aI.hasNext(); ) {
            Address addr = (Address) aI.next();

            if (addr.isActive()) nList.add(addr);
        }

        return nList;
    }

    /**
     * Replaces the discount and fires a change; TodayTotalDiscount_OA calls this after parsing
     * text into an AuPercent.
     */
    public void setTodayTotalDiscount(AuPercent value) {
        todayTotalDiscount = value;
        fireBOChanged();
    }

    /**
     * Wraps the number into AuPercent and delegates, so both overloads fire the same change.
     */
    public void setTodayTotalDiscount(double aValue) {
        setTodayTotalDiscount(new AuPercent(aValue));
    }

    public AuPercent getTodayTotalDiscount() {
        return todayTotalDiscount;
    }


    public void setReplenishable(boolean replenishable) {
        this.replenishable = replenishable;
        fireBOChanged();
    }

    public boolean isReplenishable() {
        return replenishable;
    }


    /**
     * Same value as isReplenishable; Replenishable_OA uses the is-form for reads.
     */
    public boolean getReplenishable() {
        return isReplenishable();
    }


    public void setDeliveryTypeList(DeliveryTypeList deliveryTypeList) {
        this.deliveryTypeList = deliveryTypeList;
        fireBOChanged();
    }

    /**
     * Appends to the current assigned list without fireBOChanged; a newly added type becomes
     * visible in PossibleDeliveryTypeList_OA only if it is also in the possible list.
     */
    public void addDeliveryType(DeliveryType type) {
        this.getDeliveryTypeList().addBO(type);
    }

    public DeliveryTypeList getDeliveryTypeList() {
        return deliveryTypeList;
    }


    public void setDefaultDeliveryType(DeliveryType type) {
        this.defaultDeliveryType = type;
        fireBOChanged();
    }

    public DeliveryType getDefaultDeliveryType() {
        return defaultDeliveryType;
    }

    /**
     * Kept separately from salesOrganization; its field is declared just below these accessors and
     * its setter does not call fireBOChanged.
     */
    public String getSalesOrganizationSapCode() {
        return salesOrganizationSapCode;
    }

    public void setSalesOrganizationSapCode(String salesOrganizationSapCode) {
        this.salesOrganizationSapCode = salesOrganizationSapCode;
    }

    private String salesOrganizationSapCode;


    /**
     * Picks the first entry of the full address list, whatever its type or active flag; returns
     * null only when the list is empty.
     */
    public Address getDefaultAddress() {

        if (!getAddresses().isEmpty()) {
            return (Address) getAddresses().get(0);
        }
        return null;
    }


    public AuDate getAttachSocratDate() {
        return attachSocratDate;
    }

    /**
     * The getters for the possible lists return the transient fields as they are, null until a
     * setter runs; the matching accessors add the null check.
     */
    public DistributorTypeList getPossibleDistributorTypeList() {
        return possibleDistributorTypeList;
    }

    public DistributorDivisionList getPossibleDivisionTypeList() {
        return possibleDivisionTypeList;
    }

    public PlantList getPossiblePlantList() {
        return possiblePlantList;
    }

    public CurrencyList getPossibleCurrencyList() {
        return possibleCurrencyList;
    }

    public String getAccount() {
        return account;
    }

    public String getBank() {
        return bank;
    }

    public String getBik() {
        return bik;
    }

    public String getBranch() {
        return branch;
    }

    public String getCity() {
        return city;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;



    }

    public DeliveryTypeList getPossibleDeliveryTypeList() {
        return possibleDeliveryTypeList;
    }

    public String getStreet() {
        return street;
    }

    /**
     * Never null unless setVmiStatus was given null, since the field starts at VmiStatus.NON.
     */
    public VmiStatus getVmiStatus() {
        return vmiStatus;
    }

    public SocratBatchGroup getBatchGroup() {
        return this.batchGroup;
    }

    public SocratBatchGroupList getPossibleSocratBatchGroupList() {
        return this.possibleSocratBatchGroupList;
    }


    /**
     * Assigns without fireBOChanged; the field starts null, and AttachSocratDate_OA writes through
     * this overload.
     */
    public void setAttachSocratDate(AuDate attachSocratDate) {
        this.attachSocratDate = attachSocratDate;
    }

    public void setPossibleDistributorTypeList(DistributorTypeList possibleDistributorTypeList) {
        this.possibleDistributorTypeList = possibleDistributorTypeList;
    }

    public void setPossibleDivisionTypeList(DistributorDivisionList possibleDivisionTypeList) {
        this.possibleDivisionTypeList = possibleDivisionTypeList;
    }

    public void setPossiblePlantList(PlantList possiblePlantList) {
        this.possiblePlantList = possiblePlantList;
    }

    public void setPossibleCurrencyList(CurrencyList possibleCurrencyList) {
        this.possibleCurrencyList = possibleCurrencyList;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBik(String bik) {
        this.bik = bik;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPossibleDeliveryTypeList(DeliveryTypeList possibleDeliveryTypeList) {
        this.possibleDeliveryTypeList = possibleDeliveryTypeList;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setVmiStatus(VmiStatus vmiStatus) {
        this.vmiStatus = vmiStatus;
    }

    public void setBatchGroup(SocratBatchGroup batchGroup) {
        this.batchGroup = batchGroup;
    }

    public void setPossibleSocratBatchGroupList(SocratBatchGroupList possibleSocratBatchGroupList) {
        this.possibleSocratBatchGroupList = possibleSocratBatchGroupList;
    }

    /**
     * Parses the text with the AuDate String constructor and passes the result to the AuDate
     * overload, so any parse error comes from AuDate.
     */
    public void setAttachSocratDate(String attachSocratDate) {
        setAttachSocratDate(new AuDate(attachSocratDate));
    }


    /**
     * Read by GRDCode_OA, which only defines getValue; the setter does not fire a change.
     */
    public String getGRDCode() {
        return GRDCode;
    }

    public void setGRDCode(String GRDCode) {
        this.GRDCode = GRDCode;
    }

    /**
     * Appends the distribution channel's short name when there is one. Example: sap code 1000 and
     * short name DR give "1000 - DR"; with no channel, or a null or empty short name, the result
     * is just "1000".
     */
    public String getDistributorCode() {
        String distrChShortName = getDistrChannelShort();

        if (distrChShortName != null && !distrChShortName.isEmpty()) {

            return getSapCode() + " - " + distrChShortName;


        } else {
            return getSapCode();
        }

    }

    /**
     * Returns an empty string while distributorDivision is null; otherwise the division object's
     * code, which may itself be null.
     */
    public String getDivisionCode() {
        if (getDistributorDivision() == null) {
            return "";
        } else {

            return getDistributorDivision().getCode();
        }
    }

    /**
     * Same null handling as getDivisionCode, returning the division name.
     */
    public String getDivisionName() {
        if (getDistributorDivision() == null) {
            return "";
        } else {

            return getDistributorDivision().getName();
        }
    }

    /**
     * Joins code and name with " - ". Example: code 10 and name Food give "10 - Food"; with no
     * division object the result is an empty string, not " - ".
     */
    public String getDivisionFullName() {
        if (getDistributorDivision() == null) {
            return "";
        } else {

            return getDivisionCode() + " - " + getDivisionName();
        }
    }

    /**
     * Looks the address up as a HashMap key, so a match depends on Address equality and hash code.
     * Returns null when the address has no mapping, which callers must tell apart from a mapped
     * but empty product list.
     */
    public ProductList getMatDetList(Address shipTo) {

        MaterialDetermination matDet = this.matDetMap.get(shipTo);

        if (matDet != null) {
            return matDet.getProductList();
        }

        return null;
    }

    /**
     * Stores the determination under this distributor's own active Address instance, not the
     * caller's. A null ship-to, one that is not active, or one whose OID is not in the address
     * list is dropped without error. A second determination for the same address replaces the
     * first. A null matDet throws NullPointerException.
     */
    public void addMatDet(MaterialDetermination matDet) {

        Address shipTo = matDet.getShipTo();

        if (shipTo != null) {
            // Lookup by OID in a freshly built active list; returns null when the address is
            // inactive or unknown, which makes the next check skip the put.
            shipTo = (Address) getActiveAddressList().getBO(matDet.getShipTo().getOid());
        }

        if (shipTo != null) {
            matDetMap.put(shipTo, matDet);
        }
    }





    /**
     * Set through setMultiStorehouse, which fires a change; read by isMultiStorehouse and
     * getMultiStorehouse, both returning the same value.
     */
    private boolean m_bMultiStorehouse = false;
    
    /**
     * Null until set; its setters do not fire a change, unlike setMultiStorehouse.
     */
    private AuDate m_dtMultiStorehouseChangeDate = null;


    public AuDate getMultiStorehouseChangeDate() {
        return m_dtMultiStorehouseChangeDate;
    }


    public void setMultiStorehouseChangeDate(AuDate aAttachDate) {
        m_dtMultiStorehouseChangeDate = aAttachDate;
    }

    /**
     * Parses the text with the AuDate String constructor and delegates to the AuDate overload.
     */
    public void setMultiStorehouseChangeDate(String m_dtMultiStorehouseChangeDate) {
        this.setMultiStorehouseChangeDate(new AuDate(m_dtMultiStorehouseChangeDate));
    }


    public void setMultiStorehouse(boolean aMultiStorehouse) {
        m_bMultiStorehouse = aMultiStorehouse;
        fireBOChanged();
    }

    public boolean isMultiStorehouse() {
        return m_bMultiStorehouse;
    }

    public boolean getMultiStorehouse() {
        return isMultiStorehouse();
    }


    /**
     * getValue autoboxes the flag. setValue unboxes a Boolean: null throws NullPointerException
     * and any other type throws ClassCastException. The other Boolean accessors below follow the
     * same pattern.
     */
    public static final ObjectAccessor MultiStorehouse_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).isMultiStorehouse();
        }

        public void setValue(Object bo, Object value) throws Exception {
            ((Distributor) bo).setMultiStorehouse(((Boolean) value).booleanValue());
        }
    };


    public static final ObjectAccessor MultiStorehouseChangeDate_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getMultiStorehouseChangeDate();
        }

        public void setValue(Object bo, Object value) throws Exception {
            ((Distributor) bo).setMultiStorehouseChangeDate(((AuDate) value));
        }
    };


    /**
     * Reads and writes the inherited sap code; the written value must be a String or the cast
     * throws ClassCastException.
     */
    public static final ObjectAccessor SapCode_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getSapCode();
        }


        public void setValue(Object bo, Object value) throws Exception {
            ((Distributor) bo).setSapCode((String) value);
        }
    };

    /**
     * Only getValue is overridden here; it returns the composed text from getDistributorCode, so
     * it changes whenever the channel or sap code changes.
     */
    public static final ObjectAccessor DistributorCode_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getDistributorCode();
        }

    };


    public static final ObjectAccessor GRDCode_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getGRDCode();
        }
    };


    /**
     * Reads and writes the inherited name with the same String cast as SapCode_OA.
     */
    public static final ObjectAccessor Name_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getName();
        }

        public void setValue(Object bo, Object value) throws Exception {
            ((Distributor) bo).setName((String) value);
        }
    };

    public static final ObjectAccessor DivisionCode_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getDivisionCode();
        }
    };

    public static final ObjectAccessor DivisionName_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getDivisionName();
        }
    };

    /**
     * Returns the composed "code - name" text from getDivisionFullName, or an empty string when no
     * division object is set.
     */
    public static final ObjectAccessor DivisionFullName_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getDivisionFullName();
        }
    };

    public static final ObjectAccessor DistrChannelShort_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getDistrChannelShort();
        }
    };

    /**
     * Formats as name, comma, sap code, dash, sap name. Example: Retail, 10 and Retail Sales give
     * "Retail, 10 - Retail Sales". Unlike getDistrChannelShort, it dereferences the channel
     * directly, so a distributor without one throws NullPointerException.
     */
    public static final ObjectAccessor DistrChannelDesc_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            DistributionChannel dc = ((Distributor) bo).getDistributionChannel();
            return dc.getName() + ", " + dc.getSapCode() + " - " + dc.getSapName();
        }
    };


    /**
     * Writes only the type name text; the int type read by DistributorType_OA stays unchanged.
     */
    public static final ObjectAccessor DistributorTypeName_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getDistributorTypeName();
        }

        public void setValue(Object bo, Object value)
                throws Exception {
            ((Distributor) bo).setDistributorTypeName((String) value);
        }
    };


    /**
     * setValue hands over a plain Object, so the private setCreditLimit(Object) dispatcher runs;
     * values other than Double, AuDouble or AuMoney end in IllegalArgumentException.
     */
    public static final ObjectAccessor CreditLimit_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getCreditLimit();
        }

        public void setValue(Object bo, Object value)
                throws Exception {
            ((Distributor) bo).setCreditLimit(value);
        }
    };


    /**
     * Joins the AuMoney text, a space and the payment currency's sap code; it needs a payment
     * currency, since getPaymentCurrencySapCode has no null check.
     */
    public static final ObjectAccessor CreditLimitWithPaymentCurrency_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getCreditLimit().toString() + " " + ((Distributor) bo).getPaymentCurrencySapCode();
        }
    };

    public static final ObjectAccessor InternationalName_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getInternationalName();
        }
    };


    public static final ObjectAccessor NationalName_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getNationalName();
        }
    };

    /**
     * Formats as sap code, dash, name, for example "77 - Moscow"; a null region throws
     * NullPointerException.
     */
    public static final ObjectAccessor Region_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getRegion().getSapCode() + " - " + ((Distributor) bo).getRegion().getName();
        }
    };

    public static final ObjectAccessor BillTo_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getBillTo();
        }
    };

    public static final ObjectAccessor StartDate_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getStartDate();
        }
    };

    public static final ObjectAccessor FinishDate_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getFinishDate();
        }
    };

    /**
     * Throws AuErrorException instead of returning null, so a form that never set the list fails
     * at once with a message naming the list.
     */
    public static final ObjectAccessor PossibleDivisionTypeList_OA = new ObjectAccessor() {
        public Object getValue(Object bo) throws Exception {
            if (((Distributor) bo).getPossibleDivisionTypeList() != null) {
                return ((Distributor) bo).getPossibleDivisionTypeList();
            } else {
                throw new AuErrorException("Visual addition. Form should put <Distributor.possibleDivisionList> before using accessor.");
            }
        }
    };

    /**
     * setValue stores only the OID as an int through setDivision; it leaves distributorDivision
     * untouched, so the code and name accessors keep showing the earlier division object.
     */
    public static final ObjectAccessor DivisionType_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            // The division is built from the stored division, which setValue writes.
            DistributorDivision t = new DistributorDivision(new OID(((Distributor) bo).getDivision()));
            return t;
        }

        public void setValue(Object bo, Object value)
                throws Exception {
            ((Distributor) bo).setDivision(((DistributorDivision) value).getOid().toInt());
        }
    };


    /**
     * Same contract as PossibleDivisionTypeList_OA: the list must be set on the instance first, or
     * AuErrorException is thrown.
     */
    public static final ObjectAccessor PossibleDistributorTypeList_OA = new ObjectAccessor() {
        public Object getValue(Object bo) throws Exception {
            if (((Distributor) bo).getPossibleDistributorTypeList() != null) {
                return ((Distributor) bo).getPossibleDistributorTypeList();
            } else {
                throw new AuErrorException("Visual addition. Form should put <Distributor.possibleDistributorList> before using accessor.");
            }
        }
    };


    /**
     * getValue builds a new DistributorType that carries only the stored OID. setValue writes both
     * the int type and the type name, taken from the chosen type's national name, and each setter
     * fires a change.
     */
    public static final ObjectAccessor DistributorType_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return new DistributorType(new OID(((Distributor) bo).getDistributorType()));
        }

        public void setValue(Object bo, Object value)
                throws Exception {
            ((Distributor) bo).setDistributorType(((DistributorType) value).getOid().toInt());
            ((Distributor) bo).setDistributorTypeName(((DistributorType) value).getNationalName());
        }
    };

    /**
     * Null code or description is printed as the text null by string concatenation, for example
     * "null - null" when neither is set.
     */
    public static final ObjectAccessor SapType_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getSapTypeCode() + " - " + ((Distributor) bo).getSapTypeDesc();
        }
    };


    public static final ObjectAccessor PriceListTypeName_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getPriceListType().getName();
        }

    };

    /**
     * Requires possiblePlantList to be set, the same way as the other possible-list accessors.
     */
    public static final ObjectAccessor PossiblePlantList_OA = new ObjectAccessor() {
        public Object getValue(Object bo) throws Exception {
            if (((Distributor) bo).getPossiblePlantList() != null) {
                return ((Distributor) bo).getPossiblePlantList();
            } else {
                throw new AuErrorException("Visual addition. Form should put <Distributor.possiblePlantList> before using accessor.");
            }

        }
    };

    /**
     * Passes the chosen Plant straight to setPlant, which fires a change; the value must be a
     * Plant or the cast throws ClassCastException.
     */
    public static final ObjectAccessor Plant_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getPlant();
        }

        public void setValue(Object bo, Object value)
                throws Exception {
            ((Distributor) bo).setPlant((Plant) value);
        }
    };

    public static final ObjectAccessor Currency_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getCurrency();
        }
    };

    public static final ObjectAccessor SalesOrganization_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getSalesOrganization();
        }
    };

    public static final ObjectAccessor Pieced_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).isPieced();
        }

        public void setValue(Object bo, Object value)
                throws Exception {
            ((Distributor) bo).setPieced(((Boolean) value).booleanValue());
        }
    };


    /**
     * Requires possibleCurrencyList to be set; it offers choices for the payment currency written
     * by PaymentCurrency_OA.
     */
    public static final ObjectAccessor PossibleCurrencyList_OA = new ObjectAccessor() {
        public Object getValue(Object bo) throws Exception {
            if (((Distributor) bo).getPossibleCurrencyList() != null) {
                return ((Distributor) bo).getPossibleCurrencyList();
            } else {
                throw new AuErrorException("Visual addition. Form should put <Distributor.possibleCurrencyList> before using accessor.");
            }
        }
    };


    public static final ObjectAccessor PaymentCurrency_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getPaymentCurrency();
        }

        public void setValue(Object bo, Object value)
                throws Exception {
            ((Distributor) bo).setPaymentCurrency((Currency) value);
        }
    };

    /**
     * getValue wraps the int in AuInteger. setValue expects a String: "30" stores 30, while "30
     * days", an empty string or a null String raise NumberFormatException, which becomes
     * AuErrorException with a message. A value that is not a String throws ClassCastException and
     * is not caught.
     */
    public static final ObjectAccessor MaxPaymentDelay_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return new AuInteger(((Distributor) bo).getMaxPaymentDelay());
        }

        public void setValue(Object bo, Object value)
                throws Exception {
            try {
                int t = new Integer((String) value);
                ((Distributor) bo).setMaxPaymentDelay(t);
            } catch (NumberFormatException ne) {
                throw new AuErrorException("Некорректное значение для 'Max время оплаты'");
            }
        }
    };

    /**
     * Same parsing and error mapping as MaxPaymentDelay_OA, with its own error text, and stores
     * through setMaxReportDelay.
     */
    public static final ObjectAccessor MaxReportDelay_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return new AuInteger(((Distributor) bo).getMaxReportDelay());
        }

        public void setValue(Object bo, Object value)
                throws Exception {
            try {
                int t = new Integer((String) value);
                ((Distributor) bo).setMaxReportDelay(t);
            } catch (NumberFormatException ne) {
                throw new AuErrorException("Некорректное значение для 'Max время между финансовыми отчетами'");
            }
        }
    };

    public static final ObjectAccessor Replenishable_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).isReplenishable();
        }


        public void setValue(Object bo, Object value)
                throws Exception {

            ((Distributor) bo).setReplenishable(((Boolean) value).booleanValue());
        }
    };


    /**
     * Writes through setAttachOwnStock, which only assigns and does not fire a change; the related
     * date is handled by AttachOwnStockDate_OA.
     */
    public static final ObjectAccessor IsOwnStock_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).isAttachOwnStock();
        }

        public void setValue(Object bo, Object value) {
            ((Distributor) bo).setAttachOwnStock(((Boolean) value).booleanValue());
        }
    };

    public static final ObjectAccessor IsAutoClose_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).isAutoClose();
        }

        public void setValue(Object bo, Object value) {
            ((Distributor) bo).setAutoClose(((Boolean) value).booleanValue());
        }
    };

    public static final ObjectAccessor AttachOwnStockDate_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getAttachOwnStockDate();
        }

        // The value must be an AuDate; text dates go through the String overload of the setter,
        // which this accessor does not use.
        public void setValue(Object bo, Object value) {
            ((Distributor) bo).setAttachOwnStockDate(((AuDate) value));
        }
    };


    public static final ObjectAccessor AttachSocratDate_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getAttachSocratDate();
        }

        public void setValue(Object bo, Object value)
                throws Exception {
            ((Distributor) bo).setAttachSocratDate(((AuDate) value));
        }
    };


    /**
     * Returns the live legal address list, not a copy, so changes made through the result show up
     * in this distributor.
     */
    public static final ObjectAccessor LegalAddress_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getLegalAddress();
        }
    };


    /**
     * Returns the live list of all addresses, inactive ones included, unlike getActiveAddressList.
     */
    public static final ObjectAccessor AddressList_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getAddresses();
        }
    };

    public static final ObjectAccessor Account_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getAccount();
        }


    };

    public static final ObjectAccessor Bank_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getBank();
        }


    };

    public static final ObjectAccessor Bik_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getBik();
        }


    };

    public static final ObjectAccessor Branch_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getBranch();
        }


    };

    public static final ObjectAccessor City_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getCity();
        }


    };

    public static final ObjectAccessor ContractNumber_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getContractNumber();
        }


    };

    public static final ObjectAccessor Email_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getEmail();
        }


    };

    public static final ObjectAccessor Phone_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getPhone();
        }


    };

    public static final ObjectAccessor Street_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getStreet();
        }


    };


    /**
     * Возможные типы доставки, которые назначены дистрибьютору.
     */
    public static final ObjectAccessor PossibleDeliveryTypeList_OA = new ObjectAccessor() {
        // Result is the part of the possible list whose OIDs are also assigned, kept in
        // possible-list order. Example: possible A, B, C and assigned B, C, D give B, C. A null
        // assigned list gives an empty result; a null possible list throws AuErrorException.
        public Object getValue(Object bo) throws Exception {

            if (((Distributor) bo).getPossibleDeliveryTypeList() != null) {
                DeliveryTypeList nList = new DeliveryTypeList();
                for (int i = 0; i < ((Distributor) bo).getPossibleDeliveryTypeList().size(); i++) {

                    if (((Distributor) bo).getDeliveryTypeList() != null && ((Distributor) bo).getDeliveryTypeList().getBO(((Distributor) bo).getPossibleDeliveryTypeList().getBO(i).getOid()) != null) {
                        nList.addBO(((Distributor) bo).getPossibleDeliveryTypeList().getBO(i));
                    }
                }

                return nList;
            } else {
                throw new AuErrorException("Visual addition. Form should put <Distributor.possibleDeliveryTypeList> before using accessor.");
            }
        }
    };


    public static final ObjectAccessor DefaultDeliveryType_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getDefaultDeliveryType();
        }

        public void setValue(Object bo, Object value)
                throws Exception {
            ((Distributor) bo).setDefaultDeliveryType(((DeliveryType) value));
        }
    };


    /**
     * Parses the text with the AuPercent String constructor; a NumberFormatException while parsing
     * becomes AuErrorException with a message, and the value must be a String.
     */
    public static final ObjectAccessor TodayTotalDiscount_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getTodayTotalDiscount();
        }

        public void setValue(Object bo, Object value)
                throws Exception {
            try {
                AuPercent p = new AuPercent((String) value);
                ((Distributor) bo).setTodayTotalDiscount(p);
            } catch (NumberFormatException ne) {
                throw new AuErrorException("Некорректное значение для 'Общая скидка, %'");
            }
        }
    };


    /**
     * Same parsing and error mapping as the other integer accessors, storing through
     * setTransitTime.
     */
    public static final ObjectAccessor TransitTime_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return new AuInteger(((Distributor) bo).getTransitTime());
        }

        public void setValue(Object bo, Object value)
                throws Exception {
            try {
                int t = new Integer((String) value);
                ((Distributor) bo).setTransitTime(t);
            } catch (NumberFormatException ne) {
                throw new AuErrorException("Некорректное значение для 'Время перевозки заказа'");
            }
        }
    };


    /**
     * Same parsing as TransitTime_OA, but the number is stored through setLeadTime.
     */
    public static final ObjectAccessor LeadTime_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return new AuInteger(((Distributor) bo).getLeadTime());
        }

        public void setValue(Object bo, Object value)
                throws Exception {
            try {
                int t = new Integer((String) value);
                ((Distributor) bo).setLeadTime(t);
            } catch (NumberFormatException ne) {
                throw new AuErrorException("Некорректное значение для 'Время перевозки заказа'");
            }
        }
    };


    /**
     * Ignores the given object and always asks VmiStatus for its list, so it needs no preparation
     * on the instance.
     */
    public static final ObjectAccessor PossibleVmiStatusList_OA = new ObjectAccessor() {
        public Object getValue(Object bo) throws Exception {
            return VmiStatus.getPossibleVmiStatusList();

        }
    };


    public static final ObjectAccessor VmiStatus_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getVmiStatus();
        }

        public void setValue(Object bo, Object value)
                throws Exception {
            ((Distributor) bo).setVmiStatus(((VmiStatus) value));
        }
    };


    /**
     * Unlike the other possible-list accessors it has no null check, so an unset group list yields
     * null instead of AuErrorException.
     */
    public static final ObjectAccessor PossibleBatchGroupList_OA = new ObjectAccessor() {
        public Object getValue(Object bo) throws Exception
        {
            return ((Distributor) bo).getPossibleSocratBatchGroupList();

        }
    };





    /**
     * Stores the chosen group without fireBOChanged; the value must be a SocratBatchGroup or the
     * cast throws ClassCastException.
     */
    public static final ObjectAccessor BatchGroup_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).getBatchGroup();
        }

        public void setValue(Object bo, Object value)
                throws Exception {
            ((Distributor) bo).setBatchGroup(((SocratBatchGroup) value));
        }
    };


    /**
     * @return the sendInquiryToSAP
     */
    public boolean isSendInquiryToSAP() {
        // Defaults to true; the setter only assigns, and SendInquiryToSAP_OA exposes the flag to
        // forms.
        return sendInquiryToSAP;
    }

    /**
     * @param aSendInquiryToSAP the sendInquiryToSAP to set
     */
    public void setSendInquiryToSAP(boolean aSendInquiryToSAP) {
        this.sendInquiryToSAP = aSendInquiryToSAP;
    }


    /**
     * Defaults to false and is exposed through EditStockReportReceived_OA; the setter does not
     * fire a change.
     */
    public boolean isEditStockReportReceived() {
        return editStockReportReceived;
    }

    public void setEditStockReportReceived(boolean editStockReportReceived) {
        this.editStockReportReceived = editStockReportReceived;
    }


    public static final ObjectAccessor SendInquiryToSAP_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).isSendInquiryToSAP();
        }

        public void setValue(Object bo, Object value)
                throws Exception {
            ((Distributor) bo).setSendInquiryToSAP(((Boolean) value).booleanValue());
        }
    };


    public static final ObjectAccessor AtlasOrderBlocked_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).isAtlasOrderBlocked();
        }


        public void setValue(Object bo, Object value)
                throws Exception {

            ((Distributor) bo).setAtlasOrderBlocked(((Boolean) value).booleanValue());
        }
    };

    public static final ObjectAccessor EditStockReportReceived_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).isEditStockReportReceived();
        }

        public void setValue(Object bo, Object value)
                throws Exception {
            ((Distributor) bo).setEditStockReportReceived(((Boolean) value).booleanValue());
        }
    };


    /**
     * Свойство для дистрибьютора Negative Stock Report Received.
     */
    public boolean isNegativeStockReportReceived() {
        // Defaults to false; NegativeStockReportReceived_OA reads and writes it with the usual
        // Boolean unboxing.
        return negativeStockReportReceived;
    }

    public void setNegativeStockReportReceived(boolean negativeStockReportReceived) {
        this.negativeStockReportReceived = negativeStockReportReceived;
    }


    public static final ObjectAccessor NegativeStockReportReceived_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor) bo).isNegativeStockReportReceived();
        }

        public void setValue(Object bo, Object value)
                throws Exception {
            ((Distributor) bo).setNegativeStockReportReceived(((Boolean) value).booleanValue());
        }
    };


    /**
     * Defaults to false and has no accessor constant; the setter is named setIsICB, not setICB.
     */
    public boolean isICB() {
        return this.isICB;
    }

    public void setIsICB(boolean anICB) {
        this.isICB = anICB;
    }


    /**
     * Raw stored number; isCRPCDistributor and IsCRPC_OA turn it into a yes or no.
     */
    public int getCRPCDistr() {
        return this.CRPCDistr;
    }

    public void setCRPCDistr(int aCRPCDistr) {
        this.CRPCDistr = aCRPCDistr;
    }


    public CreditControlArea getCreditControlArea() {
        return this.creditControlArea;
    }

    public DistributionChannel getDistributionChannel() {
        return this.distributionChannel;
    }


    /**
     * Returns the channel's sap code, or an empty string when no channel is set, the same fallback
     * as getDistrChannelShort.
     */
    public String getDistributionChannelCode() {

        if (this.distributionChannel != null) {
            return this.distributionChannel.getSapCode();
        } else {
            return "";
        }

    }


    /**
     * The empty-string fallback keeps getDistributorCode and DistrChannelShort_OA free of
     * NullPointerException when there is no channel.
     */
    public String getDistrChannelShort() {

        if (this.distributionChannel != null) {
            return this.distributionChannel.getShortName();
        } else {
            return "";
        }

    }

    public void setCreditControlArea(CreditControlArea aCreditControlArea) {
        this.creditControlArea = aCreditControlArea;
    }

    public void setDistributionChannel(DistributionChannel aDistributionChannel) {
        this.distributionChannel = aDistributionChannel;
    }


    public int getTimeZoneShift() {
        return this.timeZoneShift;
    }

    public void setTimeZoneShift(int aTimeZoneShift) {
        this.timeZoneShift = aTimeZoneShift;
    }


    public AuDate getAttachOwnStockDate() {
        return attachOwnStockDate;
    }

    /**
     * Parses the text with the AuDate String constructor and stores it directly without going
     * through the AuDate overload.
     */
    public void setAttachOwnStockDate(String attachOwnStockDate) {
        this.attachOwnStockDate = new AuDate(attachOwnStockDate);
    }

    public void setAttachOwnStockDate(AuDate attachOwnStockDate) {
        this.attachOwnStockDate = attachOwnStockDate;
    }

    public boolean isAttachOwnStock() {
        return attachOwnStock;
    }

    public void setAttachOwnStock(boolean attachOwnStock) {
        this.attachOwnStock = attachOwnStock;
    }

    public boolean isAutoClose() {
        return autoClose;
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }


    /**
     * Compares with exactly 1; for example a stored 2 gives false, and IsCRPC_OA writes only 0 or
     * 1.
     */
    public boolean isCRPCDistributor() {

        return getCRPCDistr() == 1;
    }

    /**
     * Counts addresses of type 1 that are also active. Example: two active type-1 addresses and
     * one inactive one give a count of 2, so the result is true; a single active ship-to, or none,
     * gives false.
     */
    public boolean hasSeveralShipTo() {
        int count = 0;
        for (int i = 0; i < getAddresses().size(); i++) {
            // тип адреса 1 - адрес доставки
            if (((Address) getAddresses().getBO(i)).getType() == 1 && ((Address) getAddresses().getBO(i)).isActive()) {
                count++;
            }
        }

        return count > 1;
    }

    public boolean isNeedShowMessage() {
        return needShowMessage;
    }

    public void setNeedShowMessage(boolean needShowMessage) {
        this.needShowMessage = needShowMessage;
    }

    /**
     * setValue maps true to 1 and false to 0 through setCRPCDistr; a null value throws
     * NullPointerException on unboxing.
     */
    public static final ObjectAccessor IsCRPC_OA = new ObjectAccessor (){
        public Object getValue(Object object){
            return ((Distributor)object).isCRPCDistributor();
        }

        public void setValue(Object bo, Object value){
          Boolean b = (Boolean) value;
          if(b) ((Distributor) bo).setCRPCDistr(1);
            else ((Distributor) bo).setCRPCDistr(0);
        }
    };



}
