/*
 * An ImpExp subtype that declares nothing beyond two constructors; the OID identifies the object
 * and the strTecnicalPurposeCode string is stored by ImpExp as the body.
 */
package compass.aurora.business.impexp;

import core.aurora.service.OID;

public class IEServiceEntrySheetList extends ImpExp {

    /**
     * Конструктор по умолчанию
     */
    public IEServiceEntrySheetList() {
        super();
    }

    public IEServiceEntrySheetList(final OID oidServiceEntrySheetList, final String strTecnicalPurposeCode) {
        super(oidServiceEntrySheetList, strTecnicalPurposeCode);
    }
}
