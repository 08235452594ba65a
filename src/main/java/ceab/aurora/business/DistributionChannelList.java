/*
 * A list of distribution channels; the no-argument constructor binds it to OID.POSITIVE, whose int
 * value is also exposed as ACTUAL_LIST.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class DistributionChannelList extends BusinessObjectList {

	public static final int ACTUAL_LIST = OID.POSITIVE.toInt();

	public DistributionChannelList() {
		this(OID.POSITIVE);
	}

	public DistributionChannelList(OID id) {
		super(id);
	}

}
