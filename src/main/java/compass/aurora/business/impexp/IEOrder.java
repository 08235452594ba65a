/*
 * An ImpExp subtype with no own members; IEPostedOrder extends it, and both forward their
 * constructor arguments unchanged.
 */
package compass.aurora.business.impexp;

import core.aurora.service.OID;

public class IEOrder extends ImpExp {

    /**
     * Конструктор по умолчанию
     */
    public IEOrder() {
        super();
    }

    public IEOrder(final OID oidOrder, final String strTecnicalPurposeCode) {
        super(oidOrder, strTecnicalPurposeCode);
    }
}
