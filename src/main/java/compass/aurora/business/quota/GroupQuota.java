package compass.aurora.business.quota;

import compass.aurora.business.DistributorList;
import compass.aurora.business.Verifiable;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.util.Arrays;

/**
 * Class that represents the list of quotas for each
 * selected distributor
 */
public class GroupQuota extends BusinessObjectList {

    /**
     * Full list OID
     */
    public static final int FULL_LIST = 1;


    /**
     * Constructs new GroupQuota with given OID
     */
    public GroupQuota(OID oid) {
        super(oid);
    }

    /**
     * Constructs new GroupQuota with OID = GroupQuota.FULL_LIST
     */
    public GroupQuota() {
        this(new OID(Integer.valueOf(FULL_LIST)));
    }

    /**
     * Checks whether any item has invalid content
     */
    public boolean hasIncorrectItems() {
        // Every element must implement Verifiable; any other element makes the cast fail with
        // ClassCastException.
        for (Object o : this) {
            Verifiable element = (Verifiable) o;
            // Returns on the first incorrect item; an empty list has none and yields false.
            if (!element.isCorrect()) return true;
        }
        return false;
    }

    /**
     * Gets the list of selected distributors
     *
     * @param fullDistributorList - source list of distributors
     *                            from which select distributor
     *                            are going to be extracted
     * @return DistributorList
     */
    public DistributorList getDistributorList(DistributorList fullDistributorList) {
        // One flag per entry of the source list, in the same order; only flagged entries are
        // copied into the result.
        boolean[] isSelected = new boolean[fullDistributorList.size()];
        Arrays.fill(isSelected, false);
        for (Object aThis : this) {
            PersonalQuotaItem item = (PersonalQuotaItem) aThis;
            // A region quota may have no distributor; it marks no entry.
            int index = item.getDistributor() == null ? -1 : fullDistributorList.indexOfBO(item.getDistributor().getOid());
            if (index >= 0) isSelected[index] = true;
        }

        // The result keeps the order of the source list, and is empty when no flag is set.
        DistributorList res = new DistributorList();
        for (int i = 0; i < fullDistributorList.size(); i++) {
            if (isSelected[i])
                res.add(fullDistributorList.get(i));
        }
        return res;
    }
}
