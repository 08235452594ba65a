/*
 * Group is a recipient that holds a tree of addressees, in which users and nested groups share one
 * BusinessObjectList. The selection, lookup, filter and clone methods all walk this tree and
 * recurse into nested groups. Identity in equals and hashCode is the integer form of the OID.
 * primaryKey starts out equal to that id, but setGroupCode later replaces the OID with a number
 * packed from the group's Code, while primaryKey keeps its value. userIds is a separate list of
 * account OIDs that is used only for membership checks.
 */
package ceab.aurora.business.is;

import ceab.aurora.client.ui.is.Filter;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Группа для системы "информационные сообщения"
 */
public class Group extends Recipient {
    private String name;
    private String description;
    /**
     * Users and nested groups sit in this one list. Several methods cast it to BusinessObjectList,
     * so setAddressees keeps it of that type.
     */
    private BusinessObjectList addressees = new BusinessObjectList();
    /**
     * Transient. It holds the result of the last applyFilters call and stays empty until that
     * call.
     */
    private transient List filteredAddresses = new ArrayList();
    private String alias;
    /**
     * Accounts declared as members of this group. They are checked by containsUserAccountId and
     * are never placed into addressees.
     */
    private List<OID> userIds = new ArrayList<OID>();
    private int primaryKey;
    private Code groupCode = new Code();

    public Group(int id, String name, String description, Collection addressees) {
        super(new OID(id));
        this.name = name;
        this.description = description;
        setAddressees(addressees);
        // The key defaults to hashCode, which is the id, so new Group(7, ...) starts with
        // primaryKey 7.
        setPrimaryKey(hashCode());
    }

    public Group(int id, String name, String description) {
        this(id, name, description, new ArrayList());
    }

    public Group(Group g) {
        // Passing null addressees leaves the copy with its own empty list, so children are not
        // copied. setGroupCode then swaps the copy's OID for g's packed code number.
        this(g.getId(), g.getName(), g.getGroupDescription(), null);
        setGroupCode(g.getGroupCode());
        setPrimaryKey(g.getPrimaryKey());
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
     * A group equals any Group, subclasses included, that has the same id, whatever its name.
     * hashCode returns that same id.
     */
    public boolean equals(Object obj) {
        return obj instanceof Group && getId() == ((Group) obj).getId();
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

    /**
     * For example, name "Sales" and description "North" give "<Sales><North>".
     */
    public String getText() {
        return '<' + getName() + "><" + getGroupDescription() + '>';
    }

    public String toString() {
        return getText();
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Null is ignored. A BusinessObjectList replaces the current list by reference, so later adds
     * land in the caller's list. Any other collection is appended to the current list.
     */
    public void setAddressees(Collection addressees) {
        if (addressees == null) {
            return;
        }
        if (addressees instanceof BusinessObjectList) {
            this.addressees = (BusinessObjectList) addressees;
        } else {
            getAddressees().addAll(addressees);
        }
    }

    public void addGroup(Group regionGroup) {
        getAddressees().add(regionGroup);
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return this.alias;
    }

    /**
     * This marks only the group itself and its direct users. Nested groups are skipped, so neither
     * their flags nor their members change.
     */
    public void selectTheGroupAndUsers(boolean flag) {
        selected = flag;
        List list = (List) getAddressees();
        for (Object o : list) {
            if (o instanceof Group) {
                continue;
            } else if (o instanceof User) {
                User u = (User) o;
                u.setSelected(flag);
            } else {
                LoggerContainer.debug("Unknown type for ISGroupRenderer: " + o.getClass());
            }
        }
    }

    public void setSelected(Boolean selected) {
        this.setSelected(selected, true);
    }

    /**
     * With recursive set, each child gets setSelected(Boolean). A nested group's override of that
     * method passes recursive=true, so the whole subtree is updated.
     */
    public void setSelected(Boolean selected, boolean recursive) {
        this.selected = selected;
        if (!recursive) {
            return;
        }
        List list = (List) getAddressees();
        for (Object o : list) {
            if (o instanceof Recipient) {
                Recipient r = (Recipient) o;
                r.setSelected(selected);
            } else {
                LoggerContainer.debug("Unknown type for ISGroupRenderer: " + o.getClass());
            }
        }
    }

    /**
     * Gathers selected nested groups depth-first, each parent ahead of its descendants. This
     * group's own flag is never checked, and a null flag counts as unselected.
     */
    public List getSelectedGroups() {
        List selected = new BusinessObjectList();

        List addr = (List) getAddressees();
        for (Object o : addr) {
            if (o instanceof Group) {
                Group g = (Group) o;
                if (g.getSelected() != null && g.getSelected().booleanValue()) {
                    selected.add(g);
                }
                selected.addAll(g.getSelectedGroups());
            } else if (o instanceof User) {
            } else {
                LoggerContainer.debug("Unknown type for ISGroupRenderer: " + o.getClass());
            }
        }

        return selected;
    }

    /**
     * Walks the tree the same way as getSelectedGroups but also takes selected users. Each group
     * comes before the members of its subtree.
     */
    public List getSelectedAddressees() {
        List selected = new BusinessObjectList();

        List addr = (List) getAddressees();
        for (Object o : addr) {
            if (o instanceof Group) {
                Group g = (Group) o;
                if (g.getSelected() != null && g.getSelected().booleanValue()) {
                    selected.add(g);
                }
                selected.addAll(g.getSelectedAddressees());
            } else if (o instanceof User) {
                User u = (User) o;
                if (u.getSelected() != null && u.getSelected().booleanValue()) {
                    selected.add(u);
                }
            } else {
                LoggerContainer.debug("Unknown type for ISGroupRenderer: " + o.getClass());
            }
        }

        return selected;
    }

    /**
     * A recipient counts as set when its flag is non-null, whether true or false. Flags start as
     * FALSE, so only an explicit null leaves one out.
     */
    public List getSettedAddressees() {
        List res = new BusinessObjectList();

        List addr = (List) getAddressees();
        for (Object o : addr) {
            if (o instanceof Group) {
                Group g = (Group) o;
                if (g.getSelected() != null) {
                    res.add(g);
                }

                res.addAll(g.getSettedAddressees());
            } else if (o instanceof User) {
                User u = (User) o;
                if (u.getSelected() != null) {
                    res.add(u);
                }
            } else {
                LoggerContainer.debug("Unknown type for ISGroupRenderer: " + o.getClass());
            }
        }

        return res;
    }

    /**
     * A user matches on OID unless bo is a group. A group matches only when bo is also a group, so a user and a
     * group with equal OIDs are never confused.
     */
    public BusinessObject findAddressee(BusinessObject bo) {
        // The cast depends on setAddressees keeping a BusinessObjectList.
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

                // A result from a nested group is returned only when its kind matches bo's kind.
                // So for a bo that is neither User nor Group, only direct users can match.
                Group g = (Group) item;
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

    public boolean containsUserAccountId(OID oid) {
        return userIds.contains(oid);
    }

    /**
     * Depth-first search where each direct child is checked before its own subtree; this group
     * itself is never compared. The first key match wins.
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
     * Unlike findGroup(int), this also matches this group itself, and it compares by OID alone.
     */
    public Group findGroupOid(Group group) {
        return findGroup(comparatorOid, group);
    }

    /**
     * Same pre-order walk as findGroup(int), but a match is decided by the comparator returning 0.
     */
    private Group findGroup(Comparator comparator, Group group) {
        if (comparator.compare(this, group) == 0) {
            return this;
        }

        BusinessObjectList all = (BusinessObjectList) getAddressees();
        for (int i = 0; i < all.size(); i++) {
            BusinessObject item = all.getBO(i);
            if (item instanceof Group) {
                Group g = (Group) item;
                if (comparator.compare(g, group) == 0) {
                    return g;
                }

                Group f = g.findGroup(comparator, group);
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

    protected void setGroupCode(Code groupCode) {
        // The int type code is turned into a string, which the Code constructor parses back into
        // an int.
        setGroupCode(String.valueOf(groupCode.userTypeCode), new OID(groupCode.regionId), groupCode.userSubTypeCode);
    }

    public void setGroupCode(String userTypeCode, OID regionId, int userSubTypeCode) {
        groupCode = new Code(userTypeCode, regionId, userSubTypeCode);
        // The OID becomes the packed code, so getId, equals and hashCode give new results after
        // this call, while primaryKey stays the same.
        setOidAsInt(getGroupCode().getCodeAsInt());
    }

    /**
     * For example, part1 12 and part2 1005003 decode to region 12, type 5 and subtype 3, and the
     * OID becomes 1253.
     */
    public void setGroupCode(int part1, int part2) {
        groupCode = new Code(part1, part2);
        setOidAsInt(getGroupCode().getCodeAsInt());
    }

    public Code getGroupCode() {
        return groupCode;
    }

    /**
     * Nested groups are always kept after being filtered themselves, even when empty. A user stays
     * only if some filter matches, so an empty filter array drops every direct user.
     */
    public void applyFilters(Filter[] filters) {
        final BusinessObjectList addrs = (BusinessObjectList) getAddressees();

        filteredAddresses = new ArrayList(addrs.size());
        for (Object o : addrs) {
            if (o instanceof Group) {
                final Group g = (Group) o;
                g.applyFilters(filters);
                filteredAddresses.add(g);
            } else if (o instanceof User && isMatchedFilters(o, filters)) {
                filteredAddresses.add(o);
            }
        }
    }

    public void applyFilter(Filter filter) {
        applyFilters(new Filter[]{filter});
    }

    /**
     * Any single match is enough, so the filters combine by OR.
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
     * Код группы: тип пользователя, регион и подтип, упакованные в числовые идентификаторы.
     */
    public static class Code implements Serializable {
        /**
         * Region, type and subtype are stored separately, and the getters repack them in two
         * different layouts.
         */
        private int userTypeCode;
        private int regionId;
        private int userSubTypeCode; /* DistributorType */

        /**
         * The type string must parse as an int, otherwise Integer.parseInt throws
         * NumberFormatException.
         */
        Code(String userTypeCode, OID regionId, int userSubTypeCode) {
            this.userTypeCode = Integer.parseInt(userTypeCode);
            this.regionId = regionId.toInt();
            this.userSubTypeCode = userSubTypeCode;
        }

        public Code() {
        }

        /**
         * Decodes part2 = 1000000 + type*1000 + subtype. For example, 1005003 gives 5003, so type
         * 5 and subtype 3. A subtype under 1000 is assumed.
         */
        public Code(int part1, int part2) {
            userTypeCode = (part2 - 1000000) / 1000;
            regionId = part1;
            userSubTypeCode = (part2 - 1000000) % 1000;
        }

        /**
         * This is the inverse of the two-part constructor: type 5 and subtype 3 give 1005003.
         */
        public int getPart2() {
            return 1000000 +
                   userTypeCode * 1000 +
                   userSubTypeCode;
        }

        public int getPart1() {
            return regionId;
        }

        /**
         * Packs the code as region*100 + type*10 + subtype, so region 12, type 5 and subtype 3
         * give 1253.
         */
        public int getCodeAsInt() {
            return getPart1() * 100 +
                   userTypeCode * 10 +
                   userSubTypeCode;
        }
    }

    /**
     * Orders by OID alone, and findGroup uses only its zero result.
     */
    static private final transient Comparator comparatorOid = new Comparator() {
        public int compare(Object o1, Object o2) {
            final OID oid1 = ((BusinessObject) o1).getOid();
            final OID oid2 = ((BusinessObject) o2).getOid();

            return oid1.compareTo(oid2);
        }
    };

    /**
     * Nested groups are cloned recursively, while users are shared with the original. Any other
     * element type throws a RuntimeException.
     */
    public Object clone() throws CloneNotSupportedException {
        final Group g = (Group) super.clone();
        {
            // A fresh list is needed so that adds to the clone do not reach the original's list.
            g.addressees = new BusinessObjectList();
            for (Object o : getAddressees()) {
                if (o instanceof Group) {
                    g.getAddressees().add(((Group) o).clone());
                } else if (o instanceof User) {
                    g.getAddressees().add(o);
                } else {
                    throw new RuntimeException("Wrong type of Recipient: " + o.getClass());
                }
            }
        }
        return g;
    }

}
