/*
 * An ImpExp subtype with no own members; its two-argument constructor forwards the OID and the
 * strTecnicalPurposeCode string, which becomes the ImpExp body.
 */
package compass.aurora.business.impexp;

import core.aurora.service.OID;

public class IEImportedQuota extends ImpExp {

    /**
     * Конструктор по умолчанию
     */
    public IEImportedQuota() {
        super();
    }

    public IEImportedQuota(final OID oidImportedQuota, final String strTecnicalPurposeCode) {
        super(oidImportedQuota, strTecnicalPurposeCode);
    }
}
