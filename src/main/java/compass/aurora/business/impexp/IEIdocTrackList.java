/*
 * An import/export object that adds nothing to ImpExp; the two-argument constructor hands over the
 * OID and a string that ImpExp keeps as its body.
 */
package compass.aurora.business.impexp;

import core.aurora.service.OID;

public class IEIdocTrackList extends ImpExp {

    /**
     * Конструктор по умолчанию
     */
    public IEIdocTrackList() {
        super();
    }

    public IEIdocTrackList(final OID oidIdocTrackList, final String strTecnicalPurposeCode) {
        super(oidIdocTrackList, strTecnicalPurposeCode);
    }
}
