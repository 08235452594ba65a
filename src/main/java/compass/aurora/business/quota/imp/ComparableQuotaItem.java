/*
 * Holds a read-only snapshot of a PersonalQuotaItem so that it can be matched against imported
 * quota rows. The constructor copies the item's values once. It turns the distributor and region
 * into their OIDs as integers, or null when absent, and wraps both dates in AuDate. It also copies
 * the item's OID, so the snapshot stands for the same record. ImportedQuota.markSame reads the ids
 * and calls isSameDateInterval. On a match, ImportedQuotaItem.addSameItem writes the row's OID
 * into parentSameId, which is the only field that changes after construction.
 */
package compass.aurora.business.quota.imp;

import compass.aurora.business.quota.PersonalQuotaItem;
import compass.aurora.client.ui.manager.quota.QuotaTypeEnum;

import core.aurora.business.BasicBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.util.Date;

public class ComparableQuotaItem  extends BasicBusinessObject {

    private final QuotaTypeEnum quotaTypeEnum;
    private final AuDate quotaStartDate;
    private final AuDate quotaFinishDate;
    private final Integer quantity;
    private final Integer initialQuantity;
    private final Integer distributorId;
    private final Integer productId;
    private final Integer shipToId;
    private final Integer regionId;
    private final String timeType;
    private final boolean portable;

    /**
     * Not final: it starts as the source item's parent id, and each ImportedQuotaItem.addSameItem
     * call overwrites it. If several rows match this snapshot, it holds the OID of the last one.
     */
    private OID parentSameId;

    public ComparableQuotaItem(PersonalQuotaItem item) {
        this.quotaTypeEnum = item.getQuotaTypeEnum();
        this.productId = item.getProductId();
        // A missing distributor becomes null instead of an id, and markSame then rejects this
        // snapshot for every imported row that has a distributor; regionId below works the same
        // way.
        this.distributorId = item.getDistributor() == null ? null : item.getDistributor().getOidAsInt();
        this.quotaStartDate = new AuDate(item.getQuotaStartDate());
        this.quotaFinishDate = new AuDate(item.getQuotaFinishDate());
        this.quantity = item.getQuantity();
        this.initialQuantity = item.getInitialQuantity();
        this.shipToId = item.getShipToId();
        this.regionId = item.getRegion() == null ? null : item.getRegion().getOidAsInt();
        this.setOid(item.getOid());
        this.timeType = item.getTimeType();
        this.portable = item.getPortable();

        this.parentSameId = item.getParentSameId();
    }

    public AuDate getQuotaStartDate() {
        return quotaStartDate;
    }

    public AuDate getQuotaFinishDate() {
        return quotaFinishDate;
    }

    public Integer getQuantity() {
        return quantity;
    }

    /**
     * Both bounds must be equal under Date.equals, which compares millisecond instants, so a start
     * at midnight and a start at noon on the same day do not match. The imported side uses the
     * parsed dates set through setObtainedStartDate and setObtainedFinishDate, so those must be
     * set before this is called.
     */
    public boolean isSameDateInterval(ImportedQuotaItem item) {
        Date importedQuotaStartDate = item.getObtainedStartDate();
        Date importedQuotaFinishDate = item.getObtainedFinishDate();

        Date quotaStartDate = getQuotaStartDate().getDate();
        Date quotaFinishDate = getQuotaFinishDate().getDate();

        return importedQuotaFinishDate.equals(quotaFinishDate) &&
                importedQuotaStartDate.equals(quotaStartDate);
    }

    // AO

    public static final ObjectAccessor QuotaFinishDate_OA = new ObjectAccessor() {
        // The class check is exact, so any other object, including a subclass instance, gets the
        // empty string instead of a date; the same rule holds for the two accessors below.
        public Object getValue(Object bo) {
            if (bo.getClass().equals(ComparableQuotaItem.class)) {
                return ((ComparableQuotaItem) bo).getQuotaFinishDate();
            }
            return ("");
        }
    };

    public static final ObjectAccessor QuotaStartDate_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            if (bo.getClass().equals(ComparableQuotaItem.class)) {
                return ((ComparableQuotaItem) bo).getQuotaStartDate();
            }
            return ("");
        }
    };

    public static final ObjectAccessor Quantity_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            if (bo.getClass().equals(ComparableQuotaItem.class)) {
                return ((ComparableQuotaItem) bo).getQuantity();
            }
            return ("");
        }
    };

    public Integer getInitialQuantity() {
        return initialQuantity;
    }

    public Integer getDistributorId() {
        return distributorId;
    }

    public Integer getShipToId() {
        return shipToId;
    }

    public Integer getRegionId() {
        return regionId;
    }

    public Integer getProductId() {
        return productId;
    }

    public QuotaTypeEnum getQuotaTypeEnum() {
        return quotaTypeEnum;
    }

    public String getTimeType() {
        return timeType;
    }

    public boolean getPortable() {
        return portable;
    }

    public OID getParentSameId() {
        return parentSameId;
    }

    /**
     * Called from ImportedQuotaItem.addSameItem with the OID of the imported row that this
     * snapshot matched.
     */
    public void setParentSameId(OID parentSameId) {
        this.parentSameId = parentSameId;
    }
}
