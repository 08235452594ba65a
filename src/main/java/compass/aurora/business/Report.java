/*
 * Report entry with a SAP name and a blocked flag; its string form is the SAP name.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * An object which represents a report.
 */

public class Report extends SingleBusinessObject {

    private String sapName;
    /**
     * Starts as FALSE, but the setter accepts null.
     */
    private Boolean blocked = Boolean.FALSE;

    public Report() {
    }

    public Report(OID oid) {
        super(oid);
    }

    public String getSapName() {
        return sapName;
    }

    public void setSapName(String sapName) {
        this.sapName = sapName;
    }

    @Override
    public String toString() {
        // Returns null when no SAP name has been set.
        return sapName;
    }

    public Boolean getBlocked() {
        return blocked;
    }

    public void setBlocked(Boolean blocked) {
        this.blocked = blocked;
    }
}
