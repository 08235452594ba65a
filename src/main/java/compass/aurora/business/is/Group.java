/*
 * Models a recipient group as a tree: addressees hold nested Group and User objects, and the
 * search and selection methods walk that tree depth first in list order. Selection flags inherited
 * from Recipient are pushed down by setSelected and gathered back by the getSelected and getSetted
 * queries, while applyFilters builds a filtered view for each group. Identity rests on the integer
 * OID, which setGroupCode feeds from a packed Code; primaryKey is a separate number searched by
 * findGroup(int). Every path in this class keeps addressees a BusinessObjectList, so the casts in
 * the tree walks hold.
 */
package compass.aurora.business.is;

import compass.aurora.client.ui.is.Filter;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class Group extends Recipient {
	private String name;
	private String description;
	private BusinessObjectList addressees = new BusinessObjectList();
	/**
	 * Rebuilt by applyFilters and empty until then; as a transient field it is left out of Java
	 * serialization.
	 */
	private transient List filteredAddresses = new ArrayList();

	private String alias;

	/**
	 * OIDs of user accounts recorded by addUserAccountId; kept apart from addressees and read only
	 * by containsUserAccountId.
	 */
	private List<OID> userIds = new ArrayList<OID>();
	/**
	 * Set from hashCode() at construction, which here returns getId(), and overwritten later
	 * through setPrimaryKey.
	 */
	private int primaryKey;

	/**
	 * Replaced, never mutated, by the setGroupCode overloads.
	 */
	private Code groupCode = new Code();

	public Group(int id, String name, String description, Collection addressees) {
		super(new OID(id));

		this.name = name;
		this.description = description;
		// A null collection leaves the fresh empty list in place; see setAddressees for how other
		// collections are taken.
		setAddressees(addressees);

		this.setPrimaryKey(hashCode());//todo это ненадежно! для разных групп hashCode() одинаков!!!!!
	}

	public Group(int id, String name, String description) {
		this(id, name, description, new ArrayList());
	}

	public Group(Group g) {
		// Passing null keeps the new group's addressees empty, so the copy carries id, name,
		// description, code and key but no members.
		this(g.getId(), g.getName(), g.getGroupDescription(), null);
		// Copying the code also hands its integer form to setOidAsInt; the key is copied
		// afterwards so the constructor's hashCode-based value is overwritten.
		this.setGroupCode(g.getGroupCode());
		this.setPrimaryKey(g.getPrimaryKey());
	}
	public int getId() {
		return getOid().toInt();
	}

	public String getName() {
		return name;
	}

	public String getGroupDescription() {
		return description;
	}

	public void setGroupDescription(String s) {
		description = s;
	}

	public Collection getAddressees() {
		return addressees;
	}

	public Collection getFilteredAddresses() {
		return filteredAddresses;
	}

	/**
	 * Groups compare by integer id alone, matching hashCode; name, members and code play no part.
	 */
	public boolean equals(Object obj) {
		return obj instanceof Group && getId() == ((Group)obj).getId();
	}

	public int hashCode() {
		return getId();
	}

	public void addUserAccountId(int id) {
		userIds.add(new OID(id));
	}

	public void addAddressee(Recipient recipient) {
		getAddressees().add(recipient);
	}

	public String getText() {
		return "<" + getName() + "><" + getGroupDescription() + ">";
	}

	public String toString() {
		return getText();
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * A BusinessObjectList is kept by reference, so later changes through either holder are
	 * shared; any other collection is appended to the current list rather than swapped in, and
	 * null is ignored.
	 */
	public void setAddressees(Collection addressees) {
		if (addressees == null) {
			return;
		}
		if (addressees instanceof BusinessObjectList) {
			this.addressees = (BusinessObjectList) addressees;
		} else {
			this.getAddressees().addAll(addressees);
		}
	}

	public void addGroup(Group regionGroup) {
		getAddressees().add(regionGroup);
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getAlias() {
		return alias;
	}

	/**
	 * Sets this group's flag and that of its direct User members only; nested groups are skipped,
	 * neither flagged nor descended into, and other types are logged.
	 */
	public void selectTheGroupAndUsers(boolean flag) {
		this.selected = flag;
		List list = (List) getAddressees();
		for (Object aList : list) {
			if (aList instanceof Group) {
				continue;
			}
			if (aList instanceof User) {
				User u = (User) aList;
				u.setSelected(flag);
			} else {
				LoggerContainer.debug("Unknown type for ISGroupRenderer: " + aList.getClass());
			}
		}
	}

	public void setSelected(Boolean selected) {
		setSelected(selected, true);
	}

	/**
	 * With recursive true each Recipient member gets setSelected(Boolean), which for a Group
	 * member re-enters this method with recursion on, so the whole subtree takes the value; with
	 * false only this group changes.
	 */
	public void setSelected(Boolean selected, boolean recursive) {
		this.selected = selected;
		if (!recursive) {
			return;
		}
		List list = (List) getAddressees();
		for (Object aList : list) {
			if (aList instanceof Recipient) {
				Recipient r = (Recipient) aList;
				r.setSelected(selected);
			} else {
				LoggerContainer.debug("Unknown type for ISGroupRenderer: " + aList.getClass());
			}
		}
	}

	/**
	 * Collects, depth first, every descendant group whose flag is Boolean.TRUE; this group itself
	 * is never included and users are skipped. For root A with child B (true) holding C (true),
	 * the result is [B, C].
	 */
	public List getSelectedGroups() {
		List selected = new BusinessObjectList();
		List addr = (List) getAddressees();
		for (Object anAddr : addr) {
			if (anAddr instanceof Group) {
				Group g = (Group) anAddr;
				if (g.getSelected() != null && g.getSelected().booleanValue()) {
					selected.add(g);
				}
				selected.addAll(g.getSelectedGroups());
			} else if (anAddr instanceof User) {
				continue;
			} else {
				LoggerContainer.debug("Unknown type for ISGroupRenderer: " + anAddr.getClass());
			}
		}
		return selected;
	}

	/**
	 * Same walk as getSelectedGroups but also adds users whose flag is TRUE, placing each group
	 * ahead of its own selected descendants.
	 */
	public List getSelectedAddressees() {
		List selected = new BusinessObjectList();
		List addr = (List) getAddressees();
		for (Object anAddr : addr) {
			if (anAddr instanceof Group) {
				Group g = (Group) anAddr;
				if (g.getSelected() != null && g.getSelected().booleanValue()) {
					selected.add(g);
				}
				selected.addAll(g.getSelectedAddressees());
			} else if (anAddr instanceof User) {
				User u = (User) anAddr;
				if (u.getSelected() != null && u.getSelected().booleanValue()) {
					selected.add(u);
				}
			} else {
				LoggerContainer.debug("Unknown type for ISGroupRenderer: " + anAddr.getClass());
			}
		}
		return selected;
	}

	/**
	 * Gathers descendants whose flag is non-null, true and false alike; since selected starts as
	 * FALSE, only members explicitly set to null are left out.
	 */
	public List getSettedAddressees() {
		List res = new BusinessObjectList();
		List addr = (List) getAddressees();
		for (Object anAddr : addr) {
			if (anAddr instanceof Group) {
				Group g = (Group) anAddr;
				if (g.getSelected() != null) {
					res.add(g);
				}
				res.addAll(g.getSettedAddressees());
			} else if (anAddr instanceof User) {
				User u = (User) anAddr;
				if (u.getSelected() != null) {
					res.add(u);
				}
			} else {
				LoggerContainer.debug("Unknown type for ISGroupRenderer: " + anAddr.getClass());
			}
		}
		return res;
	}


	/**
	 * A User child matches on OID unless bo is a Group. A nested result is returned only when
	 * its type matches bo, so a Group and a User with equal OIDs are not confused.
	 */
	public BusinessObject findAddressee(BusinessObject bo) {
		BusinessObjectList all = (BusinessObjectList) getAddressees();
		for (int i = 0; i < all.size(); i++) {
			BusinessObject item = all.getBO(i);
			if (item instanceof User) {
				if (!(bo instanceof Group) && item.getOid().equals(bo.getOid())) {
					return item;
				}
			} else if (item instanceof Group) {
				if (bo instanceof Group) {
					if (item.getOid().equals(bo.getOid())) {
						return item;
					}
				}
				Group g = (Group) item;
				// Each nested group is searched in turn, so the first hit in depth-first list
				// order is the one returned.
				BusinessObject addr = g.findAddressee(bo);
				if (addr != null) {
					if (addr instanceof Group && bo instanceof Group) {
						return addr;
					}
					if (addr instanceof User && bo instanceof User) {
						return addr;
					}
				}
			}
		}
		return null;
	}

	/**
	 * List.contains compares with OID.equals, so a separately built OID matches whenever equals
	 * holds.
	 */
	public boolean containsUserAccountId(OID oid) {
		return userIds.contains(oid);
	}

	/**
	 * Returns the first descendant with the given primaryKey in pre-order, or null; this group's
	 * own key is not tested.
	 */
	public Group findGroup(int primaryKey) {
		BusinessObjectList all = (BusinessObjectList) getAddressees();
		for (int i = 0; i < all.size(); i++) {
			BusinessObject item = all.getBO(i);
			if (item instanceof Group) {
				Group g = (Group) item;
				if (g.getPrimaryKey() == primaryKey) {
					return g;
				}
				Group f = g.findGroup(primaryKey);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/**
	 * Unlike findGroup(int), this tests this group itself before its descendants, comparing by
	 * OID.
	 */
	public Group findGroupOid(Group g) {
		return findGroup(comparatorOid, g);
	}

	/**
	 * Each level tests its own node first, so the starting group can match as well as any
	 * descendant; the first pre-order match wins.
	 */
	private Group findGroup(Comparator comparator, Group g) {
		if (comparator.compare(this, g) == 0) {
			return this;
		}
		BusinessObjectList all = (BusinessObjectList) getAddressees();
		for (int i = 0; i < all.size(); i++) {
			BusinessObject item = all.getBO(i);
			if (item instanceof Group) {
				Group gr = (Group) item;
				if (comparator.compare(gr, g) == 0) {
					return gr;
				}
				Group f = gr.findGroup(comparator, g);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	public int getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(int primaryKey) {
		this.primaryKey = primaryKey;
	}

	/**
	 * Routes through the String overload, turning the stored type code back into text that Code
	 * parses again.
	 */
	protected void setGroupCode(Code groupCode) {
		setGroupCode(String.valueOf(groupCode.userTypeCode), new OID(groupCode.regionId), groupCode.userSubTypeCode);
	}


	/**
	 * Integer.parseInt inside Code throws NumberFormatException when userTypeCode is not a decimal
	 * integer; the new code's integer form is then handed to setOidAsInt.
	 */
	public void setGroupCode(String userTypeCode, OID regionId, int userSubTypeCode) {
		this.groupCode = new Code(userTypeCode, regionId, userSubTypeCode);
		setOidAsInt(getGroupCode().getCodeAsInt());
	}

	/**
	 * Decodes the two-part form; for example part1 5 and part2 1002003 give region 5, type 2 and
	 * subtype 3.
	 */
	public void setGroupCode(int part1, int part2) {
		this.groupCode = new Code(part1, part2);
		setOidAsInt(getGroupCode().getCodeAsInt());
	}


	public Code getGroupCode() {
		return groupCode;
	}

	/**
	 * Функция производит установку фильтра для данной группы.
	 * Фильтры рекурсивно применяются к подгруппам; все подгруппы входят
	 * в отфильтрованный набор, а пользователь попадает в него, если
	 * подходит хотя бы под один из фильтров.
	 *
	 * @param filters - массив фильтров
	 */
	public void applyFilters(Filter[] filters) {
		BusinessObjectList addrs = (BusinessObjectList) getAddressees();
		// A new list replaces the old one on each call, so a result a caller already holds is not
		// altered. An empty filters array lets no user through while every subgroup is still kept.
		filteredAddresses = new ArrayList(addrs.size());
		for (Object a : addrs) {
			if (a instanceof Group) {
				Group g = (Group) a;
				g.applyFilters(filters);
				filteredAddresses.add(g);
			} else {
				if (a instanceof User && isMatchedFilters(a, filters)) {
					filteredAddresses.add(a);
				}
			}
		}
	}

	public void applyFilter(Filter filter) {
		applyFilters(new Filter[]{filter});
	}

	/**
	 * True on the first filter that matches; an empty array yields false.
	 */
	private static boolean isMatchedFilters(Object o, Filter[] filters) {
		for (Filter filter : filters) {
			if (filter.match(o)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Holds region, user type and subtype as ints and packs them two ways: getPart1 and getPart2
	 * round-trip with the two-int constructor, and getCodeAsInt gives the value passed to
	 * setOidAsInt.
	 */
	public static class Code implements Serializable {
		private int userTypeCode;
		private int regionId;
		private int userSubTypeCode;

		Code(String userTypeCode, OID regionId, int userSubTypeCode) {
			this.userTypeCode = Integer.parseInt(userTypeCode);
			this.regionId = regionId.toInt();
			this.userSubTypeCode = userSubTypeCode;
		}

		public Code() {
		}

		//part1 - ID региона,
		//part2 = 1000000 + userTypeCode * 1000 + userSubTypeCode.
		public Code(int part1, int part2) {
			// Division and remainder by 1000 split the offset, so the round trip with getPart2
			// holds only while the subtype stays between 0 and 999.
			this.userTypeCode = (part2 - 1000000) / 1000;
			this.regionId = part1;
			this.userSubTypeCode = (part2 - 1000000) % 1000;
		}

		public int getPart2() {
			return 1000000 + (this.userTypeCode * 1000) + this.userSubTypeCode;
		}

		public int getPart1() {
			return this.regionId;
		}

		/**
		 * Region 5, type 2 and subtype 3 give 500 + 20 + 3 = 523.
		 */
		public int getCodeAsInt() {
			return getPart1() * 100 + this.userTypeCode * 10 + this.userSubTypeCode;
		}
	}

	/**
	 * Клонирует структуру групп: подгруппы клонируются рекурсивно,
	 * а ссылки на User остаются общими с исходной группой.
	 * @return - клон структуры групп.
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException {

		Group g = (Group)super.clone();
		// Gives the copy its own list before filling it, so its additions never reach this group's
		// members; nested groups are cloned, users are shared, and any other member type throws.
		g.addressees = new BusinessObjectList();

		for(Object o : getAddressees()) {
			if(o instanceof Group) {
				g.getAddressees().add(((Group)o).clone());
			} else if(o instanceof User) {
				g.getAddressees().add(o);
			} else {
				throw new RuntimeException("Wrong type of Recipient: " + o.getClass());
			}
		}
		return g;
	}

	/**
	 * Orders by OID.compareTo; findGroup treats a zero result as a match.
	 */
	private static final transient Comparator comparatorOid = new Comparator() {
		public int compare(Object o1, Object o2) {
			OID oid1 = ((BusinessObject) o1).getOid();
			OID oid2 = ((BusinessObject) o2).getOid();
			return oid1.compareTo(oid2);
		}
	};
}
