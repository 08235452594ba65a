/*
 * Sales representative user with an email, a region, a type and a division id, and a test for the
 * ASM type.
 */
package compass.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.ObjectUtil;

/**
 * Представитель торговой марки или торговой фирмы.
 *
 */
public class SalesMan extends User {
    /**
     * isAsm compares the type's OID with this value.
     */
    public static final OID ASM_ID = new OID(2);

    private String email;

    private Region region;
    private SalesManType type;
    /**
     * Stays 0 until set.
     */
    private int divisionID;

    public SalesMan() {
    }

    public SalesMan(OID id) {
        super(id);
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

    public String getRegionAsString() {
        // A missing region or type gives a single space, not null.
        return region == null ? " " : region.getName();
    }

    public String getTypeAsString() {
        return type == null ? " " : type.getName();
    }

    public boolean isAsm() {
        // A null type gives false before its OID is read.
        return getType() != null && ObjectUtil.equals(getType().getOid(), ASM_ID);
    }

    public int getDivisionID() {
        return divisionID;
    }

    public void setDivisionID(int divisionID) {
        this.divisionID = divisionID;
    }
}
