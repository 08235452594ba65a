package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.util.Collection;

/**
 * Contains balance information for service distributors
 */
public class ServiceDistributorBadBalanceDataList extends BusinessObjectList {

    public ServiceDistributorBadBalanceDataList() {
    }

    public ServiceDistributorBadBalanceDataList(OID oid) {
        super(oid);
    }

    public ServiceDistributorBadBalanceDataList(Collection coll) {
        super(coll);
    }

}
