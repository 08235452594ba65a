package compass.aurora.business;

import core.aurora.business.Currency;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;

/**
 * Discount.
 */
public class Discount extends SingleBusinessObject
{
    private Invoice invoice;
    private AuMoney amount, discount;
    private String remark;
    private DiscountType type;
    private Currency currency;
    private Distributor distributor;

///////////////////////// Discount constructors /////////////////////////
    /**
     * constructor with its id
     * @param id - discount id
     */
    public Discount(int id) { this(new OID(Integer.valueOf(id))); }
    
	/**
	 * constructor with its oid
	 * @param oid - discount oid
	 */
    public Discount(OID oid) { super(oid); }

///////////////////////// Discount details /////////////////////////
    /**
     * invoice
     */
    public Invoice getInvoice() { return invoice; }


    /**
     * invoice
     * @param invoice - to set
     */
    public void setInvoice(Invoice invoice) { this.invoice = invoice; }
	
    /**
     * invoice amount value
     * @param sum - invoice amount sum to set
     */
    public void setAmount(double sum) { setAmount(new AuMoney(sum)); }


    /**
     * invoice amount value
     * @param sum - invoice total amount sum to set
     */
    public void setAmount(Double sum) { setAmount(new AuMoney(sum)); }


    /**
     * invoice amount value
     * @param sum - invoice total amount sum to set
     */
    public void setAmount(AuDouble sum) { setAmount(new AuMoney(sum)); }


    /**
     * invoice amount value
     * @param sum - invoice total amount sum to set
     */
    public void setAmount(AuMoney sum) 
    {
        // Every setter here fires a change event so listeners see the new value; setInvoice and
        // setCurrency do not fire one.
        amount = sum;
        fireBOChanged();
    }
    
    /**
     * invoice amount value
     * @return invoice amount sum
     */
    public AuMoney getAmount() { return amount; }
    
	
    /**
     * discount value
     * @param sum - total discount sum to set
     */
    public void setValue(double sum) { setValue(new AuMoney(sum)); }


    /**
     * discount value
     * @param sum - total discount sum to set
     */
    public void setValue(Double sum) { setValue(new AuMoney(sum)); }


    /**
     * discount value
     * @param sum - total discount sum to set
     */
    public void setValue(AuDouble sum) { setValue(new AuMoney(sum)); }


    /**
     * discount value
     * @param sum - total discount sum to set
     */
    public void setValue(AuMoney sum) 
    { 
        // Stored as the discount field, so getValue and setValue work on the discount, not on the
        // amount.
        discount = sum; 
        fireBOChanged();
    }
    
    /**
     * discount value
     * @return total discount sum
     */
    public AuMoney getValue() { return discount; }
    
	
    /**
     * currency
     * @param currency - to set
     */
    public void setCurrency(Currency currency) { this.currency = currency; }

    /**
     * currency
     * @return currency
     */
    public Currency getCurrency() { return currency; }

    /**
     * currency oid
     */
    public OID getCurrencyId() { return currency.getOid(); }


    /**
     * currency sapcode
     */
    public String getCurrencySapCode() { return currency.getSapCode();  }


    /**
     * currency name
     */
    public String getCurrencyName() { return currency.getName();  }


    /**
	 * @param remark - discount remark to set
	 */
    public void setRemark(String remark) 
	{ 
		this.remark = remark; 
		fireBOChanged();
	}
    
	
    /**
	 * @return discount remark
	 */
    public String getRemark() { return remark; }


    public void setDiscountType(DiscountType type) { this.type = type; fireBOChanged();}

    public DiscountType getDiscountType() { return type; }

    /**
     * Throws NullPointerException when no discount type has been set; the same holds for the
     * sapcode and name getters.
     */
    public OID getDiscountTypeId() { return type.getOid(); }
    
    public String getDiscountTypeSapCode() { return type.getSapCode(); }

    public String getDiscountTypeName() { return type.getName(); }


    /**
     * invoice document number
     * @return invoice document number
     */
    public String getInvoiceNumber() 
    {
	    // Without an invoice, an empty string is returned instead of null.
	    if(invoice == null) return "";
	    return invoice.getNumber();
    }
	
    /**
     * invoice document date
     * @return invoice document date
     */
    public String getInvoiceDate() 
    { 
	    if(invoice == null) return "";
	    // Assumes an attached invoice always has a date; a null date throws.
	    return invoice.getDate().toString();
    }

    public void setDistributor(Distributor distributor) { this.distributor = distributor; fireBOChanged();}
    /**
     * Requires a distributor; before setDistributor this throws NullPointerException.
     */
    public String getDistributorSapCode() { return distributor.getSapCode(); }
     
    public String getDistrChannelShort()
   	{
   		// A distributor with no channel yields an empty short name, not null.
   		DistributionChannel dc = distributor.getDistributionChannel();
   		if(dc!=null)
   			return dc.getShortName();
   		else
   			return "";
   	}
   
    public DistributionChannel getDistributionChannel()
   	{
   		DistributionChannel dc;
   		// The bill-to channel wins only when both the bill-to and its channel are present;
   		// otherwise the distributor's own channel is used, which may be null.
   		if(distributor.getBillTo() != null && distributor.getBillTo().getDistributionChannel()!=null)  //bill-to channel takes precedence
   			dc = distributor.getBillTo().getDistributionChannel();
   		else
   			dc = distributor.getDistributionChannel();
   		return dc;
   	}
}
