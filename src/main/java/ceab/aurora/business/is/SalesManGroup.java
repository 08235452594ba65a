/*
 * Sorts sales-staff users into one subgroup per region and, within each region, into a subgroup
 * per distributor type. Types 1 to 3 get named subgroups and any other type goes to an "other"
 * subgroup. Without a region list, users are added directly to this group. Subgroups are created
 * on demand and then reused.
 */
package ceab.aurora.business.is;

import ceab.aurora.business.Region;
import ceab.aurora.business.RegionList;

import core.aurora.service.OID;

public class SalesManGroup extends SpecialGroup {
  /**
   * The row index is the distributor type, and row 0 is empty so that types 1 to 3 index directly.
   */
  private String[][] subgroups = new String[][]{
      {},
      {"1", "DSM/RSM", "region"},
      {"2", "ASM", "region"},
      {"3", "TSE/TSS", "region"}
  };

  public SalesManGroup(String userTypeName, String groupName, String alias) {
    super(userTypeName, groupName, alias);
  }

  public SalesManGroup(String userTypeName, String groupName, String alias, RegionList regionList) {
    super(userTypeName, groupName, alias, regionList);
  }

  public void addAddressee(User user) {
    final int salesManType = user.getDistributorTypeId();

    if (regionList == null) {
      super.addAddressee(user);
      return;
    }

    // An unknown region id gives null, and such users go into a shared "other regions" group with
    // id 0.
    final Region region = (Region) regionList.getBO(new OID(user.getDistributorRegionId()));
    Group regionGroup;
    //@todo испоьзовать код группы вместо имени
    if (region != null) {
      final String name = region.getName();
      // Region subgroups are cached by name, so regions that share a name also share one subgroup.
      regionGroup = regions.get(name);
      if (regionGroup == null) {
        regionGroup = new SpecialGroup("", name, "region");
        regionGroup.setGroupCode(userTypeCode, region.getOid(), salesManType);
        regions.put(name, regionGroup);
        addGroup(regionGroup);
      }
    } else {
      if (otherRegionGroup == null) {
        otherRegionGroup = new Group(0, "Другие регионы", "");
        otherRegionGroup.setAlias("region");
        addGroup(otherRegionGroup);
      }
      regionGroup = otherRegionGroup;
    }

    boolean added = false;
    SpecialGroup otherSalesmanGroup = null;
    for (Object o : regionGroup.getAddressees()) {
      if (!(o instanceof Group)) {
        continue;
      }

      // Every group inside a region subgroup is assumed to be a SpecialGroup. The scan stops at
      // the first type match and remembers the "0" group it passes.
      final SpecialGroup g = (SpecialGroup) o;
      if (g.userTypeCode.equals(salesManType + "")) {
        g.addAddressee(user);
        added = true;
        break;
      } else if (g.userTypeCode.equals("0")) {
        otherSalesmanGroup = g;
      }
    }
    if (!added) {
      // For example, type 7 goes to the region's "other" subgroup, which is created once per
      // region. Type 2 gets a new "ASM" subgroup.
      if (!(1 <= salesManType && salesManType <= 3)) {
        if (otherSalesmanGroup == null) {
          otherSalesmanGroup = new SpecialGroup("0", "other", "region");
          regionGroup.addGroup(otherSalesmanGroup);
        }
        otherSalesmanGroup.addAddressee(user);
      } else {
        // A new type subgroup is made only when none matched, so later users of the same type and
        // region join it through the scan above.
        final SpecialGroup g = new SpecialGroup(subgroups[salesManType][0], subgroups[salesManType][1], subgroups[salesManType][2]);
        // users of unknown regions have no region to encode
        if (region != null) {
          g.setGroupCode(userTypeCode, region.getOid(), salesManType);
        }
        regionGroup.addGroup(g);
        g.addAddressee(user);
      }
    }
  }
}
