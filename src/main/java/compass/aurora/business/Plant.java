/*
 * Plant reference object with a SAP code and a name, plus static accessors for generic code.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

/**
 * Завод: SAP-код и название.
 */
public class Plant extends SingleBusinessObject {

    private String sapCode;
    private String name;

    public Plant() {
    }

    public Plant(int oid) {
        super(new OID(oid));
    }

    public Plant(OID oid) {
        super(oid);
    }

    /**
     * Calls this(oid) first so the identifier is set before the two setters fill the fields.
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
     * Код завода - его SAP-код.
     */
    public String getPlantCode() {
        // Reads the same field as getSapCode, so setSapCode changes both results.
        return sapCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static final ObjectAccessor SapCode_OA = new ObjectAccessor() {
        // Casts its argument to Plant, so passing another type throws ClassCastException.
        public Object getValue(Object bo) {
            return ((Plant) bo).getSapCode();
        }
    };

    public static final ObjectAccessor Name_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((Plant) bo).getName();
        }
    };

    /**
     * Строка вида "код название".
     */
    @Override
    public String toString() {
        // Null fields print as null; sapCode P1 and name North give P1 North.
        return getSapCode() + " " + getName();
    }

    /**
     * Равны, когда равны идентификаторы.
     */
    @Override
    public boolean equals(Object other) {
        boolean equal = false;
        if (other instanceof Plant) {
            Plant sample = (Plant) other;
            // Only the int form of the identifiers is compared; a null argument fails instanceof
            // and gives false.
            equal = (sample.getOid().toInt() == this.getOid().toInt());
        }
        return equal;
    }
}
