/*
 * A salesman list that also keeps an account count per salesman, in a map keyed by the SalesMan
 * object, so lookups depend on that class's equals and hashCode.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.util.Hashtable;
import java.util.Map;

/**
 * SalesMan list
 */
public class SalesManList extends BusinessObjectList {

    public final static int FULL_LIST = 1;

    /**
     * Hashtable rejects null keys and values, so addAccountCount with a null salesman throws;
     * setAccountCounts can replace the map with any other.
     */
    private Map<SalesMan, Integer> accountCounts = new Hashtable<SalesMan, Integer>();

    public SalesManList() {
        this(new OID(FULL_LIST));
    }

    public SalesManList(final OID oid) {
        super(oid);
    }

    public void setAccountCounts(final Map<SalesMan, Integer> accountCounts) {
        this.accountCounts = accountCounts;
    }

    public Map<SalesMan, Integer> getAccountCounts() {
        return accountCounts;
    }

    /**
     * Returns 0 for a salesman with no entry instead of unboxing a missing value.
     */
    public int getAccountCount(final SalesMan salesman) {
        return accountCounts.containsKey(salesman) ? accountCounts.get(salesman) : 0;
    }

    public void addAccountCount(final SalesMan salesman, final int count) {
        accountCounts.put(salesman, count);
    }
}
