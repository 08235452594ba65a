/*
 * Holds one material-determination row: product fields, a level, three Block order quantities
 * (layer, pallet, case), a handle date and a condition record number. setProduct copies the sap
 * code, rep item code, name and group id from a product while change firing is switched off.
 * repairProduct does the same, then puts back any non-empty sap code or rep item code the row
 * already had.
 */
package ceab.aurora.business;

import ceab.aurora.business.block.Block;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BasicItem;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class MatDet extends BasicItem {
	private MatDetLevel matDetLevel;
	
	private Integer matDetId;
	
	private String productName;
	
	private String productSapCode;
	
	private String repItemCode;
	
	private Integer productId;
	
	private Block orderLayer;

	private Block orderPallet;

	private Block orderCase;
	
	private AuDate handleDate;
	
	private String conditionRecordNumber;

	/**
	 * Writes the same productSapCode field as setProductSapCode, but only this setter calls
	 * fireBOChanged.
	 */
	public void setSapCode(String sapCode) {
		this.productSapCode = sapCode;
		fireBOChanged();
	}

	public String getSapCode() {
		return productSapCode;
	}
	
	public void setGroupId(int groupId) {
		setGroupId(new OID(groupId));
	}
	
	public void setGroupId(OID id) {
		super.setGroupId(id);
		fireBOChanged();
	}
	
	/**
	 * Writes the same productName field as setProductName, and this one also calls fireBOChanged.
	 */
	public void setName(String name) {
		this.productName = name;
		fireBOChanged();
	}

	public String getName() {
		return productName;
	}
	
	/**
	 * Returns false whatever fields are set.
	 */
	public boolean isEmpty() {
		return false;
	}
	
	public MatDet(Integer matDetId) {
		this.matDetId = matDetId;
	}
	
	public MatDetLevel getMatDetLevel() {
		return matDetLevel;
	}

	public void setMatDetLevel(MatDetLevel matDetLevel) {
		this.matDetLevel = matDetLevel;
	}

	public Integer getMatDetId() {
		return matDetId;
	}

	public void setMatDetId(Integer matDetId) {
		this.matDetId = matDetId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public String getProductSapCode() {
		return productSapCode;
	}

	public void setProductSapCode(String productSapCode) {
		this.productSapCode = productSapCode;
	}

	public Block getOrderLayer() {
		return orderLayer;
	}

	public void setOrderLayer(Block orderLayer) {
		this.orderLayer = orderLayer;
	}

	public Block getOrderPallet() {
		return orderPallet;
	}

	public void setOrderPallet(Block orderPallet) {
		this.orderPallet = orderPallet;
	}
	
	public Block getOrderCase() {
		return orderCase;
	}

	public void setOrderCase(Block orderCase) {
		this.orderCase = orderCase;
	}

	public String getRepItemCode() {
		return repItemCode;
	}

	public void setRepItemCode(String repItemCode) {
		this.repItemCode = repItemCode;
	}

	public AuDate getHandleDate() {
		return handleDate;
	}

	public void setHandleDate(AuDate handleDate) {
		this.handleDate = handleDate;
	}

	public String getConditionRecordNumber() {
		return conditionRecordNumber;
	}

	public void setConditionRecordNumber(String conditionRecordNumber) {
		this.conditionRecordNumber = conditionRecordNumber;
	}
	
	/**
	 * Example: a row with sap code X and no rep item code, repaired from a product holding Y and
	 * R, ends with X and R. Null and empty strings both count as absent. The restoring setters run
	 * after setProduct has turned firing back on.
	 */
	public void repairProduct(Product product) {
		String originalSapCode = getSapCode();
		String originalRepItemCode = getRepItemCode();
		setProduct(product);
		if ((originalRepItemCode != null && !originalRepItemCode.equals(""))) {
			setRepItemCode(originalRepItemCode);
		}
		if ((originalSapCode != null && !originalSapCode.equals(""))) {
			setSapCode(originalSapCode);
		}
	}
	
	/**
	 * setFireOnChange(true) is the last step, so the flag is left on even if it was off before the
	 * call.
	 */
	public void setProduct(Product product) {
		setFireOnChange(false);
		setSapCode(product.getSapCode());
		setRepItemCode(product.getRepItemCode());
		setName(product.getName());
		setGroupId(product.getGroupId());
		setFireOnChange(true);
	}
}
