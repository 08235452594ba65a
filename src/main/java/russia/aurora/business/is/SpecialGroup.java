/*
 * Builds a recipient tree for one user type code. Without a region list, added users go straight
 * into this group. With one, a child group is made up front for each region, and each User is
 * routed by its distributor region id into that region's group. Users of type code 1 go one level
 * further, into a per-distributor subgroup. Users whose region is not in the list go into one
 * shared catch-all group. Child groups have no region list, so they hold users directly, and
 * recipients that are not User objects are ignored.
 */
package russia.aurora.business.is;

import core.aurora.service.OID;

import java.util.Hashtable;

import russia.aurora.business.Region;
import russia.aurora.business.RegionList;

public class SpecialGroup extends Group {
    String alias;
    String userTypeCode;
    transient RegionList regionList;
    protected transient Hashtable<String, Group> regions = new Hashtable<String, Group>();
    protected transient Hashtable<String, Group> distributors = new Hashtable<String, Group>();
    protected transient Group otherRegionGroup = null;

    public SpecialGroup(String userTypeCode, String groupName, String alias) {
        this(userTypeCode, groupName, alias, null);
    }

    public SpecialGroup(String userTypeCode, String groupName, String alias, RegionList regionList) {
        super(0, groupName, "");
        // The top node's code pairs the user type with OID 0, while region children get their
        // region's OID.
        setGroupCode(userTypeCode, new OID(0), 0);
        this.userTypeCode = userTypeCode;
        setAlias(alias);
        this.regionList = regionList;
        if (regionList != null) {
            for (Object regionObject : regionList) {
                Region region = (Region) regionObject;
                SpecialGroup regionGroup = new SpecialGroup(userTypeCode, region.getName(), "region");
                regionGroup.setGroupCode(userTypeCode, region.getOid(), 0);
                // Regions are keyed by name, so routing a user must look up by the same name to
                // reach this child.
                regions.put(region.getName(), regionGroup);
                addGroup(regionGroup);
            }
        }
    }

    /**
     * Rebuilds empty region children from the same region list but copies no addressees. The group
     * code and primary key are then taken from the source, replacing the ones set by the chained
     * constructor.
     */
    public SpecialGroup(SpecialGroup sg) {
        this(sg.userTypeCode, sg.getName(), sg.getAlias(), sg.regionList);
        setGroupCode(sg.getGroupCode());
        setPrimaryKey(sg.getPrimaryKey());
    }

    public void addAddressee(Recipient recipient) {
        if (recipient instanceof User) {
            User user = (User) recipient;
            addAdresseeSpecialGroup(user);
        }
    }

    protected void addAdresseeSpecialGroup(User user) {
        if (regionList == null) {
            super.addAddressee(user);
        } else {
            // A region id not found in the list yields null and sends the user to the catch-all
            // group.
            Region region = (Region) regionList.getBO(new OID(user.getDistributorRegionId()));
            if (region != null) {
                String name = region.getName();
                Group regionGroup = regions.get(name);
                // A region that is in the list but has no child yet gets one on demand, with the
                // same alias and code scheme as in the constructor.
                if (regionGroup == null) {
                    regionGroup = new SpecialGroup(userTypeCode, name, "region");
                    regionGroup.setGroupCode(userTypeCode, region.getOid(), 0);
                    regions.put(name, regionGroup);
                    addGroup(regionGroup);
                }
                if (user.getUserTypeCode() == 1) {
                    addDistributor((SpecialGroup) regionGroup, user);
                } else {
                    regionGroup.addAddressee(user);
                }
            } else {
                if (otherRegionGroup == null) {
                    // Made once, on the first user with an unknown region, so it is added as a
                    // child only once.
                    otherRegionGroup = new Group(0, "Другие регионы", "");
                    otherRegionGroup.setAlias("region");
                    addGroup(otherRegionGroup);
                }
                otherRegionGroup.addAddressee(user);
            }
        }
    }

    private static void addDistributor(SpecialGroup group, User user) {
        // For code 123 and distributor name Acme the key is "[123] Acme", and users sharing both
        // end up in one subgroup.
        String name = "[" + user.getCode() + "] "
                + user.getDistributorName();
        Group distr = group.distributors.get(name);
        if (distr == null) {
            distr = new SpecialGroup(group.userTypeCode, name, "distributor");
            // The code uses the user id times 10000, so user id 7 gives OID 70000.
            distr.setGroupCode(group.userTypeCode, new OID(user.getUserId() * 10000), 0);
            group.distributors.put(name, distr);
            group.addGroup(distr);
        }
        distr.addAddressee(user);
    }


    public String getUserTypeCode() {
        return userTypeCode;
    }

    public RegionList getRegionList() {
        return regionList;
    }

    public String toString() {
       return getName();
    }

}
