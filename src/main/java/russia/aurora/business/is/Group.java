/*
 * Represents a recipient group holding a tree of addressees, where entries are users or nested
 * groups, each carrying a selection flag. Selection setters push the flag down the tree, and the
 * selected and set queries walk it depth first to collect flagged nodes. Lookup methods search the
 * tree by OID, primary key or comparator, applyFilters builds a per-group filtered view of users,
 * and clone copies the nested group structure. The group code packs a user type, region and
 * subtype, and setting it also rewrites the group's OID.
 */
package russia.aurora.business.is;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import russia.aurora.client.ui.is.Filter;

public class Group extends Recipient {
    private String name;
    private String description;
    private BusinessObjectList addressees = new BusinessObjectList();
    /**
     * Rebuilt by applyFilters and empty until then; being transient, it is not written by Java
     * serialization.
     */
    private transient List filteredAddresses = new ArrayList();
    private String alias;
    //runtime information
    private List<OID> userIds = new ArrayList<OID>();

    private int primaryKey;
    
    /**
     * The default code has every part 0; setGroupCode replaces it and also changes the OID.
     */
    private Code groupCode = new Code();

    public Group(int id, String name, String description, Collection addressees) {
        super(new OID(new Integer(id)));
        this.name = name;
        this.description = description;
        this.setAddressees(addressees);
        // hashCode returns getId, so the primary key starts equal to the numeric id.
        this.setPrimaryKey(this.hashCode());
    }

    public Group(int id, String name, String description) {
        this(id, name, description, new ArrayList());
    }

    public Group(Group g) {
        // Passing null addressees keeps the fresh empty list, so the copy has no members; copying
        // the code then rewrites the OID from it, and the primary key is copied last so it matches
        // the source rather than the new OID.
        this(g.getId(), g.getName(), g.getGroupDescription(), null);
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
        this.description=s;
    }

    public Collection getAddressees() {
        return addressees;
    }

    public Collection getFilteredAddresses()
    {
    return filteredAddresses;
    }

    /**
     * Equality and hash use the numeric id, so a group's hash changes when setGroupCode rewrites
     * its OID, which matters while it sits in a hash-based collection.
     */
    public boolean equals(Object obj) {
        return obj instanceof Group && this.getId() == ((Group) obj).getId();
    }

    public int hashCode() {
        return getId();
    }

    public void addUserAccountId(int id) {
        userIds.add(new OID(new Integer(id)));
    }
    
    public void addAddressee(Recipient recipient){
        getAddressees().add(recipient);
    }

    /**
     * Example: name "A" and description "B" give "<A><B>"; toString returns the same text.
     */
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
     * A BusinessObjectList is adopted by reference, other collections are appended to the current
     * list, and null is ignored.
     */
    public void setAddressees(Collection addressees) {
        if (addressees == null) return;
        if (addressees instanceof BusinessObjectList) {
            this.addressees = (BusinessObjectList) addressees;
        } else {
            this.getAddressees().addAll(addressees);
        }
    }

    public void addGroup(Group regionGroup) {
        this.getAddressees().add(regionGroup);
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }
    // кастомные методы для обработки (выбор всей группы вместе с пользователями)
    public void selectTheGroupAndUsers(boolean flag){
        this.selected = flag;
        List list = (List)getAddressees();
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            Object o = iterator.next();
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
        // переопределяем (управление признаком выбора)
    public void setSelected(Boolean selected) {
        // Overrides the one-flag setter to recurse, so Recipient.setSelected(boolean), which
        // delegates here, also reaches the whole subtree.
        this.setSelected(selected,true);
    }
    /**
     * With recursive true each child gets setSelected(Boolean); for a nested group that is the
     * recursive override, so the flag reaches every descendant; entries that are not Recipients
     * are only logged.
     */
    public void setSelected(Boolean selected, boolean recursive) {
        this.selected = selected;
        if( !recursive ) return;
        List list = (List) getAddressees();
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            Object o = iterator.next();
            if (o instanceof Recipient) {
                Recipient r = (Recipient) o;
                r.setSelected(selected);
            } else {
                LoggerContainer.debug("Unknown type for ISGroupRenderer: " + o.getClass());
            }
        }
    }
    
    /**
     * Walks every nested group whether or not it is selected, adding a group only when its flag is
     * TRUE and never adding users. Example: unselected A containing selected B yields [B]; a
     * parent is listed before its descendants.
     */
    public List getSelectedGroups() {
        List selected = new BusinessObjectList();
        List addr = (List)getAddressees();
        for (Iterator iterator = addr.iterator(); iterator.hasNext();) {
            Object o = iterator.next();
            if (o instanceof Group) {
                Group g = (Group) o;
                if( (g.getSelected() != null) && (g.getSelected()) )
                    selected.add(g);
                selected.addAll(g.getSelectedGroups());
            } else if (o instanceof User) {
                continue;
            } else {
                LoggerContainer.debug("Unknown type for ISGroupRenderer: " + o.getClass());
            }
        }
        return selected; 
    }    
    
    /**
     * Same walk as getSelectedGroups, but users whose flag is TRUE are added too; a group comes
     * before its selected descendants.
     */
    public List getSelectedAddressees() {
        List selected = new BusinessObjectList();
        List addr = (List)getAddressees();
        for (Iterator iterator = addr.iterator(); iterator.hasNext();) {
            Object o = iterator.next();
            if (o instanceof Group) {
                Group g = (Group) o;
                if( (g.getSelected() != null) && (g.getSelected()) )
                    selected.add(g);
                selected.addAll(g.getSelectedAddressees());
            } else if (o instanceof User) {
                    User u = (User) o;
                    if( (u.getSelected() != null) && (u.getSelected()) )
                         selected.add(u);
            } else {
                LoggerContainer.debug("Unknown type for ISGroupRenderer: " + o.getClass());
            }
        }
        return selected; 
    }  

    /**
     * Collects every node whose flag is not null, TRUE or FALSE alike; since flags start as FALSE,
     * only nodes explicitly set to null are left out.
     */
    public List getSettedAddressees() {
        List res = new BusinessObjectList();	
        List addr = (List)getAddressees();
        for (Iterator iterator = addr.iterator(); iterator.hasNext();) {
            Object o = iterator.next();
            if (o instanceof Group) {
                Group g = (Group) o;
                if (g.getSelected() != null)
                    res.add(g);
                res.addAll(g.getSettedAddressees());
            } else if (o instanceof User) {
                    User u = (User) o;
                    if (u.getSelected() != null)
                         res.add(u);
            } else {
                LoggerContainer.debug("Unknown type for ISGroupRenderer: " + o.getClass());
            }
        }
       return res;
    }
	
	/**
	 * Depth-first search by OID. Users match on OID unless bo is a Group; a group matches only
	 * when bo is a Group; a nested hit counts only if its kind matches bo.
	 */
	public BusinessObject findAddressee(BusinessObject bo){
	    BusinessObjectList all = (BusinessObjectList)getAddressees();
	    // The first match in list order wins, and a nested group is searched fully before the next
	    // sibling is checked.
	    for(int i=0;i<all.size(); i++) {
	        BusinessObject item = all.getBO(i);
	        if(item instanceof User){
				if(!(bo instanceof Group) && item.getOid().equals(bo.getOid())){
					return item;
				}
	        }else if(item instanceof Group) {
				if(bo instanceof Group && item.getOid().equals(bo.getOid())){
					return item;
				}
	            Group g = (Group) item;
			    BusinessObject addr = g.findAddressee(bo);
				if(addr!=null){
					// When bo is neither a Group nor a User, a direct user can still match, but a
					// nested hit is dropped by these checks.
					if(addr instanceof Group && bo instanceof Group){
						return addr;
					}else if(addr instanceof User && bo instanceof User){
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
     * Searches descendants only, never this group itself, comparing primary keys depth first;
     * returns null when none match.
     */
    public Group findGroup(int primaryKey){
        BusinessObjectList all = (BusinessObjectList)getAddressees();
        for(int i=0;i<all.size(); i++) {
            BusinessObject item = all.getBO(i);
            if( item instanceof Group ){
                Group g = (Group)item;
                if(g.getPrimaryKey() == primaryKey){
                    return g;
                }else{
                    Group f = g.findGroup(primaryKey);
                    if(f!=null) return f;
                }
            }
        }
        return null;
    }

    /**
     * Unlike findGroup(int), this checks the group itself first, then descendants, matching by OID
     * compareTo.
     */
    public Group findGroupOid(Group group){
        return findGroup(comparatorOid, group);
    }

    private Group findGroup(Comparator comparator, Group group){
        if(comparator.compare(this, group)==0){
            return this;
        }else{
            BusinessObjectList all = (BusinessObjectList)getAddressees();
            for(int i=0;i<all.size(); i++) {
                BusinessObject item = all.getBO(i);
                if( item instanceof Group ){
                    Group g = (Group)item;
                    if(comparator.compare(g, group)==0){
                        return g;
                    }else{
                        Group f = g.findGroup(comparator, group);
                        if(f!=null) return f;
                    }
                }
            }
        }
        return null;
    }

    public int getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(final int primaryKey) {
        this.primaryKey = primaryKey;
    }

    /**
     * Re-derives the parts through the String and OID overload, so the OID is recomputed from the
     * copied code as well.
     */
    protected void setGroupCode(Code groupCode) {
        this.setGroupCode(String.valueOf(groupCode.userTypeCode), new OID(Integer.valueOf(groupCode.regionId)), groupCode.userSubTypeCode);
    }

    public void setGroupCode(String userTypeCode, OID regionId, int userSubTypeCode) {
        this.groupCode = new Code(userTypeCode, regionId, userSubTypeCode);
        // The OID becomes the packed code value, so getId, equals and hashCode change with it; the
        // primary key is left untouched.
        setOidAsInt(getGroupCode().getCodeAsInt());
    }

    public void setGroupCode(int part1, int part2){
        this.groupCode = new Code(part1, part2);
        setOidAsInt(getGroupCode().getCodeAsInt());
    }

    public Code getGroupCode(){
        return groupCode;
    }

    /**
     * Packs the same three parts in two layouts: getPart2 gives 1000000 + type*1000 + subtype, and
     * getCodeAsInt gives region*100 + type*10 + subtype.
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

        public Code() {}
        
        /**
         * Unpacks the part2 layout. Example: part1 77 and part2 1003002 give region 77, type 3 and
         * subtype 2, and getCodeAsInt then returns 7700 + 30 + 2 = 7732.
         */
        public Code(int part1, int part2){
            this.userTypeCode = ((part2 - 1000000) / 1000);
            this.regionId = part1;
            this.userSubTypeCode = (part2 - 1000000) % 1000;
        }

        public int getPart2() {
            return 1000000+userTypeCode*1000+userSubTypeCode;
        }

        public int getPart1() {
            return regionId;
        }

        public int getCodeAsInt(){
            return getPart1() * 100 + userTypeCode * 10 + userSubTypeCode;
        }
    }

    /**
     * Nested groups are cloned recursively, so the copy has its own tree of groups, while User
     * objects are shared by reference; any other entry type aborts with a RuntimeException.
     */
    public Object clone() throws CloneNotSupportedException {
        Group g = (Group)super.clone();
        g.addressees = new BusinessObjectList();
        for (Iterator iterator = getAddressees().iterator(); iterator.hasNext();) {
            Object o = iterator.next();
            if (o instanceof Group) {
                g.getAddressees().add(((Group)o).clone());
            } else if (o instanceof User) {
                g.getAddressees().add(o);
            } else {
                throw new RuntimeException("Wrong type of Recipient: " + o.getClass());
            }
        }
        return g;
    }

    /**
     * Rebuilds filteredAddresses for this group and, recursively, for every nested group. Nested
     * groups are always kept even when none of their users match, a user is kept when at least one
     * filter matches, and other entry types are dropped, so an empty filter array keeps no users.
     */
    public void applyFilters(Filter[] filters) {
        BusinessObjectList addrs = (BusinessObjectList)getAddressees();
        this.filteredAddresses = new ArrayList(addrs.size());
        for (Iterator iterator = addrs.iterator(); iterator.hasNext();) {
            Object o = iterator.next();
            if (o instanceof Group) {
                Group g = (Group) o;
                g.applyFilters(filters);
                filteredAddresses.add(g);
            } else if (o instanceof User) {
                if (isMatchedFilters(o, filters))
                    filteredAddresses.add(o);
            }
        }
    }

    public void applyFilter(Filter filter){
        applyFilters(new Filter[]{filter});
    }

    /**
     * Returns true at the first matching filter, so filters combine as OR.
     */
    private static boolean isMatchedFilters(Object o, Filter[] filters) {
        for (int i = 0; i < filters.length; i++) {
            Filter f = filters[i];
            if(f.match(o)){
                return true;
            }
        }
        return false;
    }

    /**
     * Orders objects by OID compareTo; findGroupOid treats a result of 0 as a match.
     */
    private static final transient Comparator comparatorOid = new Comparator(){
        public int compare(Object o1, Object o2){
            OID oid1 = ((BusinessObject)o1).getOid();
            OID oid2 = ((BusinessObject)o2).getOid();
            return oid1.compareTo(oid2);
        }
    };
}
