/*
 * An IEPersonalQuota subtype with no own state; the two-argument constructor passes the OID and
 * purpose-code string up, and ImpExp stores that string as the body.
 */
package compass.aurora.business.impexp;

import core.aurora.service.OID;

public class IEArchiveQuotaList extends IEPersonalQuota {

    /**
     * Конструктор по умолчанию
     */
    public IEArchiveQuotaList() {
        super();
    }

    public IEArchiveQuotaList(final OID oidQuotaList, final String strTecnicalPurposeCode) {
        super(oidQuotaList, strTecnicalPurposeCode);
    }
}
