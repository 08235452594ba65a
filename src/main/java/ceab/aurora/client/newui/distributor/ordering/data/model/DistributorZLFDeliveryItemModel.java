/*
 * Holds one product line: code, name, price and three quantity values, each stored and returned
 * unchanged.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;

public class DistributorZLFDeliveryItemModel extends DataModel {

	private String productCode;

	private String productName;

	/**
	 * The price and amount fields use wrapper types from the service datatypes package and stay
	 * null until set, so callers must handle a missing price or amount.
	 */
	private AuMoney price;

	private AuInteger amountInCase;

	private AuInteger amountPieces;

	/**
	 * amountCases is an AuDouble while the piece counts are AuInteger; the class never derives
	 * cases from amountPieces and amountInCase, so the caller must set all three consistently.
	 */
	private AuDouble amountCases;

	public DistributorZLFDeliveryItemModel(int id)
	{
		super(id);
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public AuMoney getPrice() {
		return price;
	}

	public void setPrice(AuMoney price) {
		this.price = price;
	}

	public AuInteger getAmountInCase() {
		return amountInCase;
	}

	public void setAmountInCase(AuInteger amountInCase) {
		this.amountInCase = amountInCase;
	}

	public AuInteger getAmountPieces() {
		return amountPieces;
	}

	public void setAmountPieces(AuInteger amountPieces) {
		this.amountPieces = amountPieces;
	}

	public AuDouble getAmountCases() {
		return amountCases;
	}

	public void setAmountCases(AuDouble amountCases) {
		this.amountCases = amountCases;
	}


}
