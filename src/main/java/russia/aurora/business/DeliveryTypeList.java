/*
 * Holds a list of delivery types. The no-argument constructor uses OID.POSITIVE, and FULL_LIST
 * exposes the int form of that OID as a constant.
 */
package russia.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class DeliveryTypeList extends BusinessObjectList {

	public static final int FULL_LIST = OID.POSITIVE.toInt();

	public DeliveryTypeList() {
		this(OID.POSITIVE);
	}

	public DeliveryTypeList(OID id) {
		super(id);
	}

}
