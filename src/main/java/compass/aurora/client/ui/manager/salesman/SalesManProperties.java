/*
 * Holds the salesman being created or edited, through a single shared instance that has one key,
 * so the edit dialog and the actions work on the same object.
 */
package compass.aurora.client.ui.manager.salesman;

import compass.aurora.business.SalesMan;
import compass.aurora.client.ui.util.Properties;

import core.aurora.service.MapKey;
import core.aurora.service.OID;

public class SalesManProperties extends Properties {
	
	public static final MapKey SALES_MAN = new MapKey();
	
	private static final SalesManProperties INSTANCE = new SalesManProperties();

	private SalesManProperties() {
		super(new KeyEnum(SALES_MAN));
	}
	
	public static SalesManProperties getInstance() {
		return INSTANCE;
	}
	
	public void setSalesMan(SalesMan salesMan) {
		put(SALES_MAN, salesMan);
	}

	/**
	 * When nothing is stored, a new active salesman with OID.NEGATIVE is returned each time; it is
	 * not stored until setSalesMan is called.
	 */
	public SalesMan getSalesMan() {
            SalesMan man = get(SALES_MAN, SalesMan.class);
            if (man == null) {
            SalesMan result = new SalesMan();
                result.setActive(true);
                result.setOid(OID.NEGATIVE);
                return result;
            }

		return man;
	}	
}
