/*
 * A list of bad-balance rows. The collection constructor hands its argument to BusinessObjectList;
 * the other constructors use the default oid or a given one.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.util.Collection;

/**
 * Business object list representing information about incorrect distributor balance.
 */
public class ServiceDistributorBadBalanceDataList extends BusinessObjectList {

    public ServiceDistributorBadBalanceDataList() {
        super();
    }

    public ServiceDistributorBadBalanceDataList(final OID oid) {
        super(oid);
    }

    public ServiceDistributorBadBalanceDataList(final Collection coll) {
        super(coll);
    }

}
