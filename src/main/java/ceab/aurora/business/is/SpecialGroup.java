/*
 * Builds a tree of recipient groups for one user type. With a region list, users go under
 * per-region child groups, type 1 users go one level deeper under a distributor group, and users
 * with an unlisted region go to a lazily created "other regions" group. Without a region list,
 * users are added straight through the parent Group. The regions and distributors maps cache child
 * groups by display name, so repeated additions reuse them.
 */
package ceab.aurora.business.is;

import ceab.aurora.business.Region;
import ceab.aurora.business.RegionList;

import core.aurora.service.OID;

import java.util.Hashtable;

public class SpecialGroup extends Group 
{
	String alias;
	String userTypeCode;
	transient RegionList regionList;
	protected transient Hashtable<String, Group> regions = new Hashtable<String, Group>();
	protected transient Hashtable<String, Group> distributors = new Hashtable<String, Group>();
	protected transient Group otherRegionGroup = null;
	
	public SpecialGroup(String userTypeCode, String groupName, String alias)
	{
		this(userTypeCode, groupName, alias, null);
	}			

	/**
	 * Pre-creates one child group per listed region, so regions exist before any user is added.
	 */
	public SpecialGroup(String userTypeCode, String groupName, String alias, RegionList regionList)
	{
		super(0, groupName, "");
		setGroupCode(userTypeCode, new OID(0), 0);
		
		this.userTypeCode = userTypeCode;
		setAlias(alias);
		
		this.regionList = regionList;
		if(regionList != null)
		{
			for(Object aRegionList : regionList)
			{
				Region region = (Region) aRegionList;
				SpecialGroup regionGroup = new SpecialGroup(userTypeCode, region.getName(), "region");
				regionGroup.setGroupCode(userTypeCode, region.getOid(), 0);
				regions.put(region.getName(), regionGroup);
				addGroup(regionGroup);
			}
		}
	}		
	
	/**
	 * Rebuilds the region children from the source's region list but copies no addressees. The
	 * source's group code and primary key then overwrite the ones set by the delegated
	 * constructor.
	 */
	public SpecialGroup(SpecialGroup sg)
	{
		this(sg.userTypeCode, sg.getName(), sg.getAlias(), sg.regionList);
		setGroupCode(sg.getGroupCode());
		setPrimaryKey(sg.getPrimaryKey());
	}

	/**
	 * Recipients that are not User instances are silently ignored.
	 */
	public void addAddressee(Recipient recipient)
	{
		if (recipient instanceof User)
		{
			User user = (User) recipient;
			addAdresseeSpecialGroup(user);
		}
	}

	protected void addAdresseeSpecialGroup(User user) 
	{
		if(regionList == null) 
		{
			super.addAddressee(user);
		} 
		else 
		{
			Region region = (Region) regionList.getBO(new OID(user.getDistributorRegionId()));
						
			if(region != null) 
			{
				String name = region.getName();
				Group regionGroup = regions.get(name);
				if(regionGroup == null) 
				{
					regionGroup = new SpecialGroup(userTypeCode, name, "region");
					regionGroup.setGroupCode(userTypeCode, region.getOid(),0);
					regions.put(name, regionGroup);
					addGroup(regionGroup);			
				}
				// Type code 1 places the user in a distributor subgroup inside the region rather
				// than in the region itself.
				if(user.getUserTypeCode()==1) 
				{
					addDistributor((SpecialGroup)regionGroup, user);
				} 
				else 
				{
					regionGroup.addAddressee(user);
				}
			} 
			else 
			{
				if(otherRegionGroup==null) 
				{
					otherRegionGroup = new Group(0, "Другие регионы", "");
					otherRegionGroup.setAlias("region");
					addGroup(otherRegionGroup);
				}
				otherRegionGroup.addAddressee(user);
			}			
		}
	}

	private static void addDistributor(SpecialGroup group, User user) 
	{
		// Distributors are keyed by label, for example code 1001 and distributor Alfa give [1001]
		// Alfa. Users sharing a label share one group, whose OID comes from the first such user;
		// userId 42 gives 420000.
		String name = "[" + user.getCode() + "] " + user.getDistributorName();
		Group distr = group.distributors.get(name);
		if(distr == null) 
		{
			distr = new SpecialGroup(group.userTypeCode, name,"distributor");
			distr.setGroupCode(group.userTypeCode, new OID(user.getUserId()*10000), 0);
			group.distributors.put(name, distr);
			group.addGroup(distr);
		}
		distr.addAddressee(user);		
	}

	public String getUserTypeCode() 
	{
		return userTypeCode;
	}

	public RegionList getRegionList()
	{
		return regionList;
	}
	
	public String toString()
	{
		return getName();
	}
}
