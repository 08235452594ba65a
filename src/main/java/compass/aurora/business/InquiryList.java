/*
 * Plain business object list for inquiries; the int constructor wraps the id in an OID before
 * passing it on.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class InquiryList extends BusinessObjectList {
    public InquiryList() {
    }

    public InquiryList(int id) {
        super(new OID(Integer.valueOf(id)));
    }

    public InquiryList(OID id) {
        super(id);
    }

}
