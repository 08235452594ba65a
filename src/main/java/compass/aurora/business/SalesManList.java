/*
 * Holds a business-object list plus a map of account counts per salesman. The no-argument
 * constructor passes OID FULL_LIST to the superclass, and counts are read back as 0 for any
 * salesman missing from the map.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.util.Hashtable;
import java.util.Map;

public class SalesManList extends BusinessObjectList {

    public final static int FULL_LIST = 1;
    /**
     * Cache of SalesMan account counts.
     */
    private Map<SalesMan, Integer> accountCounts = new Hashtable<SalesMan, Integer>();

    public SalesManList() {
        this(new OID(FULL_LIST));
    }

    public SalesManList(OID ID) {
        super(ID);
    }


    public void setAccountCounts(Map<SalesMan, Integer> accountCounts) {
        this.accountCounts = accountCounts;
    }

    public Map<SalesMan, Integer> getAccountCounts() {
        return accountCounts;
    }

    public int getAccountCount(SalesMan salesman) {
        // A salesman with no entry yields 0 rather than null, so callers never unbox a missing
        // value.
        return accountCounts.containsKey(salesman) ? accountCounts.get(salesman) : 0;
    }

    public void addAccountCount(SalesMan salesman, int count) {
        // Overwrites any earlier count for the same salesman instead of summing with it.
        accountCounts.put(salesman, count);
    }
}
