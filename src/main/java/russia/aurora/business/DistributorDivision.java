/*
 * Describes one distributor division by name, code and description, shown by name in toString,
 * with int constants UNKNOWN through FOOD numbered 0 to 3.
 */
package russia.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class DistributorDivision extends SingleBusinessObject
{

	static public final int UNKNOWN = 0;
	static public final int PETCARE = 1;
	static public final int SNACKFOOD = 2;
	static public final int FOOD = 3;

	private String name;
	private String code;
	private String description;

	public DistributorDivision(OID oid)
	{
		super(oid);
	}

	public DistributorDivision(OID oid, String name)
	{
		this(oid);
		setName(name);
	}

	public DistributorDivision(int id, String name)
	{
		this(new OID(id), name);
	}

	/**
	 * Unlike the other constructors, this one sets the OID.NEGATIVE id and the code only, leaving
	 * name and description null, so toString yields null.
	 */
	public DistributorDivision(String code)
	{
		setOid(OID.NEGATIVE);
		setCode(code);
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getCode()
	{
		return code;
	}

	public void setDivisionDescription(String description)
	{
		this.description = description;
	}

	public String getDivisionDescription()
	{
		return description;
	}

	@Override
	public String toString()
	{
		return getName();
	}

}
