/*
 * Holds ProductStockExchange items in StockExchangeProductGroup groups keyed by group id. A group
 * is created the first time its id appears and is named from the item's address SAP code and
 * address name. Change events whose source is a StockMovingRule are passed on as this object's own
 * change. readExternal and writeExternal carry the oid, the two flags and the items, and reading
 * rebuilds the groups by re-adding every item. The post date and distributor fields are not part
 * of that stream.
 */
package compass.aurora.business.stock;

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

/**
 * Набор элементов ProductStockExchange, сгруппированных по идентификатору
 * группы в объекты StockExchangeProductGroup.
 */
public class StockExchangesBulk extends BulkBusinessObject {
	
    private AuDate postDate;
    
    private OID distributorId;

    private String distributorDisplayedName;

	public StockExchangesBulk() {
		this(OID.POSITIVE);
	}
	
	public StockExchangesBulk(OID oid) {
		super(oid);
		// Groups are compared through getSapCode, which StockExchangeProductGroup sets from its
		// oid.
		setMethodNameToCompareGroups("getSapCode");
	}
	
	public StockExchangesBulk(int id) {
		this(new OID(Integer.valueOf(id)));
	}
	
	public void addItem(Item item) {
        ProductStockExchange productStockExchange = (ProductStockExchange) item;
		if (productStockExchange.getGroupId() != null) {
			if (!groups.containsKey(productStockExchange.getGroupId())) {
                // The group name is the address SAP code, then " - ", then the address name; a
                // later item with the same group id keeps the first item's name.
                groups.put(productStockExchange.getGroupId(), createGroup(productStockExchange.getGroupId(), productStockExchange.getAddressSapCode().concat(" - ").concat(productStockExchange.getAddressName())));
			}
			super.addItem(productStockExchange);
		}
		else {
			// items without a group go to the dummy group
			getGroup(dummyGroupId).addItem(productStockExchange);
		}		
	}

	protected Group createGroup(OID oid, String name) {
		return new StockExchangeProductGroup(oid, name);
	}
	
	/**
	 * StockMovingRule.setMovingAmount fires such events; events from any other source are dropped.
	 */
	public void boChanged(BOChangedEvent e) {

		if (e.getSource() instanceof StockMovingRule )			
			this.fireBOChanged();

	}
	
	/**
	 * Reads in the order writeExternal writes: oid, fireOnChange, changed, item count, then the
	 * items, each through addItem.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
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
		// The count goes first so that readExternal knows how many objects follow.
		out.writeInt(items.size());
		for (Object item : items) {		
			out.writeObject(item);
		}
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
