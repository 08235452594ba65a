/*
 * Ties a product group and a distributor type to a measure unit. setProductGroupId also sets the
 * object's own OID, so the product group id serves as this record's identity.
 */
package compass.aurora.business.stock;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class MeasureUnitPerGroup extends SingleBusinessObject 
{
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

	public void setMeasureUnit(MeasureUnit unit) {
		 measureUnit = unit;
	}

	public OID getProductGroupId() {
		return productGroupId;
	}

	public void setProductGroupId(int id) {
		setOid(new OID(id));
		this.productGroupId = new OID(id);
	}
	
}
