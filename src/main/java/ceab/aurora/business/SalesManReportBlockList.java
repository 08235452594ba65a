/*
 * A list of report blocks whose default constructor uses oid FULL_LIST (1). It carries a salesman
 * id and a distributor id for the pair the list was built for; both stay 0 until set, and nothing
 * here filters elements by them.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * SalesMan report block list
 */
public class SalesManReportBlockList extends BusinessObjectList {

    public final static int FULL_LIST = 1;

    private int salesManID;
    private int distributorID;

    public SalesManReportBlockList() {
        this(new OID(FULL_LIST));
    }

    public SalesManReportBlockList(final OID oid) {
        super(oid);
    }

    public int getSalesManID() {
        return salesManID;
    }

    public void setSalesManID(final int i) {
        salesManID = i;
    }

    public void setDistributorID(final int i) {
        distributorID = i;
    }

    public int getDistributorID() {
        return distributorID;
    }

}
