/*
 * Holds a list of DirectDeliveryFilter entries and finds them by template storage location and
 * distributor address, or by template id and address id. Each lookup scans in index order and
 * returns the first match, or null when nothing matches.
 */
package compass.aurora.business.orders;

import java.util.Iterator;

import compass.aurora.business.Address;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class DirectDeliveryFilterList extends BusinessObjectList {

	public DirectDeliveryFilterList() {
		super(OID.POSITIVE);
	}
	
	/**
	 * Compares toInt() of the storage location id and the distributor address id with the two
	 * ints. A filter with either id null throws NullPointerException, which is caught, so that
	 * filter is simply skipped.
	 */
	public DirectDeliveryFilter getBO(int supplierStorageLocationId,
			int distributorStorageLocationId) {

		Iterator iter = iterator();
		DirectDeliveryFilter filter;
		while (iter.hasNext()) {

			filter = (DirectDeliveryFilter) iter.next();
			try {
				if (filter.getDdTemplateStorageLocationId().toInt() == supplierStorageLocationId
						&& filter.getDistributorAddressId().toInt() == distributorStorageLocationId) {
					return filter;
				}
			} catch (NullPointerException ignore) {
			}
		}
		return null;
	}
	
	/**
	 * Returns the first filter whose address id equals the address's OID. Filters with a null
	 * address id are skipped, and a null address gives null.
	 */
	public DirectDeliveryFilter getFilter(Address distributorAddress) {
		for (int i = 0; i < size(); i++) {
			DirectDeliveryFilter filter = (DirectDeliveryFilter) getBO(i);
			try {
				if (filter.getDistributorAddressId().equals(
						distributorAddress.getOid()))
					return filter;
			} catch (NullPointerException e) {
				// do nothing
			}

		}
		return null;
	}
	
	/**
	 * No NullPointerException is caught here, so every filter checked before a match must have a
	 * template id and an address id set.
	 */
	public DirectDeliveryFilter getFilter(OID ddTemplateId, OID distributorAddressId) {
		for (int i = 0; i < size(); i++) {
			DirectDeliveryFilter filter = (DirectDeliveryFilter) getBO(i);
			if (filter.getDdTemplateId().equals(ddTemplateId)
					&& filter.getDistributorAddressId().equals(distributorAddressId))
				return filter;
		}
		return null;
	}

	/**
	 * Collects every filter matching the address into a new list, and returns an empty list when
	 * there are none.
	 */
	public DirectDeliveryFilterList getFilters(Address distributorAddress) {
		DirectDeliveryFilterList ddfl = new DirectDeliveryFilterList();
		for (int i = 0; i < size(); i++) {
			DirectDeliveryFilter filter = (DirectDeliveryFilter) getBO(i);
			try {
				if (filter.getDistributorAddressId().equals(
						distributorAddress.getOid()))
					ddfl.addBO(filter);
			} catch (NullPointerException e) {
				// do nothing
			}

		}
		return ddfl;
	}
}
