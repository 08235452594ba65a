/*
 * Report is a business object holding a SAP name and a blocked flag; its text form is the SAP
 * name.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class Report extends SingleBusinessObject {
    private String sapName;

    /**
     * blocked starts as FALSE, but setBlocked accepts null.
     */
    private java.lang.Boolean blocked = Boolean.FALSE;

    public Report() {
        super();
    }

    public Report(OID oid) {
        super(oid);
    }

    public String getSapName() {
        return sapName;
    }

    public void setSapName(String name) {
        this.sapName = name;
    }

    /**
     * Returns null when no SAP name has been set.
     */
    @Override
    public String toString() {
        return sapName;
    }

    public java.lang.Boolean getBlocked() {
        return this.blocked;
    }
    
    public void setBlocked( java.lang.Boolean blocked) {
        this.blocked = blocked;
    }
}
