/*
 * Maps an SAP code and a name to a distributor type OID, with an updated flag that starts false.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Sapcode mapped to distributorTypeId
 */
public class SapDistributorType extends SingleBusinessObject {

    private String sapCode;
    private String name;
    private OID distributorTypeId;
    /**
     * No setter here changes this flag on its own; only setUpdated does, so changing the code or
     * the type ID leaves it as it was.
     */
    private boolean updated = false;

    public SapDistributorType(OID id) {
        super(id);
    }

    public SapDistributorType(int id) {
        this(new OID(id));
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDistributorTypeId(OID id) {
        this.distributorTypeId = id;
    }

    public OID getDistributorTypeId() {
        return distributorTypeId;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public boolean isUpdated() {
        return updated;
    }
}
