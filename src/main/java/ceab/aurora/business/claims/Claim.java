/*
 * Holds one claim as a list of ClaimItem entries plus header data: distributor, order, shipment
 * order, acceptance-certificate remarks, document page counts, a state code and a digit-packed
 * flags word. add only admits ClaimItem entries and keeps at most one per product, and the item
 * scans (prices, damage, missing, superfluous, claimed) rely on that. Several getters delegate to
 * the attached Distributor, Order or ShipmentOrder, so those must be set before they are read.
 * Some are null-guarded and return an empty string; others are not. The static ObjectAccessor
 * constants at the end give generic get/set access to single properties by casting the passed
 * object to Claim.
 */
package ceab.aurora.business.claims;

import ceab.aurora.business.AreaSalesManager;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.Order;
import ceab.aurora.business.SalesMan;
import ceab.aurora.business.ShipmentOrder;
import ceab.aurora.business.ShipmentOrderList;
import ceab.aurora.business.Verifiable;
import ceab.aurora.service.Util;

import core.aurora.business.BOListener;
import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.Item;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class Claim extends BusinessObjectList implements Item {

	/**
	 * Decimal digit positions inside flags read by getStateFlag, counted from the units digit.
	 * Damage sorting list is the units digit, notice letter the tens, return notice the hundreds,
	 * and so on.
	 */
	public static final int DAMAGE_SORTING_FLAG_POSITION = 1;
	public static final int NOTICE_LETTER_FLAG_POSITION = 2;
	public static final int RETURN_NOTICE_FLAG_POSITION = 3;
	public static final int DESTRUCTION_STATEMENT_FLAG_POSITION = 4;
	public static final int DISCOUNT_REQUEST_FLAG_POSITION = 5;

	private Distributor distributor;
	private AreaSalesManager asm;
	private OID groupId;

	private Order order;
	/**
	 * Integer state codes kept in the state field. Codes 0 to 5 index descriptions. UNKNOWN (-1)
	 * has no entry there and is what a new claim starts with.
	 */
	public interface State {
		int UNKNOWN = -1;
		int NEW = 0;
		int SEND = 1;
		int NA_RASSMOTRENII = 2;
		int REQUEST_FOR_ADDITIONAL_DOCS = 3;
		int CONFIRMED = 4;
		int REJECTED = 5;
		/**
		 * Display texts indexed by state code, so their order must match codes 0 to 5.
		 * getStateAsString and setStateAsString both map through the array index.
		 */
		public final static String[] descriptions = {
			"Новая",
			"Отправлена",
			"На рассмотрении",
			"Запрос дополнительных документов",
			"Принята",
			"Отклонена"
		};
	}

	/**
	 * Header text fields start as empty strings, so their getters return "" rather than null until
	 * something is set.
	 */
	private String distributorResponsiblePerson = "";

	private String sealNumber = "";
	private String sealNumberDoc = "";
	private String sealState = "";
	private String temperatureCondition = "";
	private String loadingGoodsRemark = "";
	private String balingTapeState = "";
	private String containerState = "";
	private String otherRemark = "";

	/**
	 * Page counts are boxed Integer and start at 0. Only the Integer setters below change them.
	 */
	private Integer deliveryNotePageCount = 0;
	private Integer waybillPageCount = 0;
	private Integer photoCount = 0;
	private Integer acceptanceDocumentPageCount = 0;
	private Integer damageSortingListPageCount = 0;
	private Integer otherDocsPageCount = 0;


	private AuDate date;

	private String claimNumber;
	/**
	 * Starts as UNKNOWN, so getStateAsString returns the fallback text until setState or
	 * setStateAsString assigns a known code.
	 */
	private int state = State.UNKNOWN;

	private ShipmentOrder shipmentOrder;
	private SalesMan areaSalesManager;

	private ClaimShipmentOrderList shipmentOrderList; // Packed ShipmentOrders
	private String groupName = "";
	private String distributorWHAddress = "";
	private String distributorWHContacts = "";
	private AuDate lastStatusDate;
	/**
	 * Packed per-document states, one decimal digit each, at the *_FLAG_POSITION positions. It is
	 * decoded only by getStateFlag.
	 */
	private int flags;

	private NoticeLetterList letters;
	private AuDate processingDate;
	private String carrierNumber;
	private Integer totalMisfitCases;
	private boolean damaged;
	private ClaimReasonList reasons;

	public Claim(OID oid) {
		super(oid);
	}

    /**
     * Non-ClaimItem arguments throw IllegalArgumentException, and a null argument fails with
     * NullPointerException when getClass is called. A second item for a product already present
     * returns false and leaves the list unchanged.
     */
    public boolean add(Object element)
    {
    	if (element instanceof ClaimItem) {
	    	ClaimItem ci = (ClaimItem) element;
	    	 // A product may appear only once in a claim
	    	if (containsProduct(ci.getProductId())) {
	    		return false;
	    	}
	    	return super.add(element);
    	}
    	throw new IllegalArgumentException("Can't add object[" + element.getClass().getName() + "] to claim.");
    }

    /**
     * Linear scan comparing product ids. Each element is cast to ClaimItem, which holds for
     * entries that came through add. productOID must be non-null because equals is called on it.
     */
    public boolean containsProduct(OID productOID) {
    	for (Object element : this) {
    		ClaimItem ci = (ClaimItem) element;
    		if (productOID.equals(ci.getProductId())) {
    			return true;
    		}
    	}
    	return false;
    }

	public void setDistributor(Distributor distributor) {
		this.distributor = distributor;
	}

	public Distributor getDistributor() {
		return this.distributor;
	}

	/**
	 * Unlike getDistributorSapCode and its siblings, this has no null guard: it needs a
	 * distributor to be set.
	 */
	public OID getDistributorId() {
		return distributor.getOid();
	}

	public String getDistributorInfo() {
		return getDistributor().getName();
	}

	public void setOrder(Order order) {
		this.order= order;
	}

	public Order getOrder() {
		return order;
	}

	public void setDistributorResponsiblePerson(String distributorResponsiblePerson) {
		this.distributorResponsiblePerson = distributorResponsiblePerson;
	}

	public String getDistributorResponsiblePerson() {
		return distributorResponsiblePerson;
	}

	/**
	 * Discards its argument. getResponsibleASM reads the name of the AreaSalesManager given to
	 * setAsm, so asm must be set before it is called.
	 */
	public void setResponsibleASM(String responsibleASM) {
	}

	public String getResponsibleASM() {
		return asm.getName();
	}

	/**
	 * Accepts and discards the value. getResponsibleCarrier always returns an empty string.
	 */
	public void setResponsibleCarrier(String responsibleCarrier) {
	}

	public String getResponsibleCarrier() {
		return "";
	}

	/**
	 * Accepts and discards the value. getDeliveryNoteNumber always returns an empty string.
	 */
	public void setDeliveryNoteNumber(String deliveryNoteNumber) {
	}

	public String getDeliveryNoteNumber() {
		return "";
	}


	/******** Write-in acceptance certificate **************/

	public void setSealNumber(String sealNumber) {
		this.sealNumber = sealNumber;
	}

	public String getSealNumber() {
		return sealNumber;
	}

	public void setSealNumberDoc(String sealBackNumber) {
		this.sealNumberDoc = sealBackNumber;
	}

	public String getSealNumberDoc() {
		return sealNumberDoc;
	}

	public void setSealState(String sealState) {
		this.sealState = sealState;
	}

	public String getSealState() {
		return sealState;
	}

	public void setContainerState(String containerState) {
		this.containerState = containerState;
	}

	public String getContainerState() {
		return containerState;
	}

	public void setTemperatureCondition(String temperatureCondition) {
		this.temperatureCondition = temperatureCondition;
	}

	public String getTemperatureCondition() {
		return temperatureCondition;
	}

	public void setBalingTapeState(String balingTapeState) {
		this.balingTapeState = balingTapeState;
	}

	public String getBalingTapeState() {
		return balingTapeState;
	}

	public void setLoadingGoodsRemark(String loadingGoodsRemark) {
		this.loadingGoodsRemark = loadingGoodsRemark;
	}

	public String getLoadingGoodsRemark() {
		return loadingGoodsRemark;
	}

	public void setOtherRemark(String otherRemark) {
		this.otherRemark = otherRemark;
	}

	public String getOtherRemark() {
		return otherRemark;
	}

	// Comment
	public void setComment(String comment) {
	}

	public String getComment() {
		return "";
	}

	public void setCciMemberCallRequired(boolean cciMemberCallRequired) {
	}

	public boolean isCciMemberCallRequired() {
		return false;
	}

	public void setTotalMisfitCases(Integer newTotalMisfitCases) {
		this.totalMisfitCases = newTotalMisfitCases;
	}

	public Integer getTotalMisfitCases() {
		return totalMisfitCases;
	}

	/******** Additional Information **************/

	public void setDeliveryNotePageCount(Integer deliveryNotePageCount) {
		// Only this Integer overload stores a value. The String overload below accepts text bound
		// from XML and discards it, so the count keeps its previous value (0 by default).
		this.deliveryNotePageCount = deliveryNotePageCount;
	}

	// only for not getting set of xml value
	public void setDeliveryNotePageCount(String no_set) {}

	public Integer getDeliveryNotePageCount() {
		return deliveryNotePageCount;
	}

	public void setWaybillPageCount(Integer waybillPageCount) {
		this.waybillPageCount = waybillPageCount;
	}

	// only for not getting set of xml value
	public void setWaybillPageCount(String no_set) {}

	public Integer getWaybillPageCount() {
		return waybillPageCount;
	}

	public void setPhotoCount(Integer photoCount) {
		this.photoCount = photoCount;
	}

	// only for not getting set of xml value
	public void setPhotoCount(String no_set) {}

	public Integer getPhotoCount() {
		return photoCount;
	}

	public void setAcceptanceDocumentPageCount(Integer acceptanceDocumentPageCount) {
		this.acceptanceDocumentPageCount = acceptanceDocumentPageCount;
	}

	// only for not getting set of xml value
	public void setAcceptanceDocumentPageCount(String no_set) {}

	public Integer getAcceptanceDocumentPageCount() {
		return acceptanceDocumentPageCount;
	}

	public void setDamageSortingListPageCount(Integer damageSortingListPageCount) {
		this.damageSortingListPageCount = damageSortingListPageCount;
	}

	// only for not getting set of xml value
	public void setDamageSortingListPageCount(String no_set) {}

	public Integer getDamageSortingListPageCount() {
		return damageSortingListPageCount;
	}

	public void setOtherDocsPageCount(Integer otherDocsPageCount) {
		this.otherDocsPageCount = otherDocsPageCount;
	}

	// only for not getting set of xml value
	public void setOtherDocsPageCount(String no_set) {}

	public Integer getOtherDocsPageCount() {
		return otherDocsPageCount;
	}

	public void setProcessingDate(AuDate processingDate) {
		this.processingDate = processingDate;
	}

	public AuDate getProcessingDate() {
		return processingDate;
	}

	public void setResponsibleForProcessing(String responsibleForProcessing) {
	}

	public String getResponsibleForProcessing() {
		return "";
	}

	/********************************************************/

	public void setClaimNumber(String claimNumber) {
		this.claimNumber = claimNumber;
	}

	public String getClaimNumber() {
		return claimNumber;
	}

	public int getState() {
		return state;
	}

	/**
	 * The bounds check sends UNKNOWN (-1) and any code above 5 to the fallback text. For example,
	 * state 3 returns descriptions[3], and state 9 returns the fallback.
	 */
	public String getStateAsString() {
		if (getState() >= 0 && getState() < State.descriptions.length)
		{
			return State.descriptions[state];
		}

		return "Неизвестен";
	}
	/**
	 * Exact, case-sensitive comparison against each description. The texts are distinct, so at
	 * most one index matches. Unmatched text leaves state unchanged, and a null argument throws
	 * NullPointerException.
	 */
	public void setStateAsString(String state) {
		for (int i = 0; i < State.descriptions.length; i++) {
			if (state.equals(State.descriptions[i])) {
				this.state = i;
			}
		}
	}
	/**
	 * Accepts any int without checking. Values outside 0 to 5 display as the fallback text in
	 * getStateAsString, and bit flags are not involved.
	 */
	public void setState(int state) {
		this.state = state;
	}

	/**
	 * getOrderNumber, getOrderCurrency and getInvoiceNumber read straight from order, so an order
	 * must be attached first.
	 */
	public String getOrderNumber() {
		return order.getSapCode();

	}

	public String getOrderCurrency() {
		return order.getCurrencyName();
	}

	public String getInvoiceNumber() {
		return order.getInvoiceNumber();
	}


	/**
	 * The first setDate on a claim with no lastStatusDate copies the date into it. Later setDate
	 * calls do not move lastStatusDate, and a lastStatusDate set earlier is not overwritten.
	 */
	public void setDate(AuDate date) {
		this.date = date;
		if(getLastStatusDate()==null)
			setLastStatusDate(getDate());
	}

	public AuDate getDate() {
		return date;
	}


	public void setDistributorWHAddress(String distributorWHAddress) {
		this.distributorWHAddress = distributorWHAddress;
	}

	public String getDistributorWHAddress() {
		return distributorWHAddress;
	}

	/**
	 * Requires both a distributor and its region, with no null guard.
	 */
	public String getDistributorRegion() {
		return getDistributor().getRegion().getName();
	}

	public String getDistributorSapCode() {
		// The null-guarded distributor getters return an empty string when no distributor is
		// attached, unlike getDistributorId, getDistributorInfo and getDistributorRegion.
		return distributor != null ? distributor.getSapCode() : "";
	}

	public String getDistributorCode() {
		return distributor != null ? distributor.getDistributorCode() : "";
	}

	public String getDistributorName() {
		return distributor != null ? distributor.getName() : "";
	}

	public String getDistributorInternationalName() {
		return distributor != null ? distributor.getInternationalName() : "";
	}


	public void setLastStatusDate(AuDate lastStatusDate) {
		this.lastStatusDate = lastStatusDate;
	}

	public AuDate getLastStatusDate() {
		return lastStatusDate;
	}

	/************************* Charge and Refuse ********************************/

	public void setSpecialNote(String specialNote) {
	}

	public String getSpecialNote() {
		return "";
	}

	public void setDecision1(String decision1) {
	}

	public String getDecision1() {
		return "";
	}

	public void setDecision2(String decision2) {
	}

	public String getDecision2() {
		return "";
	}

  // Item interface
  public String getName()
  {
    // For the Item interface, the name is backed by the groupName field.
    return groupName;
  }
  public void setName(String name)
  {
    this.groupName = name;
  }

  public String getSapCode()
  {
    // Built from the oid rather than a stored field, so its text depends on how OID renders as a
    // string.
    return "SAP #" + getOid();
  }
  public void setSapCode(String name)
  {
    // Ignores the given code and only notifies listeners that the object changed. getSapCode keeps
    // deriving its value from the oid.
    fireBOChanged();
  }

  public OID getGroupId()
  {
    return groupId;
  }
  public void setGroupId(OID groupId)
  {
    this.groupId = groupId;
  }

	/************ Stub methods ********************************/
  public void setWhName(String whName) {

  }

  public String getWhName() {
	  return "";
  }
  /*****************************************************************/

  public void setDamaged(boolean damaged) {
	  this.damaged = damaged;
  }

  public boolean isDamaged() {
	  return damaged;
  }

  public void setDistributorWHContacts(String distributorWHContacts) {
	  this.distributorWHContacts = distributorWHContacts;
  }

  public String getDistributorWHContacts() {
	  return distributorWHContacts;
  }

  // Only for deserialization ... :(
  public void setShipmentOrderList(ClaimShipmentOrderList shipmentOrderList)
  {
	  // This is the only setShipmentOrderList overload that stores anything. The
	  // ClaimShipmentOrder and ShipmentOrderList overloads leave the field as it was.
	  this.shipmentOrderList = shipmentOrderList;
  }

  // Only for deserialization ... :(
  public void setShipmentOrderList(ClaimShipmentOrder shipmentOrderList)
  {}

  /**
   * Routes the untyped value from ShipmentOrderList_OA to the matching typed overload. Null or any
   * other type throws IllegalArgumentException.
   */
  private void setShipmentOrderList(Object shipmentOrderList)
  {
	  if(shipmentOrderList instanceof ClaimShipmentOrderList) {
		  setShipmentOrderList((ClaimShipmentOrderList)shipmentOrderList);
	  } else if(shipmentOrderList instanceof ClaimShipmentOrder) {
		  setShipmentOrderList((ClaimShipmentOrder) shipmentOrderList);
	  } else if(shipmentOrderList instanceof ShipmentOrderList) {
		  setShipmentOrderList((ShipmentOrderList) shipmentOrderList);
	  } else {
		  throw new IllegalArgumentException();
	}
  }

  /**
   * Returns ClaimShipmentOrderList
   */
  public ClaimShipmentOrderList getShipmentOrderList()
  {
	  return shipmentOrderList;
  }

  public AreaSalesManager getAsm() {
    return asm;
  }

  public void setAsm(AreaSalesManager asm) {
    this.asm = asm;
  }

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	/**
	 * Each state is one decimal digit of flags;
	 * position 1 is the units digit.
	 */
	public int getDamageSortingListState() {
		return getStateFlag(DAMAGE_SORTING_FLAG_POSITION);
	}
	public int getNoticeLetterState() {
		return getStateFlag(NOTICE_LETTER_FLAG_POSITION);
	}
	public int getReturnNoticeState() {
		return getStateFlag(RETURN_NOTICE_FLAG_POSITION);
	}
	public int getDestructionStatementState() {
		return getStateFlag(DESTRUCTION_STATEMENT_FLAG_POSITION);
	}
	public int getDiscountRequestState() {
		return getStateFlag(DISCOUNT_REQUEST_FLAG_POSITION);
	}

	/**
	 * Returns -1 for a position below 1, and 0 when flags has fewer decimal characters than the
	 * position. Otherwise it isolates one digit as (flags mod 10^p − flags mod 10^(p−1)) /
	 * 10^(p−1). For example, flags 30521 at position 3: 521 − 21 = 500, and 500 / 100 = 5.
	 */
	private int getStateFlag(int position) {
		if (position < 1) {
			return -1;
		}
        // Length check on the decimal string. For flags 21 at position 3, "21" has length 2, so it
        // returns 0 without arithmetic. For negative flags the minus sign counts toward the length
        // and the remainders come out negative.
        String tstStr = "" + flags;
        if (tstStr.length() < position) {
        	return 0;
        }
        int result = flags;
        // Math.pow works in double. The remainders are cast back to int before subtracting, so the
        // digit arithmetic stays within int for positions up to the width of flags.
        int bigOstatok = (int) (result % Math.pow(10, position));
        int smallOstatok = (int) (result % Math.pow(10, position-1));
        result = bigOstatok - smallOstatok;
        result = (int) (result / Math.pow(10, position-1));
        return result;
	}

	public ShipmentOrder getShipmentOrder() {
		return shipmentOrder;
	}

	public void setShipmentOrder(ShipmentOrder shipmentOrder) {
		this.shipmentOrder = shipmentOrder;
	}

	/**
	 * Discards its argument. The shipmentOrderList field is unchanged.
	 */
	public void setShipmentOrderList(ShipmentOrderList shipmentOrderList) {
	}

	public String getVendorName() {
		// The shipment getters return an empty string when no shipment order is attached.
		return shipmentOrder != null ? shipmentOrder.getVendorName() : "";
	}
	public String getCurrency() {

		// Needs an order and its currency, with no null guard.
		return order.getCurrency().getName();
	}
	public String getDriverName() {
		return (shipmentOrder!=null && shipmentOrder.getDriverName()!=null)
				? shipmentOrder.getDriverName() : "";
	}
	public String getBranding() {
		return shipmentOrder!=null ? shipmentOrder.getBranding() : "";
	}
	public String getTransportationPoint() {
		return shipmentOrder!=null ? shipmentOrder.getTransportationPointName() : "";
	}

	public String getLoadingDate() {
		// The guard covers only shipmentOrder. Its finish-load date must be set or the format call
		// fails. The output has the shape day.month.year hours:minutes.
		return shipmentOrder!=null ? shipmentOrder.getFinishLoadDate().format("dd.MM.yyyy HH:mm") : "";
	}

	public String getShipmentDate() {
		// Same pattern as getLoadingDate, using the delivered-confirm date, which must be set on
		// an attached shipment order.
		return shipmentOrder!=null ? shipmentOrder.getDeliveredConfirmDate().format("dd.MM.yyyy HH:mm") : "";
	}

	/**
	 * A price of exactly 0.0 marks an item as unknown-priced, and the first such item returns
	 * true. Every element is cast to ClaimItem and must have a non-null price.
	 */
	public boolean hasUnknownPriceItems() {
		for (Object element : this) {
    		ClaimItem ci = (ClaimItem) element;
    		if (ci.getPrice().doubleValue() == 0) {
    			return true;
    		}
    	}
		return false;
	}

	/**
	 * Registers the listener on the claim and on each item present at call time. Items added
	 * afterwards do not get it from this method.
	 */
	public void addBOListener(BOListener boListener) {
		super.addBOListener(boListener);

		for (Object element : this)
      ((BusinessObject)element).addBOListener(boListener);
	}

	/**
	 * Any nonzero digit, 1 to 9, counts as available. Digits missing from flags read as 0, meaning
	 * not available.
	 */
	public Boolean getDiscountRequestAvaible() {
		return (getDiscountRequestState() != 0);
	}
	public Boolean getDamageSortingListAvaible() {
		return (getDamageSortingListState() != 0);
	}
    /**
     * Elements that are not ClaimItem are skipped. Once ret is true, the short-circuit OR stops
     * calling isSuperfluous on the remaining items, though the loop still runs to the end.
     */
    public boolean hasSuperfluousItems()
    {
    	boolean ret = false;
    	for(Object obj: this) {
    		if (obj instanceof ClaimItem) {
    			ClaimItem ci = (ClaimItem) obj;
    			ret = ret || ci.isSuperfluous();
    		}
    	}
    	return ret;

    }
    /**
     * Returns true if any claim item is damaged
     */

    public boolean hasDamagedItems()
    {
    	// Same accumulation as hasSuperfluousItems: non-ClaimItem elements are skipped, and
    	// isDamaged is not called after the first true.
    	boolean ret = false;
    	for(Object obj: this)
        {
          if(obj instanceof ClaimItem)
          {
               ClaimItem ci = (ClaimItem) obj;
               ret = ret || ci.isDamaged();
          }
        }
        return ret;
    }

    /**
     * Returns true if any claim item is missing
     */
    public boolean hasMissingItems()
    {
      // isMissing is likewise skipped once any earlier item has returned true.
      boolean ret = false;
      for(Object obj: this)
      {
        if(obj instanceof ClaimItem)
        {
          ClaimItem ci = (ClaimItem) obj;
          ret = ret || ci.isMissing();
        }
      }
      return ret;
    }

    /**
     * Casts each element to Verifiable, so every entry must implement it or a ClassCastException
     * is thrown. It returns on the first item whose isCorrect is false.
     */
    public boolean hasIncorrectItems() {
    	for (Object element : this) {
    		Verifiable vf = (Verifiable) element;
    		if (!vf.isCorrect()) {
    			return true;
    		}

    	}
    	return false;
    }
    /**
     * True when any item's damaged part has a case count above zero. Each item's getDamaged() and
     * its case count must be non-null.
     */
    public boolean isDslRequired() {
    	for (Object element : this) {
    		ClaimItem ci = (ClaimItem) element;
    		if (ci.getDamaged().getCasesCount().doubleValue() > 0) {
    			return true;
    		}
    	}
    	return false;
    }

	public NoticeLetterList getLetters() {
		return letters;
	}

	public void setLetters(NoticeLetterList letters) {
		this.letters = letters;

	}

	/**
	 * Takes no argument and has no effect. reasons is only changed through setReasons.
	 */
	public void serReasons() {
		// Only for deserealization ... :(
	}

	public String getCarrierNumber() {
		return carrierNumber;
	}

	public void setCarrierNumber(String carrierNumber) {
		this.carrierNumber = carrierNumber;
	}

	public SalesMan getAreaSalesManager() {
		return areaSalesManager;
	}

	public void setAreaSalesManager(SalesMan salesMan) {
		areaSalesManager = salesMan;
	}

	/**
	 * Compares warehouse and contact texts, the responsible person, the shipment order,
	 * acceptance-certificate texts, page counts and then items position by position, all via
	 * Util.compareObjects. oid, state, dates, flags, claimNumber, distributor and order are not
	 * considered, and item order matters.
	 */
	public boolean equals(Object claimObj){
		if (claimObj instanceof Claim) {
			Claim claim = (Claim)claimObj;
			if(!Util.compareObjects(distributorWHAddress, claim.getDistributorWHAddress())) return false;
			if(!Util.compareObjects(distributorWHContacts, claim.getDistributorWHContacts())) return false;
			if(!Util.compareObjects(distributorResponsiblePerson, claim.getDistributorResponsiblePerson())) return false;

			if(!Util.compareObjects(shipmentOrder, claim.getShipmentOrder())) return false;

			if(!Util.compareObjects(sealNumber, claim.getSealNumber())) return false;
			if(!Util.compareObjects(loadingGoodsRemark, claim.getLoadingGoodsRemark()))return false;
			if(!Util.compareObjects(sealNumberDoc, claim.getSealNumberDoc()))return false;
			if(!Util.compareObjects(balingTapeState, claim.getBalingTapeState()))return false;
			if(!Util.compareObjects(sealState, claim.getSealState()))return false;
			if(!Util.compareObjects(containerState, claim.getContainerState()))return false;
			if(!Util.compareObjects(temperatureCondition, claim.getTemperatureCondition()))return false;
			if(!Util.compareObjects(otherRemark, claim.getOtherRemark())) return false;

			if(!Util.compareObjects(deliveryNotePageCount, claim.getDeliveryNotePageCount())) return false;
			if(!Util.compareObjects(waybillPageCount, claim.getWaybillPageCount())) return false;
			if(!Util.compareObjects(acceptanceDocumentPageCount, claim.getAcceptanceDocumentPageCount())) return false;
			if(!Util.compareObjects(photoCount, claim.getPhotoCount())) return false;
			if(!Util.compareObjects(damageSortingListPageCount, claim.getDamageSortingListPageCount())) return false;
			if(!Util.compareObjects(otherDocsPageCount, claim.getOtherDocsPageCount())) return false;

      // The size check comes first so the index loop never reads past the end of the other claim's
      // list.
      if (claim.size() != this.size()) return false;
      for(int i=0; i<this.size(); i++) {
      	if(!Util.compareObjects(claim.get(i),this.get(i))) return false;
      }
      return true;
		}
		return false;
	}
	public int hashCode() {
		// Derived only from the oid, and 0 when the claim has no oid yet.
		return getOid()!=null ? getOid().toInt() : 0;
	}

	/**
	 * Redefines emptiness as "no item is claimed", so a list holding only unclaimed items reports
	 * empty. Use size() for the element count.
	 */
	@Override
    public boolean isEmpty() {
        for (Object element : this) {
            ClaimItem ci = (ClaimItem) element;
            if (ci.isClaimed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each accessor casts the generic object to Claim, so passing anything else throws
     * ClassCastException. setValue here goes through setDate, so the lastStatusDate seeding
     * applies.
     */
    public final static ObjectAccessor Date_OA = new ObjectAccessor()
    {
      public Object getValue(Object bo)
      {
        return ((Claim)bo).getDate();
      }
      public void setValue(Object bo, Object value) throws Exception
      {
        ((Claim)bo).setDate((AuDate)value);
      }
    };

    /**
     * Overrides only getValue. Reading needs an order attached, as getOrderNumber has no null
     * guard.
     */
    public final static ObjectAccessor OrderNumber_OA = new ObjectAccessor()
    {
      public Object getValue(Object bo)
      {
        return ((Claim)bo).getOrderNumber();
      }
    };

    public final static ObjectAccessor DistributorSapCode_OA = new ObjectAccessor() {
    	public Object getValue(Object bo) {
    		return ((Claim)bo).getDistributorSapCode();
    	}
    };

    public final static ObjectAccessor DistributorCode_OA = new ObjectAccessor() {
    	public Object getValue(Object bo) {
    		return ((Claim)bo).getDistributorCode();
    	}
    };

    public final static ObjectAccessor DistributorName_OA = new ObjectAccessor() {
    	public Object getValue(Object bo) {
    		return ((Claim)bo).getDistributorName();
    	}
    };

    /**
     * Reads and writes the SalesMan in areaSalesManager, which is a separate field from the
     * AreaSalesManager in asm used by getResponsibleASM.
     */
    public final static ObjectAccessor AreaSalesManager_OA = new ObjectAccessor() {
    	public Object getValue(Object bo) {
    		return ((Claim)bo).getAreaSalesManager();
    	}
      public void setValue(Object bo, Object value) throws Exception
      {
        ((Claim)bo).setAreaSalesManager((SalesMan)value);
      }
    };

    public final static ObjectAccessor ClaimNumber_OA = new ObjectAccessor() {
    	public Object getValue(Object bo) {
    		return ((Claim)bo).getClaimNumber();
    	}
      public void setValue(Object bo, Object value) throws Exception
      {
        ((Claim)bo).setClaimNumber((String)value);
      }
    };

    /**
     * Reads through getOrder directly, so an order must be attached. setValue always throws
     * AuErrorException, so the currency cannot be written through this accessor.
     */
    public final static ObjectAccessor OrderCurrency_OA = new ObjectAccessor() {
    	public Object getValue(Object bo) {
    		return ((Claim)bo).getOrder().getCurrencyName();
    	}

      public void setValue(Object bo, Object value) throws Exception
      {
        throw new AuErrorException("this method shouldn't be called");
      }
    };


    public final static ObjectAccessor DistributorWHAddress_OA = new ObjectAccessor() {
    	public Object getValue(Object bo) {
    		return ((Claim)bo).getDistributorWHAddress();
    	}
      public void setValue(Object bo, Object value) throws Exception
      {
        ((Claim)bo).setDistributorWHAddress((String)value);
      }
    };

    public final static ObjectAccessor DistributorWHContacts_OA = new ObjectAccessor() {
    	public Object getValue(Object bo) {
    		return ((Claim)bo).getDistributorWHContacts();
    	}
      public void setValue(Object bo, Object value) throws Exception
      {
        ((Claim)bo).setDistributorWHContacts((String)value);
      }
    };

    public final static ObjectAccessor DistributorResponsiblePerson_OA = new ObjectAccessor() {
    	public Object getValue(Object bo) {
    		return ((Claim)bo).getDistributorResponsiblePerson();
    	}
      public void setValue(Object bo, Object value) throws Exception
      {
        ((Claim)bo).setDistributorResponsiblePerson((String)value);
      }
    };

    /**
     * setValue hands the untyped value to the private dispatcher. Only a ClaimShipmentOrderList
     * changes the field, and null or an unrelated type throws IllegalArgumentException.
     */
    public final static ObjectAccessor ShipmentOrderList_OA = new ObjectAccessor() {
    	public Object getValue(Object bo) {
    		return ((Claim)bo).getShipmentOrderList();
    	}
      public void setValue(Object bo, Object value) throws Exception
      {
        ((Claim)bo).setShipmentOrderList(value);
      }
    };

    public final static ObjectAccessor SealNumber_OA = new ObjectAccessor() {
    	public Object getValue(Object bo) {
    		return ((Claim)bo).getSealNumber();
    	}
      public void setValue(Object bo, Object value) throws Exception
      {
        ((Claim)bo).setSealNumber((String)value);
      }
    };

    public final static ObjectAccessor LoadingGoodsRemark_OA = new ObjectAccessor() {
    	public Object getValue(Object bo) {
    		return ((Claim)bo).getLoadingGoodsRemark();
    	}
      public void setValue(Object bo, Object value) throws Exception
      {
        ((Claim)bo).setLoadingGoodsRemark((String)value);
      }
    };

    public final static ObjectAccessor SealNumberDoc_OA = new ObjectAccessor() {
    	public Object getValue(Object bo) {
    		return ((Claim)bo).getSealNumberDoc();
    	}
      public void setValue(Object bo, Object value) throws Exception
      {
        ((Claim)bo).setSealNumberDoc((String)value);
      }
    };

    public final static ObjectAccessor BalingTapeState_OA = new ObjectAccessor() {
    	public Object getValue(Object bo) {
    		return ((Claim)bo).getBalingTapeState();
    	}
      public void setValue(Object bo, Object value) throws Exception
      {
        ((Claim)bo).setBalingTapeState((String)value);
      }
    };

    public final static ObjectAccessor SealState_OA = new ObjectAccessor() {
    	public Object getValue(Object bo) {
    		return ((Claim)bo).getSealState();
    	}
      public void setValue(Object bo, Object value) throws Exception
      {
        ((Claim)bo).setSealState((String)value);
      }
    };

    public final static ObjectAccessor ContainerState_OA = new ObjectAccessor() {
    	public Object getValue(Object bo) {
    		return ((Claim)bo).getContainerState();
    	}
      public void setValue(Object bo, Object value) throws Exception
      {
        ((Claim)bo).setContainerState((String)value);
      }
    };

    public final static ObjectAccessor TemperatureCondition_OA = new ObjectAccessor() {
    	public Object getValue(Object bo) {
    		return ((Claim)bo).getTemperatureCondition();
    	}
      public void setValue(Object bo, Object value) throws Exception
      {
        ((Claim)bo).setTemperatureCondition((String)value);
      }
    };

    public final static ObjectAccessor OtherRemark_OA = new ObjectAccessor() {
    	public Object getValue(Object bo) {
    		return ((Claim)bo).getOtherRemark();
    	}
      public void setValue(Object bo, Object value) throws Exception
      {
        ((Claim)bo).setOtherRemark((String)value);
      }
    };

    /**
     * Like the text accessors above, setValue casts to String, so a non-String value throws
     * ClassCastException before anything is stored.
     */
    public final static ObjectAccessor CarrierNumber_OA = new ObjectAccessor() {
    	public Object getValue(Object bo) {
    		return ((Claim)bo).getCarrierNumber();
    	}
      public void setValue(Object bo, Object value) throws Exception
      {
        ((Claim)bo).setCarrierNumber((String)value);
      }
    };


    public ClaimReasonList getReasons() {
		return reasons;
	}

	public void setReasons(ClaimReasonList reasons) {
		this.reasons = reasons;
	}

	public String getPlantCode() {
		// Returns null, not an empty string, when the order or its plant is missing. This differs
		// from the distributor and shipment getters, so callers must handle null.
		return order != null && order.getPlant() != null ? order.getPlant().getPlantCode() : null;
	}
}
