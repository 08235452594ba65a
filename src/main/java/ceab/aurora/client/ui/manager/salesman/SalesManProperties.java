/*
 * Holds the salesman being edited in one shared singleton, under the single SALES_MAN key. When
 * nothing is stored, getSalesMan builds a new active salesman with OID.NEGATIVE but does not store
 * it, so each such call returns a fresh object until setSalesMan is called.
 */
package ceab.aurora.client.ui.manager.salesman;

import ceab.aurora.business.SalesMan;
import ceab.aurora.client.ui.util.Properties;

import core.aurora.service.MapKey;
import core.aurora.service.OID;

public class SalesManProperties extends Properties
{
	public static final MapKey SALES_MAN = new MapKey();
	
	private static final SalesManProperties INSTANCE= new SalesManProperties();
	
	private SalesManProperties()
	{
		super(new KeyEnum(SALES_MAN));
	}

	public static SalesManProperties getInstance() 
	{
		return INSTANCE;
	}
	
	public void setSalesMan( SalesMan salesMan )
	{
		put( SALES_MAN, salesMan );
	}
	
	public SalesMan getSalesMan()
	{
		SalesMan man = get( SALES_MAN, SalesMan.class );
		if( man == null )
		{
			SalesMan result = new SalesMan();
			result.setActive(true);
			result.setOid(OID.NEGATIVE);
			return result;
		}
		
		return man;
	}
}
