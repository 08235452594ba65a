/*
 * Business object pairing a name and a user type OID with a Rights object. The three-argument
 * constructor goes through the setters. toString returns the name, which is null when the object
 * is built with the OID-only constructor and the name is never set.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.Rights;

public class Template extends SingleBusinessObject {
    private String name;
    private OID userTypeCode;
    /**
     * Starts as a fresh Rights instance, so getRights is non-null unless setRights is given null.
     */
    private Rights rights = new Rights();

    public Template(OID oid) {
        super(oid);
    }

    public Template(OID oid, String name, OID userTypeCode) {
        super(oid);
        setName(name);
        setUserTypeCode(userTypeCode);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setUserTypeCode(OID code) {
        this.userTypeCode = code;
    }

    public OID getUserTypeCode() {
        return userTypeCode;
    }

    public void setRights(Rights rights) {
        this.rights = rights;
    }

    public Rights getRights() {
        return rights;
    }

    @Override
    public String toString() {
        return getName();
    }
}
