/*
 * Models a claim as a list of claim items plus header data: distributor, order, shipment order,
 * seal and container remarks, document page counts, an integer state code and a decimal flag
 * number. Items enter through add, which allows at most one item per product, and the has… and is…
 * queries scan the items to summarise them. Status is kept as an int code that indexes a table of
 * descriptions, while per-document states are read as single decimal digits of flags. The static
 * ObjectAccessor constants give generic code get and set access to the properties by casting the
 * passed object to Claim.
 */
package compass.aurora.business.claims;

import java.util.Iterator;

import compass.aurora.business.AreaSalesManager;
import compass.aurora.business.Distributor;
import compass.aurora.business.Order;
import compass.aurora.business.SalesMan;
import compass.aurora.business.ShipmentOrder;
import compass.aurora.business.ShipmentOrderList;
import compass.aurora.business.Verifiable;
import compass.aurora.service.Util;

import core.aurora.business.BOListener;
import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.Item;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

/**
 * Claim is itself the list of its items, and every element is expected to be a ClaimItem: add
 * rejects other types, and containsProduct, isDslRequired, hasUnknownPriceItems and isEmpty cast
 * each element to ClaimItem without checking.
 */
public class Claim extends BusinessObjectList implements Item {
	
	/**
	 * Each position names one decimal digit of flags, counted from the right with 1 as the units
	 * digit. getStateFlag reads that digit, so for flags 30201 the notice letter position 2 gives
	 * 0 and the return notice position 3 gives 2.
	 */
	public static final int DAMAGE_SORTING_FLAG_POSITION=1;
	public static final int NOTICE_LETTER_FLAG_POSITION=2;
	public static final int RETURN_NOTICE_FLAG_POSITION=3;
	public static final int DESTRUCTION_STATEMENT_FLAG_POSITION=4;
	public static final int DISCOUNT_REQUEST_FLAG_POSITION=5;
	
    /**
     * May be null: the SAP code, code, name and international name getters then return an empty
     * string, but getDistributorId, getDistributorInfo and getDistributorRegion dereference it
     * directly.
     */
    private Distributor distributor;
    /**
     * Read by getResponsibleASM and getAsm. It is a separate field from areaSalesManager, which
     * AreaSalesManager_OA reads and writes.
     */
    private AreaSalesManager asm;
    private OID groupId;
    private Order order;


    /**
     * Non-negative codes are indexes into descriptions, so code 2 shows descriptions[2]. UNKNOWN
     * has no entry, and getStateAsString gives its fallback text for it.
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
         * The order must match the codes above; adding a state means appending its text at the
         * index equal to its code, because both getStateAsString and setStateAsString map by array
         * index.
         */
        String[] descriptions = {
            "Новая",            // 0
            "Отправлена",       // 1
            "На рассмотрении",  // 2
            "Запрос дополнительных документов",  // 3
            "Принята",    // 4
            "Отклонена"         // 5
        };
    }

    public Claim(OID oid) {
        super(oid);
    }


    /**
     * Accepts only ClaimItem objects. An item whose product is already in the claim is not added
     * and false is returned, which keeps at most one item per product; any other type throws
     * IllegalArgumentException.
     */
    public boolean add(Object _bo) {
        if (_bo instanceof ClaimItem) {
            ClaimItem claimItem = (ClaimItem) _bo;
            if (containsProduct(claimItem.getProductId())) {
                return false;
            } else {
                return super.add(_bo);
            }
        } else {
            // A null argument also ends up here, since null fails the instanceof test, and
            // building this message calls getClass on it.
            throw new IllegalArgumentException("Can't add object[" +
                    _bo.getClass().getName() + "] to claim.");
        }
    }

    /**
     * Linear scan comparing with equals on the given id, so productId must not be null; an item
     * whose own product id is null simply never matches.
     */
    public boolean containsProduct(OID productId) {
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            ClaimItem claimItem = (ClaimItem) iterator.next();
            if (productId.equals(claimItem.getProductId())) {
                return true;
            }
        }
        return false;
    }

    public void setDistributor(Distributor distributor) {
        this.distributor = distributor;
    }

    public Distributor getDistributor() {
        return distributor;
    }

    /**
     * Requires a distributor to be set; unlike getDistributorCode and its neighbours there is no
     * empty-string fallback.
     */
    public OID getDistributorId() {
        return distributor.getOid();
    }

    public String getDistributorInfo() {
    	return getDistributor().getName();
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public Order getOrder() {
        return order;
    }
  
    private String distributorResponsiblePerson = "";
    public void setDistributorResponsiblePerson(String distributorResponsiblePerson) {
        this.distributorResponsiblePerson = distributorResponsiblePerson;
    }

    public String getDistributorResponsiblePerson() {
        return distributorResponsiblePerson;
    }

    public void setResponsibleASM(String responsibleASM) {
        
    }

    /**
     * Requires asm to be set through setAsm; it reads asm, not the areaSalesManager field.
     */
    public String getResponsibleASM() {
        return asm.getName();
    }

    public void setResponsibleCarrier(String responsibleCarrier) {
      
    }

    public String getResponsibleCarrier() {
        return "";
    }

    public void setDeliveryNoteNumber(String deliveryNoteNumber) {
       
    }

    public String getDeliveryNoteNumber() {
        return "";
    }

    private String sealNumber = "";
    public void setSealNumber(String sealNumber) {
        this.sealNumber = sealNumber;
    }

    public String getSealNumber() {
        return sealNumber;
    }

    private String sealNumberDoc = "";
    public void setSealNumberDoc(String sealBackNumber) {
        this.sealNumberDoc = sealBackNumber;
    }

    public String getSealNumberDoc() {
        return sealNumberDoc;
    }

    private String sealState = "";
    public void setSealState(String sealState) {
        this.sealState = sealState;
    }

    public String getSealState() {
        return sealState;
    }

    private String containerState = "";
    public void setContainerState(String containerState) {
        this.containerState = containerState;
    }

    public String getContainerState() {
        return containerState;
    }

    private String temperatureCondition = "";
    public void setTemperatureCondition(String temperatureCondition) {
        this.temperatureCondition = temperatureCondition;
    }

    public String getTemperatureCondition() {
        return temperatureCondition;
    }

    private String loadingGoodsRemark = "";
    public void setLoadingGoodsRemark(String loadingGoodsRemark) {
        this.loadingGoodsRemark = loadingGoodsRemark;
    }

    public String getLoadingGoodsRemark() {
        return loadingGoodsRemark;
    }

    private String balingTapeState = "";
    public void setBalingTapeState(String balingTapeState) {
        this.balingTapeState = balingTapeState;
    }

    public String getBalingTapeState() {
        return balingTapeState;
    }

    private String otherRemark = "";
    public void setOtherRemark(String otherRemark) {
        this.otherRemark = otherRemark;
    }

    public String getOtherRemark() {
        return otherRemark;
    }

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

    /**
     * Starts as null, unlike the page counts below, which start at zero; equals does not compare
     * it.
     */
    private Integer totalMisfitCases;
    public void setTotalMisfitCases(Integer newTotalMisfitCases) {
        totalMisfitCases = newTotalMisfitCases;
    }

    public Integer getTotalMisfitCases() {
        return totalMisfitCases;
    }

    /**
     * The page counts start at zero and each of them takes part in equals.
     */
    private Integer deliveryNotePageCount = new Integer(0);
    public void setDeliveryNotePageCount(Integer deliveryNotePageCount) {
        this.deliveryNotePageCount = deliveryNotePageCount;
    }
    public void setDeliveryNotePageCount(String value) {
      
    }

    public Integer getDeliveryNotePageCount() {
        return deliveryNotePageCount;
    }

    private Integer waybillPageCount = new Integer(0);
    public void setWaybillPageCount(Integer waybillPageCount) {
        this.waybillPageCount = waybillPageCount;
    }
    public void setWaybillPageCount(String value) {
        
    }

    public Integer getWaybillPageCount() {
        return waybillPageCount;
    }

    private Integer photoCount = new Integer(0);
    public void setPhotoCount(Integer photoCount) {
        this.photoCount = photoCount;
    }
    public void setPhotoCount(String value) {
       
    }

    public Integer getPhotoCount() {
        return photoCount;
    }

    private Integer acceptanceDocumentPageCount = new Integer(0);
    public void setAcceptanceDocumentPageCount(Integer acceptanceDocumentPageCount) {
        this.acceptanceDocumentPageCount = acceptanceDocumentPageCount;
    }
    public void setAcceptanceDocumentPageCount(String value) {
       
    }

    public Integer getAcceptanceDocumentPageCount() {
        return acceptanceDocumentPageCount;
    }

    private Integer damageSortingListPageCount = new Integer(0);
    public void setDamageSortingListPageCount(Integer damageSortingListPageCount) {
        this.damageSortingListPageCount = damageSortingListPageCount;
    }
    public void setDamageSortingListPageCount(String value) {
       
    }

    public Integer getDamageSortingListPageCount() {
        return damageSortingListPageCount;
    }

    private Integer otherDocsPageCount = new Integer(0);
    public void setOtherDocsPageCount(Integer otherDocsPageCount) {
        this.otherDocsPageCount = otherDocsPageCount;
    }
    public void setOtherDocsPageCount(String value) {
       
    }

    public Integer getOtherDocsPageCount() {
        return otherDocsPageCount;
    }

    private AuDate processingDate;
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
	
 	private String claimNumber;

    public void setClaimNumber(String claimNumber) {
        this.claimNumber = claimNumber;
    }

    public String getClaimNumber() {
        return claimNumber;
    }

    /**
     * Starts at UNKNOWN (-1), so a fresh claim reports the fallback text until setState or
     * setStateAsString assigns a code.
     */
    private int state = -1;
    
    public int getState() {
        return state;
    }

    /**
     * Only codes from 0 to descriptions.length - 1 are looked up; -1, or any value set through
     * setState beyond the table, yields the fixed unknown text.
     */
    public String getStateAsString() {
        if (getState() >= 0 && getState() < State.descriptions.length) {
            return State.descriptions[state];
        } else {
            return "Неизвестен";
        }
    }

    /**
     * Matches the text exactly against each description and stores that index. Text matching no
     * entry leaves the state unchanged, and a null argument fails at the equals call.
     */
    public void setStateAsString(String state) {
    	for (int i=0; i<State.descriptions.length; i++) {
    		if (state.equals(State.descriptions[i])){
    			this.state = i;
    		}
    	}
    }

    /**
     * Stores any int without range checking; getStateAsString copes with out-of-range values by
     * using its fallback text.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * Requires order to be set, as do getOrderCurrency, getInvoiceNumber and getCurrency; only
     * getPlantCode checks for a missing order.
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
    
    
    //день рекламации
    private AuDate date;
    /**
     * The first call also sets lastStatusDate when none is set yet. If setLastStatusDate was
     * called earlier, that value is kept, so the call order decides the initial status date.
     */
    public void setDate(AuDate date) {
        this.date = date;
        if (getLastStatusDate() == null) {
            setLastStatusDate(getDate());
        }
    }
    public AuDate getDate() {
        return date;
    }
    
    
    private String distributorWHAddress = "";
    public void setDistributorWHAddress(String distributorWHAddress) {
        this.distributorWHAddress = distributorWHAddress;
    }
    
    public String getDistributorWHAddress() {
        return distributorWHAddress;
    }
    
    /**
     * Requires both the distributor and its region to be non-null.
     */
    public String getDistributorRegion() {
        return getDistributor().getRegion().getName();
    }
    
    private String distributorWHContacts = "";
    
    /**
     * Null-safe, unlike getDistributorId, so it is usable before a distributor is assigned.
     */
    public String getDistributorSapCode() {
        return distributor!= null ? distributor.getSapCode() : "";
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
    
    private AuDate lastStatusDate;

    public void setLastStatusDate(AuDate lastStatusDate) {
        this.lastStatusDate = lastStatusDate;
    }

    public AuDate getLastStatusDate() {
        return lastStatusDate;
    }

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
    
    
    
    /**
     * Backs getName and setName and holds a value separate from claimNumber.
     */
    private String groupName = "";
	
    public String getName() {
        return groupName;
    }

    public void setName(String name) {
        this.groupName = name;
    }

    /**
     * Derived from the oid by string concatenation rather than stored; a null oid gives "SAP
     * #null".
     */
    public String getSapCode() {
        return "SAP #"+getOid();
    }

    public void setSapCode(String name) {
        fireBOChanged();
    }

    public OID getGroupId() {
        return groupId;
    }

    public void setGroupId(OID groupId) {
        this.groupId = groupId;
    }
    
    public void setWhName(String whName) {
        
    }

    public String getWhName() {
        return "";
    }
    
    private boolean damaged;
    public void setDamaged(boolean damaged) {
        this.damaged = damaged;
    }
    
    public boolean isDamaged() {
    	return this.damaged;
    }
    
	public void setDistributorWHContacts(String distributorWHContacts) {
		this.distributorWHContacts = distributorWHContacts;
	}
	
	public String getDistributorWHContacts() {
		return distributorWHContacts;
	}
	
    /**
     * Only a ClaimShipmentOrderList is stored here; the other setShipmentOrderList overloads do
     * not touch this field.
     */
    private ClaimShipmentOrderList shipmentOrderList;
    public void setShipmentOrderList(ClaimShipmentOrderList shipmentOrderList) {
        this.shipmentOrderList = shipmentOrderList;
    }

    public void setShipmentOrderList(ClaimShipmentOrder shipmentOrderList) {
		
	}
    
    /**
     * Picks the overload from the runtime type of a value given as Object, as ShipmentOrderList_OA
     * passes it. Null, or any type other than the three listed, throws IllegalArgumentException.
     */
    private void setShipmentOrderList(Object shipmentOrderList) {
    	if (shipmentOrderList instanceof ClaimShipmentOrderList) {
    		setShipmentOrderList((ClaimShipmentOrderList)shipmentOrderList);
    	} else if (shipmentOrderList instanceof ClaimShipmentOrder) {
    		setShipmentOrderList((ClaimShipmentOrder)shipmentOrderList);
    	} else if (shipmentOrderList instanceof ShipmentOrderList){
    		setShipmentOrderList((ShipmentOrderList)shipmentOrderList);
    	} else {
    		throw new IllegalArgumentException();
    	}
    }

    public ClaimShipmentOrderList getShipmentOrderList() {
        return shipmentOrderList;
    }
    
    public AreaSalesManager getAsm(){
    	return asm;
    }
    
    public void setAsm(AreaSalesManager asm) {
		this.asm = asm;
	}
    
    /**
     * A decimal number whose digits hold one state per document, at the positions given by the
     * *_FLAG_POSITION constants and read by getStateFlag.
     */
    private int flags;
    
    public int getFlags(){
    	return flags;
    }
    
    public void setFlags(int flags) {
		this.flags = flags;
	}
    
    /**
     * Each of these five getters returns one digit of flags through getStateFlag, so every value
     * is between 0 and 9 for non-negative flags.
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
     * Extracts the decimal digit at the given position from the right of flags. It takes flags
     * modulo 10^position, subtracts flags modulo 10^(position-1) and divides by 10^(position-1).
     */
    private int getStateFlag(int position) {
    	
    	// Position 0 or a negative position has no digit and returns -1, which callers comparing
    	// against zero treat as set.
    	if (position<1) return -1;
    	
    	int result;
    	//проверяем, что наше флаговое число имеет как минимум position знаков. если нет, то 0
    	String tstStr =""+flags;
    	// A flags number with fewer characters than position has no such digit and counts as 0.
    	// For flags 21, asking for position 5 returns 0 at once.
    	if (tstStr.length()<position) return 0;

    	//высчитываем нужный флаг
    	
    	int bigOstatok=(int)(flags % Math.pow(10, (position)));
    	int smallOstatok=(int)(flags % Math.pow(10, (position-1)));
    	
    	// Trace for flags 30201 at position 3: 30201 mod 1000 is 201, 30201 mod 100 is 1, the
    	// difference is 200, and 200 divided by 100 gives 2.
    	result=bigOstatok-smallOstatok;
    	result=(int) (result/(Math.pow(10,(position-1))));
		
    	
    	return result;
    }
    
    /**
     * The single shipment order the claim came from; the vendor, driver, branding, transportation
     * point and date getters read from it and return an empty string while it is null.
     */
    private ShipmentOrder shipmentOrder;

	public ShipmentOrder getShipmentOrder() {
		return shipmentOrder;
	}
	
	public void setShipmentOrder(ShipmentOrder shipmentOrder) {
		this.shipmentOrder = shipmentOrder;
	}

	public void setShipmentOrderList(ShipmentOrderList shipmentOrderList) {

	}

	public String getVendorName() {
		return shipmentOrder != null ? shipmentOrder.getVendorName() :"";
	}

    public String getCurrency() {
        return order.getCurrency().getName();
    }
    
    /**
     * Also returns an empty string when a shipment order is set but has no driver name.
     */
    public String getDriverName() {
        return shipmentOrder!= null && shipmentOrder.getDriverName() != null
        ? shipmentOrder.getDriverName()
        : "";
    }
    
    public String getBranding() {
        return shipmentOrder != null ? shipmentOrder.getBranding() : "";
    }

    public String getTransportationPoint() {
        return shipmentOrder != null ? shipmentOrder.getTransportationPointName() : "";
    }

    /**
     * When a shipment order is set, its finish load date must be non-null; it is formatted as
     * day.month.year hours:minutes. The same holds for getShipmentDate with the delivered confirm
     * date.
     */
    public String getLoadingDate() {
        return shipmentOrder != null ? shipmentOrder.getFinishLoadDate().
                format("dd.MM.yyyy HH:mm") : "";
    }

    public String getShipmentDate() {
        return shipmentOrder != null ? shipmentOrder.getDeliveredConfirmDate().
                format("dd.MM.yyyy HH:mm") : "";
    }

    /**
     * A price of exactly zero counts as unknown; the scan stops at the first such item, and an
     * empty claim returns false.
     */
    public boolean hasUnknownPriceItems() {
        Iterator workIterator = iterator();
        while (workIterator.hasNext()) {
            ClaimItem claimItem = (ClaimItem) workIterator.next();
            if (claimItem.getPrice().doubleValue() == 0d) {
                return true;
            }
        }
        return false;
    }

	/**
	 * Registers the listener on the list itself and then on each item present at the time of the
	 * call. Items added later do not receive the listener from this method.
	 */
	public void addBOListener(BOListener boListener) {
        super.addBOListener(boListener);
        
        Iterator iterator  = iterator();
        while (iterator.hasNext()) {
            BusinessObject businessObject = (BusinessObject) iterator.next();
            businessObject.addBOListener(boListener);
        }
    }
    
       
  
   
    /**
     * These accessors cast the object passed in to Claim, so any other type throws
     * ClassCastException. This setter goes through setDate, so it also sets the initial
     * lastStatusDate.
     */
    public static final ObjectAccessor Date_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Claim) bo).getDate();
        }

        public void setValue(Object bo, Object value) throws Exception {
            ((Claim) bo).setDate((AuDate) value);
        }  
    }; 
    /**
     * Reading this through getOrderNumber requires the claim to have an order.
     */
    public static final ObjectAccessor OrderNumber_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Claim) bo).getOrderNumber();
        }  
    }; 
    public static final ObjectAccessor DistributorSapCode_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Claim) bo).getDistributorSapCode();
        }  
    }; 
    public static final ObjectAccessor DistributorCode_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Claim) bo).getDistributorCode();
        }  
    }; 
    public static final ObjectAccessor DistributorName_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Claim) bo).getDistributorName();
        }  
    }; 
    /**
     * Reads and writes the areaSalesManager field, typed SalesMan, and not the asm field used by
     * getResponsibleASM.
     */
    public static final ObjectAccessor AreaSalesManager_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Claim) bo).getAreaSalesManager();
        }
        public void setValue(Object bo, Object value) throws Exception {
            ((Claim) bo).setAreaSalesManager((SalesMan) value);
        }  
    }; 
    
    public static final ObjectAccessor ClaimNumber_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Claim) bo).getClaimNumber();
        }        
        public void setValue(Object bo, Object value) throws Exception {
            ((Claim) bo).setClaimNumber((String)value);
        }  
    };
    
    /**
     * Reads the currency straight from the order, so the claim must have an order.
     */
    public static final ObjectAccessor OrderCurrency_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Claim) bo).getOrder().getCurrencyName();
        }        
        // This property is read-only through the accessor; any write fails with AuErrorException.
        public void setValue(Object bo, Object value) throws Exception {
        	throw new AuErrorException("this method shouldn't be called");
        }  
    };
    
    public static final ObjectAccessor DistributorWHAddress_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Claim) bo).getDistributorWHAddress();
        }        
        public void setValue(Object bo, Object value) throws Exception {
            ((Claim) bo).setDistributorWHAddress((String)value);
        }  
    };
    
    public static final ObjectAccessor DistributorWHContacts_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Claim) bo).getDistributorWHContacts();
        }        
        public void setValue(Object bo, Object value) throws Exception {
            ((Claim) bo).setDistributorWHContacts((String)value);
        }  
    };   
    
    public static final ObjectAccessor DistributorResponsiblePerson_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Claim) bo).getDistributorResponsiblePerson();
        }        
        public void setValue(Object bo, Object value) throws Exception {
            ((Claim) bo).setDistributorResponsiblePerson((String)value);
        }  
    };  
    
    
    public static final ObjectAccessor ShipmentOrderList_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Claim) bo).getShipmentOrderList();
        }        
        // Passes the untyped value to the private Object overload, which dispatches on its runtime
        // type.
        public void setValue(Object bo, Object value) throws Exception {
            ((Claim) bo).setShipmentOrderList(value);
        }  
    }; 
    
    
    public static final ObjectAccessor SealNumber_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Claim) bo).getSealNumber();
        }        
        public void setValue(Object bo, Object value) throws Exception {
            ((Claim) bo).setSealNumber((String)value);
        }  
    }; 
    public static final ObjectAccessor LoadingGoodsRemark_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Claim) bo).getLoadingGoodsRemark();
        }        
        public void setValue(Object bo, Object value) throws Exception {
            ((Claim) bo).setLoadingGoodsRemark((String)value);
        }  
    }; 
    public static final ObjectAccessor SealNumberDoc_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Claim) bo).getSealNumberDoc();
        }        
        public void setValue(Object bo, Object value) throws Exception {
            ((Claim) bo).setSealNumberDoc((String)value);
        }  
    }; 
    public static final ObjectAccessor BalingTapeState_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Claim) bo).getBalingTapeState();
        }        
        public void setValue(Object bo, Object value) throws Exception {
            ((Claim) bo).setBalingTapeState((String)value);
        }  
    }; 
    public static final ObjectAccessor SealState_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Claim) bo).getSealState();
        }        
        public void setValue(Object bo, Object value) throws Exception {
            ((Claim) bo).setSealState((String)value);
        }  
    }; 
    public static final ObjectAccessor ContainerState_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Claim) bo).getContainerState();
        }        
        public void setValue(Object bo, Object value) throws Exception {
            ((Claim) bo).setContainerState((String)value);
        }  
    }; 
    public static final ObjectAccessor TemperatureCondition_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Claim) bo).getTemperatureCondition();
        }        
        public void setValue(Object bo, Object value) throws Exception {
            ((Claim) bo).setTemperatureCondition((String)value);
        }  
    }; 
    public static final ObjectAccessor OtherRemark_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((Claim) bo).getOtherRemark();
        }        
        public void setValue(Object bo, Object value) throws Exception {
            ((Claim) bo).setOtherRemark((String)value);
        }  
    };

    /**
     * Items that are not ClaimItem are skipped; every item is visited, and the result is true if
     * any of them is superfluous. hasDamagedItems and hasMissingItems follow the same pattern.
     */
    public boolean hasSuperfluousItems() {
        boolean ret = false;
        for (Iterator it = this.iterator(); it.hasNext(); ) {
            Object obj = it.next();
            if (obj instanceof ClaimItem) {
                ClaimItem ci = (ClaimItem) obj;
                ret = ret || ci.isSuperfluous();
            }
        }
        return ret;
    }

    public boolean hasDamagedItems() {
        boolean ret = false;
        for (Iterator it = this.iterator(); it.hasNext(); ) {
            Object obj = it.next();
            if (obj instanceof ClaimItem) {
                ClaimItem ci = (ClaimItem) obj;
                ret = ret || ci.isDamaged();
            }
        }
        return ret;
    }

    public boolean hasMissingItems() {
        boolean ret = false;
        for (Iterator it = this.iterator(); it.hasNext(); ) {
            Object obj = it.next();
            if (obj instanceof ClaimItem) {
                ClaimItem ci = (ClaimItem) obj;
                ret = ret || ci.isMissing();
            }
        }
        return ret;
    }

    /**
     * Casts each element to Verifiable and returns true at the first one that is not correct; an
     * empty claim returns false.
     */
    public boolean hasIncorrectItems() {
        Iterator workIterator = iterator();
        while (workIterator.hasNext()) {
            Verifiable claimItem = (Verifiable) workIterator.next();
            if (!claimItem.isCorrect()) {
                return true;
            }
        }
        return false;
    }
    
	/**
	 * True whenever the damage sorting digit of flags is non-zero; a flags number too short to
	 * have that digit gives 0, so false.
	 */
	public Boolean getDamageSortingListAvaible() {
	    	if (getDamageSortingListState() != 0)
	    		return true;
	    	else
	    		return false;
	}
	
    /**
     * The discount request sits at position 5, so flags needs at least five characters for this
     * ever to be true; for flags 1000 it is false.
     */
    public Boolean getDiscountRequestAvaible() {
    	if (getDiscountRequestState() != 0)
    		return true;
    	else
    		return false;
	}

	/**
	 * True as soon as any item has a damaged cases count above zero; each item's damaged part and
	 * its count must be non-null.
	 */
	public boolean isDslRequired() {
	    Iterator workIterator = iterator();
	    while (workIterator.hasNext()) {
	        ClaimItem claimItem = (ClaimItem) workIterator.next();
            if (claimItem.getDamaged().getCasesCount().doubleValue() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Plain holder set and read through setLetters and getLetters; nothing else in the claim reads
     * it.
     */
    private NoticeLetterList letters;

    public NoticeLetterList getLetters() {
        return letters;
    }

    public void setLetters(NoticeLetterList letters) {
        this.letters = letters;
    }

    /**
     * Set through setReasons; serReasons does not touch it.
     */
    private ClaimReasonList reasons;

    public void serReasons() {

    }

    public ClaimReasonList getReasons() {
        return reasons;
    }

    public void setReasons(ClaimReasonList reasons) {
        this.reasons = reasons;
    }

    private String carrierNumber;

    public String getCarrierNumber() {
        return carrierNumber;
    }

    public void setCarrierNumber(String carrierNumber) {
        this.carrierNumber = carrierNumber;
    }

    /**
     * Reached through AreaSalesManager_OA as well as its own getter and setter.
     */
    private SalesMan areaSalesManager;

    public SalesMan getAreaSalesManager() {
        return areaSalesManager;
    }

    public void setAreaSalesManager(SalesMan salesMan) {
        areaSalesManager = salesMan;
    }

    /**
     * Returns null, not an empty string, when the order or its plant is missing.
     */
    public String getPlantCode() {
        return order != null && order.getPlant() != null
                ? order.getPlant().getPlantCode()
                : null;
    }

    public static final ObjectAccessor CarrierNumber_OA = new ObjectAccessor() {

		public Object getValue(Object bo) {
			return ((Claim) bo).getCarrierNumber();
        }

        public void setValue(Object bo, Object value) throws Exception {
            ((Claim) bo).setCarrierNumber((String)value);
        }  
    };

    /**
     * Compares the listed header fields through Util.compareObjects, then the item count, then the
     * items pairwise in list order. Fields not listed, such as oid, state, flags, date,
     * distributor, order and claimNumber, play no part.
     */
    public boolean equals(Object _o) {
        if (_o instanceof Claim) {
            Claim c = (Claim) _o;
            if (!Util.compareObjects(distributorWHAddress, c.getDistributorWHAddress())) {
                return false;
            }
            if (!Util.compareObjects(distributorWHContacts, c.getDistributorWHContacts())) {
                return false;
            }
            if (!Util.compareObjects(distributorResponsiblePerson, c.getDistributorResponsiblePerson())) {
                return false;
            }
            if (!Util.compareObjects(this.shipmentOrder, c.getShipmentOrder())) {
                return false;
            }
            if (!Util.compareObjects(sealNumber, c.getSealNumber())) {
                return false;
            }
            if (!Util.compareObjects(loadingGoodsRemark, c.getLoadingGoodsRemark())) {
                return false;
            }
            if (!Util.compareObjects(sealNumberDoc, c.getSealNumberDoc())) {
                return false;
            }
            if (!Util.compareObjects(balingTapeState, c.getBalingTapeState())) {
                return false;
            }
            if (!Util.compareObjects(sealState, c.getSealState())) {
                return false;
            }
            if (!Util.compareObjects(containerState, c.getContainerState())) {
                return false;
            }
            if (!Util.compareObjects(temperatureCondition, c.getTemperatureCondition())) {
                return false;
            }
            if (!Util.compareObjects(otherRemark, c.getOtherRemark())) {
                return false;
            }
            if (!Util.compareObjects(deliveryNotePageCount, c.getDeliveryNotePageCount())) {
                return false;
            }
            if (!Util.compareObjects(waybillPageCount, c.getWaybillPageCount())) {
                return false;
            }
            if (!Util.compareObjects(acceptanceDocumentPageCount, c.getAcceptanceDocumentPageCount())) {
                return false;
            }
            if (!Util.compareObjects(photoCount, c.getPhotoCount())) {
                return false;
            }
            if (!Util.compareObjects(damageSortingListPageCount, c.getDamageSortingListPageCount())) {
                return false;
            }
            if (!Util.compareObjects(otherDocsPageCount, c.getOtherDocsPageCount())) {
                return false;
            }
            // Claims with different numbers of items are unequal regardless of their headers.
            if (c.size() != this.size()) {
                return false;
            }
            // The comparison is order-sensitive: the same items in a different order make the
            // claims unequal.
            for (int i = 0; i < this.size(); i++) {
                if (!Util.compareObjects(c.get(i), this.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Uses the oid's toInt, and 0 when the oid is null.
     */
    public int hashCode() {
        return getOid()!=null?getOid().toInt():0;
    }

    /**
     * A claim counts as empty when none of its items is claimed, so a claim holding only unclaimed
     * items returns true, as does a claim with no items.
     */
    public boolean isEmpty() {
        Iterator workIterator = iterator();
        while (workIterator.hasNext()) {
            ClaimItem claimItem = (ClaimItem) workIterator.next();
            if (claimItem.isClaimed()) {
                return false;
            }
        }
        return true;
    }
}
