/*
 * A business-object list that also carries a salesman ID and a distributor ID beside its elements,
 * both 0 until set; the no-argument constructor passes OID FULL_LIST to the superclass.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class SalesManReportBlockList extends BusinessObjectList {

    public final static int FULL_LIST = 1;

    private int salesManID;
    private int distributorID;

    public SalesManReportBlockList() {
        this(new OID(FULL_LIST));
    }

    public SalesManReportBlockList(OID ID) {
        super(ID);
    }

    public int getSalesManID() {
        return salesManID;
    }

    public void setSalesManID(int salesManID) {
        this.salesManID = salesManID;
    }

    public void setDistributorID(int distributorID) {
        this.distributorID = distributorID;
    }

    public int getDistributorID() {
        return distributorID;
    }
}
