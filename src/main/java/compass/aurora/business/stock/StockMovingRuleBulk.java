/*
 * Holds a set of stock-moving rules for one distributor, from a sender address to a receiver
 * address, built on the price-list container whose items sit in product groups. Items without a
 * group id go to the default group. Items restored with a product are cast to StockMovingRule,
 * repaired and re-added through addItem. Change events whose source is a StockMovingRule are fired
 * again by the bulk, and Externalizable writes header flags, seven object fields, then a counted
 * item list that readExternal reads back in the same order.
 */
package compass.aurora.business.stock;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.business.Product;
import compass.aurora.business.ProductGroup;
import compass.aurora.business.ProductPriceList;

import core.aurora.business.BOChangedEvent;
import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.sql.Timestamp;
import java.util.List;

/**
 * Набор правил перемещения товаров со склада на склад.
 * Товары этого набора перечислены в элементах.
 */
public class StockMovingRuleBulk extends ProductPriceList implements Externalizable {
    /**
     * The distributor getters below call through this field without a null check, so it must be
     * set before getDistributorSapCode, getDistributorCode or getDistributorName is used.
     */
    private Distributor distributor;

    /**
     * Sender address: null, or an address of type 0, is shown as the common label by
     * getFromAddressName.
     */
    private Address fromAddress;
    // адрес получателя
    private Address toAddress;
    private AuDate lastClosedReportDay;

    private AuDate postDate;

    /**
     * Defaults to "unknown" until the setter or readExternal replaces it; readExternal stores
     * whatever was written, including null.
     */
    private String creatorName = "unknown";
    private Timestamp timestamp;

    /**
     * конструктор
     */
    public StockMovingRuleBulk() {
        // Uses Integer.MAX_VALUE as the identifier; readExternal relies on this public no-arg
        // constructor and then replaces the identifier through setOid.
        super(new OID(Integer.MAX_VALUE));
    }

    /**
     * конструктор
     *
     * @param oid идентификатор объекта
     */
    public StockMovingRuleBulk(OID oid) {
        super(oid);
    }

    /**
     * конструктор
     *
     * @param id номер нового объекта
     */
    public StockMovingRuleBulk(int id) {
        this(new OID(id));
    }

    /**
     * Добавить новый элемент в этот набор.
     *
     * @param item элемент набора. Группа элемента может быть нулевой,
     *             тогда элемент попадает в группу по умолчанию.
     */
    @Override
    public void addItem(Item item) {
        // Grouped items go through the parent's addItem, while an item with a null group id is
        // added straight to the group found under dummyGroupId and bypasses super.addItem.
        if (item.getGroupId() != null) {
            super.addItem(item);
        } else {
            getGroup(dummyGroupId).addItem(item);
        }
    }

    /**
     * создать группу товаров
     *
     * @param newOid    идентификатор группы
     * @param nameGroup название группы
     * @return новая группа товаров
     */
    @Override
    protected Group createGroup(OID newOid, String nameGroup) {
        // Every group this bulk creates is a ProductGroup.
        return new ProductGroup(newOid, nameGroup);
    }

    /**
     * Distributor getter
     *
     * @return дистрибьютор
     */
    public Distributor getDistributor() {
        return this.distributor;
    }

    /**
     * Distributor setter
     */
    public void setDistributor(Distributor distributor) {
        this.distributor = distributor;
    }

    public void setDistributor(int oid) {
        // Builds a new Distributor from the id alone rather than looking up an existing object.
        Distributor distributorById = new Distributor(oid);
        setDistributor(distributorById);
    }

    public String getDistributorSapCode() {
        // Throws NullPointerException if no distributor has been set.
        return this.getDistributor().getSapCode();
    }

    public String getDistributorCode() {
        return this.getDistributor().getDistributorCode();
    }

    public String getDistributorName() {
        return this.getDistributor().getName();
    }

    /**
     * Address getter - address of Stock
     *
     * @return адрес склада-отправителя
     */
    public Address getFromAddress() {
        return this.fromAddress;
    }

    /**
     * Address setter
     */
    public void setFromAddress(Address addressStock) {
        this.fromAddress = addressStock;
    }

    public void setFromAddress(int oid) {
        Address address = new Address(new OID(oid));
        setFromAddress(address);
    }

    public String getFromAddressName() {
        // A missing sender address yields the same common label as an address of type 0.
        if (this.getFromAddress() == null) {
            return "-- общий --";
        } else {
            Address addr = this.getFromAddress();

            // адрес типа 0 считается общим
            if (addr.getType() == 0) {
                return "-- общий --";
            } else {
                return this.getFromAddress().getAddressName();
            }
        }
    }

    /**
     * Address getter - receiver address of request
     *
     * @return адрес получателя
     */
    public Address getToAddress() {
        return this.toAddress;
    }

    /**
     * Address setter
     */
    public void setToAddress(Address addressClient) {
        this.toAddress = addressClient;
    }

    public void setToAddress(int oid) {
        Address address = new Address(new OID(oid));
        setToAddress(address);
    }

    public String getToAddressName() {
        // Unlike getFromAddressName there is no fallback: a null receiver address throws
        // NullPointerException.
        return this.getToAddress().getAddressName();
    }


    public AuDate getLastClosedReportDay() {
        return lastClosedReportDay;
    }

    public void setLastClosedReportDay(AuDate lastClosedReportDay) {
        this.lastClosedReportDay = lastClosedReportDay;
    }

    public void setLastClosedReportDay(String crt_date) {
        setLastClosedReportDay(new AuDate(crt_date));
    }


    public AuDate getPostDate() {
        return postDate;
    }


    public void setPostDate(AuDate postDate) {
        this.postDate = postDate;
    }

    public void setPostDate(String date) {
        this.setPostDate(new AuDate(date));
    }

    @Override
    protected Item restoreItem(Product p, Item item) {
        // Throws ClassCastException if the item is not a StockMovingRule.
        StockMovingRule stockMovingRule = (StockMovingRule) item;

        stockMovingRule.repairProduct(p);
        // Re-adding through addItem applies the same group routing, so a restored rule with no
        // group id lands in the default group; the same item object is returned.
        this.addItem(stockMovingRule);

        return item;
    }

    @Override
    public void boChanged(BOChangedEvent e) {
        // Only events raised by a StockMovingRule are passed on; events from any other source are
        // ignored.
        if (e.getSource() instanceof StockMovingRule) {
            fireBOChanged();
        }
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Must read in exactly the order writeExternal writes: identifier int, fire-on-change
        // flag, changed flag, seven objects, item count, then that many items.
        setOid(new OID(in.readInt()));
        setFireOnChange(in.readBoolean());
        setChanged(in.readBoolean());

        distributor = (Distributor) in.readObject();
        fromAddress = (Address) in.readObject();
        toAddress = (Address) in.readObject();
        lastClosedReportDay = (AuDate) in.readObject();
        postDate = (AuDate) in.readObject();
        creatorName = (String) in.readObject();
        timestamp = (Timestamp) in.readObject();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            // Items go through addItem, so each one is routed to its own group or the default
            // group.
            addItem((Item) in.readObject());
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // The identifier is stored as an int, so it must be representable by toInt.
        out.writeInt(getOid().toInt());
        out.writeBoolean(getFireOnChange());
        out.writeBoolean(isChanged());

        out.writeObject(distributor);
        out.writeObject(fromAddress);
        out.writeObject(toAddress);
        out.writeObject(lastClosedReportDay);
        out.writeObject(postDate);
        out.writeObject(creatorName);
        out.writeObject(timestamp);

        List<Item> items = this.getAllItems();
        // The count goes first so readExternal knows how many objects follow; with two items this
        // writes 2 and then two objects.
        out.writeInt(items.size());
        for (Object item : items) {
            out.writeObject(item);
        }
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }
}
