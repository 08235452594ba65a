/*
 * An ImpExp subtype with no members of its own; its OID and purpose-code string are handed to
 * ImpExp, which keeps the string as its body.
 */
package compass.aurora.business.impexp;

import core.aurora.service.OID;

public class IEStockReport extends ImpExp {
    /**
     * Конструктор по умолчанию
     */
    public IEStockReport() {
        super();
    }

    public IEStockReport(final OID oidStockReport, final String strTecnicalPurposeCode) {
        super(oidStockReport, strTecnicalPurposeCode);
    }
}
