/*
 * Keeps the rows of one quota import as a list of ImportedQuotaItem and answers questions across
 * all of them. It reports whether any row has errors or has matched an existing quota, and which
 * distributors the rows without errors name. markSame links the matching rows to a given existing
 * quota. Every element is cast to ImportedQuotaItem, so adding anything else makes these methods
 * throw ClassCastException.
 */
package ceab.aurora.business.quota.imp;

import ceab.aurora.business.DistributorList;

import core.aurora.business.BusinessObjectList;

import java.util.Collection;

public class ImportedQuota extends BusinessObjectList 
{

	@SuppressWarnings("unchecked")
	@Override
	public boolean addAll(Collection c) 
	{
		return super.addAll(c);
	}

    public boolean hasErrors(){
        for(Object obj: this){
            ImportedQuotaItem importedQuotaItem = (ImportedQuotaItem) obj;
            if(importedQuotaItem.hasErrors())
                return true;
        }

        return false;
    }

    /**
     * Stops at the first row that has at least one linked existing quota. An empty list gives
     * false.
     */
    public boolean hasSameItems(){
        for(Object obj: this){
            ImportedQuotaItem importedQuotaItem = (ImportedQuotaItem) obj;
            if(importedQuotaItem.hasSameItems())
                return true;
        }

        return false;
    }
     	
	/**
	 * The distributors of the rows without errors, each once; region rows have none.
	 */
	public DistributorList getDistributorList(){
		DistributorList distributors = new DistributorList();
			for(Object obj: this){
				ImportedQuotaItem importedItem = (ImportedQuotaItem)obj;
				if(importedItem.hasErrors())
					continue;
				// Duplicates are found by OID, so two Distributor objects with the same OID are
				// added only once.
				if(importedItem.getObtainedDistributor() != null && !distributors.containsOid(importedItem.getObtainedDistributor().getOid()))
					distributors.add(importedItem.getObtainedDistributor());
			}
		return distributors;
	}


	// Links the existing quota item to every imported item without errors that matches it
	public void markSame(ComparableQuotaItem sameItem)
	{
			for(Object obj: this)
			{
				ImportedQuotaItem item = (ImportedQuotaItem)obj;
				if(item.hasErrors())
					continue;

				// Distributor, region and ship-to are compared only when the imported row has
				// resolved them. For example, a row whose distributor has OID 5 skips an existing
				// item with distributor id 7, and also one with no distributor id at all.
				if(item.getObtainedDistributor() != null)
					if(sameItem.getDistributorId() == null || item.getObtainedDistributor().getOidAsInt() != sameItem.getDistributorId().intValue()) 
					{	
						continue;
					}				
					
				if(item.getObtainedRegion() != null)
					if(sameItem.getRegionId() == null || item.getObtainedRegion().getOidAsInt() != sameItem.getRegionId().intValue()) 
					{	
						continue;
					}				
				
				// Product is always compared, so both the row's obtained product and the existing
				// item's product id must be non-null here.
				if(item.getObtainedProduct().getOidAsInt() != sameItem.getProductId().intValue()) 
				{	
					continue;
				}				
				
				if(!sameItem.isSameDateInterval(item)) 
				{	
					continue;
				}
				
				// Ship-to is compared only when both sides have one, so a missing ship-to on
				// either side does not block a match.
				if(item.getObtainedShipToAddress() != null && sameItem.getShipToId() != null )
				{
					if(item.getObtainedShipToAddress().getOidAsInt() != sameItem.getShipToId().intValue()) 
					{	
						continue;
					}					
				}
				
				
				item.addSameItem(sameItem);
				// If several existing items match one row, the row keeps the version of the last
				// one linked.
				item.setVersion(sameItem.getVersion());
			}
	}

}
