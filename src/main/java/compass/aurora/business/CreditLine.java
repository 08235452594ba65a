/*
 * Models a credit line granted to a distributor under a credit type. It holds validity dates, a
 * percent, allowed and maximum amounts, a fixed amount in its own currency, debt and credit line
 * sums, a creator, a remark and a product set. The overloaded setters for dates, percent and
 * allowed amount convert their input and pass it to one typed setter, which stores the value and
 * calls fireBOChanged; several other setters store without firing. Display helpers build text from
 * the credit type, dates and amounts. Static ObjectAccessors give generic get and set access to
 * some fields.
 */
package compass.aurora.business;

import compass.aurora.business.credits.CreditProductSetItemList;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.Currency;
import core.aurora.business.CurrencyList;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;

@SuppressWarnings("serial")
public class CreditLine extends SingleBusinessObject 
{
    /**
     * Dates default to an AuDate built from an empty string, and the money and percent fields
     * default to zero, so their getters return non-null values before any setter runs.
     * distributor, type, fixCurrency and productSetList start as null.
     */
    private AuDate dateFrom = new AuDate("");
    private AuDate dateTo = new AuDate("");
    private Distributor distributor;
    private CreditType type;
    /**
     * Number of days used by getRedoneCreditTypeName when the credit type itself has zero delay
     * days; it is set without a change notification.
     */
    private int realDealyTime = 0;
    /**
     * Marked transient, so Java serialization skips the credit type list, and it is null after
     * deserialization.
     */
    private transient CreditTypeList list;

    private AuPercent percent = new AuPercent(0.0);
    private AuMoney allowedAmount = new AuMoney(0.0);
    private AuMoney maxAllowedAmount = new AuMoney(0.0);
    
    private AuMoney fixAmount = new AuMoney(0.0);
    private Currency fixCurrency;

    private String creator = "";
    private CreditProductSetItemList productSetList = null;
    private String remark = "";
    
    private AuMoney debtSum = new AuMoney( 0.0 ); 

	private AuMoney maxCreditLineSum = new AuMoney( 0.0 );  

    public CreditLine(int id)
    {
        this(new OID(Integer.valueOf(id)));
    }

    public CreditLine(OID oid)
    {
        super(oid);
    }

    public CreditLine(int id, CreditType type, Distributor distributor)
    {
        this(new OID(Integer.valueOf(id)), type, distributor);
    }

    /**
     * The type is set first, without a notification; setDistributor then fires a single change
     * event.
     */
    public CreditLine(OID oid, CreditType type, Distributor distributor)
    {
        this(oid);
        setCreditType(type);
        setDistributor(distributor);
    }

    //---  Distributor  -------------------
    
    public void setDistributor(Distributor distributor)
    {
        this.distributor = distributor;
        fireBOChanged();
    }

    public Distributor getDistributor()
    {
        return this.distributor;
    }

    /**
     * Requires a distributor to be set; the same holds for the getDistributorSapCode,
     * getDistributorCode and getDistributorName helpers below.
     */
    public OID getDistributorId() 
    {
        return this.distributor.getOid();    
    }
    
    public void setMaxCreditLineSum( double sum )
    {
        // Stores without calling fireBOChanged. The same is true of setDebtSum, the fix amount and
        // fix currency setters, setRealDelayTime, setCreator, setMaxAllowedAmount, setRemark and
        // setCreditProductSetItemList.
        maxCreditLineSum = new AuMoney( sum );
    }

    public AuMoney getMaxCreditLineSum()
    {
        return maxCreditLineSum;
    }
    
    public String getDistributorSapCode()
    {
        return distributor.getSapCode();
    }

    public String getDistributorCode()
    {
        return distributor.getDistributorCode();
    }

    public String getDistributorName()
    {
        return distributor.getName();
    }

    public void setDebtSum( double value )
    {
       debtSum = new AuMoney( value ); 
    }

    public AuMoney getDebtSum()
    {
       return debtSum; 
    }

    //---  DateFrom  -------------------
    
    public void setDateFrom( String newDateFrom )
    {
        setDateFrom( new AuDate(newDateFrom) );
    }

    public void setDateFrom( AuDate newDateFrom )
    {
        this.dateFrom = newDateFrom;
        fireBOChanged();
    }

    public AuDate getDateFrom()
    {
        return this.dateFrom;
    }

    //---  DateTo  -------------------
    
    public void setDateTo( String newDateTo )
    {
        setDateTo( new AuDate(newDateTo) );
    }

    public void setDateTo( AuDate newDateTo )
    {
        this.dateTo = newDateTo;
        fireBOChanged();
    }

    public AuDate getDateTo()
    {
        return this.dateTo;
    }

    //---  Percent  ------------------------

    public void setPercent( double newPercent )
    {
        setPercent( new AuPercent( newPercent ));
    }

    public void setPercent( Double newPercent )
    {
        setPercent( new AuPercent( newPercent ));
    }

    public void setPercent( String newPercent )
    {
        setPercent( new AuPercent( newPercent ));
    }

    public void setPercent( AuDouble newPercent )
    {
        setPercent( new AuPercent( newPercent ));
    }

    public void setPercent( AuPercent newPercent )
    {
        // Every setPercent overload ends here, and only this one stores the value and fires the
        // change.
        percent = newPercent;
        fireBOChanged();
    }

    public AuPercent getPercent()
    {
        return percent;
    }

    //---  AllowedAmount  ------------------

    public void setAllowedAmount( double newAmount )
    {
        setAllowedAmount( new AuMoney( newAmount ));
    }
    
    public void setAllowedAmount( Double newAmount )
    {
        setAllowedAmount( new AuMoney( newAmount ));
    }
    
    public void setAllowedAmount( AuDouble newAmount )
    {
        setAllowedAmount( new AuMoney( newAmount ));
    }

    public void setAllowedAmount( AuMoney newAmount )
    {
        // Every setAllowedAmount overload ends here, so this is the one place that stores the
        // value and notifies.
        this.allowedAmount = newAmount;
        fireBOChanged();
    }

    public AuMoney getAllowedAmount()
    {
        return this.allowedAmount;
    }

    //---  CreditTypeList  ----------------
    
    public void setCreditTypeList(CreditTypeList list)
    {
        this.list = list;
        fireBOChanged();
    }

    public BusinessObjectList getCreditTypeList()
    {
        return this.list;
    }

    //---  CreditType  --------------------
    
    public void setCreditType(CreditType type)
    {
        // Unlike the date, percent and distributor setters, this one does not call fireBOChanged.
        this.type = type;
    }

    public CreditType getCreditType()
    {
        return this.type;
    }

    //--- CreditTypeName ------------------    

    public String getCreditTypeName()
    {
        return type.getName();
    }

    //---  RealDelayTime  ------------------

    public String getRedoneCreditTypeName()
    {
        // Starts from the type name and replaces it in two cases, decided by the type's OID and
        // its delay days. Example: a type with 0 delay days, an id other than
        // ALL_DEBTS_MUST_BE_PAYED_AT_C_L_FIN_DATE and a real delay time of 30 gives "кредит на 30
        // кал.дня". A type with that id gives "К оплате " followed by dateTo. Any other type keeps
        // its name. Requires a credit type whose delay days are non-null.
        String res = getCreditTypeName();
        CreditType cl_type = getCreditType();

        if ((cl_type.getDelayDays().intValue() == 0) && 
            (cl_type.getOid().toInt() != CreditType.ALL_DEBTS_MUST_BE_PAYED_AT_C_L_FIN_DATE))
        {
            res = "кредит на " + getRealDelayTime() + " кал.дня";
        }

        if ( cl_type.getOid().toInt() == CreditType.ALL_DEBTS_MUST_BE_PAYED_AT_C_L_FIN_DATE )
        {
            res = "К оплате " + getDateTo();
        }

        return res;
    }
    
    public void setRealDelayTime(int newRealDelayTime) 
    {
        this.realDealyTime = newRealDelayTime;
    }

    public int getRealDelayTime() 
    {
        return this.realDealyTime;
    }
    
    //---  FixAmount  ----------------------
    
    public void setFixAmount(AuMoney newFixAmount)
    {
        this.fixAmount = newFixAmount;
    }
    
    public void setFixAmount(Double newFixAmount)
    {
        setFixAmount( new AuMoney(newFixAmount) );
    }
    
    public void setFixAmount(double newFixAmount)
    {
        setFixAmount( new AuMoney(newFixAmount) );
    }

    public void setFixAmount(String newFixAmount)
    {
        setFixAmount( new AuMoney(newFixAmount) );
    }

    public void setMaxCreditLineSum(String newMaxCreditLineSum)
    {
    	// Parses the text through AuMoney, then stores the resulting double as a new AuMoney.
    	double d = new AuMoney(newMaxCreditLineSum).doubleValue();
    	
    	setMaxCreditLineSum(d);
    }

    public AuMoney getFixAmount()
    {
        return this.fixAmount;
    }

    //---  MaxCreditLineSumName  --------------------------------------
    public String getMaxCreditLineSumName()
    {
        // Positive sums print as money. A value of exactly -1 is reset to 0, so this getter
        // changes state, and the zero is then printed. Zero and other negative values give an
        // empty string.
        if( this.getMaxCreditLineSum().doubleValue() > 0 )
        {
            return getMaxCreditLineSum().toString();
        }
        else if( this.getMaxCreditLineSum().doubleValue() == -1 )
        {
            this.setMaxCreditLineSum( 0 );
            return getMaxCreditLineSum().toString();
        }
            return "";
    }

    //---  FixAmountName  --------------------------------------
    public String getFixAmountName()
    {
        // A positive fixed amount prints followed by a space and the fix currency's SAP code,
        // which is empty when no fix currency is set. Zero or a negative amount gives an empty
        // string.
        if( this.getFixAmount().doubleValue() > 0 )
        {
            return getFixAmount().toString() + " " + getFixCurrencySapCode();
        }
            return "";
    }
    
    //---  FixCurrency  ----------------------

    public void setFixCurrency(Currency newFixCurrency)
    {
        this.fixCurrency = newFixCurrency;
    }

    public Currency getFixCurrency()
    {
        return this.fixCurrency;
    }

    //---  FixCurrencySapCode  -------------- 
    
    public String getFixCurrencySapCode()
    {
        return (this.fixCurrency != null)? this.fixCurrency.getSapCode() : "";
    }
    
   //---  FixCurrencyName  ---------------- 
    
    public String getFixCurrencyName()
    {
        return (this.fixCurrency != null)? this.fixCurrency.getName() : "";
    }

    /**
     * Builds the list of currencies offered for the fixed amount: the current fix currency first
     * if one is set, then the distributor's currency and its payment currency, each added only
     * when its OID is not already present. Example: fix currency A, distributor currency A and
     * payment currency B give [A, B]. Needs a distributor with both currencies set.
     */
    public CurrencyList getFixCurrencyList()
    {
        CurrencyList list = new CurrencyList();
        if( this.getFixCurrency() != null )
        {
            list.add( this.getFixCurrency() );
        }
        
        if (!list.containsOid( this.getDistributor().getCurrency().getOid() ) )
        {
            list.add( this.getDistributor().getCurrency() );
        }

        if (!list.containsOid( this.getDistributor().getPaymentCurrency().getOid() ) ) 
        {
            list.add( this.getDistributor().getPaymentCurrency() );
        }
        
        return list;
    }

    public void setCreator( String creator ) 
    {
        this.creator = creator;
    }

    public String getCreator()
    {
        return creator;
    }
    
    public void setMaxAllowedAmount( double maxAllowedSum )
    {
        this.maxAllowedAmount = new AuMoney( maxAllowedSum );
    }
    
    public AuMoney getMaxAllowedAmount() 
    {
        return maxAllowedAmount;
    }
    
    /**
     * Accessor к 'дистрибутору'
     */
    public static final ObjectAccessor Distributor_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((CreditLine) bo).getDistributor();
        }

        public void setValue(Object bo, Object value)
        {
            ((CreditLine) bo).setDistributor((Distributor) value);
        }
    };

    /**
     * Accessor к set'у 'CreditTypeList'
     */
    public static final ObjectAccessor CreditTypeList_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((CreditLine) bo).getCreditTypeList();
        }

        // Casts the value to CreditTypeList, so any other type throws ClassCastException; the
        // setter fires a change event.
        public void setValue(Object bo, Object value)
        {
            ((CreditLine) bo).setCreditTypeList(((CreditTypeList) value));
        }
    };

    /**
     * Accessor к 'dateFrom'
     */
    public static final ObjectAccessor DateFrom_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((CreditLine) bo).getDateFrom();
        }

        // Accepts a String, which setDateFrom(String) parses, or an AuDate; any other type, null
        // included, throws IllegalArgumentException.
        public void setValue(Object bo, Object value)
        {
            if (value instanceof String) 
            {
                ((CreditLine) bo).setDateFrom((String) value);
            } 
            else if (value instanceof AuDate) 
            {
                ((CreditLine) bo).setDateFrom((AuDate) value);
            } 
            else 
            {
                throw new IllegalArgumentException();
            }
        }
    };

    /**
     * Accessor к 'dateTo'
     */
    public static final ObjectAccessor DateTo_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((CreditLine) bo).getDateTo();
        }

        // Uses the same dispatch as DateFrom_OA: a String or an AuDate is accepted, and anything
        // else, including null, throws IllegalArgumentException.
        public void setValue(Object bo, Object value)
        {
            if (value instanceof String) 
            {
                ((CreditLine) bo).setDateTo((String) value);
            }
            else if (value instanceof AuDate) 
            {
                ((CreditLine) bo).setDateTo((AuDate) value);
            } 
            else 
            {
                throw new IllegalArgumentException();
            }
        }
    };

    /**
     * Accessor к 'percent'
     */
    public static final ObjectAccessor Percent_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((CreditLine) bo).getPercent();
        }

        // Accepts a Double, a String or an AuDouble and passes each to the matching setPercent
        // overload; anything else, null included, throws IllegalArgumentException.
        public void setValue(Object bo, Object value)
        {
            CreditLine cl = ((CreditLine) bo);
            if (value instanceof Double) 
            {
                cl.setPercent( (Double) value );
            }
            else if (value instanceof String) 
            {
                cl.setPercent( (String) value );
            }
            else if (value instanceof AuDouble) 
            {
                cl.setPercent( (AuDouble) value );
            }
            else 
            {
                throw new IllegalArgumentException();
            }
        }
    };

    public void setCreditProductSetItemList( CreditProductSetItemList list ) 
    {
        this.productSetList = list;
    }
    
    public CreditProductSetItemList getCreditProductSetItemList() 
    {
        return productSetList;
    }
    
    public String getProductSetName()
    {
        // Requires setCreditProductSetItemList to have been called with a non-null list.
        return getCreditProductSetItemList().getProductSetTypeName();
    }
    
    public void setRemark( String text ) 
    {
        this.remark = text;
    }
    
    public String getRemark()
    {
       return this.remark; 
    }
}
