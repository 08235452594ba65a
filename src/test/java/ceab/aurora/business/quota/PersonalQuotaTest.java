/*
 * Fills a personal quota with items for product 4 and asks getQuotaDetailInfoForProduct for one
 * delivery address, checking which item supplies the quota and at which level. The helper also
 * uses the quantity as the item's OID, so items here get distinct OIDs only because their
 * quantities differ.
 */
package ceab.aurora.business.quota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ceab.aurora.client.ui.manager.quota.QuotaTypeEnum;

import core.aurora.service.OID;

import org.junit.Test;

/**
 * Quota check of an inquiry's delivery address: the ship-to quota of another address of the same
 * distributor does not take away the quota of this one.
 */
public class PersonalQuotaTest {

    private static PersonalQuotaItem item(QuotaTypeEnum type, Integer shipToId, int quantity) {
        PersonalQuotaItem item = new PersonalQuotaItem(new OID(Integer.valueOf(quantity)));
        item.setProductId(4);
        item.setQuotaTypeEnum(type);
        item.setShipToId(shipToId);
        item.setQuantity(Integer.valueOf(quantity));
        return item;
    }

    @Test
    public void otherAddressShipToQuotaIsSkipped() {
        PersonalQuota quota = new PersonalQuota();
        quota.add(item(QuotaTypeEnum.SHIP_TO, Integer.valueOf(11), 25));
        quota.add(item(QuotaTypeEnum.SHIP_TO, Integer.valueOf(12), 40));
        quota.add(item(QuotaTypeEnum.SOLD_TO, null, 60));

        // For address 11, its own ship-to item of 25 wins over the sold-to 60, and the 40 of
        // address 12 is not added in.
        QuotaDetailInfo forAddress11 = quota.getQuotaDetailInfoForProduct(new OID(Integer.valueOf(4)),
                new OID(Integer.valueOf(11)), null);
        assertTrue(forAddress11.isQuoted());
        assertTrue(forAddress11.isOnShipTo());
        assertEquals(25, forAddress11.getTotalCases());

        PersonalQuota soldToFirst = new PersonalQuota();
        soldToFirst.add(item(QuotaTypeEnum.SOLD_TO, null, 60));
        soldToFirst.add(item(QuotaTypeEnum.SHIP_TO, Integer.valueOf(12), 40));
        // Address 13 has no ship-to item, so the sold-to 60 applies, and the ship-to 40 of address
        // 12 is skipped even though listed after it.
        QuotaDetailInfo forAddress13 = soldToFirst.getQuotaDetailInfoForProduct(new OID(Integer.valueOf(4)),
                new OID(Integer.valueOf(13)), null);
        assertTrue(forAddress13.isOnSoldTo());
        assertEquals(60, forAddress13.getTotalCases());
    }
}
