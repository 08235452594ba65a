/*
 * Describes a plant by its SAP code, name and international name. Identity depends only on the
 * integer form of its OID. equals and hashCode both read getOid().toInt(), so two Plant objects
 * with different codes or names but the same id count as equal and fall into the same hash bucket.
 * The two static ObjectAccessor constants let generic code read the code or the name from any
 * Plant without knowing the type.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

/**
 * Завод (склад отгрузки): SAP-код (код завода), название и международное название.
 */
public class Plant extends SingleBusinessObject {

    private String sapCode;
    private String name;
    private String internationalName;

    public Plant() {
        super();
    }

    public Plant(int oid) {
        this(new OID(Integer.valueOf(oid)));
    }

    public Plant(OID oid) {
        super(oid);
    }

    /**
     * Fills in the code and name through the setters after the OID constructor has run. The
     * international name stays null.
     */
    public Plant(OID oid, String sapCode, String name) {
        this(oid);
        setSapCode(sapCode);
        setName(name);
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    /**
     * Код завода - это его SAP-код.
     */
    public String getPlantCode() {
        return getSapCode();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInternationalName() {
        return internationalName;
    }

    public void setInternationalName(String internationalName) {
        this.internationalName = internationalName;
    }

    public static final ObjectAccessor SapCode_OA = new ObjectAccessor() {
        // Casts its argument to Plant. Passing any other type throws ClassCastException.
        public Object getValue(Object bo) {
            return ((Plant) bo).getSapCode();
        }
    };

    public static final ObjectAccessor Name_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Plant) bo).getName();
        }
    };

    @Override
    public String toString() {
        // Nulls are printed as text. For example, code "1000" with no name gives "1000 null".
        return getSapCode() + " " + getName();
    }

    /**
     * Заводы равны, когда равны их идентификаторы (выбор в списке возможных заводов).
     */
    @Override
    public boolean equals(Object o) {
        boolean b = false;
        if (o instanceof Plant) {
            Plant p = (Plant) o;
            // Compares plain ints. If either object's getOid() returns null, this throws
            // NullPointerException instead of returning false.
            b = p.getOid().toInt() == getOid().toInt();
        }
        return b;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: objects with the same id get the same hash. For example, id 42
        // hashes to 42.
        return getOid().toInt();
    }
}
