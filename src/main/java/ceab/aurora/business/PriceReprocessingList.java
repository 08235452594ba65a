/*
 * List of price reprocessing records, built with or without an explicit key.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class PriceReprocessingList extends BusinessObjectList {
	public PriceReprocessingList() {
	}

	public PriceReprocessingList(OID oid) {
		super(oid);
	}
}
