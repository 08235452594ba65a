/*
 * Holds in-transit shipments for one distributor and address as IntransitItem rows filed in
 * product groups. Items without a group id are parked in the dummy group, and change events coming
 * from items are forwarded to this list's listeners. The totals sum cases and pallets over all
 * items, and getArrivalDateList returns the distinct arrival dates in sorted order. The list
 * always reports itself as full and streams flags, distributor, address and items in a fixed
 * order.
 */
package compass.aurora.business.reporting;

import compass.aurora.business.Address;
import compass.aurora.business.DistributionChannel;
import compass.aurora.business.Distributor;
import compass.aurora.business.Product;
import compass.aurora.business.ProductGroup;
import compass.aurora.business.ProductPriceList;

import core.aurora.business.BOChangedEvent;
import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.service.AuComparator;
import core.aurora.service.OID;
import core.aurora.service.StreamUtil;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Intransit extends ProductPriceList
        implements Externalizable {

    private Distributor distributor;
    private Address address;

    /**
     * The no-argument form that Externalizable needs uses Integer.MAX_VALUE as the OID.
     */
    public Intransit() {
        this(new OID(Integer.MAX_VALUE));
    }

    public Intransit(int id) {
        this(new OID(id));
    }

    public Intransit(OID oid) {
        super(oid);
    }

    protected Group createGroup(OID oid, String name) {
        return new ProductGroup(oid, name);
    }

    /**
     * Refreshes the item from the catalog product before adding it, so the item's group id comes
     * from the product and decides where addItem files it.
     */
    protected Item restoreItem(Product product, Item item) {
        IntransitItem i = (IntransitItem) item;
        i.repairProduct(product);
        addItem(i);
        return i;
    }

    /**
     * Only item changes are forwarded; events from any other source are ignored.
     */
    public void boChanged(BOChangedEvent e) {
        if (e.getSource() instanceof IntransitItem)
            fireBOChanged();
    }

    /**
     * Always full whatever flag readExternal restores, so writeExternal always writes true here.
     */
    public boolean getFullList() {
        return true;
    }

    public void addItem(Item item) {
        if (item.getGroupId() != null)
            super.addItem(item);
        else
            getGroup(dummyGroupId).addItem(item);
    }

    // Distributor properties

    public Distributor getDistributor() {
        return distributor;
    }

    public String getDistributorSapCode() {
        return getDistributor().getSapCode();
    }

    public String getDistributorCode() {
        return getDistributor().getDistributorCode();
    }

    public String getDistributorName() {
        return getDistributor().getName();
    }

    public void setDistributor(Distributor distributor) {
        this.distributor = distributor;
    }

    public void setDistributor(int id, String sapCode, String name, String distributionChannelShortName) {
        setDistributor(new OID(id), sapCode, name, distributionChannelShortName);
    }

    /**
     * Builds a distributor whose channel carries only its short name; readExternal rebuilds the
     * streamed distributor this way.
     */
    public void setDistributor(OID oid, String sapCode, String name, String distributionChannelShortName) {
        Distributor distributor = new Distributor(oid);
        distributor.setSapCode(sapCode);
        distributor.setName(name);
        DistributionChannel distributionChannel = new DistributionChannel();
        distributionChannel.setShortName(distributionChannelShortName);
        distributor.setDistributionChannel(distributionChannel);

        setDistributor(distributor);
    }

    // Address properties

    public Address getAddress() {
        return address;
    }

    public String getAddressName() {
        return getAddress().getAddressName();
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setAddress(int id, String sapcode, String name) {
        setAddress(new OID(id), sapcode, name);
    }

    public void setAddress(OID oid, String sapcode, String name) {
        Address address = new Address(oid, name);
        address.setSapCode(sapcode);
        setAddress(address);
    }

    // Total

    public AuInteger getTotalCases() {
        // Each item's total cases must be non-null; the sum is plain int addition.
        int result = 0;
        List<Item> items = getAllItems();
        for (Item item : items)
            result += ((IntransitItem) item).getTotalCases().intValue();

        return new AuInteger(result);
    }

    public AuInteger getTotalPallets() {
        int result = 0;
        List<Item> items = getAllItems();
        for (Item item : items)
            result += ((IntransitItem) item).getTotalPallets().intValue();

        return new AuInteger(result);
    }

    public List<AuDate> getArrivalDateList() {
        List<AuDate> datas = new ArrayList<AuDate>();
        List items = getAllItems();

        // Sorts the items by arrival date, then keeps the first item of each date, compared by
        // string form, so the result is sorted with no repeats. For example, dates 5, 3, 5 sort to
        // 3, 5, 5 and yield 3, 5.
        AuComparator comparator = new AuComparator(IntransitItem.class.getName(), "getArrivalDate", 3);
        Object[] newArray = items.toArray();
        Arrays.sort(newArray, comparator);
        // The sorted order is written back into the list returned by getAllItems.
        items.clear();
        items.addAll(Arrays.asList(newArray));


        for (Object item : items) {
            boolean isNew = true;
            for (AuDate data : datas) {
                if (((IntransitItem) item).getArrivalDate().toString().equals(data.toString())) {
                    isNew = false;
                    break;
                }
            }
            if (isNew) datas.add(((IntransitItem) item).getArrivalDate());
        }

        return datas;
    }

    // Externalizable

    public void writeExternal(ObjectOutput out) throws IOException {
        // A missing distributor or address is replaced by an OID-0 placeholder stored in the
        // field, so the stream always holds both blocks and later reads see the placeholder.
        if (distributor == null) {
            distributor = new Distributor(0);
            DistributionChannel dc = new DistributionChannel(0);
            distributor.setDistributionChannel(dc);
        }

        if (address == null)
            address = new Address(new OID(0));

        // Layout: OID, three flags, distributor OID, SAP code, name, channel short name, address,
        // item count and items; readExternal reads it back in this order.
        StreamUtil.writeOID(out, getOid());

        out.writeBoolean(getFireOnChange());
        out.writeBoolean(isChanged());
        out.writeBoolean(getFullList());

        StreamUtil.writeOID(out, distributor.getOid());
        StreamUtil.writeUTF(out, distributor.getSapCode());
        StreamUtil.writeUTF(out, distributor.getName());
        StreamUtil.writeUTF(out, distributor.getDistributionChannel().getShortName());

        address.writeExternal(out);

        List items = getAllItems();
        out.writeInt(items.size());
        for (Object item : items) {
            IntransitItem iItem = (IntransitItem) item;
            iItem.writeExternal(out);
        }
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Flags are restored through setters, but the full-list flag has no effect on getFullList
        // in this class.
        setOid(StreamUtil.readOID(in));
        setFireOnChange(in.readBoolean());
        setChanged(in.readBoolean());
        setFullList(in.readBoolean());

        OID oid = StreamUtil.readOID(in);
        String sapCode = StreamUtil.readUTF(in);
        String name = StreamUtil.readUTF(in);
        String distributionChannelShortName = StreamUtil.readUTF(in);
        setDistributor(oid, sapCode, name, distributionChannelShortName);

        // Every read item is placed in the dummy group and carries only the fields IntransitItem
        // streams.
        address = new Address();
        address.readExternal(in);
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            IntransitItem item = new IntransitItem();
            item.readExternal(in);
            getGroup(dummyGroupId).addItem(item);
        }
    }

}
