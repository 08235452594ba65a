/*
 * List business object for inquiries, built by three constructors that all end in the
 * BusinessObjectList OID constructor.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * List of inquiry objects (CompassInquiryBO) with constructors only.
 */
public class CompassInquiryList extends BusinessObjectList {

    public CompassInquiryList(OID oid) {
        super(oid);
    }

    public CompassInquiryList(int id) {
        this(new OID(id));
    }

    public CompassInquiryList() {
        // No-argument form passes OID.POSITIVE.
        this(OID.POSITIVE);
    }
}
