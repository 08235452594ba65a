package ceab.aurora.business.finance;

import ceab.aurora.business.Product;

import core.aurora.business.Currency;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;

/**
 * The CompensationForPriceChange class represents business object for Compensation For Price Change system 
 */
public class CompensationForPriceChangeItem extends SingleBusinessObject {
	
	public final static int TYPE_PRICE_CHANGE = 4;
	public final static int TYPE_RATE_CHANGE = 3;
	public final static int TYPE_CURRENCY_CHANGE = 20;
	
	/**
	 * New items default to the price change type unless setType is called.
	 */
	private int type = TYPE_PRICE_CHANGE;
	
	private Product product;
	
	private AuMoney oldPrice;
	private AuMoney newPrice;
	private AuPercent oldVAT;
	private AuPercent newVAT;
	private AuMoney diffPrice;
	private AuDouble amount;
	private AuMoney oldCost;
	private AuMoney newCost;
	private AuMoney diffCost;
	private Currency oldCurrency;
	private Currency newCurrency;
	private String distributorSapCode;
	private String distributionChannelShortName;
	
	public String getDistributorSapCode() {
		return distributorSapCode;
	}

	public String getDistributionChannelShortName() {
		return distributionChannelShortName;
	}
	
	public void setDistributorSapCode(String sapCode) {
		distributorSapCode = sapCode;
	}
	
	public void setDistributionChannelShortName(String shortName) {
		distributionChannelShortName = shortName;
	}

	/**
	 * Constructs a persistent CompensationForPriceChange object
	 */
	public CompensationForPriceChangeItem() {
		super();
	}

	/**
	 * Constructs a CompensationForPriceChange object with requested oid.
	 * 
	 * @param oid to initialize this object with
	 */
	public CompensationForPriceChangeItem(OID oid) {
		super(oid);
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public int getType() {
		return type;
	}
	
	/**
	 * Change Product
	 * 
	 * @param product new object value
	 */
	public void setProduct(Product product) {
		this.product = product;
	}

	/**
	 * Take Product
	 * 
	 * @return this object property
	 */
	public Product getProduct() {
		return product;
	}
	
	
	/**
	 * Rate change returns the old currency's SAP code and price change the product's SAP code.
	 * Currency change and any other type return an empty string. Throws if the field used is null.
	 */
	public String getProductSapCode() {
		String s = "";
		switch (type) {
		case CompensationForPriceChangeItem.TYPE_RATE_CHANGE:
			s = getOldCurrency().getSapCode();
			break;
		case CompensationForPriceChangeItem.TYPE_PRICE_CHANGE:
			s = getProduct().getSapCode();
			break;
		case CompensationForPriceChangeItem.TYPE_CURRENCY_CHANGE:
			// Currency change rows carry no product code.
			s = "";
			break;
		}
		
		return s;
	}
	
	public String getProductName() {
		// Unlike getProductSapCode, this tolerates a missing product and returns an empty string.
		return getProduct() == null ? "" : getProduct().getName();
	}

	/**
	 * Change AuMoney object
	 * 
	 * @param newPrice newPrice object value
	 */
	public void setNewPrice(AuMoney newPrice) {
		this.newPrice = newPrice;
	}
	
	public void setNewPrice(double newPrice) {
		setNewPrice(new AuMoney(newPrice));
	}

	/**
	 * Take newPrice
	 * 
	 * @return newPrice object
	 */
	public AuMoney getNewPrice() {
		return newPrice;
	}
	
	/**
	 * Currency change rows show the new currency code in the price column. Every other type shows
	 * newPrice and throws if it is unset.
	 */
	public String getNewPriceName() {
		String s; 
		switch (type) {
		case CompensationForPriceChangeItem.TYPE_CURRENCY_CHANGE:
			s = getNewCurrency().getSapCode();
			break;
		default:
			s = getNewPrice().toString();
		}
		
		return s;
	}

	/**
	 * Change oldPrice
	 * 
	 * @param oldPrice
	 *            new object value
	 */
	public void setOldPrice(AuMoney oldPrice) {
		this.oldPrice = oldPrice;
	}
	
	public void setOldPrice(double oldPrice) {
		setOldPrice(new AuMoney(oldPrice));
	}

	/**
	 * Take oldPrice
	 * 
	 * @return oldPrice object
	 */
	public AuMoney getOldPrice() {
		return oldPrice;
	}
	
	/**
	 * Same rule as getNewPriceName, read from the old currency or old price.
	 */
	public String getOldPriceName() {
		String s; 
		switch (type) {
		case CompensationForPriceChangeItem.TYPE_CURRENCY_CHANGE:
			s = getOldCurrency().getSapCode();
			break;
		default:
			s = getOldPrice().toString();
		}
		
		return s;
	}

	/**
	 * Change newVAT
	 * 
	 * @param newVAT new object value
	 */
	public void setNewVAT(AuPercent newVAT) {
		this.newVAT = newVAT;
	}
	
	public void setNewVAT(double newVAT) {
		setNewVAT(new AuPercent(newVAT));
	}

	/**
	 * Take newVAT
	 * 
	 * @return newVAT object
	 */
	public AuPercent getNewVAT() {
		return newVAT;
	}
	
	/**
	 * An unset VAT prints as an empty string instead of throwing.
	 */
	public String getNewVATasString() {
		return newVAT == null ? "" : newVAT.toString();
	}

	/**
	 * Change oldVAT
	 * 
	 * @param oldVAT new object value
	 */
	public void setOldVAT(AuPercent oldVAT) {
		this.oldVAT = oldVAT;
	}
	
	public void setOldVAT(double oldVAT) {
		setOldVAT(new AuPercent(oldVAT));
	}

	/**
	 * Take oldVAT
	 * 
	 * @return oldVAT object
	 */
	public AuPercent getOldVAT() {
		return oldVAT;
	}
	
	public String getOldVATasString() {
		return oldVAT == null ? "" : oldVAT.toString();
	}

	/**
	 * Change diffPrice
	 * 
	 * @param diffPrice new object value
	 */
	public void setDiffPrice(AuMoney diffPrice) {
		this.diffPrice = diffPrice;
	}
	
	public void setDiffPrice(double diffPrice) {
		setDiffPrice(new AuMoney(diffPrice));
	}


	/**
	 * Take diffPrice
	 * 
	 * @return diffPrice object
	 */
	public AuMoney getDiffPrice() {
		return diffPrice;
	}
	
	/**
	 * Currency change rows leave the difference column empty. Other types need diffPrice set.
	 */
	public String getDiffPriceName() {
		String s; 
		switch (type) {
		case CompensationForPriceChangeItem.TYPE_CURRENCY_CHANGE:
			s = "";
			break;
		default:
			s = getDiffPrice().toString();
		}
		
		return s;
	}

	/**
	 * Change Amount
	 * 
	 * @param amount new object value
	 */
	public void setAmount(AuDouble amount) {
		this.amount = amount;
	}
	
	public void setAmount(double amount) {
		setAmount(new AuDouble(amount));
	}
	
	/**
	 * Take Amount
	 * 
	 * @return amount object
	 */
	public AuDouble getAmount() {
		return amount;
	}
	
	/**
	 * Two decimal places, with the flag passed to AuDouble.format; throws if amount was never set.
	 */
	public String getAmountAsString() {
		return amount.format(2, true);
	}
	
	public void setOldCost(AuMoney cost) {
		oldCost = cost;
	}
	
	public void setOldCost(double cost) {
		setOldCost(new AuMoney(cost));
	}
	
	public AuMoney getOldCost() {
		return oldCost;
	}
	
	public void setNewCost(AuMoney cost) {
		newCost = cost;
	}
	
	public void setNewCost(double cost) {
		setNewCost(new AuMoney(cost));
	}
	
	public AuMoney getNewCost() {
		return newCost;
	}
	
	public void setDiffCost(AuMoney diffCost) {
		this.diffCost = diffCost;
	}
	
	public void setDiffCost(double diffCost) {
		setDiffCost(new AuMoney(diffCost));
	}

	public AuMoney getDiffCost() {
		return diffCost;
	}
	
	/**
	 * For price change the new currency's SAP code is added after the amount, so newCurrency must
	 * be set for that type. Other types print only the amount.
	 */
	public String getDiffCostName() {
		String s; 
		switch (type) {
		case CompensationForPriceChangeItem.TYPE_PRICE_CHANGE:
			s = getDiffCost().toString() + " " + getNewCurrency().getSapCode();
			break;
		default:
			s = getDiffCost().toString();
		}
		return s;
	}
	
	/**
	 * Change oldCurrency
	 * 
	 * @param currency new object value
	 */
	public void setOldCurrency(Currency currency) {
		oldCurrency = currency;
	}

	/**
	 * Take oldCurrency
	 * 
	 * @return oldCurrency object
	 */
	public Currency getOldCurrency() {
		return oldCurrency;
	}

	/**
	 * Change newCurrency
	 * 
	 * @param newCurrency new object value
	 */
	public void setNewCurrency(Currency newCurrency) {
		this.newCurrency = newCurrency;
	}

	/**
	 * Take newCurrency
	 * 
	 * @return newCurrency object
	 */
	public Currency getNewCurrency() {
		return newCurrency;
	}
	/**
	 * Display label per type. An unknown type falls back to the price list change label, which is
	 * the initial value.
	 */
	public String getComments(){
		String name = "Изменение Прайс-листа";		
		switch (type){
		case CompensationForPriceChangeItem.TYPE_PRICE_CHANGE:
			name = "Изменение Прайс-листа";
			break;
		case CompensationForPriceChangeItem.TYPE_CURRENCY_CHANGE:
			name = "Изменени валюты расчета";
			break;
		case CompensationForPriceChangeItem.TYPE_RATE_CHANGE:
			name = "Изменение курса валюты";
			break;
		}
		
		return name;
	}
}
