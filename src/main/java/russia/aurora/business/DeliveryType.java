/*
 * Describes a delivery type by name, pallet count and maximum weight. Its string form is just the
 * name, or null when the name is unset.
 */
package russia.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuWeight;

public class DeliveryType extends SingleBusinessObject {
	/**
	 * Only this OID constructor exists, so every instance is created with an id.
	 */
	public DeliveryType(OID oid) {
		super(oid);
	}

	/**
	 * Delivery type name
	 */
	private String name;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return(name);
	}

	private int pallets;

	public void setPallets(int pallets) {
		this.pallets = pallets;
	}

	public int getPallets() {
		return pallets;
	}

	private AuWeight maxWeight; // max weight for this delivery type

	public void setMaxWeight(AuWeight w) {
		this.maxWeight = w;
	}

	public AuWeight getMaxWeight() {
		return maxWeight;
	}

	@Override
	public String toString() {
		return(getName());
	}
}
