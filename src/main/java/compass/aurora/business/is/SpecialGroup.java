/*
 * Builds a group tree for one user type code, splitting users by distributor region into region
 * subgroups and, for users with type code 1, further into distributor subgroups. The regions and
 * distributors maps cache subgroups by name so each is created once, and users whose region is not
 * in the region list go into a plain group made on first need. Without a region list, users are
 * added directly.
 */
package compass.aurora.business.is;

import compass.aurora.business.Region;
import compass.aurora.business.RegionList;

import core.aurora.service.OID;

import java.util.Hashtable;

public class SpecialGroup extends Group {
	String alias;
	String userTypeCode;
	transient RegionList regionList;
	/**
	 * Keyed by region name and filled both by the constructor and, on demand, by
	 * addAdresseeSpecialGroup.
	 */
	protected transient Hashtable<String, Group> regions = new Hashtable<String, Group>();
	protected transient Hashtable<String, Group> distributors = new Hashtable<String, Group>();
	protected transient Group otherRegionGroup = null;

	public SpecialGroup(final String userTypeCode, final String groupName, final String alias) {
		this(userTypeCode, groupName, alias, null);
	}

	public SpecialGroup(final String userTypeCode, final String groupName, final String alias,
	                    RegionList regionList) {
		// setGroupCode follows with region 0 and subtype 0, so userTypeCode must parse as an
		// integer.
		super(0, groupName, "");
		super.setGroupCode(userTypeCode, new OID(0), 0);
		this.userTypeCode = userTypeCode;
		setAlias(alias);
		this.regionList = regionList;
		if (regionList != null) {
			for (Object aRegionList : regionList) {
				Region region = (Region) aRegionList;
				// Region subgroups are built without a region list, so users later added to them
				// are stored directly.
				SpecialGroup regionGroup = new SpecialGroup(userTypeCode, region.getName(), "region");
				regionGroup.setGroupCode(userTypeCode, region.getOid(), 0);
				regions.put(region.getName(), regionGroup);
				this.addGroup(regionGroup);
			}
		}
	}

	/** Прозрачный клон.
	 *
	 * @param sg клонируемая специальная группа.
	 */
	public SpecialGroup(SpecialGroup sg) {
		// Rebuilds empty region subgroups from the same region list but copies none of sg's users.
		this(sg.userTypeCode, sg.getName(), sg.getAlias(), sg.regionList);
		this.setGroupCode(sg.getGroupCode());
		this.setPrimaryKey(sg.getPrimaryKey());
	}

	/**
	 * Only User recipients are taken; anything else is dropped without notice.
	 */
	public void addAddressee(Recipient recipient) {
		if (recipient instanceof User) {
			User user = (User) recipient;
			this.addAdresseeSpecialGroup(user);
		}
	}

	protected void addAdresseeSpecialGroup(User user) {
		if (regionList == null) {
			super.addAddressee(user);
			return;
		}

		// Looks the region up by an OID made from the user's distributor region id; no match sends
		// the user to the other-regions group.
		Region region = (Region)regionList.getBO(new OID(user.getDistributorRegionId()));
		if (region != null) {
			String name = region.getName();
			Group regionGroup = regions.get(name);
			if (regionGroup == null) {
				regionGroup = new SpecialGroup(userTypeCode, name, "region");
				regionGroup.setGroupCode(userTypeCode, region.getOid(), 0);
				regions.put(name, regionGroup);
				this.addGroup(regionGroup);
			}

			if (user.getUserTypeCode() == 1) {
				addDistributor((SpecialGroup) regionGroup, user);
			} else {
				regionGroup.addAddressee(user);
			}
		} else {
			if (otherRegionGroup == null) {
				this.otherRegionGroup = new Group(0, "Другие регионы", "");
				this.otherRegionGroup.setAlias("region");
				this.addGroup(otherRegionGroup);
			}
			this.otherRegionGroup.addAddressee(user);
		}
	}

	private static void addDistributor(SpecialGroup group, User user) {
		// The key and caption read "[code] distributor name" via User.getCode, so users sharing
		// both land in one subgroup.
		String name = "[" + user.getCode() + "] " + user.getDistributorName();
		Group distr = group.distributors.get(name);
		if (distr == null) {
			distr = new SpecialGroup(group.userTypeCode, name, "distributor");
			// The subgroup's region slot holds userId times 10000, for example 42 becomes 420000.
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
		return this.getName();
	}
}
