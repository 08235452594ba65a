/*
 * Models a discount tied to an invoice, with two money values (amount and value), a remark, a
 * discount type, a currency and a distributor. Every numeric overload of setAmount and setValue
 * wraps its input in AuMoney and delegates to the AuMoney setter, which stores it and calls
 * fireBOChanged; setInvoice and setCurrency store without firing. Convenience getters reach
 * through the linked objects: the invoice-based ones fall back to an empty string, while the
 * currency, type and distributor ones need those objects to be set.
 */
package ceab.aurora.business;

import core.aurora.business.Currency;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;

/**
 * Represents a discount object, related with an invoice
 * 
 * Each Discount object can be linked to only one invoice
 * 
 */
public class Discount extends SingleBusinessObject {

	private Invoice invoice;
	/**
	 * Backs getAmount and setAmount; it is independent of the discount field below.
	 */
	private AuMoney amount; // discount amount
	/**
	 * Backs getValue and setValue, not getAmount.
	 */
	private AuMoney discount; // discount sum
	private String remark;
	private DiscountType type;
	private Currency currency;
	private Distributor distributor;

	public Discount(int oid) {
		this(new OID(Integer.valueOf(oid)));
	}

	public Discount(OID oid) {
		super(oid);
	}

	public Invoice getInvoice() {
		return invoice;
	}

	public void setInvoice(Invoice invoice) {
		this.invoice = invoice;
	}

	/**
	 * Every overload ends in setAmount(AuMoney), so change notification happens in one place.
	 */
	public void setAmount(double amount) {
		setAmount(new AuMoney(amount));
	}

	public void setAmount(Double amountDouble) {
		setAmount(new AuMoney(amountDouble));
	}

	public void setAmount(AuDouble amount) {
		setAmount(new AuMoney(amount));
	}

	public void setAmount(AuMoney amount) {
		this.amount = amount;
		fireBOChanged();
	}

	public AuMoney getAmount() {
		return amount;
	}

	/**
	 * Same funnel as setAmount: each overload reaches setValue(AuMoney), which fires the change.
	 */
	public void setValue(double discountSum) {
		setValue(new AuMoney(discountSum));
	}

	public void setValue(Double discountSum) {
		setValue(new AuMoney(discountSum));
	}

	public void setValue(AuDouble discountSum) {
		setValue(new AuMoney(discountSum));
	}

	public void setValue(AuMoney discountSum) {
		this.discount = discountSum;
		fireBOChanged();
	}

	public AuMoney getValue() {
		return discount;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public Currency getCurrency() {
		return currency;
	}

	/**
	 * Throws NullPointerException if no currency is set; the same holds for the two currency
	 * getters below.
	 */
	public OID getCurrencyId() {
		return currency.getOid();
	}

	public String getCurrencySapCode() {
		return currency.getSapCode();
	}

	public String getCurrencyName() {
		return currency.getName();
	}

	public void setRemark(String remark) {
		this.remark = remark;
		fireBOChanged();
	}

	public String getRemark() {
		return remark;
	}

	public void setDiscountType(DiscountType type) {
		this.type = type;
		fireBOChanged();
	}

	public DiscountType getDiscountType() {
		return type;
	}

	/**
	 * Requires setDiscountType to have been called; with a null type these three getters throw.
	 */
	public OID getDiscountTypeId() {
		return type.getOid();
	}

	public String getDiscountTypeSapCode() {
		return type.getSapCode();
	}

	public String getDiscountTypeName() {
		return type.getName();
	}

	/**
	 * With no linked invoice, this returns an empty string instead of failing.
	 */
	public String getInvoiceNumber() {
		if (null == invoice) {
			return "";
		} else {
			return invoice.getNumber();
		}
	}

	public String getInvoiceDate() {
		if (null == invoice) {
			return "";
		} else {
			return invoice.getDate().toString();
		}
	}

	public void setDistributor(Distributor d) {
		this.distributor = d;
		fireBOChanged();
	}

	/**
	 * Requires a distributor; setDistributor must come first.
	 */
	public String getDistributorSapCode() {
		return distributor.getSapCode();
	}

	/**
	 * Reads the channel from the distributor itself, not from its bill-to party; a missing channel
	 * gives an empty string.
	 */
	public String getDistrChannelShort() {
		DistributionChannel distributionChannel = distributor
				.getDistributionChannel();
		if (null != distributionChannel) {
			return distributionChannel.getShortName();
		} else {
			return "";
		}
	}

	/**
	 * Prefers the bill-to party's channel and falls back to the distributor's own channel when
	 * there is no bill-to or it has no channel. For example, if the bill-to has channel X and the
	 * distributor has channel Y, this returns X.
	 */
	public DistributionChannel getDistributionChannel() {
		DistributionChannel result = null;
		if (distributor.getBillTo() != null
				&& distributor.getBillTo().getDistributionChannel() != null) {
			result = distributor.getBillTo().getDistributionChannel();
		} else {
			result = distributor.getDistributionChannel();
		}
		return result;
	}
}
