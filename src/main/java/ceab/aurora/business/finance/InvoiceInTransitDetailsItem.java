/*
 * Flat holder for one detail row of compensation on invoices in transit. Each field is a plain
 * value with a getter and setter, and nothing is computed or validated. Product, region,
 * distributor and currency are stored as separate strings rather than linked objects, so each must
 * be set on its own. Every object field reads null until set, while the int id reads 0.
 */
package ceab.aurora.business.finance;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;

/**.
 * Class represents Компенсация на инвоисы в пути Detail items
 */
public class InvoiceInTransitDetailsItem extends SingleBusinessObject {
	/**
	 * A plain int, so it reads 0 until set, unlike the object fields below, which read null.
	 */
	private int transitCorrectionDetailId;
	private String regionName;
	private String distributorSapCode;
	private String distributionChannelShortName;
	private String invoiceNumber;
	/**
	 * The invoice date and the report date are kept separately, and nothing here orders or
	 * compares them.
	 */
	private AuDate invoiceDate;
	private AuDate invoiceReportDate;
	private AuDouble invoiceAmount;
	/**
	 * Date of the price change the row refers to. It is stored independently of the invoice dates.
	 */
	private AuDate priceChangeDate;
	private String productName;
	private String productSapCode;
	/**
	 * Typed as AuPercent, whereas priceDifSum beside it is AuMoney. The two are set independently.
	 */
	private AuPercent priceDifSumVat;
	private AuMoney priceDifSum;
	/**
	 * Old and new prices are per case. No total from price times cases is derived here, so any sum
	 * must be set through priceDifSum.
	 */
	private AuMoney oldPricePerCase;
	private AuMoney newPricePerCase;
	/**
	 * Old and new VAT are stored as given, with no link to the per-case prices.
	 */
	private AuPercent oldVat;
	private AuPercent newVat;
	/**
	 * Held as AuDouble, so fractional case counts are accepted.
	 */
	private AuDouble cases;
	/**
	 * Currency is kept as both a display name and a SAP code. Each is set separately, with no
	 * check that they match.
	 */
	private String currencyName;
	private String currencySapCode;
	/**
	 * Free text set by the caller. Nothing here derives it from a type code.
	 */
	private String comments;
	
	public int getTransitCorrectionDetailId() {
		return transitCorrectionDetailId;
	}
	
	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
	
	public String getProductSapCode() {
		return productSapCode;
	}

	public void setProductSapCode(String productSapCode) {
		this.productSapCode = productSapCode;
	}

	public void setTransitCorrectionDetailId(int transitCorrectionDetailId) {
		this.transitCorrectionDetailId = transitCorrectionDetailId;
	}
	
	public String getRegionName() {
		return regionName;
	}
	
	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}
	
	public String getDistributorSapCode() {
		return distributorSapCode;
	}
	
	public void setDistributorSapCode(String distributorSapCode) {
		this.distributorSapCode = distributorSapCode;
	}
	
	public String getDistributionChannelShortName() {
		return distributionChannelShortName;
	}
	
	public void setDistributionChannelShortName(String distributionChannelShortName) {
		this.distributionChannelShortName = distributionChannelShortName;
	}
	
	public String getInvoiceNumber() {
		return invoiceNumber;
	}
	
	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}
	
	public AuDate getInvoiceDate() {
		return invoiceDate;
	}
	
	public void setInvoiceDate(AuDate invoiceDate) {
		this.invoiceDate = invoiceDate;
	}
	
	public AuDate getInvoiceReportDate() {
		return invoiceReportDate;
	}
	
	public void setInvoiceReportDate(AuDate invoiceReportDate) {
		this.invoiceReportDate = invoiceReportDate;
	}
	
	public AuDouble getInvoiceAmount() {
		return invoiceAmount;
	}
	
	public void setInvoiceAmount(AuDouble invoiceAmount) {
		this.invoiceAmount = invoiceAmount;
	}
	
	public AuDate getPriceChangeDate() {
		return priceChangeDate;
	}
	
	public void setPriceChangeDate(AuDate priceChangeDate) {
		this.priceChangeDate = priceChangeDate;
	}
	
	public String getProductName() {
		return productName;
	}
	
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	public AuPercent getPriceDifSumVat() {
		return priceDifSumVat;
	}
	
	public void setPriceDifSumVat(AuPercent priceDifSumVat) {
		this.priceDifSumVat = priceDifSumVat;
	}
	
	public AuMoney getPriceDifSum() {
		return priceDifSum;
	}
	
	public void setPriceDifSum(AuMoney priceDifSum) {
		this.priceDifSum = priceDifSum;
	}
	
	public AuMoney getOldPricePerCase() {
		return oldPricePerCase;
	}
	
	public void setOldPricePerCase(AuMoney oldPricePerCase) {
		this.oldPricePerCase = oldPricePerCase;
	}
	
	public AuMoney getNewPricePerCase() {
		return newPricePerCase;
	}
	
	public void setNewPricePerCase(AuMoney newPricePerCase) {
		this.newPricePerCase = newPricePerCase;
	}
	
	public AuPercent getOldVat() {
		return oldVat;
	}
	
	public void setOldVat(AuPercent oldVat) {
		this.oldVat = oldVat;
	}
	
	public AuPercent getNewVat() {
		return newVat;
	}
	
	public void setNewVat(AuPercent newVat) {
		this.newVat = newVat;
	}
	
	public AuDouble getCases() {
		return cases;
	}
	
	public void setCases(AuDouble cases) {
		this.cases = cases;
	}
	
	public String getCurrencyName() {
		return currencyName;
	}
	
	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}
	
	public String getCurrencySapCode() {
		return currencySapCode;
	}
	
	public void setCurrencySapCode(String currencySapCode) {
		this.currencySapCode = currencySapCode;
	}
}
