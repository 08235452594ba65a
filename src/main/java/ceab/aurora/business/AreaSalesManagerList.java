/*
 * List of area sales managers for a region OID, which also keeps an account count for each manager
 * in a map.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.util.Hashtable;
import java.util.Map;

public class AreaSalesManagerList extends BusinessObjectList {
	/**
	 * The default Hashtable rejects null keys and values; setAccountCounts replaces this map with
	 * the caller's map by reference.
	 */
	private Map<AreaSalesManager, Integer> accountCounts = new Hashtable<AreaSalesManager, Integer>();
	
	public AreaSalesManagerList() {
		super();
	}

	public AreaSalesManagerList(OID regionId) {
		super(regionId);
	}
	
	public AreaSalesManagerList(int regionId) {
		this( new OID(Integer.valueOf(regionId)) );
	}

	public void setAccountCounts( Map<AreaSalesManager, Integer> map) {
		this.accountCounts = map;
	}
	
	public Map<AreaSalesManager, Integer> getAccountCounts(){
		return accountCounts;
	}
	
	/**
	 * Returns 0 for a manager missing from the map; the lookup depends on AreaSalesManager's
	 * equals and hashCode.
	 */
	public int getAccountCount( AreaSalesManager asm){
		return accountCounts.containsKey(asm) ? accountCounts.get(asm).intValue() : 0;
	}
	
	/**
	 * Replaces any earlier count for the same manager instead of adding to it.
	 */
	public void addAccountCount(AreaSalesManager asm, int count){
		accountCounts.put(asm, count);
	}
	
}
