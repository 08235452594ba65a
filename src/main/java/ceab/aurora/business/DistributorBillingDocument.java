/*
 * Models a distributor billing document with a number, accepted and reported dates, a distributor,
 * a currency, an optional currency rate and a total amount. Most setters store and then call
 * fireBOChanged; setIdentified only stores. The total is kept in the document currency, and
 * getTotalAmountByRate converts it through the rate when one is set. Reading getTotalAmount also
 * writes that converted figure into the stored money's label. Distributor and currency shortcut
 * getters need those objects to be set first, or they throw.
 */
package ceab.aurora.business;

import core.aurora.business.Currency;
import core.aurora.business.CurrencyRate;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AmountSum;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;

public class DistributorBillingDocument extends SingleBusinessObject implements
		BillingDocument {

	private String number;
	private AuDate dateAccepted;
	private AuDate dateReported;
	private Distributor distributor;

	/**
	 * Protected so that subclasses can read the currency, rate and total directly, bypassing the
	 * getters.
	 */
	protected Currency currency;
	protected CurrencyRate rate;
	/**
	 * Starts at zero so that getTotalAmount and getTotalAmountByRate have a value before any total
	 * is set.
	 */
	protected AuMoney totalAmount = new AuMoney(0.0d); // total sum

	/**
	 * Flag indicating if the billing document is identified as a distributor
	 * billing document.
	 * 
	 */
	private boolean identified = false;

	public DistributorBillingDocument(int oid) {
		this(new OID(Integer.valueOf(oid)));
	}

	public DistributorBillingDocument(OID oid) {
		super(oid);
	}

	public boolean isIdentified() {
		return identified;
	}

	/**
	 * Unlike the other setters, this one does not call fireBOChanged.
	 */
	public void setIdentified(boolean identified) {
		this.identified = identified;
	}

	@Override
	public void setNumber(String number) {
		this.number = number;
		fireBOChanged();
	}

	@Override
	public String getNumber() {
		return this.number;
	}

	public void setDate(String date) {
		setDate(new AuDate(date));
	}

	public void setDateAccepted(String date) {
		setDateAccepted(new AuDate(date));
	}

	@Override
	public void setDateAccepted(AuDate date) {
		this.dateAccepted = date;
		fireBOChanged();
	}

	@Override
	public AuDate getDateAccepted() {
		return this.dateAccepted;
	}

	public void setDateReported(String date) {
		setDateReported(new AuDate(date));
	}

	public void setDateReported(AuDate date) {
		this.dateReported = date;
		fireBOChanged();
	}

	public AuDate getDateReported() {
		return this.dateReported;
	}

	@Override
	public void setDistributor(Distributor distributor) {
		this.distributor = distributor;
		fireBOChanged();
	}

	@Override
	public Distributor getDistributor() {
		return this.distributor;
	}

	/**
	 * These distributor shortcuts throw NullPointerException until setDistributor has been called.
	 */
	public OID getDistributorId() {
		return distributor.getOid();
	}

	public String getDistributorSapCode() {
		return distributor.getSapCode();
	}

	public String getDistributorCode() {
		return distributor.getDistributorCode();
	}

	public String getDistributorName() {
		return distributor.getName();
	}

	@Override
	public void setCurrency(Currency currency) {
		this.currency = currency;
		fireBOChanged();
	}

	/**
	 * Builds a fresh Currency from the parts and stores it through setCurrency(Currency), so the
	 * change fires once.
	 */
	public void setCurrency(int currencyOid, String sapCode, String name) {
		setCurrency(new OID(Integer.valueOf(currencyOid)), sapCode, name);
	}

	public void setCurrency(OID currencyOid, String sapCode, String name) {
		setCurrency(new Currency(currencyOid, sapCode, name));
	}

	@Override
	public Currency getCurrency() {
		return this.currency;
	}

	/**
	 * These three currency shortcuts need a currency to be set; otherwise they throw
	 * NullPointerException.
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

	public void setCurrencyRate(CurrencyRate currencyRate) {
		this.rate = currencyRate;
		fireBOChanged();
	}

	public void setCurrencyRate(Currency currency, Currency otherCurrency,
			double rate, String rateDate) {
		setCurrencyRate(currency, otherCurrency, new AuMoney(rate), new AuDate(
				rateDate));
	}

	public void setCurrencyRate(Currency currency, Currency otherCurrency,
			AuMoney rate, AuDate rateDate) {
		// Assembles a new CurrencyRate with id -1 from the given parts and stores it through
		// setCurrencyRate(CurrencyRate), which fires the change.
		CurrencyRate currencyRate = new CurrencyRate(-1);
		currencyRate.setCurrency(currency);
		currencyRate.setOtherCurrency(otherCurrency);
		currencyRate.setRateDate(rateDate);
		currencyRate.setRate(rate);

		setCurrencyRate(currencyRate);
	}

	public CurrencyRate getCurrencyRate() {
		return this.rate;
	}

	/**
	 * Returns null when no rate is set, instead of throwing.
	 */
	public Currency getOtherCurrency() {
		return getCurrencyRate() != null ? getCurrencyRate().getOtherCurrency()
				: null;
	}

	/**
	 * Gives an empty string when there is no rate or the rate has no other currency.
	 */
	public String getOtherCurrencySapCode() {
		return getOtherCurrency() != null ? getOtherCurrency().getSapCode()
				: "";
	}

	/**
	 * This method takes just a String value
	 */
	public void setTotalAmount(String totalAmount) {
		// Parsing of the text is left to the AuMoney string constructor.
		setTotalAmount(new AuMoney(totalAmount));
	}

	public void setTotalAmount(double totalAmount) {
		setTotalAmount(new AuMoney(totalAmount));
	}

	public void setTotalAmount(Double totalAmount) {
		setTotalAmount(new AuMoney(totalAmount));
	}

	@Override
	public void setTotalAmount(AuMoney totalAmount) {
		this.totalAmount = totalAmount;
		fireBOChanged();
	}

	@Override
	public AuMoney getTotalAmount() {
		// Each read refreshes the label of the stored AuMoney with the rate-converted total, and
		// returns that same stored object, not a copy. This fails if totalAmount was set to null.
		totalAmount.setLabel(getTotalAmountByRate().toString());
		return totalAmount;
	}

	/**
	 * Does nothing; the amount by rate is computed from the total amount.
	 */
	public void setTotalAmountByRate(String totalRateAmount) {
	}

	public AmountSum getTotalAmountByRate() {
		// Pairs the total with the document currency; without a rate, that unconverted sum is the
		// result.
		AmountSum result = new AmountSum(totalAmount, currency);
		if (null == rate) {
			return result;
		} else {
			// With a rate, the result is whatever convertSum produces for that rate.
			result = result.convertSum(rate);
		}
		return result;
	}

	/**
	 * Uses the distributor's own channel, not the bill-to party's; it needs a distributor, and a
	 * missing channel gives an empty string.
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

	public DistributionChannel getDistributionChannel() {
		DistributionChannel result = null;
		// Prefers the bill-to party's channel and otherwise uses the distributor's own; it throws
		// if no distributor is set.
		if (this.getDistributor().getBillTo() != null
				&& this.getDistributor().getBillTo().getDistributionChannel() != null) {
			result = this.getDistributor().getBillTo()
					.getDistributionChannel();
		} else {
			result = this.getDistributor().getDistributionChannel();
		}
		return result;
	}
}
