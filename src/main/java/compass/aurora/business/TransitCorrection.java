/*
 * Holds one transit correction with a distributor, an invoice, a currency, an optional exchange
 * rate and a money total. Every setter stores its value and then calls fireBOChanged, which
 * signals the change through the base class. The total can be read raw or converted by the rate.
 * Reading the raw total also refreshes its label with the converted text.
 */
package compass.aurora.business;

import core.aurora.business.Currency;
import core.aurora.business.CurrencyRate;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AmountSum;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;

public class TransitCorrection extends SingleBusinessObject {

	private Distributor distributor;
	
	protected Currency currency;
	protected CurrencyRate rate;

	/**
	 * Starts at zero. Each string and number setter wraps its input in a new AuMoney and replaces
	 * this field.
	 */
	protected AuMoney totalAmount = new	AuMoney(0.0);
	
	protected Invoice invoice;
	   
	public TransitCorrection(int oid) {
		this(new OID(oid));
	}

	public TransitCorrection(OID oid) {
		super(oid);
	}

	public void setDate (String date) {
		setDate(new AuDate(date));
	}

	public Distributor getDistributor() {
		return distributor;
	}

	public void setDistributor(Distributor distributor) {
		this.distributor = distributor;
		fireBOChanged();
	}
	    
	public Invoice getInvoice() {
		return invoice;
	}
	
	public void setInvoice(Invoice invoice) {
		this.invoice = invoice;
		fireBOChanged();
	}


	public Currency getCurrency() {
		return currency;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
		fireBOChanged();
	}

	public CurrencyRate getCurrencyRate() {
		return rate;
	}

	public void setCurrencyRate(CurrencyRate rate) {
		this.rate = rate;
		fireBOChanged();
	}
  
    public void setTotalAmountByRate(String sum) {
    	/** derived from total amount and rate, nothing to set */ 
    }

	/**
	 * Wraps the raw total with the currency. With no rate set it returns that sum unconverted;
	 * otherwise it returns the result of convertSum with the rate.
	 */
	public AmountSum getTotalAmountByRate() {
		AmountSum sum = new AmountSum(totalAmount, currency);
		if( null == rate ) return sum;
		return sum.convertSum(rate); 
    }

	public void setTotalAmount(String sum) {
    	setTotalAmount(new AuMoney(sum));
    }

    public void setTotalAmount(double sum) {
    	setTotalAmount(new AuMoney(sum));
    }

    public void setTotalAmount(Double sum) {
    	setTotalAmount(new AuMoney(sum));
    }
	
	public void setTotalAmount(AuMoney sum) {
		totalAmount = sum;
		fireBOChanged();
	}
	
	public AuMoney getTotalAmount() {
		// Mutates the stored AuMoney on every read, setting its label to the text of the
		// rate-converted sum, so the label reflects the rate current at that moment.
		totalAmount.setLabel( getTotalAmountByRate().toString());
		return totalAmount;
	}

}
