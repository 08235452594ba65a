package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * Delivery Type list.
 */
public class DeliveryTypeList extends BusinessObjectList
{
	/**
	 * code for full list view
	 */
	public final static int FULL_LIST = OID.POSITIVE.toInt();
	
	/**
	 * Empty list constructor
	 */
	public DeliveryTypeList() { this(OID.POSITIVE); }
	
	/**
	 * @param oid - content identity
	 */
	public DeliveryTypeList(OID oid) { super(oid); }
}
