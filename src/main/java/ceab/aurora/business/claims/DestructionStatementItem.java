/*
 * Records one product line of a destruction statement: how many cases were destroyed, plus the ids
 * that link it to its product and to its statement.
 */
package ceab.aurora.business.claims;

import ceab.aurora.business.Product;
import ceab.aurora.service.Util;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDoubleCounter;

public class DestructionStatementItem extends Product {
    /**
     * Destroyed quantity in cases, null until set.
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
        this.productID =  productID;
    }

    /**
     * Two items are equal when their destroyed-case counts match, whatever their product or
     * statement ids.
     */
    public boolean equals(Object o) {
        if (o instanceof DestructionStatementItem) {
            DestructionStatementItem destructionStatementItem = (DestructionStatementItem) o;

            return Util.compareObjects(destructedCases, destructionStatementItem.getDestructedCases());

        } else {
            return false;
        }
    }

    /**
     * Built from the oid, or 0 before one is assigned.
     */
    public int hashCode() {
        return getOid() != null ? getOid().toInt() : 0;
    }

}
