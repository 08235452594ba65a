/*
 * Groups quota items so that their validity and their distributors can be checked together.
 * hasIncorrectItems casts each item to Verifiable and getDistributorList casts each item to
 * PersonalQuotaItem, so an item of another type throws ClassCastException.
 */
package ceab.aurora.business.quota;

import ceab.aurora.business.DistributorList;
import ceab.aurora.business.Verifiable;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.util.Arrays;

public class GroupQuota extends BusinessObjectList {

    public static final int FULL_LIST = 1;

    public GroupQuota() {
        this(new OID(FULL_LIST));
    }

    public GroupQuota(OID oid) {
        super(oid);
    }

    /**
     * Stops at the first item whose isCorrect is false, and an empty list gives false.
     */
    public boolean hasIncorrectItems () {
        for (Object o : this){
            Verifiable element = (Verifiable)o;
            if (!element.isCorrect()) return true;
        }
        return false;
    }

    /**
     * The result follows the order of fullDistributorList, not the order of the items. Each
     * distributor appears once even when several items share it, and items whose distributor
     * indexOfBO does not place in the full list are skipped.
     */
    public DistributorList getDistributorList(DistributorList fullDistributorList){
        boolean[] isSelected = new boolean[fullDistributorList.size()];
        Arrays.fill(isSelected, false);

        // Each item flags its distributor's entry; a region item may have no distributor and
        // flags none.
        for (Object o : this) {
            PersonalQuotaItem item = (PersonalQuotaItem) o;
            int index = item.getDistributor() == null ? -1 : fullDistributorList.indexOfBO(item.getDistributor().getOid());
            if (index >= 0) isSelected[index] = true;
        }

        DistributorList res = new DistributorList();
        for (int i = 0; i < fullDistributorList.size(); i++) {
            if (isSelected[i]) res.add(fullDistributorList.get(i));
        }
        return res;
    }

}
