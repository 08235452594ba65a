/*
 * Order business object that builds on OrderBO with an inquiry link, a status history, confirm and
 * lock state, plant, delivery notes, shipment orders, invoices and CRPC amount and percent
 * setters. Items without a group id wait in a dummy group until setup looks up their products and
 * prices, after which switchList rebuilds real groups from them. Delivery notes can arrive as a
 * Set, which getDeliveryNotes copies once into the working list. The static ObjectAccessor
 * instances turn an Order passed as Object into values, mostly display strings, joined or
 * formatted from these fields.
 */
package ceab.aurora.business;

import ceab.aurora.business.orders.DeliveryNote;
import ceab.aurora.business.orders.DeliveryNoteList;
import ceab.aurora.business.transport.StorageLocation;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.service.ObjectStorage;
import ceab.aurora.service.Util;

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

public class Order extends OrderBO {
    private String idoc_number;

    public void setIDOC_number(String idoc_number) {
        this.idoc_number = idoc_number;
    }

    public String getIDOC_number() {
        return idoc_number;
    }

    private String iDOC_serial;

    public String getIDOC_serial() {
        return iDOC_serial;
    }

    public void setIDOC_serial(String iDOC_serial) {
        this.iDOC_serial = iDOC_serial;
    }

    private Inquiry inquiry;

    public void setInquiry(Inquiry inquiry) {
        this.inquiry = inquiry;
    }

    public Inquiry getInquiry() {
        return inquiry;
    }

    /**
     * Gives null rather than failing when no inquiry is linked; getInquiryId below does the same.
     */
    public String getInquirySapCode() {
        return getInquiry() != null ? getInquiry().getSapCode() : null;
    }

    public Integer getInquiryId() {
        return getInquiry() != null ? getInquiry().getOid().toInt() : null;
    }

    private String date_aad;

    public String getDate_AAD() {
        return date_aad;
    }

    /**
     * Unlike the other plain setters in this class, this one fires a change notification.
     */
    public void setDate_AAD(String aad) {
        date_aad = aad;

        fireBOChanged();
    }

    /**
     * Statuses are kept in the order addStatus appended them, so the last element is taken as the
     * current status; an empty history yields null.
     */
    public OrderStatus getLastStatus() {
        if (statuses.size() > 0)
            return (OrderStatus)statuses.get(statuses.size() - 1);

        return null;
    }

    /**
     * -1 is the sentinel for an order with no status yet.
     */
    public int getLastStatusID() {
        OrderStatus s = getLastStatus();

        if (s != null) {
            return s.getOperation().getCode();
        }

        return -1;
    }

    public AuDate getLastStatusDate() {
        OrderStatus s = getLastStatus();

        if (s != null) {
            return s.getStatusDate();
        }

        return null;
    }

    /**
     * Status history; addStatus uses contains, so an equal status is stored only once.
     */
    private OrderStatusList statuses = new OrderStatusList();
    public OrderStatusList getOrderStatusList() {
        return statuses;
    }

    public OID getOid() {
        return super.getOid();
    }

    /**
     * A status that is already present is ignored and no change event fires; a change event fires
     * only when something is actually appended.
     */
    public void addStatus(OrderStatus status) {
        OrderStatusList list = getOrderStatusList();

        if (list.contains(status))
            return;

        getOrderStatusList().add(status);

        fireBOChanged();
    }

    public void clearStatuses(){
        getOrderStatusList().clear();

        fireBOChanged();
    }

    /**
     * Gives the order a new Address with OID.POSITIVE and a Distributor built from the given id,
     * on top of the oid-only constructor.
     */
    public Order(OID orderId, OID distributorId) {
        this(orderId);

        setAddress(new Address(OID.POSITIVE));
        setDistributor(new Distributor(distributorId));
    }

    public Order(OID oid) {
        super(oid);
    }

    public Order() {}

    /**
     * The int id is boxed and wrapped in an OID before delegating.
     */
    public Order(int id) {
        this(new OID(Integer.valueOf(id)));
    }

    /**
     * Confirm-state codes held in confirmState; isConfirmable and isUnconfirmable test only
     * CONFIRMABLE and UNCONFIRMABLE.
     */
    public static final int NOT_CONFIRMABLE     = 0;
    public static final int CONFIRMABLE         = 1;
    public static final int UNCONFIRMABLE       = 2;
    public static final int NOT_UNCONFIRMABLE   = 3;

    private int confirmState = NOT_CONFIRMABLE;
    public void setConfirmState(int confirmState) {
        this.confirmState = confirmState;
    }
    public int getConfirmState() {
        return this.confirmState;
    }

    private AuDate startConfirmDate = null;
    public AuDate getStartConfirmDate() {
        return startConfirmDate;
    }
    public void setStartConfirmDate(AuDate startConfirmDate) {
        this.startConfirmDate = startConfirmDate;
    }
    /**
     * A null date does not clear the field; it stores the current date instead.
     */
    public void setStartConfirmDate(Date date) {
        if (date != null)
            setStartConfirmDate(new AuDate(date));
        else
            setStartConfirmDate(AuDate.getCurrentDate());
    }

    /**
     * Only the latest status counts: an order rejected earlier but given another status since is
     * not locked, and an order without statuses never is.
     */
    public boolean isLocked() {
        OrderStatus status = getLastStatus();

        if (status != null)
            return status.getOperation().equals(Directory.OPERATION.REJECT);
        else
            return false;
    }

    public boolean isConfirmable() {
        return getConfirmState() == CONFIRMABLE;
    }

    public boolean isUnconfirmable() {
        return getConfirmState() == UNCONFIRMABLE;
    }

    /**
     * Copies price, VAT, surcharge and blocked flag from the price-based item onto the existing
     * item, which must be an OrderItem or the cast fails.
     */
    protected Item restoreItem(PriceBasedItem priceBasedItem, Item item){
        OrderItem orderitem = (OrderItem)item;
        orderitem.setPrice(priceBasedItem.getPrice());
        orderitem.setVat(priceBasedItem.getVat());
        orderitem.setSurcharge(priceBasedItem.getSurcharge());
        orderitem.setBlocked(priceBasedItem.getBlocked());

        return orderitem;
    };

    protected Item restoreItem(PriceBasedItem priceBasedItem){
        return new OrderItem(priceBasedItem);
    };

    private Plant plant;
    public void setPlant(Plant plant) {
        this.plant = plant;
    }
    public Plant getPlant() {
        return plant;
    }
    /**
     * Unlike the inquiry getters, these two don't check for a missing plant, so a plant must be
     * set before they are called.
     */
    public String getPlantSapCode() {
        return getPlant().getSapCode();
    }
    public OID getPlantId() {
        return getPlant().getOid();
    }

    public static final int REAL_ORDER = 1;
    public static final int CANCEL_ORDER = -1;
    private int orderType = REAL_ORDER;
    /**
     * The Integer is unboxed, so it must not be null.
     */
    public void setOrderType(Integer type) {
        setOrderType(type.intValue());
    }
    public void setOrderType(int type) {
        this.orderType = type;
    }
    public int getOrderType() {
        return orderType;
    }

    protected String orderTypeCode = "ZOR";
    public String getOrderTypeCode() {
        return orderTypeCode;
    }
    public void setOrderTypeCode(String orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
    }

    /**
     * Working delivery-note list, never null; deliveryNotesList holds an assigned Set and merged
     * records whether that Set has already been copied into this list.
     */
    private DeliveryNoteList deliveryNotes = new DeliveryNoteList();
    private Set<DeliveryNote> deliveryNotesList;
    private boolean merged;
    
    public DeliveryNoteList getDeliveryNotes() {
    	// When a delivery-note set has been assigned and not yet merged, the list is rebuilt from
    	// the set once; later edits to the list returned are kept until a new set is assigned.
    	if ((deliveryNotesList != null) && !merged) {
    		// Notes already in the list are dropped here, so the list then reflects only the
    		// assigned set.
    		deliveryNotes.clear();
    		deliveryNotes.addAll(getDeliveryNotesList());
    		merged = true;
    	}
        return deliveryNotes;
    }
    /**
     * Copies into the existing list instead of swapping the reference, and marks it merged so a
     * previously assigned set will not overwrite these notes.
     */
    public void setDeliveryNotes(DeliveryNoteList deliveryNotes) {
        this.deliveryNotes.clear();
        this.deliveryNotes.addAll(deliveryNotes);
        merged = true;
    }
    
	public Set<DeliveryNote> getDeliveryNotesList() {
		return deliveryNotesList;
	}
	/**
	 * Resetting merged makes the next getDeliveryNotes call rebuild the list from this set.
	 */
	public void setDeliveryNotesList(Set<DeliveryNote> deliveryNotes) {
		this.deliveryNotesList = deliveryNotes;
		merged = false;
	}    

    /**
     * Goes through getDeliveryNotes, so a pending delivery-note set is copied in first and the
     * note added here is kept.
     */
    public void addDeliveryNote(DeliveryNote deliveryNote) {
        getDeliveryNotes().addBO(deliveryNote);
    }

    /**
     * Reads the list field directly, so a set not yet merged through getDeliveryNotes is not seen;
     * only the first note's storage location is consulted, and "" comes back when there are no
     * notes or it has no location.
     */
    public String getStorageLocationRemark() {
    	if ((deliveryNotes == null) || (deliveryNotes.isEmpty())) {
    		return "";
    	}
    	DeliveryNote dn = (DeliveryNote)deliveryNotes.get(0);
        StorageLocation st = dn.getStorageLocation();
        if (st == null) {
            return "";
        }
        return st.getRemark();
    }

    private ShipmentOrderList shipmentOrders = new ShipmentOrderList();

    public ShipmentOrderList getShipmentOrders() {
        return shipmentOrders;
    }
    /**
     * Replaces the list reference, unlike setDeliveryNotes, which copies into its own list.
     */
    public void setShipmentOrders(ShipmentOrderList shipmentOrders) {
        this.shipmentOrders = shipmentOrders;
    }
    public void addShipmentOrder(ShipmentOrder shipmentOrder) {
        getShipmentOrders().add(shipmentOrder);
    }

    private InvoiceList invoices = new InvoiceList();

    public InvoiceList getInvoices() {
        return invoices;
    }
    public void setInvoices(InvoiceList invoices) {
        this.invoices = invoices;
    }
    public void addInvoice(Invoice invoice) {
        getInvoices().add(invoice);
    }
    /**
     * Joins invoice numbers with ", ": invoices numbered A and B give "A, B", and no invoices give
     * "".
     */
    public String getInvoiceNumber() {
        String str = "";

        for (int i = 0; i < getInvoices().size(); i++) {
            if (i > 0) {
                str += ", ";
            }

            str += ((Invoice)getInvoices().getBO(i)).getNumber();
        }
        return str;
    }
    /**
     * Appends a new invoice with OID.POSITIVE holding only the number, so calling it twice leaves
     * two invoices.
     */
    public void setInvoiceNumber(String invoiceNumber) {
        Invoice invoice = new Invoice(OID.POSITIVE);
        invoice.setNumber(invoiceNumber);
        addInvoice(invoice);
    }

    private boolean posted = false;
    public boolean isPosted() {
    	return posted;
    }
    public void setPosted(boolean posted) {
		this.posted = posted;
	}
    private boolean claimed = false;
    public boolean isClaimed() {
    	return claimed;
    }
    public void setClaimed(boolean claimed) {
		this.claimed = claimed;
	}


    /**
     * Fixed values, independent of the order's state.
     */
    public boolean getStatus(){
        return true;
    }

    public boolean getFullList(){
        return false;
    }

    /**
     * Items with a group id go to the superclass grouping; items without one are parked in
     * dummyGroup until switchList places them.
     */
    public void addItem(Item item) {
        if (item.getGroupId() != null) {
            super.addItem(item);
        } else {
            dummyGroup.addBO(item);
        }
    }

    /**
     * Holding group for ungrouped items, created with OID.NEGATIVE so it is set apart from groups
     * built from real ids.
     */
    protected Group dummyGroup = createGroup(OID.NEGATIVE, "DUMMY");
    public Group getDummyGroup(){
        return this.dummyGroup;
    }

    /**
     * Both lists must be set before the loop because lookups go through getProductList and
     * getPriceList. A product missing from the catalog aborts with IllegalArgumentException, while
     * the price entry is assigned without a null check.
     */
    public void setup(ProductList catalog, PriceList priceList) throws Exception {
        setProductList(catalog);
        setPriceList(priceList);

        OrderBOItem item;
        for (int i = 0; i < dummyGroup.size(); i++) {
            item = (OrderBOItem)dummyGroup.getItem(i);

            Product product = (Product)getProductList().seekItem(item.getOid());

            if (product == null){
                throw new IllegalArgumentException("Not found Product <OID:" + item.getOid() + ">");
            }

            PriceBasedItem priceListItem = (PriceBasedItem)getPriceList().getBO(item.getOid());

            item.setProduct(product);
            item.setPriceBasedItem(priceListItem);
        }

        switchList();
    }

    /**
     * Clears the groups, then for each parked item creates a group once per group id, named after
     * the catalog's product group and given its order number, and re-adds the item. Each group id
     * must exist in the product list, so setup or setProductList has to run first.
     */
    public void switchList() throws Exception {
        getGroups().clear();

        for (int i = 0; i < dummyGroup.size(); i++) {
            OrderBOItem item = (OrderBOItem)dummyGroup.getItem(i);

            if (!groups.containsKey(item.getGroupId())) {
                ProductGroup pg = (ProductGroup)getProductList().getGroup(item.getGroupId());

                groups.put(item.getGroupId(), createGroup(item.getGroupId(), pg.getName()));
                ((ProductGroup)groups.get(item.getGroupId())).setOrderNum(pg.getOrderNum());
            }

            addItem(item);
        }
    }

    private String paymentTerms = "";

    public String getPaymentTerms() {
        return paymentTerms;
    }

    public void setPaymentTerms(String paymentTerms) {
        this.paymentTerms = paymentTerms;
    }

    /**
     * Re-reads each invoice from storage by its id, this order's distributor and LanguageData 0,
     * then replaces the invoice list with the fetched objects. One criteria object is reused, its
     * criteria overwritten on each pass.
     */
    public void loadInvoiceItems(ObjectStorage objectStorage) throws Exception {
        AuCriteria criteria2 = new AuCriteria();

        InvoiceList newList = new InvoiceList();
        for (Object object : invoices) {
            Invoice invoice = (Invoice) object;
            criteria2.setCriterion("OID", invoice.getId());
            criteria2.setCriterion("DistributorId", this.getDistributorId());
            criteria2.setCriterion("LanguageData", 0);
            invoice = (Invoice)objectStorage.get(Invoice.class.getName(), criteria2);
            newList.addBO(invoice);
        }

        this.setInvoices(newList);
    }

    /**
     * Compares the address and then the groups and their items by position with
     * Util.compareObjects; the OID, statuses, invoices and delivery notes take no part.
     */
    public boolean equals(Object obj) {
        if (obj instanceof Order) {
            Order order = (Order) obj;

            //Compare address
            if (!Util.compareObjects(this.address, order.getAddress())) {
                 return false;
            }

            // Copied into lists so groups can be compared by index, which makes the order of
            // getGroups significant.
            List<Group> originGroups = new ArrayList<Group>(getGroups());
            List<Group> comparedGroups = new ArrayList<Group>(order.getGroups());
            //Compare groups amount
            if (originGroups.size() != comparedGroups.size()) {
                return false;
            }

            for (int i = 0; i < originGroups.size(); i++) {
                Group originGroup = originGroups.get(i);
                Group comparedGroup = comparedGroups.get(i);
                //Compare items amount
                if (originGroup.size() != comparedGroup.size()) {
                    return false;
                }

                for (int j = 0; j < originGroup.size(); j++) {
                    //Compare elements
                    if (!Util.compareObjects(originGroup.getItem(j), comparedGroup.getItem(j))) {
                        return false;
                    }
                }
            }

            return true;

        } else {
            return false;
        }
    }

    /**
     * Hash is the OID as an int, or 0 when there is no OID.
     */
    public int hashCode() {
        return (getOid() != null) ? getOid().toInt() : 0;
    }
    
    /**
     * Serialization hook: an assigned delivery-note set is replaced by a HashSet copy before this
     * object is written, so the stream holds a plain HashSet whatever Set was assigned.
     */
    public Object writeReplace() throws ObjectStreamException {
    	if (getDeliveryNotesList() != null) {
    		Set<DeliveryNote> orderListCopy = new HashSet<DeliveryNote>();
    		orderListCopy.addAll(getDeliveryNotesList());
    		deliveryNotesList = orderListCopy;
    	}
        return this;
    }
    
    // -- Accessors
    public static final ObjectAccessor InquiryNumber_OA = new ObjectAccessor() {
        public Object getValue(Object obj){
            Inquiry inquiry = ((Order)obj).getInquiry();

            if (inquiry != null) {
                return inquiry.getNumber();
            }

            return "";
        }
    };

    public static final ObjectAccessor InquirySapCode_OA = new ObjectAccessor() {
        public Object getValue(Object obj){
            Inquiry inquiry = ((Order)obj).getInquiry();

            if (inquiry != null) {
                return inquiry.getSapCode();
            }

            return "";
        }
    };

    public static final ObjectAccessor InquiryDescription_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            Inquiry inquiry = ((Order)obj).getInquiry();

            // An inquiry whose OID is OID.NEGATIVE is treated like a missing one; otherwise its
            // number and its order date, formatted dd.MM.yyyy, fill the glossary text.
            if ((inquiry != null) && (!inquiry.getOid().equals(OID.NEGATIVE))) {
                Map<String, String> params = new Hashtable<String, String>();
                params.put("number", inquiry.getNumber());
                params.put("date", inquiry.getOrderDate().format("dd.MM.yyyy"));

                return Glossary.get("glossary.inquiry.description", params);
            }

            return "";
        }
    };

    public static final ObjectAccessor TotalWeightRound_OA = new ObjectAccessor() {
        public Object getValue(Object obj){
            // Gross total weight formatted with zero decimal places.
            return ((Order)obj).getTotalWeightBrutto().format(0, true);
        }
    };

    public static final ObjectAccessor TotalCostAndCurrency_OA = new ObjectAccessor() {
        public Object getValue(Object obj){
            // Total cost, a space, then the currency's SAP code.
            return ((Order)obj).getTotalCost().toString() + " " + ((Order)obj).getCurrency().getSapCode();
        }
    };

    public static final ObjectAccessor LastStatusName_OA = new ObjectAccessor() {
        public Object getValue(Object obj){
            // Passes the last status through Util.NVL with "" as the fallback value.
            return Util.NVL(((Order)obj).getLastStatus(), "");
        }
    };

    public static final ObjectAccessor LastStatusDate_OA = new ObjectAccessor() {
        public Object getValue(Object obj){
            return Util.NVL(((Order)obj).getLastStatusDate(), "");
        }
    };


    /**
     * Builds "code, glossary word for of, creation date" per note, joined with ", "; it goes
     * through getDeliveryNotes, so a pending set is merged first.
     */
    public static final ObjectAccessor DeliveryNoteList_OA = new ObjectAccessor(){
        public Object getValue(Object obj){
            DeliveryNoteList dnList = ((Order)obj).getDeliveryNotes();
            String str = "";
            for (int i = 0; i < dnList.size(); i++) {
                if (i > 0)
                    str += ", ";
                str += ((DeliveryNote)dnList.getBO(i)).getSapCode() + " " + Glossary.get("glossary.of") + " " +
                       ((DeliveryNote)dnList.getBO(i)).getCreateDate().format("dd.MM.yyyy");
            }
            return str;
        }
    };

    /**
     * Same format as the delivery-note accessor, using the invoice number and invoice date.
     */
    public static final ObjectAccessor InvoiceList_OA = new ObjectAccessor(){
        public Object getValue(Object obj){
            InvoiceList inList = ((Order)obj).getInvoices();
            String str = "";
            for (int i = 0; i < inList.size(); i++) {
                if (i > 0)
                    str += ", ";
                str += ((Invoice)inList.getBO(i)).getNumber() + " " + Glossary.get("glossary.of") + " " +
                       ((Invoice)inList.getBO(i)).getDate().format("dd.MM.yyyy");
            }
            return str;
        }
    };

    public static final ObjectAccessor Date_AAD_OA = new ObjectAccessor() {
        public Object getValue(Object obj){
            return ((Order)obj).getDate_AAD();
        }

        // The null branch matters because String.valueOf on a null Object returns the text "null";
        // a non-null value is stored as its string form, and setDate_AAD fires the change event.
        public void setValue(Object obj, Object value) throws Exception {
            String realValueDate = null;
            if (value == null)
                realValueDate = null;
            else
                realValueDate = String.valueOf(value);

            ((Order)obj).setDate_AAD(realValueDate);
        }
    };


    /**
     * The String overloads don't create a CRPC category when the list is empty; the percent
     * variant throws NumberFormatException on non-numeric text.
     */
    public void setcrpcAmount(String amount){
        getCRPC().setCrpcAmount(new AuMoney(amount));
    }

    public void setcrpcPercent(String percent){
        getCRPC().setCrpcPercent(new AuDouble(Double.parseDouble(percent)));
    }

    /**
     * On an empty CRPC list a positive amount first adds a category with OID.POSITIVE; zero or a
     * negative amount adds none.
     */
    public void setcrpcAmount(double amount){
        InquiryCRPCList list = getCRPC();

        if ((list.size() == 0) && (amount > 0)){
            InquiryCRPCCategory category = new InquiryCRPCCategory(new OID(OID.POSITIVE));
            list.add(category);
        }

        getCRPC().setCrpcAmount(new AuMoney(amount));
    }

    public double getcrpcAmount(){
        return getCRPC().getCrpcAmount().doubleValue();
    }
    
    /**
     * Same rule as setcrpcAmount(double): only a positive value creates a category on an empty
     * list.
     */
    public void setcrpcPercent(double amount){
        InquiryCRPCList list = getCRPC();

        if ((list.size() == 0) && (amount > 0)){
            InquiryCRPCCategory category = new InquiryCRPCCategory(new OID(OID.POSITIVE));
            list.add(category);
        }

        getCRPC().setCrpcPercent(new AuDouble(amount));
    }

    public double getcrpcPercent(){
        return getCRPC().getCrpcPercent().doubleValue();
    }

    /**
     * Returns the DeliveryNoteList object itself rather than a joined string, merging a pending
     * set first.
     */
    public static final ObjectAccessor DeliveryNotes_OA = new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                return ((Order)obj).getDeliveryNotes();
            }

        };

    /**
     * Low total cost followed by the currency's SAP code, as in TotalCostAndCurrency_OA.
     */
    public static final ObjectAccessor TotalLowCostAndCurrency_OA = new ObjectAccessor() {
        public Object getValue(Object obj){
            return ((Order)obj).getTotalLowCost().toString() + " " + ((Order)obj).getCurrency().getSapCode();
        }
    };

}
