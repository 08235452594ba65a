/*
 * Lists history document entries under an OID; as an IHistory it always reports null information.
 */
package core.aurora.business.history;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class HistoryDocumentObjectList extends BusinessObjectList  implements IHistory {

    public HistoryDocumentObjectList(OID oid) {
        super(oid);
    }

    @Override
    public String getInformation() {
        return null;
    }
}
