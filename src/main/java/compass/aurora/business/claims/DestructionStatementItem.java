/*
 * Holds one product line of a destruction document: the destroyed case count and links to the
 * product and the parent document. Equality looks only at the destroyed case count, and the hash
 * only at the OID.
 */
package compass.aurora.business.claims;

import compass.aurora.business.Product;
import compass.aurora.service.Util;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDoubleCounter;

public class DestructionStatementItem extends Product {
    /**
     * Stays null until set; unlike the damage sorting counters, it has no zero default.
     */
    private AuDoubleCounter destructedCases;
    private OID productID;
    private OID destructionStatementID;

    public DestructionStatementItem() {
    }

    public DestructionStatementItem(OID oid) {
        super(oid);
    }

    public void setDestructedCases(AuDoubleCounter destructedCases) {
        this.destructedCases = destructedCases;
    }

    public AuDoubleCounter getDestructedCases() {
        return destructedCases;
    }

    public OID getDestructionStatementID() {
        return destructionStatementID;
    }

    public OID getProductID() {
        return productID;
    }

    public void setDestructionStatementID(OID destructionStatementID) {
        this.destructionStatementID = destructionStatementID;
    }

    public void setProductID(OID productID) {
        this.productID = productID;
    }

    public boolean equals(Object object) {
        if (object instanceof DestructionStatementItem) {
            DestructionStatementItem item = (DestructionStatementItem) object;
            return Util.compareObjects(destructedCases, item.getDestructedCases());
        } else
            return false;
    }

    public int hashCode() {
        // Falls back to 0 when no OID is set, so items without an OID share one hash bucket.
        return getOid() != null ? getOid().toInt() : 0;
    }

}
