package russia.aurora.business;

import core.aurora.business.BusinessObject;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Maps the numeric user type codes to the full and light user classes, in both directions.
 */
public class UserType extends SingleBusinessObject {

	/**
	 * a map of classes with the assigned user type codes
	 */
	private final static Map<Class<? extends BusinessObject>, Integer> classCodes;

	/**
	 * a map of user classes with the codes as keys
	 */
	private final static Map<Integer, Class<? extends User>> codeClass;

	/**
	 * a map of light user classes with the codes as keys
	 */
	private final static Map<Integer, Class<? extends UserLight>> liteClass;

	/**
	 * initializes static maps
	 */
	static {
		// Capacity 3 with load factor 1 holds three entries without resizing. Six entries are put
		// in, so the map grows once.
		Map<Class<? extends BusinessObject>, Integer> cCodes = new HashMap<Class<? extends BusinessObject>, Integer>(3, 1F);
		Map<Integer, Class<? extends User>> cClasses = new TreeMap<Integer, Class<? extends User>>();
		Map<Integer, Class<? extends UserLight>> lClasses = new TreeMap<Integer, Class<? extends UserLight>>();

		// The read-only views are taken before the maps are filled. They show the later puts,
		// because they wrap the same maps and are not copies.
		classCodes = Collections.unmodifiableMap(cCodes);
		codeClass = Collections.unmodifiableMap(cClasses);
		liteClass = Collections.unmodifiableMap(lClasses);

		//main user classes
		cClasses.put(1, Distributor.class);
		cCodes.put(Distributor.class, 1);
		cClasses.put(3, Vendor.class);
		cCodes.put(Vendor.class, 3);
		cClasses.put(5, SalesMan.class);
		cCodes.put(SalesMan.class, 5);

		//light user classes
		lClasses.put(1, DistributorLight.class);
		// The light classes share codes with their full classes, so getUserCode returns the same
		// code for either form.
		cCodes.put(DistributorLight.class, 1);
		lClasses.put(3, VendorLight.class);
		cCodes.put(VendorLight.class, 3);
		lClasses.put(5, SalesManLight.class);
		cCodes.put(SalesManLight.class, 5);
	}

	/**
	 * return a certain user class by the code of user type
	 *
	 * @param uTypeOID an oid of the user type
	 * @return a certain user class by the code of user type
	 */
	public static Class<? extends User> getUserClass(OID uTypeOID) {
		// Returns null for a code with no class, such as 2 or 4.
		return getUserClass(uTypeOID.toInteger());
	}

	/**
	 * return a certain user class by the code of user type
	 *
	 * @param uType code of the user type
	 * @return a certain user class by the code of user type
	 */
	public static Class<? extends User> getUserClass(Integer uType) {
		return codeClass.get(uType);
	}

	/**
	 * returns a code that corresponds with a certain class of User
	 *
	 * @param cls a certain class of User
	 * @return a code that corresponds with a certain class of User
	 */
	public static Integer getUserCode(Class<? extends BusinessObject> cls) {
		return classCodes.get(cls);
	}

	/**
	 * return a certain light user class by the code of user type
	 *
	 * @param uTypeOID an oid of the user type
	 * @return a certain user class by the code of user type
	 */
	public static Class<? extends UserLight> getLightClass(OID uTypeOID) {
		return getLightClass(uTypeOID.toInteger());
	}

	/**
	 * return a certain light user class by the code of user type
	 *
	 * @param uType code of the user type
	 * @return a certain light user class by the code of user type
	 */
	public static Class<? extends UserLight> getLightClass(Integer uType) {
		return liteClass.get(uType);
	}

	public UserType(OID oid) {
		super(oid);
	}

	public UserType(OID oid, String name) {
		super(oid);
		this.name = name;
	}

	private String name;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}
