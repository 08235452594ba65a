/*
 * Models a price list type by SAP code and name. It has a "code name" string form and equality by
 * OID, in the same shape as Plant.
 */
package russia.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

/**
 * Тип прайс-листа: SAP-код и название.
 */
public class PriceListType extends SingleBusinessObject {

    private String sapCode;
    private String name;

    public PriceListType() {
        super();
    }

    public PriceListType(int oid) {
        this(new OID(Integer.valueOf(oid)));
    }

    public PriceListType(OID oid) {
        super(oid);
    }

    public PriceListType(OID oid, String sapCode, String name) {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Lets generic code read the SAP code. The passed object must be a PriceListType, or the cast
     * fails.
     */
    public static final ObjectAccessor SapCode_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((PriceListType) bo).getSapCode();
        }
    };

    @Override
    public String toString() {
        // Example: code Z1 and name Retail give "Z1 Retail". A null part prints as null.
        return getSapCode() + " " + getName();
    }

    /**
     * Типы равны, когда равны их идентификаторы (выбор в списке возможных типов).
     */
    @Override
    public boolean equals(Object o) {
        boolean b = false;
        if (o instanceof PriceListType) {
            PriceListType t = (PriceListType) o;
            // Equality rests only on the OID int value, and codes and names are ignored. Both OIDs
            // must be set, or toInt throws NullPointerException.
            b = t.getOid().toInt() == getOid().toInt();
        }
        return b;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the same OID int value.
        return getOid().toInt();
    }
}
