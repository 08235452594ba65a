package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;

/**
 * Distributor BO list.
 */
public class DistributorList extends BusinessObjectList
{
	/**
	 * code for full list view
	 */
	public final static int FULL_LIST = OID.POSITIVE.toInt();

    /**
     * Hashtable rejects null keys and values, so a null distributor throws here.
     */
    private Map<Distributor, Integer> accountCounts = new Hashtable<>();

	/**
	 * Empty list constructor
	 */
	public DistributorList() { this(OID.POSITIVE); }

	/**
	 * @param oid - content identity
	 */
	public DistributorList(OID oid) { super(oid); }

    /**
     * Replaces the map wholesale; a null map makes the count methods throw.
     */
    public void setAccountCounts(Map<Distributor, Integer> accountCounts) { this.accountCounts = accountCounts; }

    public Map getAccountCounts() { return accountCounts; }

    public int getAccountCount(Distributor distributor) 
    { 
        // Missing distributors count as 0 rather than null.
        return accountCounts.containsKey(distributor) ? accountCounts.get(distributor) : 0; 
    }

    public void addAccountCount(Distributor distributor, int accountCount) 
    { 
        // A repeated distributor replaces its earlier count.
        accountCounts.put(distributor, accountCount); 
    }

    
    /**
     * Return distributor by it's sapCode
     * @param distributorSapCode
     * @return first distributor with this sapCode or null
     */
    @Deprecated
    public Distributor getDistributor(String distributorSapCode){
    	// Only the first match is found; several distributors may share a sap code across
    	// channels.
    	int idx = getDistributorIndex(distributorSapCode);
    	if(idx<0) return null;
    	return (Distributor)get(idx);
    }
    
    
    public DistributorList getDistributorsBySapCode(String distributorSapCode){
    	DistributorList distributorList = new DistributorList();
    	for(Object obj:this){
    		Distributor distr = (Distributor)obj;
    		// A distributor with a null sap code throws here; the two-argument lookup guards
    		// against that.
    		if(distr.getSapCode().equals(distributorSapCode))
    			distributorList.add(distr);
    	}
    	return distributorList;
    }
    
    public DistributorList getDistributorsByShipToAddressSapCode(String shipToAddressSapCode){
    	DistributorList distributorList = new DistributorList();
    	for(Object distrObj:this){
    		Distributor distr = (Distributor)distrObj;
    		for(Object addrObj:distr.getActiveAddressList()){
    			Address address = (Address)addrObj;
    			// Each distributor is added once even if several of its active addresses match.
    			if(address.getSapCode().equals(shipToAddressSapCode))
    				if(!distributorList.contains(distr)) distributorList.add(distr);
    		}
    	}
    	return distributorList;
    }
    
    /**
     * Return distributor by it's sapCode and distribution channel
     * @param distributorSapCode
     * @param distributionChannelSapCode
     * @return distributor or null
     */
    public Distributor getDistributor(String distributorSapCode, String distributionChannelSapCode){
    	for(Object distrObj:this){
    		Distributor distr = (Distributor)distrObj;
    		// Both the distributor sap code and the channel code must match; the first match wins.
    		if((distr.getSapCode()!=null && distr.getSapCode().equals(distributorSapCode))&&
    				(distr.getDistributionChannel()!=null && distr.getDistributionChannel().getSapCode().equals(distributionChannelSapCode))){
    			return distr;
    		}
    	}
    	return null;
    }
    
    /**
     * Return distributor by it's ship to address sapCode and distribution channel
     * @param shipToAddressSapCode
     * @param distributionChannelSapCode
     * @return distributor or null
     */
    public Distributor getDistributorsByShipTo(String shipToAddressSapCode, String distributionChannelSapCode){
    	for(Object distrObj:this){
    		Distributor distr = (Distributor)distrObj;
        	for(Object addrObj:distr.getActiveAddressList()){
    			Address address = (Address)addrObj;
    			// Returns the first distributor having a matching active address in the given
    			// channel.
    			if((address.getSapCode() != null && address.getSapCode().equals(shipToAddressSapCode))
    					&&
    				(distr.getDistributionChannel()!=null && distr.getDistributionChannel().getSapCode().equals(distributionChannelSapCode))){
    				return distr;
    			}
    		}
    	}
    	return null;
    }

    /**
     * Return Index of distributor by it's sapCode
     * @param distributorSapCode
     * @return index or -1
     */
    public int getDistributorIndex(String distributorSapCode){
    	for(int i=0;i<size();i++){
    		Distributor distr = (Distributor)get(i);
    		// Returns the first index only; -1 when none matches.
    		if(distr.getSapCode().equals(distributorSapCode))
    			return i;
    	}
    	return -1;
    }

	/**
     * Return Oids of distributors list
     * @return comma separated oids
     */
    public String getOids(){
    	// Yields an empty string for an empty list; no comma follows the last id.
    	StringBuilder ids = new StringBuilder(10000);
		for(int i = 0; i < size(); i ++)
		{
			Distributor d = (Distributor) getBO(i);
			ids.append(d.getOid().toString());
			if(i < size()-1) ids.append(",");
		}
	    return ids.toString(); 
    }

    
    /**
     * Return Oids of distributors list without duplicates
     * @return comma separated oids
     */
    public String getOidsWithNoDuplicate(){
    	String ids = "";
    	Collection<String> uniqIds = new ArrayList<String>(); 
    	for(int i = 0; i < size(); i ++)
    	{
    		Distributor d = (Distributor) getBO(i);
    		// Ids are compared as strings, so equal oids from different objects count as
    		// duplicates.
    		String id = d.getOid().toString(); 
    		if(!uniqIds.contains(id)){
    			ids = ids+id+",";
    			uniqIds.add(id);
    		}
    	}
    	// Removes the trailing comma, for example "1,2," becomes "1,2".
    	if(ids.endsWith(",")) ids = ids.substring(0,ids.length()-1);
    	
    	return ids; 
    }
    
 
}
