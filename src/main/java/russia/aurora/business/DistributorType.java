/*
 * Describes one distributor type by an international and a national name, with int constants
 * UNKNOWN through INTRA numbered 0 to 6; toString shows the national name.
 */
package russia.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class DistributorType extends SingleBusinessObject
{

	static public final int UNKNOWN = 0;
	static public final int REAL_CONSIGNEE = 1;
	static public final int CREDITABLE = 2;
	static public final int PREPAYABLE = 3;
	static public final int PSEUDO_CONSIGNEE = 4;
	static public final int INTER = 5;
	static public final int INTRA = 6;

	private String internationalName;
	private String nationalName;

	public DistributorType(OID oid)
	{
		super(oid);
	}

	public DistributorType(OID oid, String internationalName, String nationalName)
	{
		this(oid);
		setInternationalName(internationalName);
		setNationalName(nationalName);
	}

	/**
	 * Wraps the id in a new OID and delegates, so every constructor ends in the single-argument
	 * one that calls super(oid).
	 */
	public DistributorType(int id, String internationalName, String nationalName)
	{
		this(new OID(id), internationalName, nationalName);
	}

	public void setInternationalName(String name)
	{
		internationalName = name;
	}

	public String getInternationalName()
	{
		return internationalName;
	}

	public void setNationalName(String name)
	{
		nationalName = name;
	}

	public String getNationalName()
	{
		return nationalName;
	}

	@Override
	public String toString()
	{
		// Returns null when no national name was given, as with the OID-only constructor.
		return getNationalName();
	}
}
