/*
 * List of reports whose default constructor uses FULL_LIST as its OID.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * A class represents list of Report objects.
 */

public class ReportList extends BusinessObjectList {
     /**
      * The no-argument constructor builds the list with OID 1.
      */
     public final static int FULL_LIST = 1;

    public ReportList() {
        this(new OID(FULL_LIST));
    }

    public ReportList(OID listOid) {
        super(listOid);
    }

}
