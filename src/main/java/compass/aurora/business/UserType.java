/*
 * Named user type record plus a static registry linking integer type codes to user classes. Codes
 * 1, 3 and 5 map to Distributor, Vendor and SalesMan and to their Light counterparts. classCodes
 * holds both the full and the Light classes, so getUserCode answers for either. Lookups for an
 * unregistered code or class return null, and the OID overloads convert with toInteger before the
 * lookup.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObject;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class UserType extends SingleBusinessObject {

    private final static Map<Class<? extends BusinessObject>, Integer> classCodes;
    private final static Map<Integer, Class<? extends User>> codeClass;
    private final static Map<Integer, Class<? extends UserLight>> liteClass;

	static {
		// The maps are filled once in this static block. Outside it they are reachable only
		// through the unmodifiable views, so the registry cannot change later.
		Map<Class<? extends BusinessObject>, Integer> cCodes = new HashMap<Class<? extends BusinessObject>,
														      Integer>(3, 1);
		Map<Integer, Class<? extends User>> cClasses = new TreeMap<Integer, Class<? extends User>>();
		Map<Integer, Class<? extends UserLight>> lClasses = new TreeMap<Integer, Class<? extends UserLight>>();

		// read-only views; the backing maps are filled below
		classCodes = Collections.unmodifiableMap(cCodes);
		codeClass = Collections.unmodifiableMap(cClasses);
		liteClass = Collections.unmodifiableMap(lClasses);

		cClasses.put(1, Distributor.class);
		cCodes.put(Distributor.class, 1);
		cClasses.put(3, Vendor.class);
		cCodes.put(Vendor.class, 3);
		cClasses.put(5, SalesMan.class);
		cCodes.put(SalesMan.class, 5);

		lClasses.put(1, DistributorLight.class);
		cCodes.put(DistributorLight.class, 1);
		lClasses.put(3, VendorLight.class);
		cCodes.put(VendorLight.class, 3);
		lClasses.put(5, SalesManLight.class);
		cCodes.put(SalesManLight.class, 5);
	}

	public static Class<? extends User> getUserClass(OID userTypeOID) {
		return getUserClass(Integer.valueOf(userTypeOID.toInteger()));
	}

	public static Class<? extends User> getUserClass(Integer userType) {
		return codeClass.get(userType);
	}

	public static Integer getUserCode(Class<? extends BusinessObject> userClass) {
		return classCodes.get(userClass);
	}

	public static Class<? extends UserLight> getLightClass(OID userTypeOID) {
		return getLightClass(Integer.valueOf(userTypeOID.toInteger()));
	}

	public static Class<? extends UserLight> getLightClass(Integer userType) {
		return liteClass.get(userType);
	}

	private String name;
 
    public UserType(OID oid) {
        super(oid);
    }

    public UserType(OID oid, String name) {
        super(oid);
        this.name = name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the name, which stays null for an instance built with only an OID until setName is
     * called.
     */
    @Override
	public String toString() {
    	return name;
    }
}
