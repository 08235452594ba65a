/*
 * List of area sales managers that also keeps an account count per manager in a map.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.util.Hashtable;
import java.util.Map;

public class AreaSalesManagerList extends BusinessObjectList {
    /**
     * A Hashtable, so a null key or count is rejected with an exception.
     */
    private Map<AreaSalesManager, Integer> accountCounts = new Hashtable<AreaSalesManager, Integer>();

    public AreaSalesManagerList() {
    }

    public AreaSalesManagerList(OID oid) {
        super(oid);
    }

    public AreaSalesManagerList(int oid) {
        this(new OID(oid));
    }

    public void setAccountCounts(Map<AreaSalesManager, Integer> accountCounts) {
        // Keeps the given map itself, not a copy.
        this.accountCounts = accountCounts;
    }

    public Map<AreaSalesManager, Integer> getAccountCounts() {
        return accountCounts;
    }

    /**
     * A manager without an entry counts as 0.
     */
    public int getAccountCount(AreaSalesManager asm) {
        return accountCounts.containsKey(asm)
                ? accountCounts.get(asm)
                : 0;
    }

    public void addAccountCount(AreaSalesManager asm, int count) {
        // Replaces any earlier count for the manager rather than adding to it.
        accountCounts.put(asm, count);
    }
}
