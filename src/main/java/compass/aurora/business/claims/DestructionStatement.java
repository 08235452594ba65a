/*
 * Models a destruction document: agents for the company and the distributor, an order link, the
 * destruction method, comments, an integer status and a list of items. The order number comes from
 * the linked claim, not from orderID. Two static ObjectAccessor instances let code that holds only
 * an Object read and write distributorAgent and destructionMethod. Equality compares the
 * distributor agent, method and comments, then the items in order; the hash uses only the OID.
 */
package compass.aurora.business.claims;

import compass.aurora.service.Util;

import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

public class DestructionStatement extends AbstractClaimDocument {
    private String companyAgent;
    /**
     * distributorAgent, destructionMethod and comments start as empty strings, whereas
     * companyAgent starts as null.
     */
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
        this.distributorAgent = distributorAgent;
    }

    public String getDistributorAgent() {
        return distributorAgent;
    }

    /**
     * Both methods cast the target to DestructionStatement, and setValue casts the value to
     * String; any other type fails with ClassCastException.
     */
    public static final ObjectAccessor DistributorAgent_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((DestructionStatement) obj).getDistributorAgent();
        }

        public void setValue(Object obj, Object value) throws Exception {
            ((DestructionStatement) obj).setDistributorAgent((String) value);
        }
    };

    public void setOrderID(OID orderID) {
        this.orderID = orderID;
    }

    public OID getOrderID() {
        return orderID;
    }

    public void setDestructionMethod(String destructionMethod) {
        this.destructionMethod = destructionMethod;
    }

    public String getDestructionMethod() {
        return destructionMethod;
    }

    public String getOrderNumber() {
        // Needs a linked claim; orderID is not read here.
        return getClaim().getOrderNumber();
    }

    public static final ObjectAccessor DestructionMethod_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((DestructionStatement) obj).getDestructionMethod();
        }

        public void setValue(Object obj, Object value) throws Exception {
            ((DestructionStatement) obj).setDestructionMethod((String) value);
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

    public boolean equals(Object object) {
        if (object instanceof DestructionStatement) {
            DestructionStatement statement = (DestructionStatement) object;
            if (Util.compareObjects(distributorAgent, statement.getDistributorAgent()) == false)
                return false;
            if (Util.compareObjects(destructionMethod, statement.getDestructionMethod()) == false)
                return false;
            if (Util.compareObjects(comments, statement.getComments()) == false)
                return false;
            // Once the three text fields match, the item lists must have the same size and match
            // position by position.
            if (statement.size() != size())
                return false;
            for (int i = 0; i < size(); i++) {
                if (Util.compareObjects(statement.get(i), get(i)) == false)
                    return false;
            }
            return true;
        } else
            return false;
    }

    public int hashCode() {
        return getOid() != null ? getOid().toInt() : 0;
    }

}
