/*
 * Sales organization with a sap code and a name, plus a shared accessor that reads the sap code
 * from any sales organization.
 */
package russia.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

public class SalesOrganization extends SingleBusinessObject {

    private String sapCode;
    private String name;

    public SalesOrganization() {
    }

    public SalesOrganization(OID oid) {
        super(oid);
    }

    public SalesOrganization(int oid) {
        this(new OID(oid));
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapcode) {
        sapCode = sapcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Casts its argument, so passing any other type throws ClassCastException.
     */
    public static final ObjectAccessor SapCode_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((SalesOrganization)bo).getSapCode();
        }
    };

    public String toString() {
        // Nulls appear as the text "null", e.g. "null, null" on a new object.
        return getSapCode() + ", " + getName();
    }

}
