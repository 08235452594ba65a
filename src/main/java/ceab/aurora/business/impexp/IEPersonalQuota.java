/*
 * ImpExp subtype with no members of its own; IEArchiveQuotaList builds on it and forwards key and
 * body through it.
 */
package ceab.aurora.business.impexp;

import core.aurora.service.OID;

public class IEPersonalQuota extends ImpExp {

    public IEPersonalQuota() {
        super();
    }

    public IEPersonalQuota(OID key, String body) {
        super(key, body);
    }
}
