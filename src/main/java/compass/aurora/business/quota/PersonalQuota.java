package compass.aurora.business.quota;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

/**
 * Class that represents of list
 * of personal quotas. Personal quotas
 * are quotas for each selected distributor
 * separately
 */
public class PersonalQuota extends BusinessObjectList {

    /**
     * Full list OID
     */
    public static final int FULL_LIST = 1;

    private int distributorId;


    /**
     * Consturcts PersonalQuota with given OID
     */
    public PersonalQuota(OID oid) {
        super(oid);
    }

    /**
     * Constructs PersonalQuota with OID = PersonaQuota.FULL_LIST
     */
    public PersonalQuota() {
        // The no-argument form always addresses the full list, identified by FULL_LIST.
        this(new OID(Integer.valueOf(FULL_LIST)));
    }

    /**
     * Gets the distributor id of this quota
     *
     * @return distributor id
     */
    public int getDistributorId() {
        return distributorId;
    }

    /**
     * Sets distibutor id to the given value
     *
     * @param i
     */
    public void setDistributorId(int i) {
        distributorId = i;
    }

    /**
     * @param productId
     * @return quantity given for this product
     */
    public int getQuantityForProduct(OID productId) {
        return getQuantityForProduct(productId.toInt());
    }

    public QuotaDetailInfo getQuotaDetailInfoForProduct(OID productId, OID shipToId, AuDate currentDate) {
        return getQuantityForProduct(productId.toInt(), shipToId, currentDate);
    }


    /**
     * @param productId
     * @return comments given for this product
     */
    public String getCommentsForProduct(OID productId) {
        return getCommentsForProduct(productId.toInt());
    }

    /**
     * Collects every item whose product matches, in list order; the result is empty when none
     * match.
     */
    public BusinessObjectList getItemsForProduct(int productID) {
        BusinessObjectList result = new BusinessObjectList();
        for (Object aThis : this) {
            PersonalQuotaItem item = (PersonalQuotaItem) aThis;
            if (item.getProductId() != productID)//Не проверяем все квоты, для одного SKU
                continue;
            result.add(item);
        }
        return result;
    }

    /**
     * Sums quantities per level for one product. Ship-to items count only when their ship-to id
     * matches the given one; sold-to and region items always count. For example, a sold-to item of
     * 5 and a region item of 3 give sold-to 5 and region 3.
     */
    public QuotaDetailInfo getQuantityForProduct(int productId, OID shipToId, AuDate currentDate) {
        boolean quotaFound = false;
        QuotaDetailInfo result = new QuotaDetailInfo();
        for (Object aThis : this) {
            PersonalQuotaItem item = (PersonalQuotaItem) aThis;
            if (item.getProductId() == productId) {
                if (item.isShipToType()) {
                    // A ship-to item for another address is skipped and does not count as found.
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
        if (quotaFound) {
            return result;
        } else {
            // The shared NOT_EXISTS marker is returned rather than an empty result, so callers
            // test it with isQuoted.
            return QuotaDetailInfo.NOT_EXISTS;
        }
    }

    /**
     * @param productId
     * @return quantity given for this product(-1 if not exists)
     */
    public int getQuantityForProduct(int productId) {
        // -1 marks "no item for this product"; the first match replaces it and later matches add
        // to it, so items of 4 and 6 give 10.
        int result = -1;
        for (Object aThis : this) {
            PersonalQuotaItem item = (PersonalQuotaItem) aThis;
            if (item.getProductId() == productId) {
                result = result == -1 ? item.getQuantity() : result + item.getQuantity();
            }
        }
        return result;
    }

    /**
     * @param productId
     * @return comments given for this product (empty string if not exists)
     */
    public String getCommentsForProduct(int productId) {
        // Only the first matching item's comments are used; later matches are ignored.
        String result = "";
        for (Object aThis : this) {
            PersonalQuotaItem item = (PersonalQuotaItem) aThis;
            if (item.getProductId() == productId) {
                result = item.getComments();
                break;
            }
        }
        return result;
    }


    /**
     * Clones PersonalQuota
     */
    public PersonalQuota clone() throws CloneNotSupportedException {
        PersonalQuota clone = (PersonalQuota) super.clone();
        clone.setOid(getOid());
        // The distributor id is not an OID field, so it is copied here explicitly.
        clone.setDistributorId(getDistributorId());
        return clone;
    }

    /**
     * Creats new PersonalQuota
     */
    public PersonalQuota newInstance() {
        return new PersonalQuota();
    }

}
