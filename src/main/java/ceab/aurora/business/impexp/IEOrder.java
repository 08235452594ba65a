/*
 * ImpExp subtype adding nothing; IEPostedOrder extends it, and key and body go to ImpExp.
 */
package ceab.aurora.business.impexp;

import core.aurora.service.OID;

public class IEOrder extends ImpExp {
    public IEOrder() {
    }

    public IEOrder(OID key, String body) {
        super(key, body);
    }
}
