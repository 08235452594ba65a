/*
 * A sales organization identified by oid, with a SAP code and a name; the int constructor wraps
 * the id in an OID. SapCode_OA exposes the SAP code to code that reads values through
 * ObjectAccessor.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

/**
 * Business object representing SalesOrganization
 */
public class SalesOrganization extends SingleBusinessObject {

    private String sapCode;
    private String name;

    public SalesOrganization() {
        super();
    }

    public SalesOrganization(OID oid) {
        super(oid);
    }

    public SalesOrganization(int id) {
        this(new OID(id));
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(final String sapcode) {
        this.sapCode = sapcode;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Casts its argument to SalesOrganization, so any other object throws ClassCastException.
     */
    public static final ObjectAccessor SapCode_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((SalesOrganization) bo).getSapCode();
        }
    };

    /**
     * Unset fields print as "null"; for example, code "1000" with no name gives "1000, null".
     */
    public String toString() {
        return getSapCode() + ", " + getName();
    }
}
