/*
 * An ImpExp subtype with no own state; its constructors forward straight to ImpExp, where the
 * second argument becomes the body.
 */
package compass.aurora.business.impexp;

import core.aurora.service.OID;

public class IEMatDet extends ImpExp {

    /**
     * Конструктор по умолчанию
     */
    public IEMatDet() {
        super();
    }

    public IEMatDet(final OID oidMatDet, final String strTecnicalPurposeCode) {
        super(oidMatDet, strTecnicalPurposeCode);
    }
}
