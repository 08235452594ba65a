/*
 * Holds a bulk set of stock moving rules as a product price list, together with a distributor,
 * source and destination addresses, a last closed report day, a post date, a creator name and a
 * timestamp. Items enter through addItem, which sends those without a group id to the inherited
 * dummy group. writeExternal and readExternal serialize the same fields in the same order, and
 * reading re-adds each item through addItem so grouping is rebuilt. Change events whose source is
 * a StockMovingRule are passed on as this object's own change.
 */
package ceab.aurora.business.stock;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductGroup;
import ceab.aurora.business.ProductPriceList;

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

public class StockMovingRuleBulk extends ProductPriceList implements Externalizable {

    //Дилер, котрому поданна данная заявка
    private Distributor distributor;

    // Адрес отгрузки продуктов по данной заявки
    private Address fromAddress;

    // Адрес доставки
    private Address toAddress;

    private AuDate lastClosedReportDay;

    private AuDate postDate;

    /**
     * Stays "unknown" unless setCreatorName is called or readExternal restores a value.
     */
    private String creatorName = "unknown";

    private Timestamp timestamp;

    public StockMovingRuleBulk() {
        // Integer.MAX_VALUE is used as the id when no OID is given.
        super(new OID(Integer.valueOf(Integer.MAX_VALUE)));
    }

    public StockMovingRuleBulk(OID oid) {
        super(oid);
    }

    public StockMovingRuleBulk(int id) {
        this(new OID(Integer.valueOf(id)));
    }

    @Override
    public void addItem(Item item) {
        // Items with a null group id go to the group found by the inherited dummyGroupId; all
        // others go through the base class.
        if (item.getGroupId() != null)
            super.addItem(item);
        else
            getGroup(dummyGroupId).addItem(item);
    }

    @Override
    protected Group createGroup(OID id, String name) {
        // Every group the base class creates here is a ProductGroup.
        return new ProductGroup(id, name);
    }

    public Distributor getDistributor() {
        return distributor;
    }

    public void setDistributor(Distributor distributor) {
        this.distributor = distributor;
    }

    public void setDistributor(int distributorId) {
        // Builds a new Distributor from the id alone; it does not look up an existing one.
        Distributor distributor = new Distributor(distributorId);
        setDistributor(distributor);
    }

    public String getDistributorSapCode() {
        // The distributor must be set first, otherwise this and the two getters below throw
        // NullPointerException.
        return getDistributor().getSapCode();
    }

    public String getDistributorCode() {
        return getDistributor().getDistributorCode();
    }

    public String getDistributorName() {
        return getDistributor().getName();
    }

    public Address getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(Address fromAddress) {
        this.fromAddress = fromAddress;
    }

    public void setFromAddress(int addressId) {
        Address address = new Address(new OID(Integer.valueOf(addressId)));
        setFromAddress(address);
    }

    public String getFromAddressName() {
        if(getFromAddress() == null)
            return "-- общий --";

        Address address = getFromAddress();
        // A null address and an address of type 0 both give the same fixed label; other types give
        // the address's own name.
        if(address.getType() == 0)
            return "-- общий --";
        else
            return getFromAddress().getAddressName();
    }

    public Address getToAddress() {
        return toAddress;
    }

    public void setToAddress(Address toAddress) {
        this.toAddress = toAddress;
    }

    public void setToAddress(int addressId) {
        Address address = new Address(new OID(Integer.valueOf(addressId)));
        setToAddress(address);
    }

    public String getToAddressName() {
        // Unlike the from-address, there is no null check, so the to-address must be set.
        return getToAddress().getAddressName();
    }

    public AuDate getLastClosedReportDay() {
        return lastClosedReportDay;
    }

    public void setLastClosedReportDay(AuDate day) {
        this.lastClosedReportDay = day;
    }

    public void setLastClosedReportDay(String day) {
        setLastClosedReportDay(new AuDate(day));
    }

    public AuDate getPostDate() { return postDate; }

    public void setPostDate(AuDate postDate) { this.postDate = postDate; }

    public void setPostDate(String postDate) { setPostDate(new AuDate(postDate)); }

    //Пробрасывает продукт в уже созданное правило и добавляет правило в список
    @Override
    protected Item restoreItem(Product restoringProduct, Item restoringItem) {
        // The cast throws ClassCastException if the item is not a StockMovingRule.
        StockMovingRule stockMovingRule = (StockMovingRule) restoringItem;

        stockMovingRule.repairProduct(restoringProduct);

        // Going through addItem means a rule without a group id lands in the dummy group; the same
        // object that was passed in is returned.
        addItem(stockMovingRule);

        return restoringItem;
    }

    @Override
    public void boChanged(BOChangedEvent e) {
        // Events from any other source are ignored.
        if (e.getSource() instanceof StockMovingRule)
            fireBOChanged();
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The read order must match writeExternal exactly: int oid, two booleans, seven objects,
        // an item count, then the items.
        setOid(new OID(Integer.valueOf(in.readInt())));

        setFireOnChange(in.readBoolean());
        setChanged(in.readBoolean());
        distributor = (Distributor)in.readObject();
        fromAddress = (Address)in.readObject();
        toAddress = (Address)in.readObject();
        lastClosedReportDay = (AuDate)in.readObject();
        postDate = (AuDate)in.readObject();
        creatorName = (String)in.readObject();
        timestamp = (Timestamp)in.readObject();

        int productPriceGroupsSize = in.readInt();

        // Each item is re-added one at a time through addItem, so groups are rebuilt rather than
        // read back directly; a count of zero leaves the list empty.
        for(int i = 0; i < productPriceGroupsSize; ++i)
            addItem((Item) in.readObject());
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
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

        // The count is written before the items so that readExternal knows how many objects to
        // read.
        List<Item> productPriceGroups = getAllItems();
        out.writeInt(productPriceGroups.size());
        for(Object productPriceGroup : productPriceGroups) {
            out.writeObject(productPriceGroup);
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
