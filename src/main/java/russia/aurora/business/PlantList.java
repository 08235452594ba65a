/*
 * Typed list of plants that can be built from an OID or a plain int id; the no-argument form uses
 * OID.POSITIVE, whose int form FULL_LIST holds.
 */
package russia.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class PlantList extends BusinessObjectList
{

	// //////////////////////Constants/////////////////////////////////////////
	static public int FULL_LIST = OID.POSITIVE.toInt();

	// /////////////////////Functions//////////////////////////////////////////
	public PlantList(OID oid)
	{
		super(oid);
	}

	public PlantList(int id)
	{
		this(new OID(id));
	}

	public PlantList()
	{
		this(OID.POSITIVE);
	}

}
