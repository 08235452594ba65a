/*
 * Holds a salesman's user record: email, region, type and a numeric division id. None of the
 * setters fire change notifications. Region and type are optional references, and the string
 * accessors turn a missing one into a single space. isAsm matches the type's oid against a fixed
 * constant.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class SalesManDistributorList extends BusinessObjectList {

    /**
     * The int form of OID.POSITIVE, the oid that the no-argument constructor gives the list.
     */
    public static final int FULL_LIST = OID.POSITIVE.toInt();

    private int salesManID;

    public SalesManDistributorList() {
        this(OID.POSITIVE);
    }

    public SalesManDistributorList(final OID anOid) {
        super(anOid);
    }

    public int getSalesManID() {
        return salesManID;
    }

    public void setSalesManID(final int i) {
        salesManID = i;
    }

    /**
     * Copies the matching links into a new list with this list's oid and records the salesman's id
     * on it, so an empty result still carries that id.
     */
    public SalesManDistributorList getListForSalesman(final SalesMan salesMan) {
        SalesManDistributorList result = new SalesManDistributorList(getOid());
        for (Object obj : this) {
            SalesManDistributor element = (SalesManDistributor) obj;
            if (element.getSalesManID() == salesMan.getOid().toInt()) {
                result.add(element);
            }
        }
        result.setSalesManID(salesMan.getOid().toInt());
        return result;
    }

    public boolean isSalesManDistributor(final OID salesManId, final OID distributorId) {
        for (Object obj : this) {
            SalesManDistributor element = (SalesManDistributor) obj;
            if (element.getSalesManID() == salesManId.toInt()) {
                if (element.getDistributorID() == distributorId.toInt()) {
                    return true;
                }
            }
        }
        return false;
    }
}
