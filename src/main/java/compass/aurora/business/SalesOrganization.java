/*
 * A sales organization identified by an OID and carrying an SAP code and a name; SapCode_OA
 * exposes the code through the ObjectAccessor interface, and toString joins the code and the name.
 */
package compass.aurora.business;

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
     * Casts its argument to SalesOrganization, so passing any other object type throws
     * ClassCastException.
     */
    public static final ObjectAccessor SapCode_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((SalesOrganization) bo).getSapCode();
        }
    };


    /**
     * For example, code 1000 and name North give "1000, North"; an unset field prints as null.
     */
    public String toString() {
        return getSapCode() + ", " + getName();
    }
}
