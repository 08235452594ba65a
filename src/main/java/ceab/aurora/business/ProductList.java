/*
 * ProductList keeps a catalogue of products split into ProductGroup objects, held in the inherited
 * groups map and keyed by group OID. Callers can fetch a group, or find a product by OID, by SAP
 * code or by rep item code. The lookups by code scan every group in turn and return the first
 * match. The list serialises itself in its own binary layout, and clone copies it by writing that
 * layout to memory and reading it back.
 */
package ceab.aurora.business;

import ceab.aurora.client.ui.filter.FilteredBulkBusinessObject;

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
import java.util.List;
import java.util.Map;

public class ProductList extends FilteredBulkBusinessObject implements Externalizable {
	/**
	 * These int constants are exposed for callers; no method in this class reads them.
	 */
	public static final int NO_SAP_GROUPS = -1;

	public static final int SHOW_AURORA_GROUPS = 0;
	public static final int SHOW_SAP_GROUPS = 1;

	/**
	 * FULL_LIST takes its value from OID.POSITIVE, which is also the OID the no-argument
	 * constructor uses.
	 */
	public static final int FULL_LIST = OID.POSITIVE.toInt();
	public static final int CHANGED_LIST = 2;
	public static final int ACTUAL_LIST = 3;

	public ProductList() {
		super(OID.POSITIVE);
	}

	public ProductList(int oid) {
		super(new OID(Integer.valueOf(oid)));
	}

	public ProductList(OID oid) {
		super(oid);
	}

	/**
	 * A group with the same OID replaces the one already stored. Every call fires a change event,
	 * so readExternal fires one event per group it reads.
	 */
	public void addGroup(ProductGroup group) {
		groups.put(group.getOid(), group);
		fireBOChanged();
	}

	/**
	 * The Integer is wrapped in a new OID, so the lookup relies on OID equality in the groups map.
	 * It returns null when no group has that OID.
	 */
	public ProductGroup getGroup(Integer oid) {
		return (ProductGroup) groups.get(new OID(oid));
	}

	public Product getProduct(int oid) throws Exception {
		return getProduct(new OID(Integer.valueOf(oid)));
	}

	/**
	 * Groups are visited in the iteration order of the map returned by getAllGroups. The first
	 * product whose SAP code equals the argument wins, and the method returns null when nothing
	 * matches.
	 */
	public Product getProduct(String sapCode) {
		Map groups = getAllGroups();
		for (Object o : groups.entrySet()) {
			Map.Entry e = (Map.Entry) o;
			Group group = (Group) e.getValue();
			Product product = findProduct(group, sapCode);
			if (product != null) {
				return product;
			}
		}
		return null;
	}

	/**
	 * Uses the same scan as getProduct(String) but returns the matching product's rep item code,
	 * or null when no product has that SAP code.
	 */
	public String getRepCodeonSapcode(String sapCode) {
		Map groups = getAllGroups();
		for (Object o : groups.entrySet()) {
			Map.Entry e = (Map.Entry) o;
			Group group = (Group) e.getValue();
			Product product = findProduct(group, sapCode);
			if (product != null) {
				return product.getRepItemCode();
			}
		}
		return null;
	}

	/**
	 * Each item in the group is cast to Product, and equals is called on the item's SAP code, not
	 * on the argument.
	 */
	private static Product findProduct(Group group, String sapCode) {
		for (Object aGroup : group) {
			Product item = (Product) aGroup;
			if (item.getSapCode().equals(sapCode))
				return item;
		}
		return null;
	}

	/**
	 * Mirrors the SAP-code scan but matches on rep item code, returning the first hit or null.
	 */
	public Product getProductOnRepCode(String repCode) {
		Map groups = getAllGroups();
		for (Object o : groups.entrySet()) {
			Map.Entry e = (Map.Entry) o;
			Group group = (Group) e.getValue();
			Product product = findProductOnRepCode(group, repCode);
			if (product != null) {
				return product;
			}
		}
		return null;
	}

	private static Product findProductOnRepCode(Group group, String numItemRepCode) {
		for (Object aGroup : group) {
			Product item = (Product) aGroup;
			if (item.getRepItemCode().equals(numItemRepCode))
				return item;
		}
		return null;
	}

	/**
	 * Delegates to the inherited seekItem and casts the result to Product.
	 */
	public Product getProduct(OID oid) throws Exception {
		return (Product) seekItem(oid);
	}

	@Override
	protected Group createGroup(OID oid, String name) {
		return new ProductGroup(oid, name);
	}

	/**
	 * Reads the layout written by writeExternal in the same order: the list OID, the group count,
	 * then each group. The list's OID is replaced by the value read.
	 */
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		setOid(new OID(Integer.valueOf(in.readInt())));

		int groupCount = in.readInt();
		LoggerContainer.debug("number of groups read: " + groupCount);

		for (int i = 0; i < groupCount; i++) {
			ProductGroup group = createGroup(in);
			addGroup(group);
		}
	}

	/**
	 * The group is built with OID Integer.MAX_VALUE before its own readExternal consumes its
	 * header from the stream. Then the item count is read and each item is decoded by its leading
	 * boolean flag. 512 is only the initial capacity of the temporary list.
	 */
	private static ProductGroup createGroup(ObjectInput in) throws IOException, ClassNotFoundException {
		ProductGroup group = new ProductGroup(new OID(Integer.valueOf(Integer.MAX_VALUE)));
		group.readExternal(in);
		List groupItems = new ArrayList(512);
		int productCount = in.readInt();
		for (int j = 0; j < productCount; j++) {
			// true marks a Product written by its own writeExternal, false a plain serialized object
			boolean self = in.readBoolean();
			if (self) {
				Product product = new Product();
				product.readExternal(in);
				groupItems.add(product);
			} else {
				groupItems.add(in.readObject());
			}
		}
		group.addAllItems(groupItems);
		return group;
	}

	/**
	 * Layout per list: int OID, int group count, and then for each group its header, an int item
	 * count, and for each item a boolean flag followed by either Product.writeExternal data or a
	 * plain writeObject. readExternal depends on this exact order.
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeInt(getOid().toInt());

		out.writeInt(groups.size());
		// The loop runs over a snapshot of the map's values, and each value is cast to
		// ProductGroup.
		List<Group> allGroups = new ArrayList(groups.values());
		for (Object allGroup : allGroups) {
			ProductGroup group = (ProductGroup) allGroup;
			group.writeExternal(out);

			out.writeInt(group.size());
			for (int j = 0; j < group.size(); j++) {
				Object product = group.getItem(j);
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

	/**
	 * Deep-copies the list through a byte array using writeExternal and readExternal. The copy
	 * takes the source's OID from the stream. If an exception occurs, it is printed and the copy
	 * is returned as far as it was filled, possibly empty.
	 */
	@Override
	public ProductList clone() throws CloneNotSupportedException {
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
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			StreamUtil.quietClose(ois);
			StreamUtil.quietClose(oos);
		}
		return ret;
	}
}
