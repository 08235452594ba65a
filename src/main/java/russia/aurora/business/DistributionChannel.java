/*
 * Holds one distribution channel's SAP code and display names on a SingleBusinessObject, with a
 * static accessor that reads the SAP code from any instance; toString shows the plain name.
 */
package russia.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

public class DistributionChannel extends SingleBusinessObject
{

	private String sapCode;
	private String name;
	private String sapName;
	private String shortName;

	public DistributionChannel()
	{
	}

	public DistributionChannel(OID oid)
	{
		super(oid);
	}

	public DistributionChannel(int id)
	{
		this(new OID(id));
	}

	/**
	 * Sets only the OID.NEGATIVE id and the SAP code, leaving every name null, so toString returns
	 * null until setName is called.
	 */
	public DistributionChannel(String code)
	{
		setOid(OID.NEGATIVE);
		setSapCode(code);
	}

	public String getSapCode()
	{
		return sapCode;
	}

	public void setSapCode(String sapcode)
	{
		sapCode = sapcode;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getSapName()
	{
		return sapName;
	}

	public void setSapName(String sapName)
	{
		this.sapName = sapName;
	}

	public String getShortName()
	{
		return shortName;
	}

	public void setShortName(String shortName)
	{
		this.shortName = shortName;
	}

	@Override
	public String toString()
	{
		return getName();
	}
	// ///////////////////////// Object Accessors //////////////////////////////

	public static final ObjectAccessor SapCode_OA = new ObjectAccessor()
	{
		@Override
		public Object getValue(Object bo)
		{
			// Casts without checking, so passing an object that is not a DistributionChannel
			// throws ClassCastException.
			return ((DistributionChannel) bo).getSapCode();
		}
	};
}
