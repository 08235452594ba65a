/*
 * Data holder for one price reprocessing record: which price item and product it concerns, when
 * recounting starts and processing is planned or begun, whether it is processed or blocked and by
 * whom, plus an error type and an IDoc number. Every field uses a reference type, so each stays
 * null until set. Each static ObjectAccessor constant reads one property from an instance passed
 * as Object, so code that holds only an accessor can pull that field out of any record.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class PriceReprocessing extends SingleBusinessObject
{
    /**
     * Refers to the price item by numeric id, not by object reference.
     */
    private Integer priceItemId;
    private AuDate recountStartDate;
    private AuDate plannedProcessingDate;
    /**
     * processed and blocked are Boolean wrappers with three states (true, false, or null when
     * unset), so callers that unbox them must handle null.
     */
    private Boolean processed;
    private Boolean blocked;
    private AuDate blockedDate;
    /**
     * Kept as a raw Integer id rather than an object.
     */
    private Integer blockedBy;
    private AuDate startProcessingDate;
    /**
     * A raw Integer; this class defines no codes for it.
     */
    private Integer errorType;
    private String idocNumber;
    /**
     * priceListType and productSapCode are plain strings here, unlike PriceList, which holds a
     * PriceListType object.
     */
    private String priceListType;
    private String productSapCode;

    /**
     * Passes no OID to the superclass.
     */
    public PriceReprocessing() {}

    public PriceReprocessing(OID oid)
    {
        super(oid);
    }

    public Integer getPriceItemId()
    {
        return priceItemId;
    }

    public void setPriceItemId(Integer priceItemId)
    {
        this.priceItemId = priceItemId;
    }

    public AuDate getRecountStartDate()
    {
        return recountStartDate;
    }

    public void setRecountStartDate(AuDate recountStartDate)
    {
        this.recountStartDate = recountStartDate;
    }

    public AuDate getPlannedProcessingDate()
    {
        return plannedProcessingDate;
    }

    public void setPlannedProcessingDate(AuDate plannedProcessingDate)
    {
        this.plannedProcessingDate = plannedProcessingDate;
    }

    public Boolean getProcessed()
    {
        return processed;
    }

    public void setProcessed(Boolean processed)
    {
        this.processed = processed;
    }

    public Boolean getBlocked()
    {
        return blocked;
    }

    public void setBlocked(Boolean blocked)
    {
        this.blocked = blocked;
    }

    public AuDate getBlockedDate()
    {
        return blockedDate;
    }

    public void setBlockedDate(AuDate blockedDate)
    {
        this.blockedDate = blockedDate;
    }

    public Integer getBlockedBy()
    {
        return blockedBy;
    }

    public void setBlockedBy(Integer blockedBy)
    {
        this.blockedBy = blockedBy;
    }

    public AuDate getStartProcessingDate()
    {
        return startProcessingDate;
    }

    public void setStartProcessingDate(AuDate startProcessingDate)
    {
        this.startProcessingDate = startProcessingDate;
    }

    public Integer getErrorType()
    {
        return errorType;
    }

    public void setErrorType(Integer errorType)
    {
        this.errorType = errorType;
    }

    public String getIdocNumber()
    {
        return idocNumber;
    }

    public void setIdocNumber(String idocNumber)
    {
        this.idocNumber = idocNumber;
    }

    public String getPriceListType() {
        return priceListType;
    }

    public void setPriceListType(String priceListType) {
        this.priceListType = priceListType;
    }

    public String getProductSapCode() {
        return productSapCode;
    }

    public void setProductSapCode(String productSapCode) {
        this.productSapCode = productSapCode;
    }



    /**
     * Each accessor casts its argument, so passing anything other than a PriceReprocessing throws
     * ClassCastException; the value comes back exactly as stored, null included.
     */
    public static final ObjectAccessor PriceItemId_OA = new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            return ((PriceReprocessing) obj).getPriceItemId();
        }
    };

    public static final ObjectAccessor RecountStartDate_OA = new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            // Returns the raw AuDate, unlike the request date accessor in PriceListBulkBO, which
            // formats its date to text.
            return ((PriceReprocessing) obj).getRecountStartDate();
        }
    };

    public static final ObjectAccessor PlannedProcessingDate_OA = new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            return ((PriceReprocessing) obj).getPlannedProcessingDate();
        }
    };

    public static final ObjectAccessor Processed_OA = new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            // Returns the Boolean itself, possibly null, not a formatted string.
            return ((PriceReprocessing) obj).getProcessed();
        }
    };

    public static final ObjectAccessor Blocked_OA = new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            return ((PriceReprocessing) obj).getBlocked();
        }
    };

    public static final ObjectAccessor BlockedDate_OA = new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            return ((PriceReprocessing) obj).getBlockedDate();
        }
    };

    public static final ObjectAccessor BlockedBy_OA = new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            return ((PriceReprocessing) obj).getBlockedBy();
        }
    };

    public static final ObjectAccessor StartProcessingDate_OA = new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            return ((PriceReprocessing) obj).getStartProcessingDate();
        }
    };

    public static final ObjectAccessor ErrorType_OA = new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            return ((PriceReprocessing) obj).getErrorType();
        }
    };

    public static final ObjectAccessor IdocNumber_OA = new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            return ((PriceReprocessing) obj).getIdocNumber();
        }
    };

    public static final ObjectAccessor PriceListType_OA = new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            return ((PriceReprocessing) obj).getPriceListType();
        }
    };

    public static final ObjectAccessor ProductSapCode_OA = new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            return ((PriceReprocessing) obj).getProductSapCode();
        }
    };
}
