/*
 * A list of DirectDeliveryFilter entries with linear lookups by template, storage location and
 * distributor address. Each lookup walks the list in order and returns the first match, or null if
 * there is none; getFilters instead collects every match into a new list. Most lookups catch
 * NullPointerException per element, so entries with missing ids are skipped, but the two-OID
 * getFilter does not.
 */
package ceab.aurora.business.orders;

import java.util.Iterator;

import ceab.aurora.business.Address;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * BusinessObjectList that supports search for DirectDeliveryFilter (combination Template Id / DeliveryAddress Id)
 */
public class DirectDeliveryFilterList extends BusinessObjectList {

    public DirectDeliveryFilterList() {
        super(OID.POSITIVE);
    }

    /**
     * Compares the filter's storage location id and distributor address id as ints with the two
     * arguments. For example, a filter with storage location 12 and address 40 matches getBO(12,
     * 40) but not getBO(40, 12). A filter with either id null throws inside the try and is
     * skipped.
     */
    public DirectDeliveryFilter getBO(final int supplierStorageLocationId, final int distributorStorageLocationId) {
        for (Iterator it = iterator(); it.hasNext(); ) {
            final DirectDeliveryFilter filter = (DirectDeliveryFilter) it.next();
        	try {
            	if ((filter.getDdTemplateStorageLocationId().toInt() == supplierStorageLocationId )
            		&& ((filter.getDistributorAddressId().toInt() == distributorStorageLocationId )))
            		
            		return(filter);
        	}
        	catch ( final NullPointerException e )
        	{
        		/* dummy to intercept possible exceptions */
        	}
        }

        return null;
    }

    /**
     * Returns the first filter whose distributor address id equals the address's OID. A null
     * distributorAddress throws on every element, and each throw is caught, so the result is null.
     */
    public DirectDeliveryFilter getFilter(final Address distributorAddress) {
        for (int i = 0; i < size(); i++) {
            final DirectDeliveryFilter filter = (DirectDeliveryFilter) getBO(i);
        	try {
            	if (filter.getDistributorAddressId().equals(distributorAddress.getOid()))
                	return filter;
        	}
        	catch ( final NullPointerException e )
        	{
        		/* dummy to intercept possible exceptions */
        	}
        }

        return null;
    }

    /**
     * No try block here: a filter with a null template id, or with a matching template and a null
     * distributor address id, throws NullPointerException to the caller.
     */
    public DirectDeliveryFilter getFilter(final OID templateId, final OID distributorAddressId) {
    	for (int i = 0; i < size(); i++) {
            final DirectDeliveryFilter filter = (DirectDeliveryFilter) getBO(i);
            if (filter.getDdTemplateId().equals(templateId) && filter.getDistributorAddressId().equals(distributorAddressId))
                	return filter;
        }

        return null;
    }
    
    /**
     * Returns an empty list when nothing matches; filters with a null address id are skipped
     * rather than failing the search.
     */
    public DirectDeliveryFilterList getFilters(final Address distributorAddress) {
        final DirectDeliveryFilterList ddfl = new DirectDeliveryFilterList();
    	for (int i = 0; i < size(); i++) {
            final DirectDeliveryFilter filter = (DirectDeliveryFilter) getBO(i);
        	try {
            	if (filter.getDistributorAddressId().equals(distributorAddress.getOid()))
                	ddfl.addBO(filter);
        	}
        	catch ( final NullPointerException e )
        	{
        		/* dummy to intercept possible exceptions */
        	}
        }
    	return ddfl;
    }
}
