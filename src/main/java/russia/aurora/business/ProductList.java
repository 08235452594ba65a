/*
 * Holds products sorted into groups keyed by OID, finds a product by OID, sap code or rep item
 * code, and writes or reads the whole list in its own binary layout. The layout is the list oid,
 * the group count, then for each group its own fields, an item count and the items, each item
 * preceded by a flag that says whether it was written by Product.writeExternal or as a plain
 * serialized object. readExternal must read exactly what writeExternal writes, and clone relies on
 * this by writing to a byte array and reading it back into a new list.
 */
package russia.aurora.business;

import core.aurora.business.Group;
import core.aurora.service.OID;
import core.aurora.service.StreamUtil;
import core.aurora.service.log.LoggerContainer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import russia.aurora.client.ui.filter.FilteredBulkBusinessObject;

public class ProductList extends FilteredBulkBusinessObject implements Externalizable {

	public final static int NO_SAP_GROUPS = -1;
	public final static int SHOW_AURORA_GROUPS = 0;
	public final static int SHOW_SAP_GROUPS = 1;
	/**
	 * Same int as the oid that the no-argument constructor passes to the superclass.
	 */
	public final static int FULL_LIST = OID.POSITIVE.toInt();
	public final static int CHANGED_LIST = 2;
	public final static int ACTUAL_LIST = 3;

	public ProductList() {
		super(OID.POSITIVE);
	}

	public ProductList(int oid) {
		super(new OID(oid));
	}

	public ProductList(OID oid) {
		super(oid);
	}

	public void addGroup(ProductGroup group) {
		// A group with the same oid replaces the earlier one in the map, and every call notifies
		// listeners, so readExternal fires once per group read.
		groups.put(group.getOid(), group);
		fireBOChanged();
	}

	public ProductGroup getGroup(Integer groupID) {
		return (ProductGroup) (groups.get(new OID(groupID)));
	}

	public Product getProduct(int oid) throws Exception {
		return getProduct(new OID(oid));
	}

	/**
	 * Groups are scanned in the order getAllGroups iterates them and the first match wins, so if
	 * two groups hold the same sap code, only one of them is ever returned; null means no match.
	 */
	public Product getProduct(String sapcode) {
		Map groups = getAllGroups();
		Product itemToReturn = null;
		Iterator iKeys = groups.entrySet().iterator();
		while (iKeys.hasNext()) {
			Map.Entry me = (Map.Entry) iKeys.next();
			Group group = (Group) me.getValue();
			Product product = findProduct(group, sapcode);
			if (product != null) {
				itemToReturn = product;
				break;
			}
		}
		return itemToReturn;
	}

	/**
	 * Uses the same first-match search as getProduct(String) but returns only that product's rep
	 * item code, or null when no product has the sap code.
	 */
	public String getRepCodeonSapcode(String sapcode) {
		Map groups = getAllGroups();
		String itemToReturn = null;
		Iterator iKeys = groups.entrySet().iterator();
		while (iKeys.hasNext()) {
			Map.Entry me = (Map.Entry) iKeys.next();
			Group group = (Group) me.getValue();
			Product product = findProduct(group, sapcode);
			if (product != null) {
				itemToReturn = product.getRepItemCode();
				break;
			}
		}
		return itemToReturn;
	}

	/**
	 * Linear scan that casts every item to Product and calls equals on the item's sap code, so an
	 * item with a null sap code throws before later items are checked.
	 */
	private static Product findProduct(Group group, String sapcode) {
		Product itemToReturn = null;
        for (Object aGroup : group) {
            Product item = (Product) aGroup;
            if (item.getSapCode().equals(sapcode)) {
                itemToReturn = item;
                break;
            }
        }
		return itemToReturn;
	}

	/**
	 * Same scan as getProduct(String), matched on the rep item code instead of the sap code.
	 */
	public Product getProductOnRepCode(String repcode) {
		Map groups = getAllGroups();
		Product itemToReturn = null;
		Iterator iKeys = groups.entrySet().iterator();
		while (iKeys.hasNext()) {
			Map.Entry me = (Map.Entry) iKeys.next();
			Group group = (Group) me.getValue();
			Product product = findProductOnRepCode(group, repcode);
			if (product != null) {
				itemToReturn = product;
				break;
			}
		}
		return itemToReturn;
	}

	/**
	 * Each item is cast to Product and its rep item code must be non-null for equals to be called
	 * on it.
	 */
	private static Product findProductOnRepCode(Group group, String repCode) {
		Product itemToReturn = null;
        for (Object aGroup : group) {
            Product item = (Product) aGroup;
            if (item.getRepItemCode().equals(repCode)) {
                itemToReturn = item;
                break;
            }
        }
		return itemToReturn;
	}

	public Product getProduct(OID oid) throws Exception {
		Product product = null;
		// The lookup by OID is left to the inherited seekItem, and its result is only cast here.
		Object obj = seekItem(oid);
		product = (Product) obj;
		return product;
	}

	protected Group createGroup(OID oid, String name) {
		return new ProductGroup(oid, name);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Order of reads must match writeExternal: list oid, group count, then the groups.
		setOid(new OID(in.readInt()));
		int gsize = in.readInt();
		LoggerContainer.debug("number of groups read: " + gsize);
		for (int i = 0; i < gsize; i++) {
			ProductGroup group = createGroup(in);
			addGroup(group);
		}
	}

	private static ProductGroup createGroup(ObjectInput in) throws IOException, ClassNotFoundException {
		// The group starts with OID Integer.MAX_VALUE and then fills its own fields from the
		// stream.
		ProductGroup group = new ProductGroup(new OID(Integer.MAX_VALUE));
		group.readExternal(in);
		// 512 is only the starting capacity; larger groups grow the list as usual.
		List groupItems = new ArrayList(512);
		int tmp = in.readInt(); // number of products per group
		for (int j = 0; j < tmp; j++) {
			// True means the next bytes are Product fields read by Product.readExternal; false
			// means a standard serialized object follows.
			boolean self = in.readBoolean();
			if (self) {
				Product product = new Product();
				product.readExternal(in);
				groupItems.add(product);
			} else {
				groupItems.add(in.readObject());
			}
		}
		// Items are added in one call after all are read, in stream order.
		group.addAllItems(groupItems);
		return group;
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeInt(getOid().toInt());
		out.writeInt(groups.size());
		// The count comes from groups.size() before the copy, so groups must not change while
		// writing or the count and the written groups disagree.
		List<Group> allGroups = new ArrayList(groups.values());
		for (Object allGroup : allGroups) {
			ProductGroup group = (ProductGroup) allGroup;
			group.writeExternal(out);
			out.writeInt(group.size());
			for (int j = 0; j < group.size(); j++) {
				Object product = group.getItem(j);
				// Writing true plus the product's own fields is what lets createGroup rebuild it
				// with new Product() and readExternal.
				if (product instanceof Product) {
					out.writeBoolean(true);
					((Product) product).writeExternal(out);
				} else {
					out.writeBoolean(false);
					out.writeObject(product);
				}
			}
		}
	}

	public ProductList clone() throws CloneNotSupportedException {
		// The list is filled by readExternal, which replaces this oid with the one read from the
		// stream.
		ProductList ret = new ProductList(OID.POSITIVE);
		ObjectInputStream ois = null;
		ObjectOutputStream oos = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(baos);
			writeExternal(oos);
			oos.flush();
			ret = new ProductList(OID.POSITIVE);
			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
			ois = new ObjectInputStream(bais);
			ret.readExternal(ois);
		} catch (IOException e) {
			// Errors are only printed, so the caller gets a list holding whatever groups were read
			// before the failure, possibly none.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Both streams are closed quietly, and if a stream was never opened it is still null
			// here.
			StreamUtil.quietClose(ois);
			StreamUtil.quietClose(oos);
		}
		return ret;
	}
}
