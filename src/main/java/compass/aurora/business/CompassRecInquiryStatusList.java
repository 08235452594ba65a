package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * List of inquiry check status objects (CompassRecInquiryStatusBO) with constructors only.
 */
public class CompassRecInquiryStatusList extends BusinessObjectList {

    public CompassRecInquiryStatusList(OID oid) {
        super(oid);
    }

    /**
     * Wraps the int id in a new OID; all three constructors end in the same super call.
     */
    public CompassRecInquiryStatusList(int id) {
        this(new OID(id));
    }

    /**
     * Defaults its own OID to OID.POSITIVE.
     */
    public CompassRecInquiryStatusList() {
        this(OID.POSITIVE);
    }
}
