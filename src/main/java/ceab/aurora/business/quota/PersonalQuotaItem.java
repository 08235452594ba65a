/*
 * Describes one product quota at one of three levels (ship-to address, sold-to distributor or
 * region), with its current, initial and used quantities and links to a distributor and a region.
 * The static ObjectAccessor constants map an item to display values by switching on its quota
 * type. Region items show "-" instead of quantities and may have no distributor, while ship-to and
 * sold-to items are expected to have one. setCurrentInitialQuantity keeps initial minus current
 * quantity fixed when the initial amount changes.
 */
package ceab.aurora.business.quota;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Region;
import ceab.aurora.client.ui.manager.quota.QuotaTypeEnum;

import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class PersonalQuotaItem extends QuotaItem {

    /**
     * Decides the level. The is*Type checks and every type switch below dereference it, so a null
     * value throws NullPointerException, and a value outside the three handled cases makes the
     * switches throw IllegalStateException.
     */
    private QuotaTypeEnum quotaTypeEnum;

    /**
     * Current quantity, which setCurrentInitialQuantity never drives below zero; initialQuantity
     * is the starting amount and getQuantityDiff gives their difference.
     */
    private Integer quantity;
    private Integer initialQuantity;
    /**
     * Read only by QuantityDiff_OA for region items, where null is shown as 0.
     */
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

    public PersonalQuotaItem() {

    }

    public PersonalQuotaItem(OID id) {
        super(id);
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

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
     * Shifts quantity by the same delta as the initial amount. For example, initial 100, quantity
     * 40 and new initial 80 give a delta of -20 and a quantity of 20. If the shift would go
     * negative, as with new initial 30 (40 - 70 = -30), neither field changes, yet fireBOChanged
     * still runs. A null argument or field throws NullPointerException on unboxing.
     */
    public void setCurrentInitialQuantity(Integer initialQuantity) throws AuErrorException {
        int oldInitialQuantity =  this.initialQuantity;
        int deltaQuantity = initialQuantity - oldInitialQuantity;
        int currQuantity = this.quantity;
        if (currQuantity + deltaQuantity >= 0) {
            this.quantity = currQuantity + deltaQuantity;
            this.initialQuantity = initialQuantity;
        }
        fireBOChanged();
    }

    /**
     * Reads the same field as getInitialQuantity.
     */
    public Integer getCurrentInitialQuantity() {
        return this.initialQuantity;
    }

    public QuotaTypeEnum getQuotaTypeEnum() {
        return quotaTypeEnum;
    }

    public void setQuotaTypeEnum(QuotaTypeEnum quotaTypeEnum) {
        this.quotaTypeEnum = quotaTypeEnum;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getDeliveryAddressName() {
        return getAddressName();
    }

    public Distributor getDistributor() {
        return distributor;
    }

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    /**
     * Initial minus current quantity, so 100 and 40 give 60; unboxing throws NullPointerException
     * if either is null.
     */
    public Integer getQuantityDiff() {
        return getInitialQuantity() - getQuantity();
    }

    /**
     * Ship-to and sold-to items must carry a distributor or this throws NullPointerException;
     * region items fall back to "-".
     */
    public static final ObjectAccessor DistributorCode_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            PersonalQuotaItem personalQuotaItem = (PersonalQuotaItem) bo;
            switch (personalQuotaItem.quotaTypeEnum) {
                case SHIP_TO:
                case SOLD_TO:
                    return personalQuotaItem.getDistributor().getDistributorCode();
                case REGION:
                    return personalQuotaItem.getDistributor() == null ? "-" : personalQuotaItem.getDistributor().getDistributorCode();
                default:
                    throw new IllegalStateException("not expected quotaTypeEnum " + personalQuotaItem.quotaTypeEnum);
            }
        }
    };

    /**
     * Follows the same rule as DistributorCode_OA but returns the distributor's name instead of
     * its code.
     */
    public static final ObjectAccessor DistributorName_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            PersonalQuotaItem personalQuotaItem = (PersonalQuotaItem) bo;
            switch (personalQuotaItem.quotaTypeEnum) {
                case SHIP_TO:
                case SOLD_TO:
                    return personalQuotaItem.getDistributor().getName();
                case REGION:
                    return personalQuotaItem.getDistributor() == null ? "-" : personalQuotaItem.getDistributor().getName();
                default:
                    throw new IllegalStateException("not expected quotaTypeEnum " + personalQuotaItem.quotaTypeEnum);
            }
        }
    };

    /**
     * Joins sapCode and name with a hyphen, so code 12 and name Center give 12-Center. Ship-to and
     * sold-to items take the distributor's region and region items their own, and a missing one
     * throws NullPointerException.
     */
    public static final ObjectAccessor DistributorRegion_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            PersonalQuotaItem personalQuotaItem = (PersonalQuotaItem) bo;
            switch (personalQuotaItem.quotaTypeEnum) {
                case SHIP_TO:
                case SOLD_TO:
                    Region region = personalQuotaItem.getDistributor().getRegion();
                    return region.getSapCode() + "-" + region.getName();
                case REGION:
                    region = personalQuotaItem.getRegion();
                    return region.getSapCode() + "-" + region.getName();
                default:
                    throw new IllegalStateException("not expected quotaTypeEnum " + personalQuotaItem.quotaTypeEnum);
            }
        }
    };

    /**
     * Returns a fixed Russian label per quota type and throws for any other value.
     */
    public static final ObjectAccessor QuotaType_OA = new ObjectAccessor() {
        @Override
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

    /**
     * The returned Object is an Integer for ship-to and sold-to items but the string "-" for
     * region items, so callers can't assume a number.
     */
    public static final ObjectAccessor Quantity_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            PersonalQuotaItem personalQuotaItem = (PersonalQuotaItem) bo;
            switch (personalQuotaItem.quotaTypeEnum) {
                case SHIP_TO:
                case SOLD_TO:
                    return personalQuotaItem.getQuantity();
                case REGION:
                    return "-";
                default:
                    throw new IllegalStateException("not expected quotaTypeEnum " + personalQuotaItem.quotaTypeEnum);
            }
        }
    };

    /**
     * Splits the same way as Quantity_OA, using the initial quantity.
     */
    public static final ObjectAccessor InitialQuantity_OA = new ObjectAccessor() {
        @Override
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

    /**
     * Ship-to and sold-to items report initial minus current quantity; region items report
     * usedQuantity instead, or 0 when it is null.
     */
    public static final ObjectAccessor QuantityDiff_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            PersonalQuotaItem personalQuotaItem = (PersonalQuotaItem) bo;
            switch (personalQuotaItem.quotaTypeEnum) {
                case SHIP_TO:
                case SOLD_TO:
                    return personalQuotaItem.getQuantityDiff();
                case REGION:
                    return personalQuotaItem.getUsedQuantity() == null ? 0 : personalQuotaItem.getUsedQuantity();
                default:
                    throw new IllegalStateException("not expected quotaTypeEnum " + personalQuotaItem.quotaTypeEnum);
            }
        }
    };

    /**
     * Yields "Да" only when the active flag is set and today falls within the quota's dates,
     * otherwise "Нет"; the date check builds AuDate values from the stored strings on every call.
     */
    public static final ObjectAccessor IsActive_OA = new ObjectAccessor() {
        @Override
        public Object getValue(Object bo) {
            PersonalQuotaItem personalQuotaItem = (PersonalQuotaItem) bo;
            boolean result = personalQuotaItem.isActive() && personalQuotaItem.isInCurrentDate();
            return result ? "Да" : "Нет";
        }
    };

    public void setDistributor(Distributor distributor) {
        this.distributor = distributor;
    }

    public Integer getShipToId() {
        return shipToId;
    }

    public void setShipToId(Integer shipToId) {
        this.shipToId = shipToId;
    }

    public Integer getUsedQuantity() {
        return usedQuantity;
    }

    public void setUsedQuantity(Integer usedQuantity) {
        this.usedQuantity = usedQuantity;
    }

    /**
     * Converts the stored start and finish strings to AuDate and asks AuDate.between whether the
     * current date lies in that range; whether the ends are inclusive is decided by between.
     */
    public boolean isInCurrentDate() {
        return AuDate.getCurrentDate().between(new AuDate(getQuotaStartDate()), new AuDate(getQuotaFinishDate()));
    }

    /**
     * These three checks call equals on the type, so an unset type throws NullPointerException.
     */
    public boolean isShipToType () {return getQuotaTypeEnum().equals(QuotaTypeEnum.SHIP_TO);}

    public boolean isSoldToType () {return getQuotaTypeEnum().equals(QuotaTypeEnum.SOLD_TO);}

    public boolean isRegionType () {return getQuotaTypeEnum().equals(QuotaTypeEnum.REGION);}
}
