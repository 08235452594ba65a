/*
 * IEPersonalQuota subtype with no members of its own; key and body pass up through IEPersonalQuota
 * into ImpExp.
 */
package ceab.aurora.business.impexp;

import core.aurora.service.OID;

public class IEArchiveQuotaList extends IEPersonalQuota {

    public IEArchiveQuotaList() {
        super();
    }

    public IEArchiveQuotaList(OID key, String body) {
        super(key, body);
    }
}
