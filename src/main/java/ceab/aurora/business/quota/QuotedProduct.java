/*
 * A Product copy that carries two extra Boolean flags, allocated and sendToSale, both starting as
 * FALSE. The Product-based constructor copies only the oid, name and sapCode from its source.
 */
package ceab.aurora.business.quota;

import ceab.aurora.business.Product;

import core.aurora.service.OID;

public class QuotedProduct extends Product {

	private Boolean allocated = Boolean.FALSE;
	private Boolean sendToSale = Boolean.FALSE;

	public QuotedProduct(){
	}

	public QuotedProduct(OID productId) {
		super(productId);
	}
	
	public QuotedProduct(OID productId, String productName, String sapCode) {
		super(productId, productName, sapCode);
	}
	
	/**
	 * Chains to the oid constructor and then sets name and sapCode one at a time, so the flags
	 * keep their FALSE defaults.
	 */
	public QuotedProduct(Product product) {
		this(product.getOid());
		setName(product.getName());
		setSapCode(product.getSapCode());
	}

	public Boolean getAllocated() {
		return allocated;
	}

	public void setAllocated(Boolean allocated) {
		this.allocated = allocated;
	}

	public Boolean getSendToSale() {
		return sendToSale;
	}

	public void setSendToSale(Boolean sendToSale) {
		this.sendToSale = sendToSale;
	}

}
