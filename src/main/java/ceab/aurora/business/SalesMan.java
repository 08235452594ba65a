package ceab.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.ObjectUtil;

/**
 * Class for representing salesman
 */
public class SalesMan extends User {

    //	ASM id is hardcoded.
    public static final OID ASM_ID = new OID(2);

    private String email;
    private Region region;
    private SalesManType type;
    private int divisionID;

    public SalesMan() {
        super();
    }

    public SalesMan(final OID oid) {
        super(oid);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public Region getRegion() {
        return region;
    }

    public SalesManType getType() {
        return type;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public void setType(SalesManType type) {
        this.type = type;
    }

    /**
     * Returns a single space, not null or empty text, for a salesman whose region was never
     * assigned. getTypeAsString does the same for a missing type.
     */
    public String getRegionAsString() {
        return region == null ? " " : region.getName();
    }

    public String getTypeAsString() {
        return type == null ? " " : type.getName();
    }

    /**
     * Returns false when no type is set, so getType().getOid() is never reached on null. Otherwise
     * it compares oids through ObjectUtil.equals.
     */
    public boolean isAsm() {
        return (getType() != null) && ObjectUtil.equals(getType().getOid(), ASM_ID);
    }

    public int getDivisionID() {
        return divisionID;
    }

    public void setDivisionID(final int divisionID) {
        this.divisionID = divisionID;
    }
}
