/*
 * Links a measure unit to a product group and a distributor type, both given as int ids and
 * wrapped in new OIDs.
 */
package ceab.aurora.business.stock;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class MeasureUnitPerGroup extends SingleBusinessObject {
	 private OID productGroupId;
	 private OID distributorTypeId;
	 private MeasureUnit measureUnit;
	
	public OID getDistributorTypeId() {
		return distributorTypeId;
	}

	public void setDistributorTypeId(int distributorTypeId) {
		this.distributorTypeId = new OID(distributorTypeId);
	}
	
	public MeasureUnit getMeasureUnit() {
		return measureUnit;
	}
	
	public void setMeasureUnit(MeasureUnit mu) {
		measureUnit = mu;
	}

	public OID getProductGroupId() {
		return productGroupId;
	}

	public void setProductGroupId(int productGroupId) {
		// The record's own oid is set to the product group id, so two records for the same group
		// but different distributor types share an oid.
		setOid(new OID(productGroupId));
		this.productGroupId = new OID(productGroupId);
	}
}
