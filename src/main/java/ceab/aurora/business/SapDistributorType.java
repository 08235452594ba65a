/*
 * Maps a SAP distributor type, by SAP code and name, to a distributor type id held as an OID. The
 * updated flag starts false and changes only through setUpdated, which nothing here calls. No
 * setter fires a change notification.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Business object for representing SAP distributor types
 */
public class SapDistributorType extends SingleBusinessObject {

    private String sapCode;
    private String name;
    /**
     * Null until setDistributorTypeId is called.
     */
    private OID distributorTypeId;
    private boolean updated = false;

    public SapDistributorType(final OID oid) {
        super(oid);
    }

    public SapDistributorType(final int num) {
        this(new OID(num));
    }

    public void setSapCode(final String sapCode) {
        this.sapCode = sapCode;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDistributorTypeId(final OID id) {
        this.distributorTypeId = id;
    }

    public OID getDistributorTypeId() {
        return distributorTypeId;
    }

    public void setUpdated(final boolean updated) {
        this.updated = updated;
    }

    public boolean isUpdated() {
        return updated;
    }
}
