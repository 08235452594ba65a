package compass.aurora.business;

import core.aurora.business.Currency;
import core.aurora.business.CurrencyRate;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AmountSum;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;

/**
 * Distributor's billing document
 */
public class DistributorBillingDocument extends SingleBusinessObject implements BillingDocument
{
    private String number;
    private AuDate dateAccepted, dateReported;
    private Distributor distributor;
    protected Currency currency;
    protected CurrencyRate rate;
    /**
     * Starts at zero so getTotalAmount and getTotalAmountByRate never see a null amount unless a
     * null is set.
     */
    protected AuMoney totalAmount = new AuMoney(0.);
    
    /**
     * Only changed through setIdentified, which, unlike the other setters, fires no change event.
     */
    private boolean identified = false; // billing document  not identified yet

///////////////////////// DistributorBillingDocument constructors /////////////////////////
    /**
     * @param id - doc's id
     */
    public DistributorBillingDocument(int id) { this(new OID(Integer.valueOf(id))); }
    
    /**
     * @param oid - doc's oid
     */
    public DistributorBillingDocument(OID oid) { super(oid); }
	
///////////////////////// DistributorBillingDocument details /////////////////////////
    public boolean isIdentified() { return identified; }
    public void setIdentified(boolean value) { identified = value; }
    
    /**
	 * @param number - document number to set
	 */
    @Override
    public void setNumber(String number) 
	{ 
		this.number = number; 
		fireBOChanged();
	}


    /**
	 * @return document number
	 */
    @Override
    public String getNumber() { return number; }
    
    /**
     * @param date - string date
     */
	public void setDate(String date ) {	setDate(new AuDate(date));}
	/**
     * @param date - string date
     */
	public void setDateAccepted(String date ) {	setDateAccepted(new AuDate(date)); }	
	

    /**
     * @param date - document date to set
     */
	@Override
	public void setDateAccepted(AuDate date) 
    {
    	dateAccepted = date; 
    	fireBOChanged();
    }


    /**
     * @return document date
     */
    @Override
    public AuDate getDateAccepted() { return dateAccepted; }

    /**
     * @param date - string date
     */
	public void setDateReported(String date ) {	setDateReported(new AuDate(date));}

    /**
     * @param date - document date to set
     */
	public void setDateReported(AuDate date) 
    {
    	dateReported = date; 
    	fireBOChanged();
    }

    /**
     * @return document date
     */
    public AuDate getDateReported() { return dateReported; }

    
    /**
	 * @param distributor to set
	 */
    @Override
    public void setDistributor(Distributor distributor) 
	{ 
		this.distributor = distributor; 
		fireBOChanged();
	}


    /**
	 * @return distributor
	 */
    @Override
    public Distributor getDistributor() { return distributor; }


    
    /**
	 * @return distributor oid
	 */
    public OID getDistributorId() { return distributor.getOid(); }


    /**
	 * @return distributor sapcode
	 */
    public String getDistributorSapCode() { return distributor.getSapCode(); } 

     
	/**
	 * @return distributor distributor code
	 */
    public String getDistributorCode() { return distributor.getDistributorCode(); }


	/**
	 * @return distributor name
	 */
    public String getDistributorName() { return distributor.getName(); }


    /**
     * @param currency to set
     */
	@Override
	public void setCurrency(Currency currency) { this.currency = currency; fireBOChanged(); }
	

    /**
     * @param id - currency id to set
     * @param sapCode - currency sapCode to set
     * @param name - currency name to set
     */
	public void setCurrency(int id, String sapCode, String name) { setCurrency(new OID(Integer.valueOf(id)), sapCode, name); }
	

    /**
     * @param oid - currency oid to set
     * @param sapCode - currency sapCode to set
     * @param name - currency name to set
     */
	public void setCurrency(OID oid, String sapCode, String name) { setCurrency(new Currency(oid, sapCode, name)); }
	

	/**
     * @return currency
     */
	@Override
	public Currency getCurrency() { return currency; }


    /**
     * @return currency id
     */
	public OID getCurrencyId() { return currency.getOid(); }


    /**
     * @return currency sapCode
     */
	public String getCurrencySapCode() { return currency.getSapCode();  }


    /**
     * @return currency name
     */
	public String getCurrencyName() { return currency.getName();  }

	
	/**
    * @param rate to set
    */
	public void setCurrencyRate(CurrencyRate rate)
	{
		this.rate = rate;
		fireBOChanged();
	}


   /**
    * @param currency - currency to set
    * @param otherCurrency - other currency to set
    * @param rate - rate to set
    * @param date - rate date
    */
	public void setCurrencyRate(Currency currency, Currency otherCurrency, double rate, String date )
	{
		// The date string is parsed by AuDate and the rate wrapped as money before the rate
		// document is built.
		setCurrencyRate(currency, otherCurrency, new AuMoney(rate), new AuDate(date));
	}


   /**
    * Builds a rate document from the given values and sets it
    */
	public void setCurrencyRate(Currency currency, Currency otherCurrency, AuMoney rate, AuDate date)
	{
		// Id -1 gives a rate document that has not been stored yet.
		CurrencyRate r = new CurrencyRate(-1);
		r.setCurrency(currency);
		r.setOtherCurrency(otherCurrency);
		r.setRateDate(date);
		r.setRate(rate);
		// Going through the single-argument setter fires one change event after all fields are
		// filled.
		setCurrencyRate(r);
	}

	
   /**
    * @return rate
    */
	public CurrencyRate getCurrencyRate() { return rate;}


   /**
    * @return other currency
    */
	public Currency getOtherCurrency()	{	return (getCurrencyRate()!=null ? getCurrencyRate().getOtherCurrency() : null);	}


   /**
    * @return other currency sapCode
    */
	public String getOtherCurrencySapCode()	{	return (getOtherCurrency()!=null ? getOtherCurrency().getSapCode() : "");	}

	public void setTotalAmount(String sum) { setTotalAmount(new AuMoney(sum)); }
	public void setTotalAmount(double sum) { setTotalAmount(new AuMoney(sum)); }
	public void setTotalAmount(Double sum) { setTotalAmount(new AuMoney(sum)); }


    @Override
    public void setTotalAmount(AuMoney sum) 
    { 
            totalAmount = sum; 
            fireBOChanged();
    }

    
    @Override
    public AuMoney getTotalAmount() {
    	// Each read overwrites the label with the converted sum, so the label follows the current
    	// rate and currency.
    	totalAmount.setLabel(getTotalAmountByRate().toString());
    	return totalAmount;
    }


    /**
     * Kept only so the property has a setter; the value is always computed from amount and rate.
     */
    public void setTotalAmountByRate(String sum) {}  /* intentionally empty */


   /**
    * @return total document amount converted by exchange rate, if any
    */	
	public AmountSum getTotalAmountByRate()
	{
		// With no rate the sum stays in the document currency; otherwise it is converted by the
		// rate.
		AmountSum sum = new AmountSum(totalAmount, currency);
		if(null == rate) return sum;
		return sum.convertSum(rate);
	}
	
	
	public String getDistrChannelShort()
	{
		// Needs a distributor; an absent channel gives an empty string.
		DistributionChannel dc = distributor.getDistributionChannel();
		if(dc!=null)
			return dc.getShortName();
		else
			return "";
	}
	
	public DistributionChannel getDistributionChannel()
	{
		DistributionChannel dc;
		// Bill-to channel takes precedence only when present; otherwise the distributor's own
		// channel, possibly null.
		if(getDistributor().getBillTo() != null && getDistributor().getBillTo().getDistributionChannel()!=null)  //bill-to channel takes precedence
			dc = getDistributor().getBillTo().getDistributionChannel();
		else
			dc = getDistributor().getDistributionChannel();
		return dc;
	}
}
