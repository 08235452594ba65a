/*
 * A business object list that also carries a RegionList, which stays null until setRegionList is
 * called.
 */
package ceab.aurora.business.is;

import ceab.aurora.business.RegionList;

import core.aurora.business.BusinessObjectList;

public class UserList extends BusinessObjectList
{
	private RegionList      regionList;
	
	
	public RegionList getRegionList() 
	{
		return regionList;
	}

	public void setRegionList(RegionList regionList) 
	{
		this.regionList = regionList;
	}
}
