/*
 * Represents a single debt under a credit line. It is itself a CreditLine built from an existing
 * line, and adds an amount, an amount still to pay, a currency, start and finish dates, and a list
 * of payments. Construction copies the line's settings and sets the debt amount, which also resets
 * the amount to pay. getToPayAmount(AuDate) works out the outstanding sum from the amount minus
 * selected payments. setPayment replaces or adds a payment by OID and emits one change event.
 */
package compass.aurora.business;

import core.aurora.business.Currency;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.log.LoggerContainer;

/**
 * Дебитор.
 * Это класс для хранения всей необходимой информации о единичном долге.
 * Для удобства тут же находится информация о самой линии кредита.
 */
@SuppressWarnings("serial")
public class Debt extends CreditLine implements BillingDocument, GeneralizedCredit
{
    private AuMoney amount;
    private AuMoney toPayAmount;
	private Currency currency;
	private AuDate startDate;
	private AuDate finishDate;
    private PaymentList payments = new PaymentList();     // Платежи

    // ИД кредитной линии
    private OID creditLineId;

    public Debt( CreditLine line, double sum ) 
    {
        this(line, new AuMoney(sum) );
    }

    public Debt( CreditLine line, Double sum) 
    {
        this(line, new AuMoney(sum) );
    }

    public Debt( CreditLine line, AuDouble sum ) 
    {
        this(line, new AuMoney(sum) );
    }

    public Debt(CreditLine line, AuMoney sum) 
    {
        // Reuses the line's id, credit type and distributor, and the calls below copy the other
        // settings. The date range and the credit type list are not copied.
        super(line.getOid().toInt(), line.getCreditType(), line.getDistributor());

        // Линия кредита переносится внутрь Debt. (для удобства )
        // В Debt она находится в виде составных компонент.
        setPercent(line.getPercent());
        setFixAmount(line.getFixAmount());
        setFixCurrency(line.getFixCurrency());
        setRealDelayTime(line.getRealDelayTime());
        setCreator                 (line.getCreator());
        setAllowedAmount           (line.getAllowedAmount());         // разрешенная сумма
        setMaxAllowedAmount        (line.getMaxAllowedAmount().doubleValue());  // максимально допустимая сумма
        setCreditProductSetItemList(line.getCreditProductSetItemList());
        setRemark                  (line.getRemark());
        
        setDebtSum                 (line.getDebtSum().doubleValue() );
        setMaxCreditLineSum        (line.getMaxCreditLineSum().doubleValue());
        // Sets both the amount and the amount to pay to sum.
        setTotalAmount( sum );
    }

    // Номер не изменяется: он определяется типом кредита.
    public void setNumber( String number )
    {
    }

    /**
     * Возвращает в качестве номера название типа кредита.
     */
    public String getNumber()
    {
		return getCreditTypeName();
    }

    //--- StartDate ---------------------------------------------------
    
	public void setStartDate( String newStartDate )
	{
	    setStartDate( new AuDate(newStartDate) );
	}
	
	public void setStartDate( AuDate newStartDate )
	{
		// Firing is switched off while the start date is stored and the inherited setDate is
		// called, then switched back on before one explicit fireBOChanged.
		setFireOnChange( false );
		this.startDate = newStartDate;
        setDate(newStartDate);
		setFireOnChange( true );
		fireBOChanged();
	}
	public AuDate getStartDate()
	{
		return this.startDate;
	}
    //---  FinishDate  --------------------------------------------------

	public void setFinishDate( String newFinishDate )
	{
	    setFinishDate( new AuDate(newFinishDate) );
	}

	public void setFinishDate( AuDate newFinishDate )
	{
		this.finishDate = newFinishDate;
		fireBOChanged();
	}

	public AuDate getFinishDate()
	{
		return this.finishDate;
	}

    public void setDateAccepted(AuDate date) 
    {
       // The accepted date is stored as the finish date, so getDateAccepted and getFinishDate
       // return the same value.
       setFinishDate( date );
    } 
    
    public AuDate getDateAccepted() 
    {
        return getFinishDate();
    }

    //---  Amount  ------------------------------------------------------

	public void setTotalAmount( double newSum ) 
	{
	    this.setTotalAmount( new AuMoney( newSum ) );
	}

	public void setTotalAmount( Double newSum )
	{
	    this.setTotalAmount( new AuMoney( newSum ) );
	}

	public void setTotalAmount( String newSum )
	{
	    // The text is parsed through AuDouble before it is converted to AuMoney.
	    this.setTotalAmount( new AuDouble( newSum ) );
	}

	public void setTotalAmount( AuDouble newSum )
	{
	    this.setTotalAmount( new AuMoney( newSum ) );
	}

    public void setTotalAmount( AuMoney newAuMoney )
    {
        // Each change of the total also resets toPayAmount to the same value, replacing any
        // earlier to-pay figure; the notification comes from setToPayAmount.
        this.amount = newAuMoney;
        setToPayAmount( newAuMoney );
    }

	public AuMoney getTotalAmount() 
	{
		return this.amount;
	}

	public void setToPayAmount( double newSum ) 
	{
		setToPayAmount( new AuMoney(  newSum ) );
	}

	public void setToPayAmount( Double newSum ) 
	{
		setToPayAmount( new AuMoney(  newSum ) );
	}

	public void setToPayAmount( AuDouble newSum ) 
	{
		setToPayAmount( new AuMoney(  newSum ) );
	}

	public void setToPayAmount( AuMoney newSum ) 
	{
		toPayAmount = newSum;
		fireBOChanged();
	}

	public AuMoney getToPayAmount() 
	{
		return toPayAmount;
	}

	public AuMoney getToPayAmount( AuDate dt ) 
	{
		// Builds the outstanding sum from amount and does not use the stored toPayAmount. With a
		// date, only payments of status 0 dated neither later than nor equal to dt are subtracted.
		// With a null date, every payment is subtracted whatever its status, because && binds
		// tighter than ||. Example: amount 1000 with status-0 payments of 300 on day 1 and 200 on
		// day 5 gives 700 for dt day 5, and 500 for dt null.
		AuMoney sum = new AuMoney( amount );
			
		for( int i=0; i<payments.size(); i++ )
		{
			Payment each = (Payment)payments.getBO(i);
			if( null==dt || ( !each.getDate().later( dt ) && !each.getDate().equals(dt) ) && each.getStatus().intValue()==0)
				sum.minus( each.getTotalAmount());
		}
		return sum;
	}

	//---  Valute  -------------------------------------------------------

	public void setCurrency( Currency newCurrency )
	{
		this.currency = newCurrency;
		fireBOChanged();
	}

	public Currency getCurrency()
	{
		return this.currency;
	}

	public String getCurrencySapCode()
	{
		// Requires a currency to be set, as does getCurrencyName.
		return this.currency.getSapCode();
	}

	public String getCurrencyName()
	{
		return this.currency.getName();
	}

	public AuMoney getCurrencyRate(Currency docCurr)
	{
		// Passes the document currency to this debt's currency getRate; a currency must be set.
		return getCurrency().getRate( docCurr );
	}

	//---  Payment  -----------------------------------------------------

	public void addPayment( Payment newPayment )
	{
		payments.addBO( newPayment );
		fireBOChanged();
	}

	public Payment getPayment(OID paymentId) {
		return (Payment)payments.getBO(paymentId);
	}

	public void removePayment(OID paymentId) {
		// Does nothing, and fires nothing, when no payment has that OID.
		if (payments.containsOid(paymentId)) {
			payments.remove(getPayment(paymentId));
			fireBOChanged();
		}
	}

	public PaymentList getPayments()
	{
		return payments;
	}

    public void setPayment(Payment payment)
    {
        // Payments below 0.005, including zero and negative ones, are only logged and are not
        // stored.
        if( payment.getTotalAmount().doubleValue() < 0.005 )
        {
            LoggerContainer.debug( "Debt.setPayment(): Сумма платежки " + payment.getTotalAmount() + " или " + String.valueOf(payment.getTotalAmount().doubleValue()) );
        }
        else
        {
            OID oid = payment.getOid();
            // Firing is switched off while any payment with the same OID is removed and the new
            // one is added, then switched back on before one explicit fireBOChanged.
            setFireOnChange(false);
            if(payments.containsOid(oid))
            {
                payments.remove(getPayment(oid));
            }

            addPayment(payment);
            setFireOnChange(true);
            fireBOChanged();
        }
    } 

   public String getDistrChannelShort() 
   {
       // Returns an empty string when the distributor has no distribution channel; a distributor
       // must be set.
       DistributionChannel chanel = this.getDistributor().getDistributionChannel();
       return chanel != null ? chanel.getShortName() : "";
   }
}
