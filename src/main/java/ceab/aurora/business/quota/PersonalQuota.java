/*
 * Holds one distributor's personal quota items and answers per-product lookups over them. Each
 * lookup walks the items in list order and casts them to PersonalQuotaItem. The int-only
 * getQuantityForProduct picks the single item whose quota type sorts lowest, while the
 * three-argument form sums quantities per level into a QuotaDetailInfo. The OID overloads just
 * pass productId.toInt().
 */
package ceab.aurora.business.quota;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PersonalQuota extends BusinessObjectList {

    public static final int FULL_LIST = 1;

    /**
     * Stored alongside the items and copied by clone; none of the lookups here read it.
     */
    private int distributorId;

    public PersonalQuota() {
        this(new OID(FULL_LIST));
    }

    public PersonalQuota(OID oid) {
        super(oid);
    }

    public int getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(int distributorId) {
        this.distributorId = distributorId;
    }

    public int getQuantityForProduct(OID productId) {
        return getQuantityForProduct(productId.toInt());
    }

    public QuotaDetailInfo getQuotaDetailInfoForProduct(OID productId, OID shipToId, AuDate currentDate) {
        return getQuantityForProduct(productId.toInt(), shipToId, currentDate);
    }

    public String getCommentsForProduct(OID productId) {
        return getCommentsForProduct(productId.toInt());
    }

    public BusinessObjectList getItemsForProduct(int productID) {
        BusinessObjectList result = new BusinessObjectList();
        for (Object o : this) {
            PersonalQuotaItem item = (PersonalQuotaItem) o;
            // Ищем квоту на данный продукт
            if (item.getProductId() != productID) continue;
            result.add(item);
        }
        return result;
    }

    /**
     * Ship-to items count only when their address equals shipToId. For example, ship-to items of
     * 10 for address 7 and 4 for address 8, plus a sold-to item of 20, queried for address 7 give
     * ship-to 10 and sold-to 20. If nothing counts, the shared NOT_EXISTS object is returned, so
     * changing the result would change it for all callers.
     */
    public QuotaDetailInfo getQuantityForProduct(int productId, OID shipToId, AuDate currentDate) {
        boolean quotaFound = false;
        QuotaDetailInfo result = new QuotaDetailInfo();
        for (Object o : this) {
            PersonalQuotaItem item = (PersonalQuotaItem) o;
            if (item.getProductId() == productId) {
                if (item.isShipToType()) {
                    // A null shipToId argument, or a ship-to item with a null shipToId, throws
                    // NullPointerException here.
                    if (!item.getShipToId().equals(shipToId.toInteger())) {
                        continue;
                    }
                    result.addShipToAdditionalCases(item.getQuantity());
                } else if (item.isSoldToType()) {
                    result.addSoldToAdditionalCases(item.getQuantity());
                } else if (item.isRegionType()) {
                    result.addRegionAdditionalCases(item.getQuantity());
                }
                quotaFound = true;
            }
        }
        if (quotaFound) return result;
        return QuotaDetailInfo.NOT_EXISTS;
    }

    /**
     * Returns -1 when no item matches the product. Otherwise Collections.min orders the matches by
     * the declaration order of QuotaTypeEnum, so the lowest type wins regardless of list position.
     * A null type or a null quantity throws NullPointerException.
     */
    public int getQuantityForProduct(int productId) {
        int result = -1;

        if (isEmpty()) return result;

        List<PersonalQuotaItem> quotasForProduct = getItemsForProduct(productId);
        if (!quotasForProduct.isEmpty()) {
            PersonalQuotaItem personalQuotaItem = Collections.min(quotasForProduct, Comparator.comparing(PersonalQuotaItem::getQuotaTypeEnum));
            if (personalQuotaItem != null && personalQuotaItem.getProductId() == productId) {
                result = personalQuotaItem.getQuantity();
            }
        }
        return result;
    }

    /**
     * Only the first matching item's comments are returned, and later items for the same product
     * are ignored.
     */
    public String getCommentsForProduct(int productId) {
        String result = "";

        for (Object o : this) {
            PersonalQuotaItem item = (PersonalQuotaItem) o;
            if (item.getProductId() == productId) {
                result = item.getComments();
                break;
            }
        }
        return result;
    }

    @Override
    public PersonalQuota clone() throws CloneNotSupportedException {
        PersonalQuota clone = (PersonalQuota) super.clone();
        clone.setOid(this.getOid());
        clone.setDistributorId(getDistributorId());
        return clone;
    }

    @Override
    public PersonalQuota newInstance() {
        return new PersonalQuota();
    }
}
