/*
 * Builds a group quota from items that carry fresh distributor objects, then checks that
 * getDistributorList returns the matching entries of a separate full list.
 */
package ceab.aurora.business.quota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;

import core.aurora.service.OID;

import org.junit.Test;

/**
 * The distributors a group quota is given for are picked from the full list, in its order.
 */
public class GroupQuotaTest {

    /**
     * The anonymous subclass overrides getDistributor, so each item reports a fixed distributor
     * (possibly null) with no further setup.
     */
    private static PersonalQuotaItem item(int oid, final Distributor distributor) {
        return new PersonalQuotaItem(new OID(oid)) {
            public Distributor getDistributor() {
                return distributor;
            }
        };
    }

    @Test
    public void distributorListHoldsTheQuotasDistributors() {
        DistributorList all = new DistributorList();
        Distributor first = new Distributor(11);
        Distributor third = new Distributor(13);
        all.add(first);
        all.add(new Distributor(12));
        all.add(third);
        GroupQuota quota = new GroupQuota();
        quota.add(item(1, new Distributor(13)));
        // An item with no distributor must add no entry, which is why two entries are expected
        // from three items.
        quota.add(item(2, null));
        quota.add(item(3, new Distributor(11)));

        DistributorList selected = quota.getDistributorList(all);
        assertEquals(2, selected.size());
        // assertSame shows the entries are taken from the full list, in its order: 11 comes before
        // 13 even though the items list 13 first.
        assertSame(first, selected.get(0));
        assertSame(third, selected.get(1));
    }
}
