/*
 * Groups stock exchange items under one address and sums their quantities; the SAP code is taken
 * from the OID's string form at construction.
 */
package ceab.aurora.business.stock;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.service.OID;

public class StockExchangeProductGroup extends Group {

	private String sapCode;
	private String name;

	public StockExchangeProductGroup(OID oid, String name) {
		super(oid, name);
		sapCode = oid.toString();
	}

	public String getSapCode() {
		return sapCode;
	}

	public void setSapCode(String sapCode) {
		this.sapCode = sapCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Sums getToAmount over the items; every item must be a ProductStockExchange or the cast
	 * throws.
	 */
	public int getTotalSend() {
		int result = 0;
		for (BusinessObject bo : getItems()) {
			ProductStockExchange productStockExchange = (ProductStockExchange) bo; 
			result += productStockExchange.getToAmount();
		}
		return result;
	}
	
	/**
	 * Same walk as getTotalSend, but over getFromAmount.
	 */
	public int getTotalReceived() {
		int result = 0;
		for (BusinessObject bo : getItems()) {
			ProductStockExchange productStockExchange = (ProductStockExchange) bo;
			result += productStockExchange.getFromAmount();
		}
		return result;
	}
}
