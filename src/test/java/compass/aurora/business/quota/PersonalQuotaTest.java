/*
 * Checks the quota lookup for a delivery address. With a sold-to quota of 60 cases and a ship-to
 * quota of 40 for address 12, a query for product 4 at address 13 still reports the sold-to quota.
 */
package compass.aurora.business.quota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import compass.aurora.client.ui.manager.quota.QuotaTypeEnum;

import core.aurora.service.OID;

import org.junit.Test;

/**
 * Quota check of an inquiry's delivery address: a ship-to quota of another address, listed last,
 * does not take away the sold-to quota already found.
 */
public class PersonalQuotaTest {

    /**
     * The item's OID is taken from its quantity, so items in one test need distinct quantities to
     * get distinct OIDs.
     */
    private static PersonalQuotaItem item(QuotaTypeEnum type, Integer shipToId, int quantity) {
        PersonalQuotaItem item = new PersonalQuotaItem(new OID(Integer.valueOf(quantity)));
        item.setProductId(4);
        item.setQuotaTypeEnum(type);
        item.setShipToId(shipToId);
        item.setQuantity(Integer.valueOf(quantity));
        return item;
    }

    @Test
    public void otherAddressShipToQuotaListedLastIsSkipped() {
        PersonalQuota quota = new PersonalQuota();
        quota.add(item(QuotaTypeEnum.SOLD_TO, null, 60));
        // This item is added after the sold-to item, so the lookup meets the ship-to entry for the
        // other address last.
        quota.add(item(QuotaTypeEnum.SHIP_TO, Integer.valueOf(12), 40));

        QuotaDetailInfo forAddress13 = quota.getQuotaDetailInfoForProduct(new OID(Integer.valueOf(4)),
                new OID(Integer.valueOf(13)), null);
        assertTrue(forAddress13.isQuoted());
        assertTrue(forAddress13.isOnSoldTo());
        assertEquals(60, forAddress13.getTotalCases());
    }
}
