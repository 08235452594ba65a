/*
 * Holds the stock exchange items of one distributor and post date, sorted into
 * StockExchangeProductGroup groups, one per group id. Groups are compared through their getSapCode
 * method. Changes are passed upward only when they come from a StockMovingRule. Serialization
 * writes the OID, two flags and the flat item list, and reading rebuilds the groups by feeding
 * each item back through addItem.
 */
package ceab.aurora.business.stock;

import core.aurora.business.BOChangedEvent;
import core.aurora.business.BulkBusinessObject;
import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.List;

public class StockExchangesBulk extends BulkBusinessObject {

	private AuDate postDate;
	private OID distributorId;
	private String distributorDisplayedName;

	public StockExchangesBulk() {
		this(OID.POSITIVE);
	}

	public StockExchangesBulk(OID oid) {
		super(oid);
		setMethodNameToCompareGroups("getSapCode");
	}

	public StockExchangesBulk(int id) {
		this(new OID(Integer.valueOf(id)));
	}

	/**
	 * The first item seen with a new group id creates a group named "<address SAP code> - <address
	 * name>". Items without a group id go to the dummy group instead.
	 */
	public void addItem(Item item) {
		ProductStockExchange productStockExchange = (ProductStockExchange) item;
		if (productStockExchange.getGroupId() != null) {
			if (!groups.containsKey(productStockExchange.getGroupId()))
				groups.put(productStockExchange.getGroupId(), createGroup(
						productStockExchange.getGroupId(), productStockExchange
								.getAddressSapCode().concat(" - ")
								.concat(productStockExchange.getAddressName())));
			super.addItem(productStockExchange);
		} else
			getGroup(dummyGroupId).addItem(productStockExchange);
	}

	protected Group createGroup(OID oid, String name) {
		return new StockExchangeProductGroup(oid, name);
	}

	public void boChanged(BOChangedEvent e) {
		if (e.getSource() instanceof StockMovingRule)
			fireBOChanged();
	}

	/**
	 * Must read in the exact order writeExternal writes: OID int, fire flag, changed flag, item
	 * count, then the items.
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		setOid(new OID(Integer.valueOf(in.readInt())));
		setFireOnChange(in.readBoolean());
		setChanged(in.readBoolean());
		int size = in.readInt();
		for (int i = 0; i < size; i++)
			addItem((Item) in.readObject());
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeInt(getOid().toInt());
		out.writeBoolean(getFireOnChange());
		out.writeBoolean(isChanged());
		List<Item> items = getAllItems();
		out.writeInt(items.size());
		for (Object item : items)
			out.writeObject(item);
	}

	public AuDate getPostDate() {
		return postDate;
	}

	public void setPostDate(AuDate postDate) {
		this.postDate = postDate;
	}

	public OID getDistributorId() {
		return distributorId;
	}

	public void setDistributorId(OID distributorId) {
		this.distributorId = distributorId;
	}

	public String getDistributorDisplayedName() {
		return distributorDisplayedName;
	}

	public void setDistributorDisplayedName(String distributorDisplayedName) {
		this.distributorDisplayedName = distributorDisplayedName;
	}
}
