/*
 * Reference record for a transportation point with a code, a name and an active flag; each setter
 * stores the value and calls fireBOChanged.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class TransportationPoint extends SingleBusinessObject {

    /**
     * With these defaults a new point has an empty code and name and is active.
     */
    private String sapCode = "";
    private String name = "";
    private boolean active = true;

    public TransportationPoint(OID oid) {
        super(oid);
    }
    
    public TransportationPoint(int oid) {
        this(new OID(oid));
    }


    // -------- sapCode --------
    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
        fireBOChanged();
    }

    public String getSapCode() {
        return sapCode;
    }

   // -------- name --------
    public void setName(String name) {
        this.name = name;
        fireBOChanged();
    }

    public String getName() {
        return name;
    }

   // -------- active --------
    public void setActive(boolean active) {
        this.active = active;
        fireBOChanged();
    }

    public boolean getActive() {
        return active;
    }

    /**
     * Alias of getActive, so both boolean accessor styles work.
     */
    public boolean isActive() {
        return getActive();
    }
}
