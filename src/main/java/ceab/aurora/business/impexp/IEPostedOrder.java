/*
 * IEOrder subtype with no members of its own; key and body pass through IEOrder into ImpExp.
 */
package ceab.aurora.business.impexp;

import core.aurora.service.OID;

public class IEPostedOrder extends IEOrder {
    public IEPostedOrder() {
    }

    public IEPostedOrder(OID key, String body) {
        super(key, body);
    }
}
