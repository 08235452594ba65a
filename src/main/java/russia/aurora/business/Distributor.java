/*
 * Holds one distributor's master data for the order, delivery, credit and stock-reporting logic:
 * organisational links such as region, plant, currencies, price list, bill-to, sales channel and
 * division; plain settings such as lead time, credit limit and flags; address lists; and material
 * determinations per ship-to. Most setters call the inherited fireBOChanged after assigning, but
 * the VMI, bank-detail, channel and stock-report setters only assign. The static ObjectAccessor
 * constants give generic code get/set access by property: they cast the bo argument to
 * Distributor, join several values into one display string, parse text input into numbers or
 * percents, and turn bad input into AuErrorException. The transient possible* lists are option
 * sets that a form must store before the matching Possible*_OA accessor is read.
 */
package russia.aurora.business;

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

import russia.aurora.business.vmi.SocratBatchGroup;
import russia.aurora.business.vmi.SocratBatchGroupList;
import russia.aurora.business.vmi.VmiStatus;

/**
 * SAP code, name, international and national names, the active flag and fireBOChanged are not
 * declared here, so they come from User or its ancestors.
 */
public class Distributor extends User {
	/**
	 * None of these five flags calls fireBOChanged when it changes. All except isICB have a
	 * boolean accessor further down.
	 */
	private boolean	atlasOrderBlocked=false;
	private boolean	sendInquiryToSAP=true;
	private boolean	editStockReportReceived=false;
	private boolean	negativeStockReportReceived=false;
	private boolean	isICB=false;

	/**
	 * Exposed read-only through GRDCode_OA. Its setter does not call fireBOChanged.
	 */
	private String	GRDCode;

	// *** DIVISIONS
	private int division;

	/**
	 * Read by getDivisionCode, getDivisionName and getDivisionFullName. It is kept apart from the
	 * int division, which setDivision and DivisionType_OA use, so the two can hold different
	 * divisions.
	 */
	private DistributorDivision distributorDivision;

	/**
	 * Numeric type id. DistributorType_OA wraps it in a DistributorType by OID, and its setValue
	 * writes both this id and typeName.
	 */
	private int type;

	private String typeName;

	/**
	 * getRegionId and Region_OA dereference this field without a null check, so they need a region
	 * to be set.
	 */
	private Region region;

	private boolean isPieced = false;

	private boolean deliveryBlocked = false;

	/**
	 * getPlantId dereferences the plant, so it throws NullPointerException while no plant is set.
	 */
	private Plant plant;

	private Currency currency;

	/**
	 * Kept apart from currency. Its SAP code is what CreditLimitWithPaymentCurrency_OA shows next
	 * to the limit.
	 */
	private Currency paymentCurrency;

	private PriceListType priceListType;

	private String salesOrganization;
	/**
	 * Its setter assigns without calling fireBOChanged, unlike setSalesOrganization.
	 */
	private String salesOrganizationSapCode;

	private AuDate startDate;

	private AuDate finishDate;

	private int leadTime;

	private int transitTime;


	private int maxPaymentDelay;

	private int maxReportDelay;

	/**
	 * Every new distributor starts with a limit of 10000.0. Each setCreditLimit overload replaces
	 * this object instead of changing it.
	 */
	private AuMoney creditLimit = new AuMoney(10000.0);

	private String sapTypeCode;

	private String sapTypeDesc;

	/**
	 * Язык данных.
	 */
	private boolean dataLanguage;


	/**
	 * Язык интерфейса.
	 */
	private boolean interfaceLanguage;

	private boolean	isActive = true;

	/**
	 * Holds every address, active or not. getActiveAddressList and hasSeveralShipTo filter it, and
	 * getDefaultAddress takes index 0.
	 */
	private AddressList addressList = new AddressList();

	private BillTo billTo;

	/**
	 * The key is the Address instance that addMatDet found in the active address list, not the
	 * ship-to object held by the MaterialDetermination. Lookups in getMatDetList go through
	 * HashMap key equality on Address.
	 */
	private HashMap<Address, MaterialDetermination> matDetMap = new HashMap<Address, MaterialDetermination>();

	/**
	 * Starts at 0 percent. TodayTotalDiscount_OA parses text into it.
	 */
	private AuPercent todayTotalDiscount = new AuPercent(0.0);

	/**
	 * Read and written through Replenishable_OA. Its setter calls fireBOChanged.
	 */
	private boolean replenishable = false;

	private AuDate	attachOwnStockDate;
	private boolean	attachOwnStock = false;
	private AuDate	attachSocratDate = null;
	/**
	 * Starts as VmiStatus.NON. VmiStatus_OA offers the choices from
	 * VmiStatus.getPossibleVmiStatusList.
	 */
	private VmiStatus vmiStatus = VmiStatus.NON;
	private SocratBatchGroup batchGroup;
	private boolean	autoClose = true;
	private boolean	needShowMessage = false;

	/**
	 * The delivery types assigned to this distributor. PossibleDeliveryTypeList_OA intersects the
	 * possible list with this one by OID.
	 */
	private DeliveryTypeList deliveryTypeList = new DeliveryTypeList();

	private DeliveryType defaultDeliveryType;

	/**
	 * A separate list from addressList. Only setLegalAddresses calls fireBOChanged;
	 * addLegalAddress only appends.
	 */
	private AddressList legalAddress = new AddressList();

	private String phone;
	private String contractNumber;
	private String bik;
	private String account;
	private String bank;
	private String street;
	private String city;
	private String branch;
	private String email;
	private int CRPCDistr=0;			// 1 marks a CRPC distributor

	/**
	 * Временной сдвиг от МСК в часах
	 */
	private int timeZoneShift;

	/**
	 * Канал сбыта относится к дистрибьютору
	 */
	private DistributionChannel distributionChannel;

	/**
	 *	Зона, в разрезе которой идет проверка кредита
	 */
	private CreditControlArea creditControlArea;


	/**
	 * These lists are transient, so default Java serialization skips them and they come back null.
	 * Every Possible*_OA accessor except PossibleBatchGroupList_OA throws AuErrorException while
	 * its list is still null.
	 */
	private transient  DistributorTypeList possibleDistributorTypeList;

	private transient  DistributorDivisionList possibleDivisionTypeList;

	private transient  PlantList possiblePlantList;

	private transient  CurrencyList possibleCurrencyList;

	private transient  DeliveryTypeList possibleDeliveryTypeList;

	private transient SocratBatchGroupList possibleSocratBatchGroupList;

	// *** CONSTRUCTORS
	public Distributor() {

	}

	/**
	 * @param id
	 */
	public Distributor(int id) {
		this(new OID(id));
	}

	/**
	 * @param oid
	 */
	public Distributor(OID oid) {
		this(oid, null, null);
	}

	/**
	 * @param id
	 * @param SapCode
	 * @param name
	 */
	public Distributor(int id, String SapCode, String name) {
		this(new OID(id), SapCode, name);
	}
	/**
	 * @param oid
	 * @param SapCode
	 * @param name
	 */
	public Distributor(OID oid, String SapCode, String name) {
		this(oid, SapCode, name, false, false);
	}

	/**
	 * Every other constructor except the no-argument one ends up here, with both language flags
	 * false and with null SAP code and name when none is given. The no-argument constructor skips
	 * super(oid) and the setters, so all fields keep their declared defaults.
	 */
	public Distributor(
		OID oid,
		String sapCode,
		String name,
		boolean interfaceLanguage,
		boolean dataLanguage) {
		super(oid);
		// The setters run only after super(oid), so the object already has its identity when
		// setInterfaceLanguage and setDataLanguage call fireBOChanged.
		setSapCode(sapCode);
		setName(name);
		setInterfaceLanguage(interfaceLanguage);
		setDataLanguage(dataLanguage);
	}

	// *** BUSINESS METHODS

	public boolean isAtlasOrderBlocked() {
		return atlasOrderBlocked;
	}

	/**
	 * @param value
	 */
	public void setAtlasOrderBlocked(boolean value) {
		// Assigns only. Unlike most setters, it does not call fireBOChanged.
		atlasOrderBlocked = value;
	}


	/**
	 * @param division
	 */
	public void setDivision(int division){
		this.division = division;
		// distributorDivision is left as it was, so getDivisionCode can still describe an earlier
		// division.
		fireBOChanged();
	}

	/**
	 * @return division
	 */
	public int getDivision(){
		return this.division;
	}

	public DistributorDivision getDistributorDivision() {
		return distributorDivision;
	}

	public void setDistributorDivision(DistributorDivision distributorDivision){
		// Assigns without calling fireBOChanged and without updating the int division.
		this.distributorDivision = distributorDivision;
	}


	/**
	 * @param value
	 */
	public void setDistributorType(int value) {
		type = value;
		fireBOChanged();
	}

	public int getDistributorType() {
		return type;
	}

	/**
	 * @param value
	 */
	public void setDistributorTypeName(String value) {
		typeName = value;
		fireBOChanged();
	}

	public String getDistributorTypeName() {
		return typeName;
	}

	/**
	 * @param value
	 */
	public void setRegion(Region value) {
		region = value;
		fireBOChanged();
	}

	public Region getRegion() {
		return region;
	}

	public OID getRegionId() {
		// Throws NullPointerException when no region is set. getCurrencyId, getCurrencySapCode,
		// the two payment-currency getters and getPriceListTypeId follow the same pattern for
		// their fields.
		return getRegion().getOid();
	}

	public BillTo getBillTo() {
		return billTo;
	}

	public String getBillToSapCode() {
		BillTo billTo=getBillTo();
		// An empty string, not null, is returned when there is no bill-to, so callers can
		// concatenate the result directly.
		if (billTo==null) return "";
		return billTo.getSapCode();
	}

	public String getBillToDistrChannelShort() {
		BillTo billTo=getBillTo();
		// Returns "" if either the bill-to or its distribution channel is missing. Otherwise it
		// returns the channel's short name, which may still be null.
		if (billTo==null) return "";
		DistributionChannel channel= billTo.getDistributionChannel();
		if (channel==null) return "";
		return channel.getShortName();
	}

	public OID getBillToId() {
		// Unlike getBillToSapCode, this does not guard against a missing bill-to.
		return getBillTo().getOid();
	}
	/**
	 * @param value
	 */
	public void setBillTo(BillTo value) {
		billTo = value;
		fireBOChanged();
	}

	public void setPieced(boolean isPieced){
		this.isPieced = isPieced;
		fireBOChanged();
	}
	/**
	 * getPieced and isPieced are two names for one flag. Pieced_OA reads it through isPieced.
	 */
	public boolean getPieced(){
		return this.isPieced;
	}
	public boolean isPieced(){
		return getPieced();
	}

	public boolean isDeliveryBlocked(){
		return deliveryBlocked;
	}
	public void setDeliveryBlocked(boolean deliveryBlocked){
		// Assigns only, with no fireBOChanged call. This flag has no accessor constant.
		this.deliveryBlocked = deliveryBlocked;
	}

	/**
	 * @param value
	 */
	public void setPlant(Plant value) {
		plant = value;
		fireBOChanged();
	}

	public Plant getPlant() {
		return plant;
	}

	public OID getPlantId() {
		return getPlant().getOid();
	}

	/**
	 * @param value
	 */
	public void setCurrency(Currency value) {
		currency = value;
		fireBOChanged();
	}

	public Currency getCurrency() {
		return currency;
	}

	public OID getCurrencyId() {
		return getCurrency().getOid();
	}

	public String getCurrencySapCode() {
		return getCurrency().getSapCode();
	}

	public void setPaymentCurrency(Currency value) {
		paymentCurrency = value;
		fireBOChanged();
	}

	public Currency getPaymentCurrency() {
		return paymentCurrency;
	}
	public OID getPaymentCurrencyId() {
		return getPaymentCurrency().getOid();
	}

	public String getPaymentCurrencySapCode() {
		return getPaymentCurrency().getSapCode();
	}

	/**
	 * @param value
	 */
	public void setPriceListType(PriceListType value) {
		priceListType = value;
		fireBOChanged();
	}

	public PriceListType getPriceListType() {
		return priceListType;
	}

	public OID getPriceListTypeId() {
		return getPriceListType().getOid();
	}

	/**
	 * @param value
	 */
	public void setSalesOrganization(String value) {
		salesOrganization = value;
		fireBOChanged();
	}

	public String getSalesOrganization() {
		return salesOrganization;
	}

	/**
	 * @param value
	 */
	public void setStartDate(AuDate value) {
		startDate = value;
		fireBOChanged();
	}

	public AuDate getStartDate() {
		return startDate;
	}

	/**
	 * @param value
	 */
	public void setFinishDate(AuDate value) {
		finishDate = value;
		fireBOChanged();
	}

	public AuDate getFinishDate() {
		return finishDate;
	}

	/**
	 * @param value
	 */
	public void setLeadTime(int value) {
		leadTime = value;
		fireBOChanged();
	}

	public int getLeadTime() {
		return leadTime;
	}

	public void setTransitTime(int value) {
		transitTime = value;
		fireBOChanged();
	}

	public int getTransitTime() {
		return transitTime;
	}

	public void setMaxPaymentDelay(int value) {
		maxPaymentDelay = value;
		fireBOChanged();
	}

	public int getMaxPaymentDelay() {
		return maxPaymentDelay;
	}

	public void setMaxReportDelay(int value) {
		maxReportDelay = value;
		fireBOChanged();
	}

	public int getMaxReportDelay() {
		return maxReportDelay;
	}

	public void setCreditLimit(double value) {
		// The three wrapper overloads each build an AuMoney and pass it to the AuMoney overload.
		// That overload is the only one that assigns and calls fireBOChanged.
		setCreditLimit(new AuMoney(value));
	}
	public void setCreditLimit(Double value) {
		setCreditLimit(new AuMoney(value));
	}
	public void setCreditLimit(AuDouble value) {
		setCreditLimit(new AuMoney(value));
	}
	/**
	 * @param value AuMoney
	 */
	public void setCreditLimit(AuMoney value) {
		creditLimit = value;
		fireBOChanged();
	}
	// Dispatches a value of unknown type to the matching overload
	private void setCreditLimit(Object value) {
		// CreditLimit_OA passes a value typed as Object, which selects this overload. A primitive
		// double arrives boxed and matches the Double branch. A String, a null or any other type
		// matches no branch and throws IllegalArgumentException.
		if(value instanceof Double) {
			setCreditLimit((Double)value);
		}
		else if(value instanceof AuDouble) {
			setCreditLimit((AuDouble)value);
		}
		else if(value instanceof AuMoney) {
			setCreditLimit((AuMoney)value);
		}
		else {
			throw new IllegalArgumentException();
		}
	}

	public AuMoney getCreditLimit() {
		return creditLimit;
	}

	/**
	 * @param value
	 */
	public void setSapTypeCode(String value) {
		sapTypeCode = value;
		fireBOChanged();
	}

	public String getSapTypeCode() {
		return sapTypeCode;
	}

	public String getSapTypeDesc() {
		return sapTypeDesc;
	}
	public void setSapTypeDesc(String value){
		sapTypeDesc=value;
		fireBOChanged();
	}


	public void setInterfaceLanguage(boolean language) {
		interfaceLanguage = language;
		fireBOChanged();
	}

	public boolean getInterfaceLanguage() {
		return interfaceLanguage;
	}

	public void setDataLanguage(boolean language) {
		dataLanguage = language;
		fireBOChanged();
	}

	public boolean getDataLanguage() {
		return dataLanguage;
	}

	public void setIsActive(boolean value) {
		// Bean-style aliases for the inherited setActive and isActive, so property-name based code
		// can address the flag as IsActive.
		setActive(value);
	}

	public boolean getIsActive() {
		return isActive();
	}

	/**
	 * Список юридических адресов дистрибьютора
	 */
	public void setLegalAddresses(AddressList list){
		this.legalAddress = list;
		fireBOChanged();
	}

	/**
	 * Добавляет адрес в список юридических адресов
	 * @param address Address
	 */
    public void addLegalAddress(Address address){
      // Appends through addBO without calling fireBOChanged. Replacing the whole list with
      // setLegalAddresses does call it.
      this.legalAddress.addBO(address);
    }

    /**
     * Возвращает список юридических адресов дистрибуотра
     */
    public AddressList getLegalAddress(){
    	return this.legalAddress;
    }

	public void setAddresses(AddressList list){
		this.addressList = list;
		fireBOChanged();
	}
	public void addAddress(Address address){
		// Adds to the live addressList through addBO with no change notification. Activity is not
		// checked.
		getAddresses().addBO(address);
	}
	public AddressList getAddresses() {
		return addressList;
	}
	public AddressList getActiveAddressList(){
		// A new list is built on every call, so adding to or removing from the result leaves
		// addressList unchanged. Each element is cast to Address, so addressList must hold only
		// Address objects.
		AddressList list = new AddressList();
		for (Object addressObj: getAddresses()) {
			Address address = (Address) addressObj;
			if (address.isActive()) {
				list.add(address);
			}
		}
		return list;
	}

	/**
	 * @param discount - AuPercent
	 */
	public void setTodayTotalDiscount(AuPercent discount) {
		todayTotalDiscount = discount;
		fireBOChanged();
	}

	public void setTodayTotalDiscount(double discount) {
		// Wraps the double in AuPercent and delegates, so both overloads call fireBOChanged.
		setTodayTotalDiscount(new AuPercent(discount));
	}

	public AuPercent getTodayTotalDiscount() {
		return todayTotalDiscount;
	}

	public void setReplenishable(boolean value) {
		replenishable = value;
		fireBOChanged();
	}
	public boolean isReplenishable() {
		return replenishable;
	}
	public boolean getReplenishable() {
		return isReplenishable();
	}

	public void setDeliveryTypeList(DeliveryTypeList list) {
		deliveryTypeList = list;
		fireBOChanged();
	}
	public void addDeliveryType(DeliveryType type){
		// Adds to the current deliveryTypeList. This throws NullPointerException if
		// setDeliveryTypeList was given null.
		getDeliveryTypeList().addBO(type);
	}
	public DeliveryTypeList getDeliveryTypeList() {
		return deliveryTypeList;
	}

	public void setDefaultDeliveryType(DeliveryType defaultDT) {
		// Nothing here checks that the default is one of deliveryTypeList's entries.
		defaultDeliveryType = defaultDT;
		fireBOChanged();
	}

	public DeliveryType getDefaultDeliveryType() {
		return defaultDeliveryType;
	}


	public String getSalesOrganizationSapCode() {
		return salesOrganizationSapCode;
	}
	public void setSalesOrganizationSapCode(String salesOrganizationSapCode) {
		this.salesOrganizationSapCode = salesOrganizationSapCode;
	}

	public Address getDefaultAddress(){
		// Returns the first stored address whether or not it is active, and null when the list is
		// empty.
		if (!(getAddresses().isEmpty())) {
			return (Address) getAddresses().get(0);
		}
		return null;
	}


/*########## VMI #############################*/
	public AuDate getAttachSocratDate() {
		// The VMI fields below are set without calling fireBOChanged, and so are the bank, contact
		// and possible-list fields.
		return attachSocratDate;
	}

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
		return this.branch;
	}

	public String getCity() {
		return city;
	}

	public String getContractNumber() {
		return contractNumber;
	}

	public String getEmail() {
		return this.email;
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

	public VmiStatus getVmiStatus() {
		return vmiStatus;
	}

	public SocratBatchGroup getBatchGroup() {
		return batchGroup;
	}

	public SocratBatchGroupList getPossibleSocratBatchGroupList() {
		return possibleSocratBatchGroupList;
	}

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

	public void setAttachSocratDate(String attachSocratDate) {
		// Parsing follows AuDate's String constructor. The AuDate overload is then called with the
		// result.
		setAttachSocratDate(new AuDate(attachSocratDate));
	}
/*########## END #############################*/

	public String getGRDCode() {
		return GRDCode;
	}

	public void setGRDCode(String GRDCode) {
		this.GRDCode = GRDCode;
	}

	public String getDistributorCode() {
		// getDistrChannelShort never returns null itself, but a channel's short name may be null,
		// hence both tests. For example, SAP code "100123" with short name "RT" gives "100123 -
		// RT", and an empty short name gives just "100123".
		String distrChShortName = getDistrChannelShort();
		if (distrChShortName == null || distrChShortName.isEmpty()) {
			return getSapCode();
		} else {
			return getSapCode() + " - " + distrChShortName;
		}

	}

	public String getDivisionCode() {
		// All three division getters return "" when no DistributorDivision object is set, no
		// matter what the int division holds.
		if (this.getDistributorDivision() == null) {
			return "";
		}
		return this.getDistributorDivision().getCode();
	}

	public String getDivisionName() {
		if (this.getDistributorDivision() == null) {
			return "";
		}
		return this.getDistributorDivision().getName();
	}

	public String getDivisionFullName() {
		if (this.getDistributorDivision() == null) {
			return "";
		}
		// Joins the code and name with " - ". Code "10" and name "Paints" give "10 - Paints".
		return this.getDivisionCode() + " - " + this.getDivisionName();
	}

	// Material determination
	public ProductList getMatDetList(Address shipTo) {
		// Returns null both for an address with no stored determination and for a null key.
		MaterialDetermination matDet = matDetMap.get(shipTo);
		if (matDet != null) {
			return matDet.getProductList();
		}
		return null;
	}
	public void addMatDet(MaterialDetermination matDet) {
		// A determination is stored only if its ship-to is found by OID in the current active
		// address list. Inactive, unknown or null ship-tos are dropped without an error. A second
		// determination for the same address replaces the first.
		Address shipTo = matDet.getShipTo();
		if (shipTo != null) {
			// Swaps in the distributor's own Address instance, so later lookups by that instance
			// match the stored key.
			shipTo = (Address) getActiveAddressList().getBO(matDet.getShipTo().getOid());
		}
		if (shipTo != null) {
			matDetMap.put(shipTo, matDet);
		}

	}

	//#####################################################################
	// MULTI-STOREHOUSE

//	 Виртуальное свойство - флаг того, что будет изменен на мульти склад
	private boolean m_bMultiStorehouse = false;
	/** Дата начала работы на новой модели. */
	private AuDate m_dtMultiStorehouseChangeDate = null;

	/**
	 * The change date setters do not call fireBOChanged. setMultiStorehouse does.
	 */
	public AuDate getMultiStorehouseChangeDate() {
		return m_dtMultiStorehouseChangeDate;
	}
	public void setMultiStorehouseChangeDate(AuDate attachDate) {
		m_dtMultiStorehouseChangeDate = attachDate;
	}
	public void setMultiStorehouseChangeDate(String attachSocratDate) {
		// Parses through AuDate's String constructor.
		setMultiStorehouseChangeDate(new AuDate(attachSocratDate));
	}
	/**
	 * @param MultiStorehouse
	 */
	public void setMultiStorehouse(boolean MultiStorehouse) {
		m_bMultiStorehouse = MultiStorehouse;
		fireBOChanged();
	}

	public boolean isMultiStorehouse() {
		return m_bMultiStorehouse;
	}

	public boolean getMultiStorehouse() {
		return isMultiStorehouse();
	}

	//#####################################################################
	// CLASS ACCESSORS
	// MULTI-STOREHOUSE
	public static final ObjectAccessor MultiStorehouse_OA =
		new ObjectAccessor(){
			public Object getValue(Object bo) {return ((Distributor)bo).isMultiStorehouse();}
			// Unboxes the value as Boolean, so a null value throws NullPointerException.
			public void setValue(Object bo, Object value) throws Exception
			{	((Distributor)bo).setMultiStorehouse((Boolean)value);
			}
	};

	public static final ObjectAccessor MultiStorehouseChangeDate_OA =
		new ObjectAccessor(){
			public Object getValue(Object bo) {return ((Distributor)bo).getMultiStorehouseChangeDate();}
			public void setValue(Object bo, Object value) throws Exception
			{	((Distributor)bo).setMultiStorehouseChangeDate((AuDate)value);
			}
	};
	public static final ObjectAccessor SapCode_OA =
		new ObjectAccessor(){
			public Object getValue(Object bo) {return ((Distributor)bo).getSapCode();}
			// Delegates to the inherited setSapCode with the value cast to String.
			public void setValue(Object bo, Object value) throws Exception { ((Distributor)bo).setSapCode((String)value); }
	};
	public static final ObjectAccessor DistributorCode_OA = new ObjectAccessor(){
		// Shows the SAP code plus the channel short name, as built by getDistributorCode.
		public Object getValue(Object bo) {return ((Distributor)bo).getDistributorCode();}
	};
	public static final ObjectAccessor GRDCode_OA = new ObjectAccessor(){
		public Object getValue(Object bo) {return ((Distributor)bo).getGRDCode();}
	};

	public static final ObjectAccessor Name_OA =
		new ObjectAccessor(){
			public Object getValue(Object bo) {return ((Distributor)bo).getName();}
			public void setValue(Object bo, Object value) throws Exception { ((Distributor)bo).setName((String)value); }
	};
	public static final ObjectAccessor DivisionCode_OA = new ObjectAccessor(){
		public Object getValue(Object bo) {return ((Distributor)bo).getDivisionCode();}
	};
	public static final ObjectAccessor DivisionName_OA = new ObjectAccessor(){
		public Object getValue(Object bo) {return ((Distributor)bo).getDivisionName();}
	};
	public static final ObjectAccessor DivisionFullName_OA = new ObjectAccessor(){
		public Object getValue(Object bo) {return ((Distributor)bo).getDivisionFullName();}
	};
	public static final ObjectAccessor DistrChannelShort_OA = new ObjectAccessor(){
		public Object getValue(Object bo) {return ((Distributor)bo).getDistrChannelShort();}
	};
	public static final ObjectAccessor DistrChannelDesc_OA = new ObjectAccessor(){
		// Joins the channel's name, SAP code and SAP name as "name, code - sapName". There is no
		// null check on the channel, so it must be set.
		public Object getValue(Object bo) {DistributionChannel dc=((Distributor)bo).getDistributionChannel(); return dc.getName()+", "+dc.getSapCode()+" - "+dc.getSapName();}
	};

	public static final ObjectAccessor DistributorTypeName_OA =
		new ObjectAccessor(){
			public Object getValue(Object bo) {return ((Distributor)bo).getDistributorTypeName();}
			public void setValue(Object bo, Object value) throws Exception
			{	((Distributor)bo).setDistributorTypeName((String)value);
			}
	};

	public static final ObjectAccessor CreditLimit_OA =
		new ObjectAccessor(){
			public Object getValue(Object bo) {return ((Distributor)bo).getCreditLimit();}
			// Because value is typed Object, this call goes to the private dispatcher, which
			// accepts Double, AuDouble or AuMoney.
			public void setValue(Object bo, Object value) throws Exception { ((Distributor)bo).setCreditLimit(value); }
	};
	

	public static final ObjectAccessor CreditLimitWithPaymentCurrency_OA = new ObjectAccessor(){
		// Appends a space and the payment currency's SAP code to the limit's toString. A missing
		// payment currency throws NullPointerException.
		public Object getValue(Object bo) {return ((Distributor)bo).getCreditLimit().toString()+" "+((Distributor)bo).getPaymentCurrencySapCode();}
	};
	
	public static final ObjectAccessor InternationalName_OA = new ObjectAccessor(){
		public Object getValue(Object bo) {return ((Distributor)bo).getInternationalName();}
	};
	public static final ObjectAccessor NationalName_OA = new ObjectAccessor(){
		public Object getValue(Object bo) {return ((Distributor)bo).getNationalName();}
	};
	public static final ObjectAccessor Region_OA = new ObjectAccessor(){
		// Formats the region as "sapCode - name" and reads the region twice. A missing region
		// fails.
		public Object getValue(Object bo) {return ((Distributor)bo).getRegion().getSapCode()+" - "+((Distributor)bo).getRegion().getName();}
	};
	public static final ObjectAccessor BillTo_OA =
		new ObjectAccessor(){
			public Object getValue(Object bo) {return ((Distributor)bo).getBillTo();}
	};
	public static final ObjectAccessor StartDate_OA =
		new ObjectAccessor(){
			public Object getValue(Object bo) {return ((Distributor)bo).getStartDate();}
	};
	public static final ObjectAccessor FinishDate_OA =
		new ObjectAccessor(){
			public Object getValue(Object bo) {return ((Distributor)bo).getFinishDate();}
	};

	public static final ObjectAccessor PossibleDivisionTypeList_OA = new ObjectAccessor() {

		// Reading this before a form has stored the possible division list raises AuErrorException
		// with that instruction.
		public Object getValue(Object bo) throws Exception {
			if(((Distributor)bo).getPossibleDivisionTypeList()==null) {
				throw new AuErrorException("Visual addition. Form should put <Distributor.possibleDivisionList> before using accessor.");
			}
				return ((Distributor)bo).getPossibleDivisionTypeList();
		} 
		
	};
	
	
	
	public static final ObjectAccessor DivisionType_OA =
		new ObjectAccessor(){
			// The division is built from the stored division number.
			public Object getValue(Object bo) {return new DistributorDivision(new OID(((Distributor)bo).getDivision()));}
			public void setValue(Object bo, Object value) throws Exception
			{	((Distributor)bo).setDivision(((DistributorDivision)value).getOid().toInt());
			}
	};

	public static final ObjectAccessor PossibleDistributorTypeList_OA = new ObjectAccessor() {

		// Same guard as the division list: the possible distributor types must be stored before
		// this is read.
		public Object getValue(Object bo) throws Exception {
			if(((Distributor)bo).getPossibleDistributorTypeList()==null) {
				throw new AuErrorException("Visual addition. Form should put <Distributor.possibleDistributorList> before using accessor.");
			}
				return ((Distributor)bo).getPossibleDistributorTypeList();
		} 
		
	};
	
	
	public static final ObjectAccessor DistributorType_OA =
		new ObjectAccessor(){
			// Each read creates a new DistributorType holding only the OID.
			public Object getValue(Object bo) {return new DistributorType(new OID(((Distributor)bo).getDistributorType()));}
			public void setValue(Object bo, Object value) throws Exception
			{ 	((Distributor)bo).setDistributorType(((DistributorType)value).getOid().toInt());
				((Distributor)bo).setDistributorTypeName(((DistributorType)value).getNationalName());
			}
	};
	public static final ObjectAccessor SapType_OA = new ObjectAccessor() {
		// String concatenation turns a missing code or description into the text "null", for
		// example "Z1 - null".
		public Object getValue(Object bo) {return ((Distributor)bo).getSapTypeCode() + " - " + ((Distributor)bo).getSapTypeDesc();}
	};
	public static final ObjectAccessor PriceListTypeName_OA =
		new ObjectAccessor(){
			// Dereferences the price list type without a null check.
			public Object getValue(Object bo) {return ((Distributor)bo).getPriceListType().getName();}
	};
	public static final ObjectAccessor PossiblePlantList_OA = new ObjectAccessor() {

		public Object getValue(Object bo) throws Exception {
			// Plant choices must be stored before this is read, or AuErrorException is raised.
			if(((Distributor)bo).getPossiblePlantList()==null) {
				throw new AuErrorException("Visual addition. Form should put <Distributor.possiblePlantList> before using accessor.");
			}
				return ((Distributor)bo).getPossiblePlantList();
		} 
		
	};

	public static final ObjectAccessor Plant_OA =
		new ObjectAccessor(){
			public Object getValue(Object bo) {return ((Distributor)bo).getPlant();}
			public void setValue(Object bo, Object value) throws Exception { ((Distributor)bo).setPlant((Plant)value); }
	};
	public static final ObjectAccessor Currency_OA =
		new ObjectAccessor(){
			public Object getValue(Object bo) {return ((Distributor)bo).getCurrency();}
	};



	public static final ObjectAccessor SalesOrganization_OA =
		new ObjectAccessor(){
			public Object getValue(Object bo) {return ((Distributor)bo).getSalesOrganization();}
	};

	public static final ObjectAccessor Pieced_OA =
		new ObjectAccessor(){
			// The boolean is boxed for the Object return. setValue unboxes, so a null value fails.
			public Object getValue(Object bo) {return (Boolean)((Distributor)bo).isPieced();}
			public void setValue(Object bo, Object value) throws Exception { ((Distributor)bo).setPieced((Boolean)value); }
	};

	public static final ObjectAccessor PossibleCurrencyList_OA = new ObjectAccessor(){
		public Object getValue(Object bo) throws Exception {
			// Currency choices must be stored before this is read, or AuErrorException is raised.
			if(((Distributor)bo).getPossibleCurrencyList()==null) {
				throw new AuErrorException("Visual addition. Form should put <Distributor.possibleCurrencyList> before using accessor.");
			}
				return ((Distributor)bo).getPossibleCurrencyList();
		}
	};
	
	
	public static final ObjectAccessor PaymentCurrency_OA =
		new ObjectAccessor(){
			public Object getValue(Object bo) {return ((Distributor)bo).getPaymentCurrency();}
			public void setValue(Object bo, Object value) throws Exception { ((Distributor)bo).setPaymentCurrency((Currency)value); }
	};

	public static final ObjectAccessor MaxPaymentDelay_OA =
		new ObjectAccessor(){
			public Object getValue(Object bo) {return new AuInteger(((Distributor)bo).getMaxPaymentDelay());}
			// Expects a String. "15" parses to 15. Text such as "abc" causes
			// NumberFormatException, which becomes an AuErrorException with a readable message. A
			// non-String value throws ClassCastException, which is not caught.
			public void setValue(Object bo, Object value) throws Exception {
				try {
					int t = new Integer((String)value);
					((Distributor)bo).setMaxPaymentDelay(t);
				}
				catch( NumberFormatException ne ) {
					throw new AuErrorException("Некорректное значение для 'Max время оплаты'");
				}
			}
	};

	public static final ObjectAccessor MaxReportDelay_OA =
		new ObjectAccessor(){
			public Object getValue(Object bo) {return new AuInteger(((Distributor)bo).getMaxReportDelay());}

			// Parses text the same way as MaxPaymentDelay_OA, with its own error message.
			public void setValue(Object bo, Object value) throws Exception {
				try {
					int t = new Integer((String)value);
					((Distributor)bo).setMaxReportDelay(t);
				}
				catch( NumberFormatException ne ) {
					throw new AuErrorException("Некорректное значение для 'Max время между финансовыми отчетами'");
				}
			}


	};

	public static final ObjectAccessor Replenishable_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {return (Boolean)((Distributor)bo).isReplenishable();}
		public void setValue(Object bo, Object value) throws Exception {((Distributor)bo).setReplenishable((Boolean)value);}
	};

	public static final ObjectAccessor IsOwnStock_OA =
		new ObjectAccessor(){
			// setAttachOwnStock assigns without calling fireBOChanged, so a change through this
			// accessor sends no notification.
			public Object getValue(Object bo) {return (Boolean)((Distributor)bo).isAttachOwnStock();}
			public void setValue(Object bo, Object value)  { ((Distributor)bo).setAttachOwnStock((Boolean)value);
		}
	};

	public static final ObjectAccessor IsAutoClose_OA =
		new ObjectAccessor(){
			public Object getValue(Object bo) {return (Boolean)((Distributor)bo).isAutoClose();}
			// Writes through setAutoClose, which only assigns. A null value fails when unboxed.
			public void setValue(Object bo, Object value)  { ((Distributor)bo).setAutoClose((Boolean)value);
		}
	};

	public static final ObjectAccessor  AttachOwnStockDate_OA = new ObjectAccessor(){
			public Object getValue(Object bo) {return ((Distributor)bo).getAttachOwnStockDate();}
			// Expects an AuDate, not text. The String overload of the setter is not used here.
			public void setValue(Object bo, Object value) { ((Distributor)bo).setAttachOwnStockDate((AuDate)value);
		}
	};

	public static final ObjectAccessor  AttachSocratDate_OA = new ObjectAccessor(){
			public Object getValue(Object bo) {return ((Distributor)bo).getAttachSocratDate();}
			public void setValue(Object bo, Object value) throws Exception { ((Distributor)bo).setAttachSocratDate((AuDate)value);
		}
	};

	public static final ObjectAccessor  LegalAddress_OA = new ObjectAccessor(){
			// Returns the live legal address list, so changes to it affect this distributor
			// directly.
			public Object getValue(Object bo) {return ((Distributor)bo).getLegalAddress();}
	};

	public static final ObjectAccessor  AddressList_OA = new ObjectAccessor() {
			// Returns the live addressList, inactive entries included.
			public Object getValue(Object bo) {return ((Distributor)bo).getAddresses();}
	};

	public static final ObjectAccessor Account_OA = new ObjectAccessor() {
		// The bank and contact accessors are read-only and may return null, because their fields
		// have no default.
		public Object getValue(Object bo) {return ((Distributor)bo).getAccount();};
	};

	public static final ObjectAccessor Bank_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {return ((Distributor)bo).getBank();};
	};

	public static final ObjectAccessor Bik_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {return ((Distributor)bo).getBik();};
	};

	public static final ObjectAccessor Branch_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {return ((Distributor)bo).getBranch();};
	};

	public static final ObjectAccessor City_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {return ((Distributor)bo).getCity();};
	};

	public static final ObjectAccessor ContractNumber_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {return ((Distributor)bo).getContractNumber();};
	};

	public static final ObjectAccessor Email_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {return ((Distributor)bo).getEmail();};
	};

	public static final ObjectAccessor Phone_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {return ((Distributor)bo).getPhone();};
	};

	public static final ObjectAccessor Street_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {return ((Distributor)bo).getStreet();};
	};

	public static final ObjectAccessor PossibleDeliveryTypeList_OA = new ObjectAccessor() {

		public Object getValue(Object bo) throws Exception {
			// The possible list must be stored first, or AuErrorException is raised.
			if(((Distributor)bo).getPossibleDeliveryTypeList()==null) {
				throw new AuErrorException("Visual addition. Form should put <Distributor.possibleDeliveryTypeList> before using accessor.");
			}
			// Keeps each possible type whose OID is also in deliveryTypeList, in the possible
			// list's order. For example, possible [A, B, C] and own [C, A] give [A, C]. A null own
			// list gives an empty result.
			DeliveryTypeList nList = new DeliveryTypeList();
				for (int i = 0; i < ((Distributor)bo).getPossibleDeliveryTypeList().size(); i++) {
					if(((Distributor)bo).getDeliveryTypeList()!=null)
					if(((Distributor)bo).getDeliveryTypeList().getBO(((Distributor)bo).getPossibleDeliveryTypeList().getBO(i).getOid())!=null) {
					nList.addBO(((Distributor)bo).getPossibleDeliveryTypeList().getBO(i));
					}
				}
				return nList;
		} 
	
	};
	
	public static final ObjectAccessor DefaultDeliveryType_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getDefaultDeliveryType();
		}
		public void setValue(Object bo, Object value) throws Exception {
			((Distributor)bo).setDefaultDeliveryType((DeliveryType)value);
		}
	};

	public static final ObjectAccessor TodayTotalDiscount_OA = new ObjectAccessor() {
		public Object getValue(Object bo) { return ((Distributor)bo).getTodayTotalDiscount();}
		// Only NumberFormatException from the AuPercent String constructor becomes
		// AuErrorException. A non-String value throws ClassCastException.
		public void setValue(Object bo, Object value) throws Exception {
			try {
				AuPercent p= new AuPercent((String)value) ;
				((Distributor)bo).setTodayTotalDiscount(p);
			}
			catch( NumberFormatException ne ) {
				throw new AuErrorException("Некорректное значение для 'Общая скидка, %'");
			}
		}
	};

	public static final ObjectAccessor TransitTime_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {return new AuInteger(((Distributor)bo).getTransitTime());}
		// Parses text into an int the same way as the delay accessors.
		public void setValue(Object bo, Object value) throws Exception {
			try {
				int t = new Integer((String)value);
				((Distributor)bo).setTransitTime(t);
			}
			catch( NumberFormatException ne ) {
				throw new AuErrorException("Некорректное значение для 'Время перевозки заказа'");
			}
		}
	};
	public static final ObjectAccessor LeadTime_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {return new AuInteger(((Distributor)bo).getLeadTime());}
		// Parses text into an int in the same way as TransitTime_OA.
		public void setValue(Object bo, Object value) throws Exception {
			try {
				int t = new Integer((String)value);
				((Distributor)bo).setLeadTime(t);
			}
			catch( NumberFormatException ne ) {
				throw new AuErrorException("Некорректное значение для 'Время перевозки заказа'");
			}
		}
	};

	public static final ObjectAccessor PossibleVmiStatusList_OA = new ObjectAccessor(){
		public Object getValue(Object bo) throws Exception {
			// The choices come from VmiStatus itself, so no form-supplied list is needed here.
			return VmiStatus.getPossibleVmiStatusList();
		}
	};

	public static final ObjectAccessor VmiStatus_OA =
		new ObjectAccessor(){
			public Object getValue(Object bo) {return ((Distributor)bo).getVmiStatus();}
			public void setValue(Object bo, Object value) throws Exception {
				((Distributor)bo).setVmiStatus((VmiStatus)value);
		}
	};
	public static final ObjectAccessor PossibleBatchGroupList_OA = new ObjectAccessor(){
		public Object getValue(Object bo) throws Exception {
			// Unlike the other Possible*_OA accessors, this has no null guard, so it returns null
			// if the batch group list was never stored.
			return ((Distributor)bo).getPossibleSocratBatchGroupList();
		}
	};

	public static final ObjectAccessor BatchGroup_OA =
		new ObjectAccessor(){
		public Object getValue(Object bo) {return ((Distributor)bo).getBatchGroup();}
		public void setValue(Object bo, Object value) throws Exception {
			((Distributor)bo).setBatchGroup((SocratBatchGroup)value);
		}
	};

	public static final ObjectAccessor SendInquiryToSAP_OA =
		new ObjectAccessor(){
		// The four stock and SAP flag accessors below box on read and unbox on write. Their
		// setters do not call fireBOChanged.
		public Object getValue(Object bo) {return (Boolean)((Distributor)bo).isSendInquiryToSAP();}
		public void setValue(Object bo, Object value) throws Exception { ((Distributor)bo).setSendInquiryToSAP((Boolean)value); }
	};
	public static final ObjectAccessor AtlasOrderBlocked_OA =
		new ObjectAccessor(){
		public Object getValue(Object bo) {return (Boolean)((Distributor)bo).isAtlasOrderBlocked();}
		public void setValue(Object bo, Object value) throws Exception { ((Distributor)bo).setAtlasOrderBlocked((Boolean)value); }
	};
	public static final ObjectAccessor EditStockReportReceived_OA =
		new ObjectAccessor(){
		public Object getValue(Object bo) {return (Boolean)((Distributor)bo).isEditStockReportReceived();}
		public void setValue(Object bo, Object value) throws Exception { ((Distributor)bo).setEditStockReportReceived((Boolean)value); }
	};
	public static final ObjectAccessor NegativeStockReportReceived_OA =
		new ObjectAccessor(){
		public Object getValue(Object bo) {return (Boolean)((Distributor)bo).isNegativeStockReportReceived();}
		public void setValue(Object bo, Object value) throws Exception { ((Distributor)bo).setNegativeStockReportReceived((Boolean)value); }
	};

	
	/**
	 * @return the editStockReportReceived
	 */
	public boolean isEditStockReportReceived() {
		return editStockReportReceived;
	}
	/**
	 * @param editStockReportReceived the editStockReportReceived to set
	 */
	public void setEditStockReportReceived(boolean editStockReportReceived) {
		this.editStockReportReceived = editStockReportReceived;
	}
	/**
	 * @return the sendInquiryToSAP
	 */
	public boolean isSendInquiryToSAP() {
		return sendInquiryToSAP;
	}
	/**
	 * @param sendInquiryToSAP the sendInquiryToSAP to set
	 */
	public void setSendInquiryToSAP(boolean sendInquiryToSAP) {
		this.sendInquiryToSAP = sendInquiryToSAP;
	}
	/**
	 * @return the negativeStockReportReceived
	 */
	public boolean isNegativeStockReportReceived() {
		return negativeStockReportReceived;
	}
	/**
	 * @param negativeStockReportReceived the negativeStockReportReceived to set
	 */
	public void setNegativeStockReportReceived(boolean negativeStockReportReceived) {
		this.negativeStockReportReceived = negativeStockReportReceived;
	}
	/**
	 * @return the isICB
	 */
	public boolean isICB() {
		return isICB;
	}
	/**
	 * @param isICB the isICB to set
	 */
	public void setIsICB(boolean isICB) {
		this.isICB = isICB;
	}

	/**
	 * Only 1 counts as CRPC in isCRPCDistributor. Any other value, such as 2, reads as false.
	 */
	public int getCRPCDistr() {
		return CRPCDistr;
	}

	public void setCRPCDistr(int CRPCDistr) {
		this.CRPCDistr = CRPCDistr;
	}

	public CreditControlArea getCreditControlArea() {
		return creditControlArea;
	}

	public DistributionChannel getDistributionChannel() {
		return distributionChannel;
	}

	public String getDistributionChannelCode() {
		// Returns "" instead of null when no distribution channel is set.
		if (distributionChannel != null)
			return distributionChannel.getSapCode();
		else
			return "";
	}

	public String getDistrChannelShort() {
		if (distributionChannel != null)
			return distributionChannel.getShortName();
		else
			return "";
	}

	public void setCreditControlArea(CreditControlArea creditControlArea) {
		this.creditControlArea = creditControlArea;
	}

	public void setDistributionChannel(DistributionChannel distributionChannel) {
		this.distributionChannel = distributionChannel;
	}

	public int getTimeZoneShift() {
		return timeZoneShift;
	}

	public void setTimeZoneShift(int timeZoneShift) {
		this.timeZoneShift = timeZoneShift;
	}

	public AuDate getAttachOwnStockDate() {
		return attachOwnStockDate;
	}

	public void setAttachOwnStockDate(String attachOwnStockDate) {
		// Parses the text through AuDate's String constructor and assigns directly.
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

	public boolean isCRPCDistributor() {
		// A value of 1 gives true. 0, 2 or -1 give false.
		return getCRPCDistr()==1;
	}
	public boolean hasSeveralShipTo() {

		// Counts addresses that have type 1 and are active, and answers true only when there are
		// two or more. For example, three addresses of which two are active type 1 give true, and
		// a single active type 1 address gives false.
		int count=0;
		// Reads each address by index through getBO and casts it to Address.
		for (int i=0;i<getAddresses().size();i++)
		if (((Address)getAddresses().getBO(i)).getType()==1 && ((Address)getAddresses().getBO(i)).isActive()) {
			count++;
		}

		return count>1;

	}
	/**
	 * @return the needShowMessage
	 */
	public boolean isNeedShowMessage() {
		return needShowMessage;
	}
	/**
	 * @param needShowMessage the needShowMessage to set
	 */
	public void setNeedShowMessage(boolean needShowMessage) {
		this.needShowMessage = needShowMessage;
	}

	public static final ObjectAccessor IsCRPC_OA =
		new ObjectAccessor(){
			public Object getValue(Object bo) {return ((Distributor)bo).isCRPCDistributor();}
			// Maps true to 1 and false to 0. A null value throws NullPointerException when
			// unboxed, and the CRPC setter does not call fireBOChanged.
			public void setValue(Object bo, Object value) { Boolean b=(Boolean)value;
				if (b)    		((Distributor)bo).setCRPCDistr(1);
				else			((Distributor)bo).setCRPCDistr(0);
		}
	};

}
