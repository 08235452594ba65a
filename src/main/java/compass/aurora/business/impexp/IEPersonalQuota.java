/*
 * An ImpExp subtype with no own state; IEArchiveQuotaList builds on it, and the purpose-code
 * string ends up as the ImpExp body.
 */
package compass.aurora.business.impexp;

import core.aurora.service.OID;

public class IEPersonalQuota extends ImpExp {

    /**
     * Конструктор по умолчанию
     */
    public IEPersonalQuota() {
        super();
    }

    public IEPersonalQuota(final OID oidPersonalQuota, final String strTecnicalPurposeCode) {
        super(oidPersonalQuota, strTecnicalPurposeCode);
    }
}
