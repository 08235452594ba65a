package compass.aurora.business.quota;

import compass.aurora.business.Distributor;
import compass.aurora.business.Region;
import compass.aurora.client.ui.manager.quota.QuotaTypeEnum;

import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

/**
 * Class that represents a personal quota,
 * distributor dependent quota
 */
public class PersonalQuotaItem extends QuotaItem {

    /**
     * Quota type
     */
    private QuotaTypeEnum quotaTypeEnum;

    private Integer quantity;
    private Integer initialQuantity;
    private Integer usedQuantity;
    private Integer shipToId;
    private String addressName;
    private Distributor distributor;
    private Region region;

    private String timeType;
    private boolean portable;
    private boolean active;
    private OID parentSameId;
    private boolean isActive;

    /**
     * Construct new PersonalQuotaItem
     */
    public PersonalQuotaItem() {
    }

    /**
     * Construct new PersonalQuotaItem with given OID
     */
    public PersonalQuotaItem(OID oid) {
        super(oid);
    }

    /**
     * Gets quota quantity
     *
     * @return quota quantity
     */
    public Integer getQuantity() {
        return quantity;
    }

    /**
     * Sets quota quantity
     *
     * @param quantity
     */
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * Set initial quantity value
     *
     * @param initialQuantity
     */
    public void setInitialQuantity(Integer initialQuantity) {
        this.initialQuantity = initialQuantity;
    }

    public Integer getInitialQuantity() {
        return initialQuantity;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public boolean getPortable() {
        return portable;
    }

    public void setPortable(boolean portable) {
        this.portable = portable;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public OID getParentSameId() {
        return parentSameId;
    }

    public void setParentSameId(OID parentSameId) {
        this.parentSameId = parentSameId;
    }


    /**
     * Changes the initial quantity and shifts the current quantity by the same delta,
     * only if the resulting quantity is not negative.
     *
     * @param initialQuantity new initial quantity
     */
    public void setCurrentInitialQuantity(Integer initialQuantity) throws AuErrorException {
        // Unboxing fails with NullPointerException if the initial or current quantity was never
        // set.
        int oldInitialQuantity = this.initialQuantity;
        int deltaQuantity = initialQuantity - oldInitialQuantity;
        int currQuantity = this.quantity;
        // When the shifted quantity would go negative, neither value changes, yet the change event
        // below still fires. For example, initial 10, quantity 3, new initial 5 gives delta -5 and
        // 3 - 5 = -2, so nothing changes.
        if (currQuantity + deltaQuantity >= 0) {
            this.quantity = currQuantity + deltaQuantity;
            this.initialQuantity = initialQuantity;
        }
        // Listeners are notified on every call, whether or not the values changed.
        this.fireBOChanged();
    }

    /**
     * Get initial quantity value
     *
     * @return initial quantity
     */
    public Integer getCurrentInitialQuantity() {
        return initialQuantity;
    }

    /**
     * Return an quota type
     *
     * @return quota type
     */
    public QuotaTypeEnum getQuotaTypeEnum() {
        return quotaTypeEnum;
    }

    /**
     * Set an quota type
     *
     * @param quotaTypeEnum
     */
    public void setQuotaTypeEnum(QuotaTypeEnum quotaTypeEnum) {
        this.quotaTypeEnum = quotaTypeEnum;
    }

    /**
     * Return ship-to address name
     *
     * @return ship-to address name
     */
    public String getAddressName() {
        return addressName;
    }

    /**
     * Sets ship-to address name
     *
     * @param addressName
     */
    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    /**
     * Get ship-to address name
     *
     * @return delivery address name
     */
    public String getDeliveryAddressName() {
        return getAddressName();
    }

    /**
     * Get the distributor information by this quota
     *
     * @return distributor dependent quota object
     */
    public Distributor getDistributor() {
        return distributor;
    }

    /**
     * Returns the region for this quota, if exists
     *
     * @return region for this quota or null
     */
    public Region getRegion() {
        return region;
    }

    /**
     * Sets region for this quota
     *
     * @param region
     */
    public void setRegion(Region region) {
        this.region = region;
    }

    /**
     * Gets the quantity difference which is
     * <code>initialQunatity - quantity</code>
     *
     * @return quantity difference
     */
    public Integer getQuantityDiff() {
        // Unboxing fails with NullPointerException if either quantity is null; with initial 10 and
        // quantity 7 the result is 3.
        return getInitialQuantity() - getQuantity();
    }

    /**
     * Objectaccessor for getting distributor code
     */
    public static final ObjectAccessor DistributorCode_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            PersonalQuotaItem personalQuotaItem = (PersonalQuotaItem) bo;
            // Switching on a null quota type throws NullPointerException before any case is
            // reached.
            switch (personalQuotaItem.quotaTypeEnum) {
                case REGION:
                    // Region quotas may have no distributor, so "-" is shown; ship-to and sold-to
                    // quotas must have one or this getter throws NullPointerException.
                    return personalQuotaItem.getDistributor() == null ? "-" : personalQuotaItem.getDistributor().getDistributorCode();
                case SHIP_TO:
                case SOLD_TO:
                    return personalQuotaItem.getDistributor().getDistributorCode();
                default:
                    throw new IllegalStateException("not expected quotaTypeEnum " + personalQuotaItem.quotaTypeEnum);
            }
        }
    };

    /**
     * Objectaccessor for getting distributor name
     */
    public static final ObjectAccessor DistributorName_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            PersonalQuotaItem personalQuotaItem = (PersonalQuotaItem) bo;
            switch (personalQuotaItem.quotaTypeEnum) {
                case REGION:
                    // Same rule as the code accessor: only region quotas tolerate a missing
                    // distributor.
                    return personalQuotaItem.getDistributor() == null ? "-" : personalQuotaItem.getDistributor().getName();
                case SHIP_TO:
                case SOLD_TO:
                    return personalQuotaItem.getDistributor().getName();
                default:
                    throw new IllegalStateException("not expected quotaTypeEnum " + personalQuotaItem.quotaTypeEnum);
            }
        }
    };

    /**
     * Objectaccessor for getting distributor region
     */
    public static final ObjectAccessor DistributorRegion_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            PersonalQuotaItem personalQuotaItem = (PersonalQuotaItem) bo;
            Region region;
            switch (personalQuotaItem.quotaTypeEnum) {
                case REGION:
                    // A region quota takes its region directly; the other types take it from their
                    // distributor. Either region must be present.
                    region = personalQuotaItem.getRegion();
                    return region.getSapCode() + "-" + region.getName();
                case SHIP_TO:
                case SOLD_TO:
                    region = personalQuotaItem.getDistributor().getRegion();
                    return region.getSapCode() + "-" + region.getName();
                default:
                    throw new IllegalStateException("not expected quotaTypeEnum " + personalQuotaItem.quotaTypeEnum);
            }
        }
    };

    /**
     * Objectaccessor for getting quota type as string (enum version)
     */
    public static final ObjectAccessor QuotaType_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            PersonalQuotaItem personalQuotaItem = (PersonalQuotaItem) bo;
            switch (personalQuotaItem.quotaTypeEnum) {
                case SHIP_TO:
                    return "По адресу";
                case SOLD_TO:
                    return "По клиенту";
                case REGION:
                    return "Региональная";
                default:
                    throw new IllegalStateException("not expected quotaTypeEnum " + personalQuotaItem.quotaTypeEnum);
            }
        }
    };

    public static final ObjectAccessor Quantity_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            PersonalQuotaItem personalQuotaItem = (PersonalQuotaItem) bo;
            switch (personalQuotaItem.quotaTypeEnum) {
                case SHIP_TO:
                case SOLD_TO:
                    return personalQuotaItem.getQuantity();
                case REGION:
                    // Region quotas show no quantity; the column shows "-" instead.
                    return "-";
                default:
                    throw new IllegalStateException("not expected quotaTypeEnum " + personalQuotaItem.quotaTypeEnum);
            }
        }
    };

    public static final ObjectAccessor InitialQuantity_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            PersonalQuotaItem personalQuotaItem = (PersonalQuotaItem) bo;
            switch (personalQuotaItem.quotaTypeEnum) {
                case SHIP_TO:
                case SOLD_TO:
                    return personalQuotaItem.getInitialQuantity();
                case REGION:
                    return "-";
                default:
                    throw new IllegalStateException("not expected quotaTypeEnum " + personalQuotaItem.quotaTypeEnum);
            }
        }
    };

    public static final ObjectAccessor QuantityDiff_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            PersonalQuotaItem personalQuotaItem = (PersonalQuotaItem) bo;
            switch (personalQuotaItem.quotaTypeEnum) {
                case SHIP_TO:
                case SOLD_TO:
                    return personalQuotaItem.getQuantityDiff();
                case REGION:
                    // Region quotas report the used quantity, with null shown as 0, rather than
                    // initial minus current.
                    return personalQuotaItem.getUsedQuantity() == null ? 0 : personalQuotaItem.getUsedQuantity();
                default:
                    throw new IllegalStateException("not expected quotaTypeEnum " + personalQuotaItem.quotaTypeEnum);
            }
        }
    };

    public static final ObjectAccessor IsActive_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            PersonalQuotaItem personalQuotaItem = (PersonalQuotaItem) bo;
            // Shown as active only when the flag is set and today falls within the quota dates.
            boolean result = personalQuotaItem.isActive() && personalQuotaItem.isInCurrentDate();
            return result ? "Да" : "Нет";
        }
    };

    /**
     * Sets distributor dependent quota
     *
     * @param distributor distributor dependent quota
     */
    public void setDistributor(Distributor distributor) {
        this.distributor = distributor;
    }

    /**
     * @return ship-to address id that this quota refers
     */
    public Integer getShipToId() {
        return shipToId;
    }

    /**
     * Sets ship-to address id for witch this quota refers
     *
     * @param shipToId
     */
    public void setShipToId(Integer shipToId) {
        this.shipToId = shipToId;
    }

    /**
     * @return used quantity
     */
    public Integer getUsedQuantity() {
        return usedQuantity;
    }

    /**
     * sets used quantity
     *
     * @param usedQuantity
     */
    public void setUsedQuantity(Integer usedQuantity) {
        this.usedQuantity = usedQuantity;
    }

    /**
     * Check if current date is between start and finish dates
     *
     * @return true if current date is between start and finish dates, else - false
     */
    public boolean isInCurrentDate() {
        // Both dates must be set and parseable by AuDate, or this call fails.
        return AuDate.getCurrentDate().between(
                new AuDate(getQuotaStartDate()), new AuDate(getQuotaFinishDate()));
    }

    /**
     * @return true if this quota type is 'ship-to'
     */
    public boolean isShipToType() {
        // Fails with NullPointerException when no quota type is set.
        return getQuotaTypeEnum().equals(QuotaTypeEnum.SHIP_TO);
    }

    /**
     * @return true if this quota type is 'sold-to'
     */
    public boolean isSoldToType() {
        return getQuotaTypeEnum().equals(QuotaTypeEnum.SOLD_TO);
    }

    /**
     * @return true if this quota type is 'regional'
     */
    public boolean isRegionType() {
        return getQuotaTypeEnum().equals(QuotaTypeEnum.REGION);
    }

}
