/*
 * List of price list types; the no-argument constructor keys it with OID.POSITIVE.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class PriceListTypeList extends BusinessObjectList {
	public PriceListTypeList(OID oid) {
		super(oid);
	}

	public PriceListTypeList() {
		this(OID.POSITIVE);
	}
}
