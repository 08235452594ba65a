/*
 * Names a salesman type. The five OID constants give fixed ids 1 to 5 for known types, and
 * SalesMan.isAsm compares against its own constant, which has the same value as ASM_CODE.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Business object representing SalesManType
 */
public class SalesManType extends SingleBusinessObject {

    public static final OID DSM_RSM_CODE = new OID(1);

    public static final OID ASM_CODE = new OID(2);

    public static final OID TSE_TSS_CODE = new OID(3);

    public static final OID MANAGER_CODE = new OID(4);

    public static final OID DISTRIBUTOR_CODE = new OID(5);

    private String name;

    public SalesManType() {
        super();
    }

    public SalesManType(final OID oid) {
        super(oid);
    }

    public SalesManType(final OID oid, final String name) {
        super(oid);
        setName(name);
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Returns null for a type built without a name.
     */
    public String toString() {
        return name;
    }
}
