/*
 * Holds one stock movement of a product at an address: outcome and income amounts, target and
 * source address SAP codes with their amounts, and a post date. The inherited SAP code and name
 * accessors read and write the product's fields. The address id is stored in the inherited group
 * id.
 */
package compass.aurora.business.stock;

import core.aurora.business.BasicItem;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class ProductStockExchange extends BasicItem 
{
	private String addressSapCode;
	private String addressName;
	private String productSapCode;
	private String productName;
	/**
	 * A plain int that is kept apart from the OID passed to the constructor.
	 */
	private int productId;
	private int outcome;
	private String toAddressSapCode;
	private int toAmount;
	private String fromAddressSapCode;
	private int fromAmount;
	private int income;
	private AuDate postDate;
	
	
	public ProductStockExchange(OID oid) 
	{
		super(oid);
	}

	/**
	 * A movement record never counts as empty, so checks that drop empty items keep every record.
	 */
	@Override
	public boolean isEmpty() { return false; }
	
	/**
	 * The inherited SAP code maps to the product code; the address code has its own accessors.
	 */
	@Override
	public void setSapCode(String sapCode) { productSapCode = sapCode; }
	
	@Override
	public String getSapCode() { return productSapCode; }

	@Override
	public void setName(String name) { productName = name; }

	@Override
	public String getName() { return productName; }

	public String getAddressSapCode() {
		return addressSapCode;
	}

	public void setAddressSapCode(String addressSapCode) {
		this.addressSapCode = addressSapCode;
	}

	public String getAddressName() {
		return addressName;
	}

	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}
	
	/**
	 * Reads back the value that setAddressId stored as the group id.
	 */
	public int getAddressId() { return getGroupId().toInt(); }

	public void setAddressId(int addressId) { setGroupId(new OID(addressId)); }

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public int getOutcome() {
		return outcome;
	}

	public void setOutcome(int outcome) {
		this.outcome = outcome;
	}

	public String getToAddressSapCode() {
		return toAddressSapCode;
	}

	public void setToAddressSapCode(String toAddressSapCode) {
		this.toAddressSapCode = toAddressSapCode;
	}

	public int getToAmount() {
		return toAmount;
	}

	public void setToAmount(int toAmount) {
		this.toAmount = toAmount;
	}

	public String getFromAddressSapCode() {
		return fromAddressSapCode;
	}

	public void setFromAddressSapCode(String fromAddressSapCode) {
		this.fromAddressSapCode = fromAddressSapCode;
	}

	public int getFromAmount() {
		return fromAmount;
	}

	public void setFromAmount(int fromAmount) {
		this.fromAmount = fromAmount;
	}

	public int getIncome() {
		return income;
	}

	public void setIncome(int income) {
		this.income = income;
	}

	public AuDate getPostDate() {
		return postDate;
	}

	public void setPostDate(AuDate postDate) {
		this.postDate = postDate;
	}

}
