package compass.aurora.business;

import compass.aurora.business.orders.DeliveryNote;
import compass.aurora.business.orders.DeliveryNoteList;
import compass.aurora.business.transport.StorageLocation;
import compass.aurora.client.service.Glossary;
import compass.aurora.service.ObjectStorage;
import compass.aurora.service.Util;

import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.service.AuCriteria;
import core.aurora.service.Directory;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;

import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Client Order
 */
public class Order extends OrderBO {

	private String idoc_number;
	private String iDOC_serial;

	public void setIDOC_number(String idoc_number) {
		this.idoc_number = idoc_number;
	}

	public String getIDOC_number(){
		return this.idoc_number;
	}
	
	public String getIDOC_serial() {
		return iDOC_serial;
	}

	public void setIDOC_serial(String iDOC_serial) {
		this.iDOC_serial = iDOC_serial;
	}

	public static final int REAL_ORDER = 1;
	public static final int CANCEL_ORDER = -1;

	private int orderType = REAL_ORDER;
	
	protected String orderTypeCode = "ZOR"; //order type sap code (e.g. clearance, cancelling etc)

	private Plant plant;
	private Inquiry inquiry;
	private boolean posted = false;
	private OrderStatusList statuses = new OrderStatusList();
	private DeliveryNoteList deliveryNotes = new DeliveryNoteList();
	private Set<DeliveryNote> deliveryNotesList;
	private boolean merged;
	private String date_aad;

	private ShipmentOrderList shipmentOrders = new ShipmentOrderList();
	private InvoiceList invoices = new InvoiceList();

	/**
	*Constructor for OL
	*@param orderId
	*@param distributorId
	*/
	public Order(OID orderId, OID distributorId){
		this(orderId);
		setAddress(new Address(OID.POSITIVE));
		setDistributor(new Distributor(distributorId));
	}
	
	public Order(OID oID) {
		super(oID);
	}

	public Order() {
		super();
	}

	public Order(int orderID) {
		this(new OID(Integer.valueOf(orderID)));
	}

	public void setInquiry(Inquiry inquiry) {
		this.inquiry = inquiry;
	}

	public Inquiry getInquiry() {
		return inquiry;
	}
	
	public String getInquirySapCode(){
		return getInquiry() != null? getInquiry().getSapCode() : null;
	}
	
	public Integer getInquiryId(){
		return getInquiry() != null ? getInquiry().getOid().toInt() : null ;
	}
	

	public String getDate_AAD() {
		return date_aad;
	}

	public void setDate_AAD(String AAD) {
		this.date_aad = AAD;
		fireBOChanged();
	}
	
	/**
	* Gets last status of this order
	* @return order status
	*/
	public OrderStatus getLastStatus(){
		// The last element of the status list is taken as the current status, so statuses must be
		// added in time order; an empty list gives null.
		if (statuses.size() > 0)
			return ((OrderStatus)(statuses.get(statuses.size()-1)));
		else return null;
	}
	
	/**
	* Gets ID of operation of last order status 
	* @return ID of operation of last order status  or -1, if last status not exist
	*/
	public int getLastStatusID() {
		OrderStatus s = getLastStatus();
		if (s != null) {
			return s.getOperation().getCode();
		} else {
			// -1 marks the case of no status at all.
			return -1;
		}
	}
	
	/**
	* Gets date of last status of this order
	* @return last status date
	*/
	public AuDate getLastStatusDate(){
		OrderStatus s = getLastStatus();
		if (s != null) {
			return s.getStatusDate();
		} else {
			return null;
		}
	}

	/**
	* Gets list of statuses
	* @return list
	*/
	public OrderStatusList getOrderStatusList(){
		return statuses;
	}

	/**
	* Gets Bo oID
	* @return BO oID
	*/
	public OID getOid() {
		return super.getOid();
	}

	/**
	* Adds Order Status
	* @param status Order status
	*/
	public void addStatus(OrderStatus status) {
		OrderStatusList list = getOrderStatusList();
		// A status already in the list is ignored, so listeners are notified only when the list
		// really changes.
		if (!list.contains(status)){
			getOrderStatusList().add(status);
			fireBOChanged();
		}
	}

	/**
	* Clear Order status list
	*/
	public void clearStatuses() {
		getOrderStatusList().clear();
		fireBOChanged();
	}

	public static final int	NOT_CONFIRMABLE = 0;
	public static final int CONFIRMABLE = 1;
	public static final int UNCONFIRMABLE = 2;
	public static final int NOT_UNCONFIRMABLE = 3;

	private int confirmState = NOT_CONFIRMABLE;
	private AuDate startConfirmDate = null;

	public void setConfirmState(int confirmState) {
		this.confirmState = confirmState;
	}

	public int getConfirmState() {
		return confirmState;
	}

	public AuDate getStartConfirmDate() {
		return startConfirmDate;
	}

	public void setStartConfirmDate(AuDate startConfirmDate) {
		this.startConfirmDate = startConfirmDate;
	}

	/**
	 * A null date does not clear the field; it stores the current date.
	 */
	public void setStartConfirmDate(Date startConfirmDate){
		if (startConfirmDate != null){
			setStartConfirmDate(new AuDate(startConfirmDate));
		} else {
			setStartConfirmDate(AuDate.getCurrentDate());
		}
	}



	/**
	* Checks whether the last order status is a rejection
	* @return boolean value
	*/
	public boolean isLocked(){
		// An order with no statuses is never locked.
		OrderStatus status = getLastStatus();
		if (status != null) {
			return status.getOperation().equals(
					Directory.OPERATION.REJECT);
		} else
			return false;
	}

	/**
	* Checks order for possibility confirmation
	* @return boolean value
	*/
	public boolean isConfirmable(){
		return getConfirmState() == CONFIRMABLE;
	}

	/**
	* Checks order for possibility unconfirmation
	* @return boolean value
	*/
	public boolean isUnconfirmable(){
		return getConfirmState() == UNCONFIRMABLE;
	}

	protected Item restoreItem(PriceBasedItem priceBasedItem, Item item){
		OrderItem orderitem = ((OrderItem)item);

		orderitem.setPrice(priceBasedItem.getPrice());
		orderitem.setVat(priceBasedItem.getVat());
		orderitem.setSurcharge(priceBasedItem.getSurcharge());
		orderitem.setBlocked(priceBasedItem.getBlocked());
		return orderitem;
	}

    /**
     * Create new instance of item
     */
	protected Item restoreItem(PriceBasedItem priceBasedItem){
		return new OrderItem(priceBasedItem);
	}

	/** Set order plant 
	 * @param plant order plant
	 */
	public void setPlant(Plant plant){
		this.plant = plant;
	}

	/** Get order plant 
	 * @return Plant 
	 */
	public Plant getPlant(){
		return this.plant;
	}

	
	/** Gets Plant code
	 * @return plant code
	 */
	public String getPlantSapCode() {
		// Throws when no plant is set; getPlantId below has the same precondition.
		return getPlant().getSapCode();
	}

	/** Gets plant Id
	 * @return oID
	 */
	public OID getPlantId() {
		return getPlant().getOid();
	}

	/**
	 * Sets type of order
	 * @param type type of order
	 */
	public void setOrderType(Integer type){
		// A null Integer throws on unboxing.
		setOrderType(type.intValue());
	}

	/**
	 * Sets type of order
	 * @param type type of order
	 */
	public void setOrderType(int type){
		orderType = type;
	}

	/**
	 * Gets type of order
	 * @return type
	 */
	public int getOrderType(){
		return orderType;
	}
	
	/**
	 * Gets SAP code of order type
	 * @return type code
	 */
	public String getOrderTypeCode(){
		return orderTypeCode;
	}

	public void setOrderTypeCode(String typeCode){
		orderTypeCode = typeCode;
	}
	/**
	* Gets DeliveryNotes list
	* @return Delivery note list
	*/
	@SuppressWarnings("unchecked")
	public DeliveryNoteList getDeliveryNotes(){
		// When a delivery note set has been assigned and not yet merged, deliveryNotes is refilled
		// from that set once; later edits to the returned list are kept until a new set is assigned.
		if ((deliveryNotesList != null) && !merged){
			deliveryNotes.clear();
			deliveryNotes.addAll(getDeliveryNotesList());
			merged = true;
		}
		return deliveryNotes;
	}

	/**
	* Sets DeliveryNotes list
	* @param deliveryNotes DeliveryNotes list
	*/
	public void setDeliveryNotes(DeliveryNoteList deliveryNotes){
		this.deliveryNotes.clear();
		this.deliveryNotes.addAll(deliveryNotes);
		merged = true;
	}

	
	
	/**
	 * @return the deliveryNotesList
	 */
	public Set<DeliveryNote> getDeliveryNotesList() {
		return deliveryNotesList;
	}

	/**
	 * @param deliveryNotes the deliveryNotesList to set
	 */
	public void setDeliveryNotesList(Set<DeliveryNote> deliveryNotes) {
		this.deliveryNotesList = deliveryNotes;
		merged = false;
	}

	/**
	 * Adding Delivery Note to list
	 * @param deliveryNote Delivery Note
	 */
	public void addDeliveryNote(DeliveryNote deliveryNote){
		// The note goes into the list that getDeliveryNotes returns, after a pending delivery note
		// set has been copied in, and is kept.
		getDeliveryNotes().addBO(deliveryNote);
	}

	public String getStorageLocationRemark(){
		// Only the first delivery note is checked; an empty list or a note with no storage
		// location gives an empty string.
		if (deliveryNotes != null && !deliveryNotes.isEmpty()){
			DeliveryNote dn = (DeliveryNote)deliveryNotes.get(0);
			StorageLocation st = dn.getStorageLocation();
			if (st == null) {
				return "";
			}
			return st.getRemark();
		}
		return "";
	}

	/** Get shipment order list 
	 * @return shipment order list
	 */
	public ShipmentOrderList getShipmentOrders(){
		return shipmentOrders;
	}

	/** Sets shipment orders list 
	 * @param shipmentList shipment orders list
	 */
	public void setShipmentOrders(ShipmentOrderList shipmentList){
		this.shipmentOrders = shipmentList;
	}

	/** Adds shipment order to list 
	 * @param shipmentOrder shipment order
	 */
	public void addShipmentOrder(ShipmentOrder shipmentOrder){
		getShipmentOrders().add(shipmentOrder);
	}

	/** Gets invoices list 
	 * @return invoices list
	 */
	public InvoiceList getInvoices(){
		return invoices;
	}

	/** Sets invoices list 
	 * @param  list invoices list
	 */
	public void setInvoices(InvoiceList list){
		invoices = list;
	}

	/** Add invoice to list 
	 * @param  Invoice Invoice
	 */
	public void addInvoice(Invoice Invoice){
		getInvoices().add(Invoice);
	}
	
	
	/**
	 * Numbers are joined with ", ", for example "A1, B2" for two invoices; no invoices gives "".
	 */
	public String getInvoiceNumber(){
		String str = "";
		for (int i = 0; i<getInvoices().size(); i++){
			if (i > 0){
				str += ", ";
			}
			str += ((Invoice)getInvoices().getBO(i)).getNumber();
		}
		return str;
	}

	/**
	 * Does not replace existing invoices; each call adds one more invoice that holds only the
	 * number.
	 */
	public void setInvoiceNumber(String invoice){
		Invoice invoiceBO = new Invoice(OID.POSITIVE);
		invoiceBO.setNumber(invoice);
		addInvoice(invoiceBO);
	}

	/**
	* Sets order posted
	* @param posted
	*/
	public void setPosted(boolean posted){
		this.posted = posted;
	}

	/**
	* Gets order posted
	* @return
	*/
	public boolean isPosted(){
		return this.posted;
	}

		
	private boolean claimed = false;

	/**
	 * Checks order for claim
	 * @return boolean value
	 */
	public boolean isClaimed(){
		return claimed;
	}

	/**
	 * Sets claim flag
	 */
	public void setClaimed(boolean claimed){
		this.claimed = claimed;
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	//						Server-side section
	////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * @return Flag for marking(adding to the order) full list in
     */
	public boolean getStatus(){
		// Always true.
		return true;
	}
    /**
     * @return Flag for getting full list in
     */
	public boolean getFullList(){
		// Always false.
		return false;
	}
	/**
	 * Server-side
	 * Adds item to its group, or to the dummy group when the item has no group
	 * @param item  Item required item
	 */
	public void addItem(Item item){
		// Items without a group id go to the dummy group, which setup and switchList later split
		// into real groups.
		if (item.getGroupId() != null)
			super.addItem(item);
		else dummyGroup.addBO(item);
	}
	/**
	 * This field initializer runs before the constructor bodies of this class, so the dummy group
	 * is there for every constructor.
	 */
	protected Group dummyGroup = createGroup(OID.NEGATIVE, "DUMMY");
	public Group getDummyGroup(){
		return dummyGroup;
	}
	/**
	 * Server-side
	 * Creating orders corresponding item to item corresponding product and price
	 * @param catalog  product list
	 * @param priceList  price list
	 */
	public void setup(ProductList catalog, PriceList priceList) throws Exception{
		// The product and price lists must be set before the loop, since both lookups below read
		// them through the getters.
		setProductList(catalog);
		setPriceList(priceList);
		for (int i = 0; i < dummyGroup.size(); i++){
			OrderBOItem item = (OrderBOItem)dummyGroup.getItem(i);
			Product product = (Product)getProductList().seekItem(item.getOid());
			// Every item in the dummy group must have a product in the catalog; a missing one
			// stops setup before switchList runs, leaving the items processed so far already
			// updated.
			if (product == null){
				throw new IllegalArgumentException("Not found Product <OID:" + item.getOid() + ">");
			}
			// A missing price list entry is not checked, so the item may get a null price based
			// item.
			PriceBasedItem priceListItem = (PriceBasedItem)getPriceList().getBO(item.getOid());
			item.setProduct(product);
			item.setPriceBasedItem(priceListItem);
		}
		switchList();
	}

	/**
	 * Server-side
	 * Switching list for order depending on group
	 */
	public void switchList() throws Exception{
		// Groups are rebuilt from nothing on each call: every dummy group item is put into a group
		// keyed by its group id, and a group is created from the product list on first sight of
		// that id.
		getGroups().clear();
		for (int i = 0; i < dummyGroup.size(); i++){
			OrderBOItem item = (OrderBOItem)dummyGroup.getItem(i);
			if (!groups.containsKey(item.getGroupId())){
				// Precondition: the product list must hold a group for every item's group id,
				// otherwise pg is null and the getName call throws.
				ProductGroup pg = (ProductGroup)getProductList().getGroup(item.getGroupId()) ;
				groups.put(item.getGroupId(), createGroup(item.getGroupId(), pg.getName() ));
				((ProductGroup)groups.get(item.getGroupId())).setOrderNum(pg.getOrderNum());
			}
			// Unlike setup, this loop reads the dummy group while addItem may add to it; an item
			// with a null group id is added to the dummy group again, which makes the dummy group
			// grow during the loop.
			addItem(item);
		}
	}
	
	/**
	* Loads Invoice Items
	* @param objectStorage
	*/
	public void loadInvoiceItems(ObjectStorage objectStorage) throws Exception{
		// One criteria object is reused, and each pass overwrites the same three keys before the
		// lookup.
		AuCriteria criteria2 = new AuCriteria();
        InvoiceList newList = new InvoiceList();
		// Each invoice is replaced by the object that storage returns for its id and this order's
		// distributor, and the list keeps the original order.
		for (Object object: invoices){
			Invoice invoice = (Invoice)object;
			criteria2.setCriterion("OID",invoice.getId());
			criteria2.setCriterion("DistributorId", getDistributorId());
			criteria2.setCriterion("LanguageData", Integer.valueOf(0));
			invoice = (Invoice)objectStorage.get(Invoice.class.getName(), criteria2);
			newList.addBO(invoice);
		}
		setInvoices(newList);
	}

	@Override
	public boolean equals(Object obj) {
		// Equality compares the address and then the groups and their items position by position,
		// so the same items in a different order are unequal; the oid is not compared.
		if (obj instanceof Order) {
			Order order = (Order) obj;
			
			if (!Util.compareObjects(this.address, order.getAddress())) {
				return false;
			}
			
			List<Group> originGroups = new ArrayList<Group>(this.getGroups());
			List<Group> comparedGroups = new ArrayList<Group>(order.getGroups());
			
			if (originGroups.size() != comparedGroups.size()) {
				return false;
			}
			
			for (int i = 0; i < originGroups.size(); i++) {
				Group originGroup = originGroups.get(i);
				Group comparedGroup = comparedGroups.get(i);
				
				if (originGroup.size() != comparedGroup.size()) {
					return false;
				}
				
				for (int j = 0; j < originGroup.size(); j++) {
					if (!Util.compareObjects(originGroup.getItem(j), comparedGroup.getItem(j))) {
						return false;
					}
				}
			}
			
			return true;
		}
		
		return false;
	}
	
	@Override
	public int hashCode() {
		// The hash uses only the oid, so two orders that equals treats as equal but that have
		// different oids get different hash codes.
		return getOid() != null ? getOid().toInt() : 0;
	}

	public Object writeReplace() throws ObjectStreamException {
		// Before serialization the delivery note set is replaced by a HashSet holding the same
		// notes, so the stream carries a plain set whatever Set type was assigned through
		// setDeliveryNotesList.
		if(getDeliveryNotesList() != null) {
			Set<DeliveryNote> orderListCopy = new HashSet<DeliveryNote>();
			orderListCopy.addAll(getDeliveryNotesList());
			deliveryNotesList = orderListCopy;
		}
		return this;
	}
    
    //////////////////       Services section   //////////////////
	public final static ObjectAccessor InquiryNumber_OA = new ObjectAccessor(){
        public Object getValue(Object obj){
        	Inquiry inquiry = ((Order)obj).getInquiry();
        	if (inquiry != null){
        		return inquiry.getNumber();
        	}	
        	else return "";	 
        }
    };

    public final static ObjectAccessor InquirySapCode_OA = new ObjectAccessor(){
        public Object getValue(Object obj){
        	Inquiry inquiry = ((Order)obj).getInquiry();
        	if (inquiry != null){
        		return inquiry.getSapCode();
        	}	
        	else return "";	 
        }
    };

    
    public final static ObjectAccessor InquiryDescription_OA = new ObjectAccessor(){
        public Object getValue(Object obj){
        	Inquiry inquiry = ((Order)obj).getInquiry();
        	// An inquiry with the NEGATIVE oid is treated as no inquiry and gives an empty
        	// description.
        	if (inquiry != null && !inquiry.getOid().equals(OID.NEGATIVE)){
        		Map<String, String> params = new Hashtable<String, String>();
        		params.put("number", inquiry.getNumber());
        		params.put("date", inquiry.getOrderDate().format("dd.MM.yyyy"));
        		return Glossary.get("glossary.inquiry.description", params);
        	}	
        	else return "";	 
        }
    };
    
    public final static ObjectAccessor TotalWeightRound_OA = new ObjectAccessor(){
        public Object getValue(Object obj){
            return ((Order)obj).getTotalWeightBrutto().format(0, true);
        }
    };

    public final static ObjectAccessor TotalCostAndCurrency_OA = new ObjectAccessor(){
        public Object getValue(Object obj){
            return ((Order)obj).getTotalCost().toString()+" "+((Order)obj).getCurrency().getSapCode();
        }
    };
    
    public final static ObjectAccessor LastStatusName_OA = new ObjectAccessor(){
        public Object getValue(Object obj){
            // Returns the status object itself, or "" when there is none, so callers get two
            // different types.
            return Util.NVL(((Order)obj).getLastStatus(), "");
        }
    };
    
    public final static ObjectAccessor LastStatusDate_OA = new ObjectAccessor(){
        public Object getValue(Object obj){
            return Util.NVL(((Order)obj).getLastStatusDate(), "");
        }
    };

    public final static ObjectAccessor DeliveryNoteList_OA = new ObjectAccessor(){
        public Object getValue(Object obj){
            DeliveryNoteList dnList = ((Order)obj).getDeliveryNotes();
    		String str = "";
            for (int i = 0; i < dnList.size(); i++){
				if (i > 0){
					str += ", ";
				}
				str += ((DeliveryNote)dnList.getBO(i)).getSapCode()+" "+
					Glossary.get("glossary.of")+" "+
					((DeliveryNote)dnList.getBO(i)).getCreateDate().format("dd.MM.yyyy");
            }
			return str;
        }
    };

    public final static ObjectAccessor InvoiceList_OA = new ObjectAccessor(){
        public Object getValue(Object obj){
            InvoiceList inList = ((Order)obj).getInvoices();
    		String str = "";
            for (int i = 0; i < inList.size(); i++){
				if (i > 0){
					str += ", ";
				}
				str += ((Invoice)inList.getBO(i)).getNumber()+" "+
					Glossary.get("glossary.of")+" "+
					((Invoice)inList.getBO(i)).getDate().format("dd.MM.yyyy");
            }
			return str;
        }
    };
    
    public final static ObjectAccessor Date_AAD_OA = new ObjectAccessor(){
        public Object getValue(Object obj){
            return ((Order)obj).getDate_AAD();
        }

        public void setValue(Object obj, Object value) {
    		// A non-null value is stored through its String form; null clears the date.
    		String realValueDate = value == null ? null : String.valueOf(value);
            ((Order)obj).setDate_AAD(realValueDate);
        }
	};
	
    public final static ObjectAccessor DeliveryNotes_OA = new ObjectAccessor(){
        public Object getValue(Object obj){
            return ((Order)obj).getDeliveryNotes();
        }
    }; 
    
    public final static ObjectAccessor VMI_Confirmed_OA = new ObjectAccessor(){
        public Object getValue(Object obj){
        	Order order = (Order)obj;
        	
            return Glossary.get(order.isConfirmedVMI() ? "glossary.yes" : "glossary.no");
        }
    };

    /**
     * Precondition: the value must parse as an amount; it is passed to the list as is, with no
     * category created first.
     */
    public void setcrpcAmount(String val){
         getCRPC().setCrpcAmount(new AuMoney(val));
    }
    public void setcrpcPercent(String val){
         // Throws NumberFormatException when the value is not a number.
         getCRPC().setCrpcPercent(new AuDouble(  Double.parseDouble(val)  ));
    }
    public void setcrpcAmount(double val){
         InquiryCRPCList list  = getCRPC();
         // When the list is empty, a category is created first, but only when the value is
         // positive, so a zero or negative amount on an empty list is passed straight to the list.
         if (list.size() == 0 && val > 0){
             InquiryCRPCCategory category = new InquiryCRPCCategory(new OID(OID.POSITIVE));             
             list.add(category);
         }
         getCRPC().setCrpcAmount(new AuMoney(val));
    }
    public double getcrpcAmount(){
         return getCRPC().getCrpcAmount().doubleValue();
    }
    public void setcrpcPercent(double val){
         InquiryCRPCList list  = getCRPC();
         if (list.size() == 0 && val > 0){
             InquiryCRPCCategory category = new InquiryCRPCCategory(new OID(OID.POSITIVE));
             list.add(category);
         }
         getCRPC().setCrpcPercent(new AuDouble(val));
    }
    public double getcrpcPercent(){
         return getCRPC().getCrpcPercent().doubleValue();
    }
    

	private String paymentTerms = "";

	public String getPaymentTerms() {
		return paymentTerms;
	}

	public void setPaymentTerms(String paymentTerms) {
		this.paymentTerms = paymentTerms;
	}
	
	public final static ObjectAccessor TotalLowCostAndCurrency_OA = new ObjectAccessor(){
        public Object getValue(Object obj){
            return ((Order)obj).getTotalLowCost().toString()+" "+((Order)obj).getCurrency().getSapCode();
        }
    }; 
	
	
	public boolean hasInquiry() {
		return inquiry != null;
	}

	// ---------- VMI ----------
	
	public boolean isVMI() {
		// Throws when there is no inquiry; check hasInquiry first. Both the number prefix and the
		// user must match.
		return inquiry.getNumber().startsWith("VMI_") && inquiry.getUser().equals("VMI");
	}
	
	private boolean orderConfirmed = false;
	
	/**
	 * Подтверждение заказа клиентом для заказа типа "VMI"
	 */
	public boolean isConfirmedVMI() {
		// The order counts as confirmed when the flag is set or when any status in the list has
		// the VMI_CONFIRMED operation.
		return orderConfirmed || getOrderStatusList().containsOperation(Directory.OPERATION.VMI_CONFIRMED);
	}
	
	/**
	 * Подтверждение заказа клиентом для заказа типа "VMI"
	 */
	public void setOrderConfirmed(boolean orderConfirmed) {
		this.orderConfirmed = orderConfirmed;
	}
	
}
