/*
 * Base for documents whose items are built from price-list entries checked against a product
 * catalogue. setup links a product list and a price list and rebuilds the items already present
 * from their price entries. For validatable documents it also drops entries with a missing
 * product, a missing price, a blocked entry or an inactive product, and records the total and bad
 * counts. switchList toggles between the actual-only view and a full view, adding one item for
 * each price entry the document lacks. Subclasses must override both restoreItem methods, which
 * the base versions reject with an exception.
 */
package compass.aurora.business;

import core.aurora.business.Item;
import core.aurora.service.DateOID;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.util.Date;
import java.util.Map;

/**
 Представление прайс-листа

 */
public abstract class ProductPriceList extends ProductBaseBO {

    /**
     * Marked transient, so default Java serialization skips it; priceListId keeps the price list's
     * identity.
     */
    protected transient PriceList pricelist;
    protected DateOID priceListId = null;
    /**
     * false means the actual-only view. switchList flips it after rebuilding.
     */
    private boolean isFullList = false;

    public ProductPriceList() {
    }

    public ProductPriceList(OID id) {
        super(id);
    }

    public ProductPriceList(OID id, Map groups) {
        super(id, groups);
    }

    public void setPriceList(PriceList pricelist) {
        this.pricelist = pricelist;
        // A null price list leaves the previous priceListId unchanged. A non-null one must have a
        // DateOID as its OID, or the cast fails.
        if (pricelist != null) {
            setPriceListId((DateOID)pricelist.getOid());
        }
    }

    public PriceList getPriceList() {
        return pricelist;
    }

    public void setPriceListId(DateOID priceListId) {
        this.priceListId = priceListId;
    }

    public void setPriceListId(int priceListID, Date priceListDate) {
        setPriceListId(new DateOID(priceListID, priceListDate));
    }

    public void setPriceListId(OID priceListOid, AuDate date) {
        setPriceListId(new DateOID(priceListOid, date));
    }

    public DateOID getPriceListId() {
        return priceListId;
    }

    public boolean getFullList(){
        return this.isFullList;
    }

    public void setFullList(boolean isFullList){
        this.isFullList = isFullList;
    }

    public void showbadItems() {
        // do nothing, no bad items for simple document
    }

    /**
     * Change current result set, alternatively toggle show full list or actual only..
     */
    public void switchList(DivisionMap dm) throws Exception {
        boolean checkActual = false;
        LoggerContainer.debug("BulkBusinessObject switchList");
        // isfull is the view being switched to: when the flag is currently false, the full list is
        // built.
        boolean isfull = !getFullList();
        // Change events stay off during the rebuild so listeners get one event at the end.
        setFireOnChange(false);
        LoggerContainer.debug("BulkBusinessObject isfull = " + isfull);
        // Moving to the actual-only view first removes empty items; new price entries are then
        // restored but not added.
        if (!isfull) deleteEmptyItems();
        if (this instanceof ValidatableBO && ((ValidatableBO) this).isValidatable()){
            checkActual = true;
        }
        for (Object aPricelist : pricelist) {
            PriceBasedItem pItem = (PriceBasedItem) aPricelist;
            Item item = seekItem(pItem.getOid());
            if (item == null) {
                // Price entries with no matching product in the catalogue are skipped.
                Product product = getProductList().getProduct(pItem.getOid());
                if (product == null) {
                    continue;
                } else {
                    pItem.repairProduct(product);
                    pItem.setFireOnChange(false);
                    item = restoreItem(pItem);
                    if ( isfull){
                        if (checkActual) {
                            // The Inquiry check is the unbraced body of this if. An item is added
                            // only when its product is active and the entry is unblocked or the
                            // item is a quoted InquiryItem, and then only for an Inquiry.
                            if (product.getIsActive() && (!pItem.isBlocked() || (item instanceof InquiryItem && ((InquiryItem)item).isQuoted()) ) )
                            if (this instanceof Inquiry){
                                Inquiry inq = (Inquiry)this;
                                DistributorDivision div1 = new DistributorDivision(new OID(inq.getDistributor().getDistributionChannel().getOid().toInt()));
                                DistributorDivision div2 = new DistributorDivision(new OID(product.getDivisionId()));

                                // The pair is the distributor's distribution-channel division and
                                // the product's division, both built from int ids; the division
                                // map decides whether the item belongs.
                                if (dm.isCorrectPair(div1, div2)){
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
            // This runs for every entry that was not skipped, including items already in the list,
            // so their events are turned back on.
            item.addBOListener(this);
            item.setFireOnChange(true);
            pItem.setFireOnChange(true);
        }
        setFullList(!(getFullList()));
        setFireOnChange(true);
        // One change event is fired after the flag flips, and then the filter is applied again to
        // the new item set.
        fireBOChanged();
        applyFilter();
    }

    /**
     * Change current result set, alternatively toggle show full list or actual only..
     */
    public void switchList() throws Exception {
        boolean checkActual = false;
        LoggerContainer.debug("BulkBusinessObject switchList");
        // Same as switchList(DivisionMap) but without the division check: under validation any
        // qualifying item on an Inquiry is added.
        boolean isfull = !getFullList();
        setFireOnChange(false);
        LoggerContainer.debug("BulkBusinessObject isfull = " + isfull);

        if (!isfull) deleteEmptyItems();

        if (this instanceof ValidatableBO && ((ValidatableBO) this).isValidatable()){
            checkActual = true;
        }

        for (Object aPricelist : pricelist) {
            PriceBasedItem pItem = (PriceBasedItem) aPricelist;
            Item item = seekItem(pItem.getOid());
            if (item == null) {
                Product product = getProductList().getProduct(pItem.getOid());
                if (product == null) {
                    continue;
                } else {
                    pItem.repairProduct(product);
                    pItem.setFireOnChange(false);
                    item = restoreItem(pItem);
                    if ( isfull){
                        if (checkActual) {
                            if (product.getIsActive() && (!pItem.isBlocked() || (item instanceof InquiryItem && ((InquiryItem)item).isQuoted()) ) )
                            if (this instanceof Inquiry){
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
            pItem.setFireOnChange(true);
        }
        setFullList(!(getFullList()));
        setFireOnChange(true);
        fireBOChanged();
        applyFilter();
    }

    /**
     * Загрузить список продуктов в список BO и пометить "плохие" продукты (с отсутствующей ценой или неактуальные).
     * НЕ вызовет rebuild().
     * Сохраняет состояние this.isChanged()
     */
    public void setup(ProductList productList, PriceList priceList, DivisionMap dm) throws Exception {
        LoggerContainer.debug("BulkBO.setup(catalog, pricelist)");

        // The changed flag is saved here and restored at the end, so loading does not mark the
        // document as edited.
        boolean orig = isChanged();
        setProductList(productList);
        setPriceList(priceList);
        int itemCount = 0;
        int brakCount = 0;

        if (pricelist != null) {
            for (Object aPricelist : pricelist) {
                PriceBasedItem pItem = (PriceBasedItem) aPricelist;
                // Only entries that already match an item in this document are processed; other
                // price entries are ignored.
                Item item = seekItem(pItem.getOid());
                if (item != null) {

                    item.setFireOnChange(false);
                    // The item is rebuilt from the price entry with its events off, then
                    // reconnected as a listener.
                    item = restoreItem(pItem, item);
                    item.addBOListener(this);
                    item.setFireOnChange(true);

                    if (this instanceof ValidatableBO) {
                        // Every matched item counts toward the total, including those removed
                        // below. Example: 10 matches, 2 priced at 0.5 and 1 inactive give a total
                        // of 10 and a bad count of 3.
                        itemCount++;

                        if (((ValidatableBO)this).isValidatable()) {

                            Product product = (Product) productList.seekItem(pItem.getOid());
                            if (product == null) {
                                // An item with no product is removed but not counted as bad.
                                deleteItem(item.getOid());
                                continue;
                            }
                            // A price below 1 counts as missing from the price list. This branch
                            // assumes this object is an Inquiry; an item whose product is no longer
                            // in the catalogue was dropped above.
                            if (pItem.getPrice().doubleValue() < 1d) {

                                String errMsg = "Отсутствует в прайс-листе";
                                Inquiry inq = (Inquiry) this;
                                inq.addBadItem(product, errMsg);
                                deleteItem(item.getOid());
                                brakCount++;
                                continue;
                            }

                            // This check runs only for items the price check kept.
                            if (product.getIsActive() && !pItem.isBlocked()) {
                                // Good product
                            } else {
                                LoggerContainer.debug("[core.compass.aurora.business.BulkBusinessObject] Продукт " + product.getSapCode() + " " + product.getName() + " неактивен");
                                deleteItem(item.getOid());
                                brakCount++;
                            }
                        }
                    }
                }
            }

            // Counts are stored only when a price list was given; a null price list leaves them as
            // they were.
            if (this instanceof ValidatableBO){
                ((ValidatableBO)this).setBadItemCount(brakCount);
                ((ValidatableBO)this).setTotalItemCount(itemCount);
            }
        }

        // Восстанавливаем флаг
        setChanged(orig);
        // The filter runs even when no price list was given.
        applyFilter();

    }

    /**
     * Загрузить список продуктов в список BO и пометить "плохие" продукты (с отсутствующей ценой или неактуальные).
     * НЕ вызовет rebuild().
     * Сохраняет состояние this.isChanged()
     */
    public void setup(ProductList productList, PriceList priceList) throws Exception {
        LoggerContainer.debug("BulkBO.setup(catalog, pricelist)");

        boolean orig = isChanged();
        setProductList(productList);
        setPriceList(priceList);
        int itemCount = 0;
        int brakCount = 0;

        if (pricelist != null) {
            for (Object aPricelist : pricelist) {
                PriceBasedItem pItem = (PriceBasedItem) aPricelist;
                Item item = seekItem(pItem.getOid());
                if (item != null) {

                    item.setFireOnChange(false);
                    item = restoreItem(pItem, item);
                    item.addBOListener(this);
                    item.setFireOnChange(true);

                    if (this instanceof ValidatableBO) {
                        itemCount++;

                        if (((ValidatableBO)this).isValidatable()) {
                            // Here blocked entries are rejected first, using the entry's own SAP
                            // code and name, since the product has not been looked up yet.
                            // Example: 5 matches with 1 blocked and 1 inactive give a total of 5
                            // and a bad count of 2.
                            if (pItem.isBlocked()) {
                                LoggerContainer.debug("[core.compass.aurora.business.BulkBusinessObject] Продукт " + pItem.getSapCode() + " " + pItem.getName() + " заблокирован в прайс-листе");
                                deleteItem(item.getOid());
                                brakCount++;
                                continue;
                            }

                            // A blocked item was already counted above and skips this check. An
                            // item whose product is no longer in the catalogue is dropped.
                            Product product = (Product) productList.seekItem(pItem.getOid());
                            if (product == null) {
                                deleteItem(item.getOid());
                                continue;
                            }
                            if (product.getIsActive() && !pItem.isBlocked()) {
                            } else {
                                LoggerContainer.debug("[core.compass.aurora.business.BulkBusinessObject] Продукт " + product.getSapCode() + " " + product.getName() + " неактивен");
                                deleteItem(item.getOid());
                                brakCount++;
                            }
                        }
                    }
                }
            }

            if (this instanceof ValidatableBO){
                ((ValidatableBO)this).setBadItemCount(brakCount);
                ((ValidatableBO)this).setTotalItemCount(itemCount);
            }
        }

        // Восстанавливаем флаг
        setChanged(orig);
        applyFilter();

    }


    /**
     * Метод восстановления Item по позиции прайс-листа; должен быть переопределён
     * @param priceBasedItem PriceBasedItem
     * @param item Item
     * @return Item - восстановленный Item по текущим прайс-листу и списку продуктов
     */
    protected Item restoreItem(PriceBasedItem priceBasedItem, Item item) {
        // Used by setup to rebuild an existing item from its price entry.
        throw new RuntimeException("Method restoreItem() must be overriden");
    }

    /**
     * Метод восстановления Item по позиции прайс-листа; должен быть переопределён
     * @param priceBasedItem PriceBasedItem
     * @return Item - восстановленный Item по текущим прайс-листу и списку продуктов
     */
    protected  Item restoreItem(PriceBasedItem priceBasedItem){
        // Used by switchList to create an item for a price entry the document lacks.
        throw new RuntimeException("Method restoreItem() must be overriden");
    }

}
