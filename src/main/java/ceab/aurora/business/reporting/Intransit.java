/*
 * Holds in-transit shipment lines (IntransitItem) in ProductGroups, together with the distributor
 * and delivery address they belong to, and derives case and pallet totals and the distinct arrival
 * dates from them. Items with a null group id go to the dummy group, both when added and when read
 * from a stream. restoreItem copies catalog product data onto an item and then re-adds it, so the
 * item's group follows the product's group. writeExternal and readExternal must keep the same
 * field order: OID, three flags, distributor OID, SAP code, name, channel short name, address,
 * item count, then items.
 */
package ceab.aurora.business.reporting;

import ceab.aurora.business.Address;
import ceab.aurora.business.DistributionChannel;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductGroup;
import ceab.aurora.business.ProductPriceList;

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
import java.util.Iterator;
import java.util.List;

public class Intransit extends ProductPriceList implements Externalizable {

	private Distributor distributor;
	private Address address;

	public Intransit() {
		// readExternal replaces this OID with the stored one, so the default only matters for
		// reports built directly.
		this(new OID(Integer.MAX_VALUE));
	}

	public Intransit(int id) {
		this(new OID(id));
	}

	public Intransit(OID oid) {
		super(oid);
	}

	@Override
	protected Group createGroup(OID oid, String name) {
		return new ProductGroup(oid, name);
	}

	@Override
	protected Item restoreItem(Product product, Item item) {
		// The cast throws ClassCastException for anything but an IntransitItem, so only in-transit
		// items may be restored here.
		IntransitItem i = (IntransitItem) item;
		i.repairProduct(product);
		// Goes through addItem after repairProduct has copied the product's group id, so the item
		// lands in the product's group, or in the dummy group when that id is null.
		addItem(i);
		return i;
	}
	
	@Override
	public void boChanged(BOChangedEvent e) {
		// Only changes raised by IntransitItem sources are passed on to this report's listeners;
		// events from other sources are ignored.
		if (e.getSource() instanceof IntransitItem) {
			fireBOChanged();
		}
	}
	
	@Override
	public boolean getFullList() {
		// Always reports a full list, so the flag set by readExternal through setFullList is never
		// seen through this getter.
		return true;
	}
	
	@Override
	public void addItem(Item item) {
		if (item.getGroupId() != null) {
			super.addItem(item);
		} else {
			getGroup(dummyGroupId).addItem(item);
		}
	}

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

	/**
	 * The int form only wraps the id in an OID and delegates.
	 */
	public void setDistributor(int id, String sapCode, String name, String distributionChannelShortName) {
		setDistributor(new OID(id), sapCode, name, distributionChannelShortName);
	}

	public void setDistributor(OID oid, String sapCode, String name, String distributionChannelShortName) {
		// The rebuilt distributor carries only OID, SAP code, name and a channel holding just its
		// short name, the same fields writeExternal stores.
		Distributor distributor = new Distributor(oid);
		distributor.setSapCode(sapCode);
		distributor.setName(name);
		DistributionChannel distributionChannel = new DistributionChannel();
		distributionChannel.setShortName(distributionChannelShortName);
		distributor.setDistributionChannel(distributionChannel);
				
		setDistributor(distributor);
	}

	public Address getAddress() {
		return address;
	}

	public String getAddressName() {
		// Reads getAddressName from the address, not getName.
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
	
	public AuInteger getTotalCases() {
		// Sums in an int over all items, e.g. items with 120 and 80 cases give 200; every item
		// must have totalCases set, which an item built with the no-argument constructor lacks
		// until a setter or readExternal runs.
		int result = 0;
		List items = getAllItems();
		Iterator itr = items.iterator();
		while (itr.hasNext()) {
			result += ((IntransitItem)itr.next()).getTotalCases().intValue();
		}
		return new AuInteger(result);
	}
	
	public AuInteger getTotalPallets() {
		int result = 0;
		List items = getAllItems();
		Iterator itr = items.iterator();
		while (itr.hasNext()) {
			result += ((IntransitItem)itr.next()).getTotalPallets().intValue();
		}
		return new AuInteger(result);	
	}
	
	public List<AuDate> getArrivalDateList() {
		List<AuDate> datas = new ArrayList<AuDate>();
		
		//Sort items by arrivalDate
		
		List items = getAllItems();
		// Sorts by arrival date first, so the dates below are collected in sorted order.
		AuComparator comparator = new AuComparator(IntransitItem.class.getName(), "getArrivalDate", 3);
		Object[] newArray = items.toArray();
		Arrays.sort(newArray, comparator);
		items.clear();
		items.addAll(Arrays.asList(newArray));		
		
		//Collect the unique arrival dates.
		Iterator itr = items.iterator();
		Object item;
		while (itr.hasNext()) {
			item = itr.next();
			boolean n = true;
			
			Iterator itr2 = datas.iterator();
			Object data;
			while (itr2.hasNext()) {
				data = itr2.next();
				// Dates count as equal when their toString texts match; for items dated A, B, A
				// the result is [A, B].
				if (((IntransitItem) (item)).getArrivalDate().toString().equals(data.toString())) {
					n = false;
					break;
				}
			}
			
			if (n) {
				datas.add(((IntransitItem) (item)).getArrivalDate());
			}

		}		
		
		return datas;
	}
	
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// Writes placeholders with OID 0 when the distributor or address is missing; they are
		// stored in the fields and stay after the call.
		if (distributor == null) {
			distributor = new Distributor(0); 
			DistributionChannel dc = new DistributionChannel(0); 
			distributor.setDistributionChannel(dc);
		}
		if (address == null) {
			address = new Address(new OID(0));
		}		

		StreamUtil.writeOID(out, getOid());
		out.writeBoolean(getFireOnChange());		
		out.writeBoolean(isChanged());		
		// Always writes true, because getFullList is fixed here.
		out.writeBoolean(getFullList());
		
		// write distributor
		StreamUtil.writeOID(out, distributor.getOid());
		StreamUtil.writeUTF(out, distributor.getSapCode());
		StreamUtil.writeUTF(out, distributor.getName());
		// The channel must be non-null; the placeholder above supplies one when the distributor
		// itself was missing.
		StreamUtil.writeUTF(out, distributor.getDistributionChannel().getShortName());	
		
		// write address
		address.writeExternal(out);		

		// write items
		List items = getAllItems();
		// The count comes first so readExternal knows how many items follow.
		out.writeInt(items.size());
		Iterator itr = items.iterator();
		while (itr.hasNext()) {
			IntransitItem item = (IntransitItem) itr.next();
			item.writeExternal(out);
		}
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// The read order mirrors writeExternal field by field; changing one side without the other
		// misreads the whole stream.
		setOid(StreamUtil.readOID(in));
		setFireOnChange(in.readBoolean());
		setChanged(in.readBoolean());
		setFullList(in.readBoolean());
		// read distributor
		OID oid = StreamUtil.readOID(in);
		String sapCode = StreamUtil.readUTF(in);
		String name = StreamUtil.readUTF(in);
		String distributionChannelShortName = StreamUtil.readUTF(in);
		setDistributor(oid, sapCode, name, distributionChannelShortName);

		// read address
		address = new Address();
		address.readExternal(in);			

		// read items
		int size = in.readInt();
		for (int i = 0; i < size; i++) {
			IntransitItem item = new IntransitItem();
			item.readExternal(in);				
			// Every read item goes to the dummy group, since only the item's OID and own fields
			// were stored.
			getGroup(dummyGroupId).addItem(item);			
		}
	}
}
