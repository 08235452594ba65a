/*
 * Holds a destruction statement attached to a claim: its agents, the order it refers to, the
 * destruction method, comments and a status, plus the item list it inherits from
 * AbstractClaimDocument. The order number is not stored here but read through the owning claim.
 * Two static ObjectAccessor constants let code that reads or writes fields generically reach the
 * distributor agent and the destruction method. equals compares the text fields and then the items
 * in order.
 */
package ceab.aurora.business.claims;

import ceab.aurora.service.Util;

import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

public class DestructionStatement extends AbstractClaimDocument {
    /**
     * Starts as null, while the other text fields start empty.
     */
    private String companyAgent;
    private String distributorAgent = "";
    private OID orderID;
    private String destructionMethod = "";
    private String comments = "";
    private int status = 0;

    public DestructionStatement() {
    }

    public DestructionStatement(OID oid) {
        super(oid);
    }

    public void setCompanyAgent(String companyAgent) {
        this.companyAgent = companyAgent;
    }

    public String getCompanyAgent() {
        return companyAgent;
    }

    public void setDistributorAgent(String distributorAgent) {
        this.distributorAgent =  distributorAgent;
    }

    public String getDistributorAgent() {
        return distributorAgent;
    }

    /**
     * Generic read and write handle for the distributor agent. setValue casts the incoming value
     * to String, so any other type fails with ClassCastException.
     */
    public final static ObjectAccessor DistributorAgent_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((DestructionStatement) bo).getDistributorAgent();
        }

        public void setValue(Object bo, Object value) throws Exception {
            ((DestructionStatement) bo).setDistributorAgent((String) value);
        }
    };

    public void setOrderID(OID orderID) {
        this.orderID = orderID;
    }

    public OID getOrderID() {
        return orderID;
    }

    public void setDestructionMethod(String destructionMethod) {
        this.destructionMethod =  destructionMethod;
    }

    public String getDestructionMethod() {
        return destructionMethod;
    }

    /**
     * Read from the owning claim on each call rather than kept in this statement.
     */
    public String getOrderNumber() {
        return getClaim().getOrderNumber();
    }
    
    /**
     * Same pattern as DistributorAgent_OA, for the destruction method, with the same String cast
     * on write.
     */
    public final static ObjectAccessor DestructionMethod_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((DestructionStatement) bo).getDestructionMethod();
        }

        public void setValue(Object bo, Object value) throws Exception {
            ((DestructionStatement) bo).setDestructionMethod((String) value);
        }
    };

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return "Акт об уничтожении";
    }

    /**
     * Equal when the distributor agent, destruction method and comments match, and both hold the
     * same number of items that match pairwise in the same order. Company agent, order id and
     * status play no part.
     */
    public boolean equals(Object o) {
        if (o instanceof DestructionStatement) {
            DestructionStatement destructionStatement = (DestructionStatement) o;

            if (!Util.compareObjects(distributorAgent, destructionStatement.getDistributorAgent())) {
                return false;
            }

            if (!Util.compareObjects(destructionMethod, destructionStatement.getDestructionMethod())) {
                return false;
            }

            if (!Util.compareObjects(comments, destructionStatement.getComments())) {
                return false;
            }

            if (destructionStatement.size() != size()) {
                return false;
            }

            for (int i = 0; i < size(); i++) {
                if (!Util.compareObjects(destructionStatement.get(i), get(i))) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Derived from the oid alone, and 0 while no oid is assigned.
     */
    public int hashCode() {
        return getOid() != null ? getOid().toInt() : 0;
    }
}
