/*
 * An ImpExp subtype with no own state; the OID and purpose-code string go to ImpExp, which stores
 * the string as the body.
 */
package compass.aurora.business.impexp;

import core.aurora.service.OID;

public class IEInquiry extends ImpExp {

    /**
     * Конструктор по умолчанию
     */
    public IEInquiry() {
        super();
    }

    public IEInquiry(final OID oidInquiry, final String strTecnicalPurposeCode) {
        super(oidInquiry, strTecnicalPurposeCode);
    }
}
