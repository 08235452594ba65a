/*
 * Holds a distributor payment: a status, a payer name, an insert date and the list of payable
 * documents it settles, on top of the fields of `DistributorBillingDocument`. Most setters call
 * `fireBOChanged` so listeners see each edit. Adding a paid document also links that document back
 * to this payment's OID. The static `ObjectAccessor` constants let generic code read or write
 * single fields by object, and the writable ones convert String or numeric input to the field's
 * type.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;

public class Payment extends DistributorBillingDocument 
{
    /**
     * Boxed and left null until set, so `getStatus` can return null. The copy constructor passes
     * `getStatus()` as an Integer, which picks the Integer overload, so a null status is copied as
     * null rather than unboxed.
     */
    private Integer status;
    private String payerName;
    private AuDate  insertDate;
    /**
     * Created eagerly, so it is never null. `getPayedDocuments` hands out this same list, so edits
     * made through it fire no change event.
     */
    private PayableDocumentList payedDocs = new PayableDocumentList();
    
    
    public Payment(int oid)
    {
        this(new OID(oid));
    }
    
    public Payment(OID oid)
    {
        super(oid);
    }
    
    public Payment(Payment p)
    {
        // Same as the two-argument copy with the source's own total amount.
        this(p, p.getTotalAmount().doubleValue()); // total amount
    }
    
    /** Copies the given payment with another total amount. */
    public Payment(Payment p, double amount)
    {
        // The copy keeps the source OID but copies neither the paid documents nor the insert date,
        // so it starts with an empty list. For example, `Payment(p, 50.0)` matches p in the copied
        // fields but has a total of 50.
        this(p.getOid());
        setDistributor(p.getDistributor());
        setPayerName(p.getPayerName());
        setDate(p.getDate());
        setNumber(p.getNumber());
        setCurrency(p.getCurrency());
        setTotalAmount(amount);
        setStatus(p.getStatus());
    } 

    public void setStatus(int s)
    {
        setStatus(new Integer(s));
    }

    public void setStatus(Integer s)
    {
        status = s;
        fireBOChanged();
    }
    
    public Integer getStatus()
    {
        return status;
    }
    
    public void setPayerName(String s)
    {
        payerName = s;
        fireBOChanged();
    }
    
    public String getPayerName()
    {
        return payerName;
    }
    
    public void addPayedDocument(PayableDocument d)
    {
        // Adds first, then stamps the document with this payment's OID, then notifies listeners.
        payedDocs.addBO(d);
        d.setPaymentId(getOid());
        fireBOChanged();
    }

    public PayableDocument getPayedDocument(OID oid)
    {
        BusinessObject d = null;
        // Linear scan that compares the int values of the OIDs and stops at the first match. An
        // empty list returns null.
        for (int i = 0; i < payedDocs.size(); i++)
        {
            d = payedDocs.getBO(i);
            if (d.getOid().toInt() == oid.toInt())
                break;
        }
        return (PayableDocument) d;
    }
    
    public PayableDocumentList getPayedDocuments()
    {
        return payedDocs;
    }
	
	public void setInsertDate(AuDate date)
	{
		// Unlike the other setters, this one fires no change event.
		insertDate=date;
	}	

	public AuDate getInsertDate()
	{
		return insertDate;
	}
		
   	public void setPayedDocument(PayableDocument document) {
    		
        	// The key is the OID of the wrapped billing document. Any entry under that OID is
        	// removed before the new one is added, so the document is replaced rather than
        	// duplicated.
        	BusinessObject bo = (BusinessObject) document.getBillingDocument();
         	OID oid = bo.getOid();
    		       	
        	// Change events stay off during the remove and add, so listeners get only the single
        	// event at the end.
        	setFireOnChange(false);
    		
		if(payedDocs.containsOid(oid))		
			payedDocs.remove(getPayedDocument(oid));	
  		
    		addPayedDocument(document);
    		setFireOnChange(true);
    		fireBOChanged(); 	
	}

    /* accessors */
    public static final ObjectAccessor Number_OA = new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            return ((Payment) obj).getNumber();
        }
        public void setValue(Object obj, Object val)
        {
            ((Payment) obj).setNumber((String) val);
        }
    };
    
    public static final ObjectAccessor Date_OA = new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            return ((Payment) obj).getDate();
        }
        public void setValue(Object obj, Object val)
        {
            Payment p = (Payment) obj;
            // Only String or AuDate is accepted. Anything else, including null (instanceof fails
            // on null), throws `IllegalArgumentException`.
            if (val instanceof String)
                p.setDate((String) val);
            else if (val instanceof AuDate)
                p.setDate((AuDate) val);
            else 
                throw new IllegalArgumentException();
        }
    };
    
    /**
     * Read-only accessors override only `getValue`.
     */
    public static final ObjectAccessor DistributorName_OA = new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            return ((Payment) obj).getDistributorName();
        }
    };
    
    public static final ObjectAccessor PayerName_OA = new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            return ((Payment) obj).getPayerName();
        }
        public void setValue(Object obj, Object val)
        {
            ((Payment) obj).setPayerName((String) val);
        }
    };
    
    public static final ObjectAccessor TotalAmount_OA = new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            return ((Payment) obj).getTotalAmount();
        }
        public void setValue(Object obj, Object val)
        {
            Payment p = (Payment) obj;
            // Accepts String, Double or AuMoney. An Integer such as 5, or null, throws
            // `IllegalArgumentException`.
            if (val instanceof String)
                p.setTotalAmount((String) val);
            else if (val instanceof Double)
                p.setTotalAmount((Double) val);
            else if (val instanceof AuMoney)
                p.setTotalAmount((AuMoney) val);
            else 
                throw new IllegalArgumentException();
        }
    };
    
    public static final ObjectAccessor CurrencySapCode_OA = new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            return ((Payment) obj).getCurrencySapCode();
        }
    };

    public static final ObjectAccessor InsertDate_OA = new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            return ((Payment) obj).getInsertDate();
        }
    }; 
	
    public static final ObjectAccessor DistributionChannelShort_OA = new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            // Dereferences `getDistributor()` directly, so the payment needs a distributor set
            // before this accessor is read.
            return ((Payment) obj).getDistributor().getDistrChannelShort();
        }
    };

    public static final ObjectAccessor SoldTo_OA = new ObjectAccessor()
    {
        public Object getValue(Object obj)
        {
            return ((Payment) obj).getDistributor().getSapCode();
        }
    };
}
