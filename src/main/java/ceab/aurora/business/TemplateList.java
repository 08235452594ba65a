/*
 * Template list whose no-argument constructor uses OID FULL_LIST (1); the other constructor takes
 * any OID.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class TemplateList extends BusinessObjectList {
    public static final int FULL_LIST = 1;
    public TemplateList(){
        super (new OID(FULL_LIST));
    }

    public TemplateList(OID oid) {
        super(oid);
    }
}
