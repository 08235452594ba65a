/*
 * Groups ProductStockExchange items and sums their sent and received amounts. The SAP code starts
 * as the oid's string form, and StockExchangesBulk compares groups through getSapCode.
 */
package compass.aurora.business.stock;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.service.OID;

public class StockExchangeProductGroup extends Group {
	
	private String sapCode;
	private String name;
	
	public StockExchangeProductGroup(OID oid, String name) {
		super(oid, name);
		this.sapCode = oid.toString();
	}
	
	public String getSapCode() {
		return sapCode;
	}
	
	public void setSapCode(String sapCode) {
		this.sapCode = sapCode;
	}
	
	/**
	 * Reads this class's own name field, which only setName assigns; the constructor's name goes
	 * to Group's constructor.
	 */
	@Override
	public String getName() {
		return this.name;
	}
	
	@Override
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Sums toAmount over all items; each item must be a ProductStockExchange or the cast fails.
	 */
	public int getTotalSend() {
		int result = 0;

		for (BusinessObject bo : this.getItems()) {
			ProductStockExchange productStockExchange = (ProductStockExchange) bo;
			result += productStockExchange.getToAmount();
		}
		
		return result;		
	}
	
	/**
	 * Sums fromAmount over all items in the same way.
	 */
	public int getTotalReceived() {
		int result = 0;
		for (BusinessObject bo : this.getItems()) {
			ProductStockExchange productStockExchange = (ProductStockExchange) bo;
			result += productStockExchange.getFromAmount();
		}
		
		return result;		
	}	
}
