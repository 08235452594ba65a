/*
 * ProductPriceList is an abstract base for product collections tied to a price list. setup builds
 * the existing items again from the price list and catalogue, and for validatable subclasses it
 * removes items that are missing, unpriced, inactive or blocked, then records counts. switchList
 * toggles between a full view, which adds every priced product from the price list, and a short
 * view, which first drops empty items. Subclasses must override restoreItem, which turns a price
 * entry into an item. Change events are suppressed while items are rebuilt and fired once
 * afterwards.
 */
package ceab.aurora.business;

import core.aurora.business.Item;
import core.aurora.service.DateOID;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.util.Date;
import java.util.Map;

public abstract class ProductPriceList extends ProductBaseBO  {

	/**
	 * The field is transient, so it is not serialised with the object. priceListId keeps the price
	 * list's identity alongside it.
	 */
	protected transient PriceList pricelist;

    protected DateOID priceListId = null;

    /** Флаг указывает на то, что в списке все продукты прайс-листа.
     *
     */
    private boolean isFullList = false;

    public ProductPriceList() {
        super();
    }


    public ProductPriceList(OID oid) {
        super(oid);
    }


    public ProductPriceList(OID oid, Map groups) {
        super(oid, groups);
    }

    /**
     * A null price list leaves the previously stored priceListId unchanged.
     */
    public void setPriceList(PriceList pricelist) {
        this.pricelist = pricelist;
        if(pricelist != null ) {
            setPriceListId((DateOID)pricelist.getOid());
        }
    }

    public PriceList getPriceList() {
        return pricelist;
    }

    public void setPriceListId(DateOID priceListId) {
        this.priceListId = priceListId;
    }

    public void setPriceListId( int oid, Date date) {
        setPriceListId( new DateOID( oid, date));
    }

    public void setPriceListId( OID oid, AuDate date) {
        setPriceListId( new DateOID( oid, date));
    }

    public DateOID getPriceListId() {
        return priceListId;
    }

    public boolean getFullList() {
        return isFullList;
    }
    
    public void setFullList(boolean flag) {
        isFullList = flag;
    }

    /**
     * Empty by default; subclasses may override it.
     */
    public void showbadItems(){
    };

    
    /**
     * isFull is the state being switched to. For each price entry with no matching item, the
     * product is found in the catalogue and an item is restored. The item is added only when going
     * full, the price is at least 1 and, for a validatable object, the object is an Inquiry, the
     * product is active, the entry is unblocked or the item is a quoted InquiryItem, and dm
     * accepts the distribution-channel and division pair. A validatable object that is not an
     * Inquiry adds nothing here.
     */
    public void switchList(DivisionMap dm) throws Exception{

        LoggerContainer.debug("BulkBusinessObject switchList");

        boolean isFull = !getFullList();
        setFireOnChange(false);
        LoggerContainer.debug("BulkBusinessObject isfull = " + isFull);
        // Going to the short view removes empty items before the loop, so the loop only touches
        // entries that still lack an item.
        if (!isFull) {
            deleteEmptyItems();
        }

        boolean checkActual= false;
        if (this instanceof ValidatableBO &&
        		((ValidatableBO) this).isValidatable()) {
        	checkActual= true;
        }

        // Entries whose OID is absent from the product list are skipped with continue. For them,
        // the listener and event settings below are not reached.
        for (Object aPricelist : pricelist) {
            PriceBasedItem li = (PriceBasedItem) aPricelist;
            Item item = seekItem(li.getOid());
            if (item == null) {
                Product product = getProductList().
                        getProduct(li.getOid());
                if (product == null) {
                    continue;
                }
                li.repairProduct(product);
                li.setFireOnChange(false);
                item = restoreItem(li);
                if (isFull) {
                    // A price under 1 counts as absent from the price list. An Inquiry records the
                    // product as a bad item once; the noneMatch check compares OIDs so that
                    // repeated switches do not add duplicates.
                    if (li.price.doubleValue() < 1) {
                        Item finalItem = item;
                        if (this instanceof Inquiry && 
                                ((Inquiry) this).badItems.stream().
                                        noneMatch(i -> i.getOidAsInt()==
                                                finalItem.getOidAsInt())) {
                            ((Inquiry) this).addBadItem(product,
                                    "Отсутствует в прайс-листе");
                        }
                    } else {
                    	if (checkActual){
		                    if (product.getIsActive() &&
		                            (!li.isBlocked() || (item instanceof InquiryItem &&
		                                    ((InquiryItem) item).isQuoted()))  && this instanceof Inquiry){
		                        Inquiry inq = (Inquiry) this;
		                    	DistributorDivision dd1 = new DistributorDivision
		                        (new OID(Integer.valueOf(inq.getDistributor().getDistributionChannel().getOid().toInt())
		                        ));
		                        DistributorDivision dd2 = new DistributorDivision
		                                (new OID(product.getDivisionId()));
		                        if(dm.isCorrectPair (dd1, dd2)) {
		                            addItem(item);
		                            item.addBOListener(this);
		                        }
		                    }
		                } else {
		                	addItem(item);
		                    item.addBOListener(this);
		                }
	            	}
                }
            }
            // This runs for entries that already had an item and for newly restored ones, turning
            // their events back on after the loop body.
            item.addBOListener(this);
            item.setFireOnChange(true);
            li.setFireOnChange(true);
        }
        // The flag is flipped only after the loop, so getFullList inside the loop still reports
        // the old state.
        setFullList(!getFullList());
        setFireOnChange(true);
        fireBOChanged();
        applyFilter();
    }

    /**
     * Same toggle as switchList(DivisionMap) but without the distribution-channel and division
     * pairing check. A validatable Inquiry adds any active product whose entry is unblocked or
     * whose item is quoted.
     */
    public void switchList() throws Exception {

        LoggerContainer.debug("BulkBusinessObject switchList");

        boolean isFull = !getFullList();
        setFireOnChange(false);
        LoggerContainer.debug("BulkBusinessObject isfull = " + isFull);
        if (!isFull) {
            deleteEmptyItems();
        }

        boolean checkActual= false;
        if (this instanceof ValidatableBO &&
        		((ValidatableBO) this).isValidatable()) {
        	checkActual= true;
        }

        for (Object aPricelist : pricelist) {
            PriceBasedItem li = (PriceBasedItem) aPricelist;
            Item item = seekItem(li.getOid());
            if (item == null) {
                Product product = getProductList().
                        getProduct(li.getOid());
                if (product == null) {
                    continue;
                }
                li.repairProduct(product);
                li.setFireOnChange(false);
                item = restoreItem(li);
                if (isFull) {
                    if (li.price.doubleValue() < 1) {
                        Item finalItem = item;
                        if (this instanceof Inquiry && 
                                ((Inquiry) this).badItems.stream().
                                        noneMatch(i -> i.getOidAsInt()==
                                                finalItem.getOidAsInt())) {
                            ((Inquiry) this).addBadItem(product,
                                    "Отсутствует в прайс-листе");
                        }
                    } else{
                    	if (checkActual){
		                    if (product.getIsActive() &&
		                            (!li.isBlocked() || (item instanceof InquiryItem &&
		                                    ((InquiryItem) item).isQuoted()))  && this instanceof Inquiry){
		                        addItem(item);
		                        item.addBOListener(this);
		                    }
		                } else {
		                	addItem(item);
		                    item.addBOListener(this);
		                }
                	}
                }
            }
            item.addBOListener(this);
            item.setFireOnChange(true);
            li.setFireOnChange(true);
        }
        setFullList(!getFullList());
        setFireOnChange(true);
        fireBOChanged();
        applyFilter();
    }


    /**
     * Only price entries that already have an item are processed; each is rebuilt through
     * restoreItem with the recalculation flag. For a ValidatableBO every such item counts toward
     * the total. When it is validatable, an item is deleted if its product is missing from the
     * catalogue (not counted as bad), if the price is under 1 (recorded as a bad Inquiry item and
     * counted), or if the product is inactive or blocked (counted).
     */
    public void setup(ProductList catalog, PriceList priceList, DivisionMap dm,
            boolean recalculateInquiryItems) throws Exception {

        LoggerContainer.debug("BulkBO.setup(catalog, pricelist)");
        // The changed flag is saved here and restored at the end, so rebuilding items does not
        // leave the object marked as edited.
        boolean oldFlag = isChanged();

        setProductList(catalog);
        setPriceList(priceList);

        int totalItemCount = 0;
        int badItemCount = 0;

        if (pricelist != null) {
            for (Object aPricelist : pricelist) {
                PriceBasedItem priceBasedItem = (PriceBasedItem) aPricelist;
                Item item = seekItem(priceBasedItem.getOid());
                if (item != null) {
                    item.setFireOnChange(false);
                    item = restoreItem(priceBasedItem, item, recalculateInquiryItems);
                    item.addBOListener(this);
                    item.setFireOnChange(true);

                    if (this instanceof ValidatableBO) {
                        ++totalItemCount;
                        if (((ValidatableBO) this).isValidatable()) {
                            Product productItem =
                                    (Product) catalog.seekItem(
                                            priceBasedItem.getOid());
                            if(productItem == null) {
                                deleteItem(item.getOid());
                                continue;
                            }
                            // Example: a price of 0.5 fails this test, so the product goes to the
                            // Inquiry's bad items and the item is deleted, adding 1 to
                            // badItemCount.
                            if (priceBasedItem.getPrice().doubleValue() < 1.0) {
                                Inquiry inquiry = (Inquiry) this;
                                String message = "Отсутствует в прайс-листе";
                                inquiry.addBadItem(productItem, message);
                                deleteItem(item.getOid());
                                ++badItemCount;
                                continue;
                            }

                            // This check runs only for items the price check kept.
                            if (!productItem.getIsActive() ||
                                    priceBasedItem.isBlocked()) {
                                LoggerContainer.debug(
                                        "[core.ceab.aurora.business." +
                                                "BulkBusinessObject] Продукт " +
                                                productItem.getSapCode() +
                                                " " + productItem.getName() +
                                                " неактивен");
                                deleteItem(item.getOid());
                                ++badItemCount;
                            }
                        }
                    }

                }
            }

            // Counts are stored only when a price list was given; with a null price list the
            // previous counts stay as they were.
            if (this instanceof ValidatableBO) {
                ((ValidatableBO) this).setBadItemCount(badItemCount);
                ((ValidatableBO) this).setTotalItemCount(totalItemCount);
            }
        }
        setChanged(oldFlag);
        applyFilter();
    }

    /**
     * Calls the four-argument setup with recalculateInquiryItems set to true.
     */
    public void setup(ProductList catalog, PriceList priceList, DivisionMap dm) throws Exception {
        setup(catalog, priceList, dm, true);
    }

    /**
     * Older variant with no price check. An item whose product is no longer in the catalogue is
     * dropped.
     */
    public void setup(ProductList catalog, PriceList priceList) throws Exception {

        LoggerContainer.debug("BulkBO.setup(catalog, pricelist)");
        boolean oldFlag = isChanged();

        setProductList(catalog);
        setPriceList(priceList);

        int totalItemCount = 0;
        int badItemCount = 0;

        if (pricelist != null) {
            for (Object aPricelist : pricelist) {
                PriceBasedItem priceBasedItem = (PriceBasedItem) aPricelist;
                Item item = seekItem(priceBasedItem.getOid());
                if (item != null) {
                    item.setFireOnChange(false);
                    // This uses the two-argument restoreItem, so a subclass that relies on this
                    // setup must override that variant.
                    item = restoreItem(priceBasedItem, item);
                    item.addBOListener(this);
                    item.setFireOnChange(true);

                    if (this instanceof ValidatableBO) {
                        ++totalItemCount;
                        if (((ValidatableBO) this).isValidatable()) {
                            // A blocked price entry is removed and counted as bad before the
                            // catalogue is consulted.
                            if(priceBasedItem.isBlocked()) {
                                LoggerContainer.debug(
                                        "[core.ceab.aurora.business." +
                                                "BulkBusinessObject] Продукт "+
                                                priceBasedItem.getSapCode()+
                                                " "+priceBasedItem.getName()+
                                                " заблокирован в прайс-листе");
                                deleteItem(item.getOid());
                                ++badItemCount;
                                continue;
                            }
                            Product productItem =
                                    (Product) catalog.seekItem(
                                            priceBasedItem.getOid());
                            if(productItem == null) {
                                deleteItem(item.getOid());
                                continue;
                            }

                            if (!productItem.getIsActive() ||
                                    priceBasedItem.isBlocked()) {
                                LoggerContainer.debug(
                                        "[core.ceab.aurora.business." +
                                                "BulkBusinessObject] Продукт " +
                                                productItem.getSapCode() +
                                                " " + productItem.getName() +
                                                " неактивен");
                                deleteItem(item.getOid());
                                ++badItemCount;
                            }
                        }
                    }

                }
            }

            if (this instanceof ValidatableBO) {
                ((ValidatableBO) this).setBadItemCount(badItemCount);
                ((ValidatableBO) this).setTotalItemCount(totalItemCount);
            }
        }
        setChanged(oldFlag);
        applyFilter();
    }


    /**
     * Each restoreItem variant throws unless a subclass overrides it. setup(catalog, priceList)
     * calls this one, the four-argument setup calls the three-argument one, and switchList calls
     * the single-argument one.
     */
    protected Item restoreItem(PriceBasedItem li, Item item) {
        throw new RuntimeException("Method restoreItem() must be overriden");
    }

    protected Item restoreItem(PriceBasedItem li, Item item, boolean recalculateInquiryItems) {
        throw new RuntimeException("Method restoreItem() must be overriden");
    }


    protected Item restoreItem(PriceBasedItem li) {
        throw new RuntimeException("Method restoreItem() must be overriden");
    }

}
