/*
 * An ImpExp subtype with no own state; the two-argument constructor passes the OID and a string
 * that ImpExp keeps as the body.
 */
package compass.aurora.business.impexp;

import core.aurora.service.OID;

public class IESocratReport extends ImpExp {

    /**
     * Конструктор по умолчанию
     */
    public IESocratReport() {
        super();
    }

    public IESocratReport(final OID oidSocratReport, final String strTecnicalPurposeCode) {
        super(oidSocratReport, strTecnicalPurposeCode);
    }
}
