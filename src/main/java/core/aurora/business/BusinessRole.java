/*
 * Role with a display name whose integer id, normally one of the constants below, becomes its OID.
 */
package core.aurora.business;

import core.aurora.service.OID;

public class BusinessRole extends SingleBusinessObject
{
    public static final int EMPLOYEE = 0;
    public static final int ACCOUNTANT = 1;
    public static final int CUSTOMER_SERVICE_MANAGER = 2;
    public static final int SALES_MANAGER = 3;    
    public static final int DISTRIBUTOR = 4;
    
    private final String roleName;

    private static final long serialVersionUID = 1252255877450481258L;

    public BusinessRole(int id, String roleName) {
        // The id becomes the OID, so getId and getOidAsInt return the same value.
        super(new OID(id));
        this.roleName = roleName;
    }

    /** @deprecated use getOidAsInt() */
    @Deprecated
    public int getId() {
        return getOidAsInt();
    }

    public String getName()  {
        return roleName;
    }    
}
