/*
 * ImpExp subtype with no members of its own; the two-argument constructor forwards key and body to
 * ImpExp.
 */
package ceab.aurora.business.impexp;

import core.aurora.service.OID;

public class IESocratReport extends ImpExp {

    public IESocratReport() {
        super();
    }

    public IESocratReport(OID key, String body) {
        super(key, body);
    }
}
