/*
 * An IEOrder subtype with no own members; its constructor arguments pass through IEOrder to
 * ImpExp, where the string is stored as the body.
 */
package compass.aurora.business.impexp;

import core.aurora.service.OID;

public class IEPostedOrder extends IEOrder {

    /**
     * Конструктор по умолчанию
     */
    public IEPostedOrder() {
        super();
    }

    public IEPostedOrder(final OID oidPostedOrder, final String strTecnicalPurposeCode) {
        super(oidPostedOrder, strTecnicalPurposeCode);
    }
}
