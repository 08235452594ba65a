/*
 * Maps user type codes to their full and light user classes through three read-only static tables,
 * and also serves as a named business object for one user type. The static initializer fills the
 * tables once. codeClass and liteClass map a code to a class, and classCodes maps either kind of
 * class back to the same code. Only codes 1, 3 and 5 are registered. The OID overloads turn the
 * OID into an int with toInteger and then call the Integer lookups.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObject;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * <p>Title: UserType</p>
 * <p>Description: Пользователи того или иного типа - сотрудники дистрибьютора, компании или транспортной компании,
 *    продавцы, пользователи CSR и другие типы пользователей
 * </p>
 */

public class UserType extends SingleBusinessObject {
    private String name;

    /**
     * Holds both full and light classes, so Distributor and DistributorLight both map back to code
     * 1.
     */
    private static final Map<Class<? extends BusinessObject>, Integer> classCodes;
    private static final Map<Integer, Class<? extends User>> codeClass;
    private static final Map<Integer, Class<? extends UserLight>> liteClass;

    static {
        Map<Class<? extends BusinessObject>, Integer> cCodes =
                new HashMap<>(3, 1);
        Map<Integer, Class<? extends User>> cClasses = new TreeMap<>();
        Map<Integer, Class<? extends UserLight>> lClasses = new TreeMap<>();
        // The unmodifiable wrappers are views over the backing maps, so the puts below, made after
        // wrapping, are still visible through them, while callers cannot change the tables.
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

    /**
     * Returns null for any code that is not registered, such as 2, 4 or 6; a null code makes the
     * TreeMap throw NullPointerException.
     */
    public static Class<? extends User> getUserClass(Integer userType) {
        return codeClass.get(userType);
    }

    /**
     * Returns null for any class not put in the static block, for example User itself.
     */
    public static Integer getUserCode(Class<? extends BusinessObject> userClass) {
        return classCodes.get(userClass);
    }

    public static Class<? extends UserLight> getLightClass(OID userTypeOID) {
        return getLightClass(Integer.valueOf(userTypeOID.toInteger()));
    }

    public static Class<? extends UserLight> getLightClass(Integer userType) {
        return liteClass.get(userType);
    }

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
     * Gives null when the object was built with the OID-only constructor and setName was never
     * called.
     */
    public String toString() {
        return name;
    }
}
