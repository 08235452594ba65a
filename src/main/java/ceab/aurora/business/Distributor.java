/*
 * Holds the master data of one distributor as a business object built on User. It covers links to
 * region, plant, currencies, price list type, bill-to, distribution channel and division, timings
 * in days, a credit limit, address lists, bank details and several status flags. Most setters for
 * core data call fireBOChanged after storing the value; bank details, option lists and many flags
 * are stored without it. The static ObjectAccessor constants let generic form code read and write
 * these properties, parse typed text into numbers and join values into display strings. The
 * transient possible lists must be put on the object by a form before the matching Possible*_OA
 * accessors are read, and all of those accessors except PossibleBatchGroupList_OA throw
 * AuErrorException while their list is null.
 */
package ceab.aurora.business;

import ceab.aurora.business.vmi.SocratBatchGroup;
import ceab.aurora.business.vmi.SocratBatchGroupList;
import ceab.aurora.business.vmi.VmiStatus;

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

public class Distributor extends User {
	
	/**
	 * Defaults to true; it is changed only through setSendInquiryToSAP or SendInquiryToSAP_OA, and
	 * neither calls fireBOChanged.
	 */
	private boolean sendInquiryToSAP = true;
	
	/**
	 * Both report flags start false and are written only by plain setters and their accessors,
	 * none of which call fireBOChanged.
	 */
	private boolean editStockReportReceived = false;
	private boolean negativeStockReportReceived = false;
	
	private boolean isICB = false;
	
	private String GRDCode;
	/**
	 * Division and distributor type are raw ints holding an OID value. DivisionType_OA and
	 * DistributorType_OA wrap them into objects on read and store getOid().toInt() on write.
	 */
	private int division;
	/**
	 * getDivisionCode, getDivisionName and getDivisionFullName read this object rather than the
	 * int division field, and setting one does not update the other.
	 */
	private DistributorDivision distributorDivision;
	private int type;
	private String typeName;

	private Region region;
	private boolean isPieced = false;
	private boolean deliveryBlocked = false;
	
	private Plant plant;	
	private Currency currency;
	private Currency paymentCurrency;	
	private PriceListType priceListType;
	private String salesOrganization;
	private String salesOrganizationSapCode;
	private AuDate startDate;
	private AuDate finishDate;
	private int leadTime; // days
	private int transitTime; // days
	private int maxPaymentDelay;
	private int maxReportDelay; // days
	/**
	 * Every new instance starts with a limit of 10000.0 until one of the setCreditLimit overloads
	 * replaces it.
	 */
	private AuMoney creditLimit = new AuMoney(10000.0);
	private String sapTypeCode;
	private String sapTypeDesc;
	private boolean dataLanguage;
	private boolean interfaceLanguage;
	
	private boolean isActive = true;
	
	private AddressList addressList = new AddressList();
	private BillTo billTo;	
	/**
	 * Keys are the distributor's own active Address instances as resolved in addMatDet, so
	 * getMatDetList finds an entry only through Address equals and hashCode as HashMap uses them.
	 */
	private HashMap<Address,MaterialDetermination> matDetMap = new HashMap<>();
	
	/**
	 * Starts at 0 percent; TodayTotalDiscount_OA replaces it with a value parsed from text.
	 */
	private AuPercent todayTotalDiscount = new AuPercent(0.0);
	
	private boolean replenishable = false;
	private AuDate attachOwnStockDate;
	private boolean attachOwnStock = false;
	
	/**
	 * Null until set, either directly, from a date string, or through AttachSocratDate_OA.
	 */
	private AuDate attachSocratDate = null;
	
	/**
	 * Starts at VmiStatus.NON; VmiStatus_OA offers the choices from
	 * VmiStatus.getPossibleVmiStatusList.
	 */
	private VmiStatus vmiStatus = VmiStatus.NON;
	private SocratBatchGroup batchGroup;
	
	private boolean autoClose = true;	
	private boolean needShowMessage = false;	


	private DeliveryTypeList deliveryTypeList = new DeliveryTypeList();
	private DeliveryType defaultDeliveryType;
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
	
	/**
	 * Stored as an int flag: only the value 1 makes isCRPCDistributor true, and IsCRPC_OA writes
	 * only 0 or 1.
	 */
	private int CRPCDistr = 0;
	private int timeZoneShift;
	
	private DistributionChannel distributionChannel;
	private CreditControlArea creditControlArea; 
	
	/**
	 * Choice lists that forms attach for their selectors. Because they are transient, Java
	 * serialization skips them and they come back null after deserialization.
	 */
	private transient DistributorTypeList possibleDistributorTypeList;
	private transient DistributorDivisionList possibleDivisionTypeList;
	private transient PlantList possiblePlantList;
	private transient CurrencyList possibleCurrencyList;
	private transient DeliveryTypeList possibleDeliveryTypeList;
	private transient SocratBatchGroupList possibleSocratBatchGroupList;
	
	/**
	 * Calls User's no-argument constructor implicitly and leaves every field at its declared
	 * default, with no sapCode or name set.
	 */
	public Distributor() {
		
	}
	
	public Distributor(int oid) {
		this(new OID(oid));
	}
	
	/**
	 * Leaves sapCode and name null by passing them on unchanged.
	 */
	public Distributor(OID oid) {
		this(oid, null, null);
	}
	
	public Distributor(int oid, String sapCode, String name) {
		this(new OID(oid), sapCode, name);		
	}
	
	public Distributor(OID oid, String sapCode, String name) {
		this(oid, sapCode, name, false, false);
	}
	
	/**
	 * Every constructor except the no-argument one ends here. The setters run after super(oid), so
	 * the two language setters already call fireBOChanged during construction.
	 */
	public Distributor(OID oid, String sapCode, String name, boolean interfaceLanguage, boolean dataLanguage) {
		super(oid);
		setSapCode(sapCode);
		setName(name);
		
		setInterfaceLanguage(interfaceLanguage);
		setDataLanguage(dataLanguage);		
	}
	
	public void setDivision(int division) {
		this.division = division;
		// fireBOChanged runs after the field is stored, so anything it triggers sees the new
		// division value.
		fireBOChanged();
	}
	
	public int getDivision() {
		return division;
	}
	
	public DistributorDivision getDistributorDivision() {
		return distributorDivision;
	}
	public void setDistributorDivision(DistributorDivision distributorDivision) {
		this.distributorDivision = distributorDivision;
	}
	
	public void setDistributorType(int type) {
		this.type = type;
		fireBOChanged();
	}
	
	public int getDistributorType() {
		return type;
	}
		
	public void setDistributorTypeName(String typeName) {
		this.typeName = typeName;
		fireBOChanged();
	}
	
	public String getDistributorTypeName() {
		return typeName;
	}
	
	public void setRegion(Region region) {
		this.region = region;
		fireBOChanged();
	}
	
	public Region getRegion() {
		return region;
	}
	
	/**
	 * Needs a region to be set; with none, getRegion() returns null and the call throws
	 * NullPointerException.
	 */
	public OID getRegionId() {
		return getRegion().getOid();
	}
		
	public BillTo getBillTo() {
		return billTo;
	}
	
	/**
	 * Returns an empty string instead of null when no bill-to is set, so callers can concatenate
	 * the result directly.
	 */
	public String getBillToSapCode() {
		BillTo billTo = getBillTo();
		if (billTo == null)
			return "";
		return billTo.getSapCode();
	}
	
	/**
	 * Guards both levels: with no bill-to, or a bill-to without a distribution channel, it returns
	 * an empty string.
	 */
	public String getBillToDistrChannelShort() {
		BillTo billTo = getBillTo();
		if (billTo == null)
			return "";
		DistributionChannel channel = billTo.getDistributionChannel();
		if (channel == null)
			return "";
		return channel.getShortName();
	}
	
	/**
	 * Unlike getBillToSapCode, there is no null guard here: it requires a bill-to.
	 */
	public OID getBillToId() {
		return getBillTo().getOid();
	}
	
	public void setBillTo(BillTo billTo) {
		this.billTo = billTo;
		fireBOChanged();
	}
	
	public void setPieced(boolean isPieced) {
		this.isPieced = isPieced;
		fireBOChanged();
	}
	
	public boolean getPieced() {
		return isPieced;
	}
	
	/**
	 * Alias of getPieced, so both the is-form and the get-form property name resolve to the same
	 * flag.
	 */
	public boolean isPieced() {
		return getPieced();
	}
	
	public boolean isDeliveryBlocked() {
		return deliveryBlocked;
	}

	/**
	 * Stores the flag without calling fireBOChanged.
	 */
	public void setDeliveryBlocked(boolean deliveryBlocked) {
		this.deliveryBlocked = deliveryBlocked;
	}
	
	public void setPlant(Plant plant) {
		this.plant = plant;
		fireBOChanged();
	}
	
	public Plant getPlant() {
		return plant;
	}
	
	/**
	 * Requires a plant; with none, it throws NullPointerException.
	 */
	public OID getPlantId() {
		return getPlant().getOid();
	}
	
	public void setCurrency(Currency currency) {
		this.currency = currency;
		fireBOChanged();
	}
	
	public Currency getCurrency() {
		return currency;
	}
	
	/**
	 * Requires a currency. The same holds for getCurrencySapCode below.
	 */
	public OID getCurrencyId() {
		return getCurrency().getOid();
	}
	public String getCurrencySapCode() {
		return getCurrency().getSapCode();
	}
	
	public void setPaymentCurrency(Currency currency) {
		this.paymentCurrency = currency;
		fireBOChanged();
	}
	
	public Currency getPaymentCurrency() {
		return paymentCurrency;
	}
	
	/**
	 * Requires a payment currency. CreditLimitWithPaymentCurrency_OA depends on the same rule
	 * through getPaymentCurrencySapCode.
	 */
	public OID getPaymentCurrencyId() {
		return getPaymentCurrency().getOid();
	}
	
	public String getPaymentCurrencySapCode() {
		return getPaymentCurrency().getSapCode();
	}
			
	public void setPriceListType(PriceListType type) {
		this.priceListType = type;
		fireBOChanged();
	}
	
	public PriceListType getPriceListType() {
		return priceListType;
	}
	
	/**
	 * Requires a price list type. PriceListTypeName_OA reads the same object and has the same
	 * requirement.
	 */
	public OID getPriceListTypeId() {
		return getPriceListType().getOid();
	}
	
	public void setSalesOrganization(String name) {
		salesOrganization = name;
		fireBOChanged();
	}	
	
	public String getSalesOrganization() {
		return salesOrganization;
	}
	
	public void setStartDate(AuDate date) {
		startDate = date;
		fireBOChanged();		
	}
	
	public AuDate getStartDate() {
		return startDate;
	}
	
	public void setFinishDate(AuDate date) {
		finishDate = date;
		fireBOChanged();		
	}
	
	public AuDate getFinishDate() {
		return finishDate;
	}
	
	public void setLeadTime(int days) {
		leadTime = days;
		fireBOChanged();
	}
	
	public int getLeadTime() {
		return leadTime;		
	}
	
	public void setTransitTime(int days) {
		transitTime = days;
		fireBOChanged();
	}
	
	public int getTransitTime() {
		return transitTime;		
	}
	
	public void setMaxPaymentDelay(int days) {
		maxPaymentDelay = days;
		fireBOChanged();
	}
	
	public int getMaxPaymentDelay() {
		return maxPaymentDelay;
	}
	
	public void setMaxReportDelay(int days) {
		maxReportDelay = days;
		fireBOChanged();
	}
	
	public int getMaxReportDelay() {
		return maxReportDelay;
	}
	
	/**
	 * The primitive, Double and AuDouble overloads each wrap the amount in a new AuMoney. They all
	 * funnel into the AuMoney overload, which alone stores the value and calls fireBOChanged.
	 */
	public void setCreditLimit(double amount) {
		setCreditLimit(new AuMoney(amount));
	}
	public void setCreditLimit(Double amount) {
		setCreditLimit(new AuMoney(amount));
	}
	public void setCreditLimit(AuDouble amount) {
		setCreditLimit(new AuMoney(amount));
	}
	
	public void setCreditLimit(AuMoney amount) {
		creditLimit = amount;
		fireBOChanged();
	}

	/**
	 * Dispatcher used by CreditLimit_OA, which receives an untyped value. It picks the overload by
	 * runtime type: a Double 5000.0 goes to setCreditLimit(Double), becomes new AuMoney(5000.0)
	 * and is stored by setCreditLimit(AuMoney). A null value matches no instanceof test and, like
	 * a String, raises IllegalArgumentException.
	 */
	private void setCreditLimit(Object o) {
		if (o instanceof Double) {
			setCreditLimit((Double)o);
		} else if (o instanceof AuDouble) {
			setCreditLimit((AuDouble)o);
		} else if (o instanceof AuMoney) {
			setCreditLimit((AuMoney)o);
		} else {
			throw new IllegalArgumentException();
		}
	}
	public AuMoney getCreditLimit() {
		return creditLimit;
	}
	
	public void setSapTypeCode(String code) {
		sapTypeCode = code;
		fireBOChanged();
	}
	
	public String getSapTypeCode() {
		return sapTypeCode;
	}
	
	public String getSapTypeDesc() {return sapTypeDesc;}

	public void setSapTypeDesc(String sapTypeDesc) {
		this.sapTypeDesc = sapTypeDesc;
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
	
	/**
	 * Bean-style alias that forwards to the inherited setActive, so accessors can address the
	 * property as IsActive.
	 */
	public void setIsActive(boolean active) {
		setActive(active);
	}
	
	public boolean getIsActive() {
		return isActive();
	}	
	
	/**
	 * Replaces the list object itself, so later addLegalAddress calls add to the new list.
	 * addLegalAddress does not call fireBOChanged.
	 */
	public void setLegalAddresses(AddressList addresses) {
		legalAddress = addresses;
		fireBOChanged();
	}
	
	public void addLegalAddress(Address address) {
		legalAddress.addBO(address);
	}
	
	public AddressList getLegalAddress() {
		return legalAddress;
	}	
	
	public void setAddresses(AddressList addresses) {
		addressList = addresses;
		fireBOChanged();
	}
	
	/**
	 * Adds to the current list through addBO without calling fireBOChanged; setAddresses is the
	 * change-notifying path.
	 */
	public void addAddress(Address address) {
		getAddresses().addBO(address);
	}
	
	public AddressList getAddresses() {
		return addressList;
	}
	
	/**
	 * Builds a new list on every call, keeping the order of getAddresses and skipping inactive
	 * entries. Changing the result does not change the distributor's own address list.
	 */
	public AddressList getActiveAddressList() {
		AddressList list = new AddressList();
		for (Object addressObj : getAddresses()) {
			Address address = (Address)addressObj;
			if (address.isActive())
				list.add(address);
		}
		return list;
	}

	public void setTodayTotalDiscount(AuPercent todayTotalDiscount) {
		this.todayTotalDiscount = todayTotalDiscount;
		fireBOChanged();
	}
	
	/**
	 * Convenience overload: wraps the number in AuPercent and delegates, so fireBOChanged still
	 * runs once.
	 */
	public void setTodayTotalDiscount(double discount) {
		setTodayTotalDiscount(new AuPercent(discount));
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
	 * Alias of isReplenishable for get-style property access.
	 */
	public boolean getReplenishable() {
		return isReplenishable();
	}
	
	/**
	 * Replaces the whole list and notifies; addDeliveryType adds to the current list without
	 * notifying.
	 */
	public void setDeliveryTypeList(DeliveryTypeList list) {
		deliveryTypeList = list;
		fireBOChanged();
	}
	
	public void addDeliveryType(DeliveryType type) {
		getDeliveryTypeList().addBO(type);
	}
	
	public DeliveryTypeList getDeliveryTypeList() {
		return deliveryTypeList;
	}
	
	public void setDefaultDeliveryType(DeliveryType type) {
		defaultDeliveryType = type;
		fireBOChanged();
	}
	
	public DeliveryType getDefaultDeliveryType() {
		return defaultDeliveryType;
	}
	public String getSalesOrganizationSapCode() {
		return salesOrganizationSapCode;
	}
	/**
	 * Stored without fireBOChanged, unlike setSalesOrganization.
	 */
	public void setSalesOrganizationSapCode(String salesOrganizationSapCode) {
		this.salesOrganizationSapCode = salesOrganizationSapCode;
	}
	
	/**
	 * Returns the first entry of the address list whatever its active state or type, and null when
	 * the list is empty.
	 */
	public Address getDefaultAddress() {
		if (!getAddresses().isEmpty())
			return (Address)getAddresses().get(0);
		return null;
	}
    public AuDate getAttachSocratDate() {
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

	public VmiStatus getVmiStatus() {
		return vmiStatus;
	}

	public SocratBatchGroup getBatchGroup() {
		return batchGroup;
	}

	public SocratBatchGroupList getPossibleSocratBatchGroupList() {
		return possibleSocratBatchGroupList;
	}

	/**
	 * Stores the date without calling fireBOChanged; the String overload further down parses text
	 * through new AuDate(date) and then calls this method.
	 */
	public void setAttachSocratDate(AuDate attachSocratDate) {
        this.attachSocratDate = attachSocratDate;
    }
	
	/**
	 * The setPossible* methods only attach choice lists for forms. A form has to call them before
	 * reading the matching Possible*_OA accessor.
	 */
	public void setPossibleDistributorTypeList(
			DistributorTypeList possibleDistributorTypeList) {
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
	/**
	 * The bank and contact setters that follow store plain strings and none of them call
	 * fireBOChanged.
	 */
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
	
	public void setAttachSocratDate(String date) {
        setAttachSocratDate(new AuDate(date));
    }
	
	public String getGRDCode() {
		return GRDCode;
	}
	
	public void setGRDCode(String GRDCode) {
		this.GRDCode = GRDCode;
	}
	
	/**
	 * Joins the sapCode and the channel short name with " - ". For example, sapCode "1001" with
	 * short name "DC" gives "1001 - DC". With no channel, getDistrChannelShort returns "", so only
	 * "1001" comes back; the null test also covers a channel whose short name is null.
	 */
	public String getDistributorCode() {
		String distrChShortName = getDistrChannelShort();
		
		if (distrChShortName == null || distrChShortName.isEmpty()) 
			return getSapCode();
		else 
			return getSapCode() + " - " + distrChShortName;		
	}
	
	/**
	 * Returns an empty string when no DistributorDivision object is set; the int division field is
	 * not consulted.
	 */
	public String getDivisionCode() {
		if (getDistributorDivision() == null) {
			return "";
		}
		return getDistributorDivision().getCode();
	}	
	
	public String getDivisionName() {
		if (getDistributorDivision() == null) {
			return "";
		}
		return getDistributorDivision().getName();
	}
	
	/**
	 * Combines code and name; for example, code "10" and name "Retail" give "10 - Retail". It
	 * returns an empty string when no division object is set, so a lone " - " never appears.
	 */
	public String getDivisionFullName() {
		if (getDistributorDivision() == null) {
			return "";
		}
		return getDivisionCode() + " - " + getDivisionName();
	}	
		
	
	/**
	 * Returns null when no determination was registered for this ship-to.
	 */
	public ProductList getMatDetList(Address shipTo) {
		MaterialDetermination matDet = matDetMap.get(shipTo);
		
		if (matDet != null) 
			return matDet.getProductList();
		
		return null;
	}
	
	/**
	 * Registers a determination only for a ship-to that is currently an active address of this
	 * distributor. The OID lookup swaps the caller's Address for the list's own instance, so the
	 * map key matches what getActiveAddressList holds. Determinations with a null ship-to, or
	 * whose ship-to has no active match, are dropped.
	 */
	public void addMatDet(MaterialDetermination matDet) {
		Address shipTo = matDet.getShipTo();
		
		if (shipTo != null)
			shipTo = (Address)getActiveAddressList().getBO(matDet.getShipTo().getOid());
		
		if (shipTo != null) {						
			matDetMap.put(shipTo, matDet);
		}
	}
	
	/**
	 * The flag and its change date are independent: setMultiStorehouse calls fireBOChanged but
	 * does not touch the date, and the date setters do not call fireBOChanged.
	 */
	private boolean m_bMultiStorehouse = false;
	private AuDate m_dtMultiStorehouseChangeDate = null;
	
	public AuDate getMultiStorehouseChangeDate() {
		return m_dtMultiStorehouseChangeDate;
	}

	public void setMultiStorehouseChangeDate(AuDate attachDate) {
		this.m_dtMultiStorehouseChangeDate = attachDate;
	}
	
	/**
	 * Parses the text through new AuDate(date) and delegates to the AuDate setter.
	 */
	public void setMultiStorehouseChangeDate(String date) {
        setMultiStorehouseChangeDate(new AuDate(date));
    }
	
	public void setMultiStorehouse(boolean MultiStorehouse) {
		this.m_bMultiStorehouse = MultiStorehouse;
	    fireBOChanged();
	}
	
	public boolean isMultiStorehouse() {
	    return m_bMultiStorehouse;
	}
	
	
	/**
	 * Alias of isMultiStorehouse for get-style property access.
	 */
	public boolean getMultiStorehouse() {
        return isMultiStorehouse();
    }
	
	/**
	 * setValue expects a Boolean. A null value fails with NullPointerException when it is unboxed,
	 * and any other type fails with ClassCastException.
	 */
	public static final ObjectAccessor MultiStorehouse_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).isMultiStorehouse();
		};

		public void setValue(Object bo, Object value) throws Exception {
			((Distributor)bo).setMultiStorehouse(((Boolean) value).booleanValue());
			
		};
	};
	
	/**
	 * setValue takes an AuDate as it is and does no string parsing, unlike the String overload of
	 * setMultiStorehouseChangeDate.
	 */
	public static final ObjectAccessor MultiStorehouseChangeDate_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getMultiStorehouseChangeDate();
		};

		public void setValue(Object bo, Object value) throws Exception {
			((Distributor)bo).setMultiStorehouseChangeDate((AuDate)value);			
			
		};
	};
	
	public static final ObjectAccessor SapCode_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getSapCode();
		};

		public void setValue(Object bo, Object value) throws Exception {
			((Distributor)bo).setSapCode((String)value);			
			
		};
	};
	
	/**
	 * Defines only getValue and returns the computed sapCode plus channel code. There is no
	 * setValue here, since the value is derived.
	 */
	public static final ObjectAccessor DistributorCode_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getDistributorCode();
		};
	};
	
	public static final ObjectAccessor GRDCode_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getGRDCode();
		};
	};
	
	public static final ObjectAccessor Name_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getName();
		};
		public void setValue(Object bo, Object value) throws Exception {
			((Distributor)bo).setName((String)value);
		};
	};
	
	public static final ObjectAccessor DivisionCode_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {			
			return ((Distributor)bo).getDivisionCode();			
		};
	};
	
	public static final ObjectAccessor DivisionName_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getDivisionName();
		};
	};
	
	public static final ObjectAccessor DivisionFullName_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getDivisionFullName();
		};
	};
	
	public static final ObjectAccessor DistrChannelShort_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getDistrChannelShort();
		};
	};	
	
	/**
	 * Formats the text as "name, sapCode - sapName" from the distribution channel. It requires a
	 * channel to be set, otherwise it throws NullPointerException.
	 */
	public static final ObjectAccessor DistrChannelDesc_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {			
			DistributionChannel dc = ((Distributor)bo).getDistributionChannel();
			return dc.getName()+", "+dc.getSapCode()+" - "+dc.getSapName();
		};
	};	
	
	public static final ObjectAccessor DistributorTypeName_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getDistributorTypeName();
		};
		public void setValue(Object bo, Object value) throws Exception {
			((Distributor)bo).setDistributorTypeName((String)value);
		};
	};
	
	/**
	 * Passes the untyped value to the private setCreditLimit(Object) dispatcher, so Double,
	 * AuDouble and AuMoney values are all accepted.
	 */
	public static final ObjectAccessor CreditLimit_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getCreditLimit();
		};
		public void setValue(Object bo, Object value) throws Exception {
			((Distributor)bo).setCreditLimit(value);
		};
	};	
	
	/**
	 * Appends the payment currency's sapCode to the credit limit's toString text, separated by a
	 * space. It requires a payment currency to be set.
	 */
	public static final ObjectAccessor CreditLimitWithPaymentCurrency_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getCreditLimit().toString()+" "+((Distributor)bo).getPaymentCurrencySapCode();
		};
	};
	
	/**
	 * Reads names provided by User; the same applies to NationalName_OA below.
	 */
	public static final ObjectAccessor InternationalName_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getInternationalName();
		};
	};
	
	public static final ObjectAccessor NationalName_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getNationalName();
		};
	};
	
	/**
	 * Formats the text as "sapCode - name" of the region, calling getRegion twice. It requires a
	 * region to be set.
	 */
	public static final ObjectAccessor Region_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getRegion().getSapCode()+
			" - "+((Distributor)bo).getRegion().getName();
		};
	};
	
	public static final ObjectAccessor BillTo_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getBillTo();
		};
	};	

	public static final ObjectAccessor StartDate_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getStartDate();
		};
	};	
	
	public static final ObjectAccessor FinishDate_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getFinishDate();
		};
	};	
	
	/**
	 * Fails early with AuErrorException when the form has not attached the division choice list,
	 * rather than returning null.
	 */
	public static final ObjectAccessor PossibleDivisionTypeList_OA = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			if (((Distributor)bo).getPossibleDivisionTypeList() == null)
				throw new AuErrorException("Visual addition. Form should put " +
						"<Distributor.possibleDivisionList>" +
						" before using accessor.");
			return ((Distributor)bo).getPossibleDivisionTypeList();
		};
		
	};
		
	/**
	 * Each read builds a new DistributorDivision that carries only the OID taken from the int
	 * division field. setValue stores the chosen division's OID back as an int and leaves the
	 * distributorDivision field untouched.
	 */
	public static final ObjectAccessor DivisionType_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			DistributorDivision t = new DistributorDivision(new OID(((Distributor)bo).
					getDivision()));
			return t;
		};
		public void setValue(Object bo, Object value) throws Exception {
			((Distributor)bo).setDivision(((DistributorDivision)value).getOid().toInt());
		};
	};
	
	public static final ObjectAccessor PossibleDistributorTypeList_OA = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			if (((Distributor)bo).getPossibleDistributorTypeList() == null)
				throw new AuErrorException("Visual addition. Form should put " +
						"<Distributor.possibleDistributorList>" +
						" before using accessor.");
			return ((Distributor)bo).getPossibleDistributorTypeList();
		};
		
	};
		
	/**
	 * setValue writes both the type id and the type's national name. Each of the two setters calls
	 * fireBOChanged, so one selection gives two notifications.
	 */
	public static final ObjectAccessor DistributorType_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return new DistributorType(new OID(((Distributor)bo).getDistributorType()));
		};
		public void setValue(Object bo, Object value) throws Exception {
			((Distributor)bo).setDistributorType(((DistributorType)value).getOid().toInt());
			((Distributor)bo).setDistributorTypeName(((DistributorType)value).getNationalName());
		};
	};
	
	/**
	 * Plain string concatenation, so a missing code or description shows up as the text "null".
	 */
	public static final ObjectAccessor SapType_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getSapTypeCode() + " - " + ((Distributor)bo).getSapTypeDesc();
		};
	};
	
	public static final ObjectAccessor PriceListTypeName_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getPriceListType().getName();
		};
	};
	
	public static final ObjectAccessor PossiblePlantList_OA = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			if (((Distributor)bo).getPossiblePlantList() == null)
				throw new AuErrorException("Visual addition. Form should put " +
						"<Distributor.possiblePlantList>" +
						" before using accessor.");
			return ((Distributor)bo).getPossiblePlantList();
		};
		
	};
		
	public static final ObjectAccessor Plant_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getPlant();
		};
		public void setValue(Object bo, Object value) throws Exception {
			((Distributor)bo).setPlant((Plant)value);
		};
	};	
	
	public static final ObjectAccessor Currency_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getCurrency();
		};
	};
	
	public static final ObjectAccessor SalesOrganization_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getSalesOrganization();
		};
	};
	
	/**
	 * setValue needs a Boolean value, and unboxing null throws NullPointerException.
	 */
	public static final ObjectAccessor Pieced_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).isPieced();
		};
		public void setValue(Object bo, Object value) throws Exception {
			((Distributor)bo).setPieced(((Boolean)value).booleanValue());
		};
	};
	
	public static final ObjectAccessor PossibleCurrencyList_OA = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			if (((Distributor)bo).getPossibleCurrencyList() == null)
				throw new AuErrorException("Visual addition. Form should put " +
						"<Distributor.possibleCurrencyList>" +
						" before using accessor.");
			return ((Distributor)bo).getPossibleCurrencyList();
		};
		
	};	
	
	public static final ObjectAccessor PaymentCurrency_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getPaymentCurrency();
		};
		public void setValue(Object bo, Object value) throws Exception {
			((Distributor)bo).setPaymentCurrency((Currency)value);
		};
	};
	
	/**
	 * The value must be a String. For example, "30" becomes 30 days, while "3o" raises
	 * NumberFormatException, which is rethrown as an AuErrorException carrying a user-facing
	 * message. A non-String value fails with ClassCastException, which is not caught here.
	 */
	public static final ObjectAccessor MaxPaymentDelay_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return new AuInteger(((Distributor)bo).getMaxPaymentDelay());
		};
		public void setValue(Object bo, Object value) throws Exception {
			try {
				int t = new Integer((String)value).intValue();
				((Distributor)bo).setMaxPaymentDelay(t);
			}
			catch (NumberFormatException ne) {
				throw new AuErrorException(
						"Некорректное значение для 'Max время оплаты'");
			}

		};
	};
	
	/**
	 * Same parsing and error conversion as MaxPaymentDelay_OA, but it writes maxReportDelay.
	 */
	public static final ObjectAccessor MaxReportDelay_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return new AuInteger(((Distributor)bo).getMaxReportDelay());
		};
		public void setValue(Object bo, Object value) throws Exception {
			try {
				int t = new Integer((String)value).intValue();
				((Distributor)bo).setMaxReportDelay(t);
			}
			catch (NumberFormatException ne) {
				throw new AuErrorException(
						"Некорректное значение для 'Max время между финансовыми отчетами'");
			}
		};
	};
	
	public static final ObjectAccessor Replenishable_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).isReplenishable();
		};
		public void setValue(Object bo, Object value) throws Exception {
			((Distributor)bo).setReplenishable(((Boolean)value).booleanValue());
		};
	};
	
	/**
	 * setAttachOwnStock stores the flag without calling fireBOChanged and does not set
	 * attachOwnStockDate.
	 */
	public static final ObjectAccessor IsOwnStock_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).isAttachOwnStock();
		};
		public void setValue(Object bo, Object value) {
			((Distributor)bo).setAttachOwnStock(((Boolean)value).booleanValue());
		};
	};
	
	public static final ObjectAccessor IsAutoClose_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).isAutoClose();
		};
		public void setValue(Object bo, Object value) {
			((Distributor)bo).setAutoClose(((Boolean)value).booleanValue());
		};
	};
	
	public static final ObjectAccessor AttachOwnStockDate_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getAttachOwnStockDate();
		};		
		public void setValue(Object bo, Object value) {
			((Distributor)bo).setAttachOwnStockDate((AuDate)value);
		};
		
	};
	
	/**
	 * setValue casts to AuDate, so text dates must go through the String overload of
	 * setAttachSocratDate instead.
	 */
	public static final ObjectAccessor AttachSocratDate_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Distributor)bo).getAttachSocratDate();
        };     
        
        public void setValue(Object bo, Object value) throws Exception {
        	((Distributor)bo).setAttachSocratDate((AuDate)value);
        };
        
    };
	
	public static final ObjectAccessor LegalAddress_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getLegalAddress();
		}; 	
	};
	
	public static final ObjectAccessor AddressList_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getAddresses();
		}; 	
	};
	
	public static final ObjectAccessor Account_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getAccount();
		};
	};
	
	public static final ObjectAccessor Bank_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getBank();
		};
	};
	
	public static final ObjectAccessor Bik_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getBik();
		};
	};
	
	public static final ObjectAccessor Branch_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getBranch();
		};
	};
	
	public static final ObjectAccessor City_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getCity();
		};
	};
	
	public static final ObjectAccessor ContractNumber_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getContractNumber();
		};
	};
	
	public static final ObjectAccessor Email_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getEmail();
		};
	};
	
	public static final ObjectAccessor Phone_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getPhone();
		};
	};
	
	public static final ObjectAccessor Street_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getStreet();
		};
	};
	
	/**
	 * Returns the possible delivery types that also appear in the distributor's own list, matched
	 * by OID and kept in the possible list's order. For example, possible [A, B, C] and own list
	 * [B, D] give [B]. A null own list gives an empty list, and a new list is built on each read.
	 */
	public static final ObjectAccessor PossibleDeliveryTypeList_OA = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			if (((Distributor)bo).getPossibleDeliveryTypeList() == null)
				throw new AuErrorException("Visual addition. Form should put " +
						"<Distributor.possibleDeliveryTypeList>" +
						" before using accessor.");
			DeliveryTypeList nList = new DeliveryTypeList();
			for (int i = 0; i<((Distributor)bo).getPossibleDeliveryTypeList().size(); i++)
				if (((Distributor)bo).getDeliveryTypeList() != null &&
						((Distributor)bo).getDeliveryTypeList().getBO(((Distributor)bo).getPossibleDeliveryTypeList().getBO(i).getOid()) != null )
					nList.addBO(((Distributor)bo).getPossibleDeliveryTypeList().getBO(i));
			
			return nList;
		};
	};
	
	public static final ObjectAccessor DefaultDeliveryType_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getDefaultDeliveryType();
		}; 	
		public void setValue(Object bo, Object value) throws Exception {
			((Distributor)bo).setDefaultDeliveryType((DeliveryType)value);
		};
	};
	
	/**
	 * AuPercent is built from the String value. A NumberFormatException from that parse is
	 * rethrown as AuErrorException with a user-facing message.
	 */
	public static final ObjectAccessor TodayTotalDiscount_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getTodayTotalDiscount();
		}; 	
		public void setValue(Object bo, Object value) throws Exception {
			try {
				AuPercent p = new AuPercent((String)value);
				((Distributor)bo).setTodayTotalDiscount(p);
			}
			catch (NumberFormatException ne) {
				throw new AuErrorException(
						"Некорректное значение для 'Общая скидка, %'");
			}
		};
	};
	
	/**
	 * Parses the transit days the same way as MaxPaymentDelay_OA.
	 */
	public static final ObjectAccessor TransitTime_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return new AuInteger(((Distributor)bo).getTransitTime());
		}; 	
		public void setValue(Object bo, Object value) throws Exception {
			try {
				int t = new Integer((String)value).intValue();
				((Distributor)bo).setTransitTime(t);
			}
			catch (NumberFormatException ne) {
				throw new AuErrorException(
						"Некорректное значение для 'Время перевозки заказа'");
			}
		};
	};
	
	/**
	 * Parses the lead-time days the same way as the other day accessors, but writes leadTime.
	 */
	public static final ObjectAccessor LeadTime_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return new AuInteger(((Distributor)bo).getLeadTime());
		}; 	
		public void setValue(Object bo, Object value) throws Exception {
			try {
				int t = new Integer((String)value).intValue();
				((Distributor)bo).setLeadTime(t);
			}
			catch (NumberFormatException ne) {
				throw new AuErrorException(
						"Некорректное значение для 'Время перевозки заказа'");
			}
		};
	};
		
	/**
	 * Ignores bo and returns the static list from VmiStatus, so it needs no form preparation.
	 */
	public static final ObjectAccessor PossibleVmiStatusList_OA = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			return VmiStatus.getPossibleVmiStatusList();
		}
	};
	
	public static final ObjectAccessor VmiStatus_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getVmiStatus();
		}; 	
		public void setValue(Object bo, Object value) throws Exception {
			((Distributor)bo).setVmiStatus((VmiStatus)value);
		};
	};
	
	
	/**
	 * Has no null check, so it returns null when no batch group list has been attached.
	 */
	public static final ObjectAccessor PossibleBatchGroupList_OA = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			return ((Distributor)bo).getPossibleSocratBatchGroupList();			
		}
	};
	
	public static final ObjectAccessor BatchGroup_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).getBatchGroup();
		}; 	
		public void setValue(Object bo, Object value) throws Exception {
			((Distributor)bo).setBatchGroup((SocratBatchGroup)value);
		};
	};

	public static final ObjectAccessor SendInquiryToSAP_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).isSendInquiryToSAP();
		}
		public void setValue(Object bo, Object value) throws Exception {
			((Distributor)bo).setSendInquiryToSAP(((Boolean)value).booleanValue());
		};
	};

	public boolean isEditStockReportReceived() {
		return editStockReportReceived;
	}

	public void setEditStockReportReceived(boolean editStockReportReceived) {
		this.editStockReportReceived = editStockReportReceived;
	}

	public boolean isSendInquiryToSAP() {
		return sendInquiryToSAP;
	}

	public void setSendInquiryToSAP(boolean sendInquiryToSAP) {
		this.sendInquiryToSAP = sendInquiryToSAP;
	}
	
	/**
	 * Plain Boolean pass-through; the setter it calls does not call fireBOChanged.
	 */
	public static final ObjectAccessor EditStockReportReceived_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).isEditStockReportReceived();
		}
		public void setValue(Object bo, Object value) throws Exception {
			((Distributor)bo).setEditStockReportReceived(((Boolean)value).booleanValue());
		};
	};
	
	public boolean isNegativeStockReportReceived() {
		return negativeStockReportReceived;
	}

	public void setNegativeStockReportReceived(boolean negativeStockReportReceived) {
		this.negativeStockReportReceived = negativeStockReportReceived;
	}
	
	public static final ObjectAccessor NegativeStockReportReceived_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).isNegativeStockReportReceived();
		}
		public void setValue(Object bo, Object value) throws Exception {
			((Distributor)bo).setNegativeStockReportReceived(((Boolean)value).booleanValue());
		};
	};

	public boolean isICB() {return isICB;}

	public void setIsICB(boolean isICB) {this.isICB = isICB;}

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
	
	/**
	 * Returns an empty string when no channel is set, so callers never receive null from this
	 * guard.
	 */
	public String getDistributionChannelCode(){
		if (distributionChannel != null)
			return distributionChannel.getSapCode();
		else return "";
	}
	
	
	public String getDistrChannelShort(){
		if (distributionChannel != null)
			return distributionChannel.getShortName();
		else return "";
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

	public void setAttachOwnStockDate(String date) {
		this.attachOwnStockDate = new AuDate(date);
	}
	public void setAttachOwnStockDate(AuDate date) {
		this.attachOwnStockDate = date;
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
	 * Only the exact value 1 counts; any other stored value, such as 2, reads as false.
	 */
	public boolean isCRPCDistributor() {
		return getCRPCDistr()==1;
	}


	/**
	 * Answers true only when at least two active type-1 addresses exist. For example, two active
	 * type-1 addresses plus one inactive type-1 address give a count of 2, so the result is true;
	 * a single active one gives false.
	 */
	public boolean hasSeveralShipTo()
	{
		int count = 0;
		// counts active addresses of type 1 (ship-to)
		for (int i = 0; i < getAddresses().size(); i++)
		{
			 if (((Address)(getAddresses().getBO(i))).getType() == 1 && ((Address)(getAddresses().getBO(i))).isActive())
				 count++;
		}
		return count>1;
	}

	public boolean isNeedShowMessage() {
		return needShowMessage;
	}

	public void setNeedShowMessage(boolean needShowMessage) {
		this.needShowMessage = needShowMessage;
	}

	/**
	 * Maps the Boolean to the int flag: true stores 1 and false stores 0, so reading back through
	 * isCRPCDistributor returns the same value. A null value fails when it is unboxed at the if.
	 */
	public static final ObjectAccessor IsCRPC_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Distributor)bo).isCRPCDistributor();
		}
		public void setValue(Object bo, Object value) {
			Boolean b = (Boolean)value;
			if (b) {
				((Distributor)bo).setCRPCDistr(1);
			} else {
				((Distributor)bo).setCRPCDistr(0);
			}
		};
	};
}
