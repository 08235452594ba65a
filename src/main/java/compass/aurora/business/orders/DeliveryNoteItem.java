/*
 * A delivery note line: a Product that carries cases, pieces, netto and brutto weight and a
 * pet-care flag. String setters let parsed text values be loaded. DeliveryNote sums these fields
 * across its items to build its totals.
 */
package compass.aurora.business.orders;

import compass.aurora.business.Product;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuInteger;

public class DeliveryNoteItem extends Product {

	/**
	 * Cases and pieces start at zero, so DeliveryNote's sums never meet a null in these two
	 * fields. Weights and petCare start null.
	 */
	private AuDouble cases = new AuDouble(0.0);
	private AuDouble pieces = new AuDouble(0.0);
	private AuDouble nettoWeight;
	private AuDouble bruttoWeight;
	private Boolean petCare;

	public DeliveryNoteItem(OID productId) {
		super(productId);
	}

	public DeliveryNoteItem() {
		super();
	}

	public AuDouble getCases() {
		return cases;
	}

	public void setCases(AuDouble cases) {
		this.cases = cases;
	}

	public void setCases(String cases) {
		setCases(new AuDouble(cases));
	}

	public void setCases(int cases) {
		this.cases = new AuDouble(cases);
	}

	public AuDouble getPieces() {
		return pieces;
	}

	public void setPieces(AuDouble pieces) {
		this.pieces = pieces;
	}

	/**
	 * Stores the value as pieces. A null string leaves pieces unchanged.
	 */
	public void setPallets(String pallets) {
		if (pallets != null) {
			this.setPieces(new AuDouble(pallets));
		}
	}

	public AuDouble getBruttoWeight() {
		return bruttoWeight;
	}

	public void setBruttoWeight(AuDouble bruttoWeight) {
		this.bruttoWeight = bruttoWeight;
	}

	public void setBruttoWeight(String bruttoWeight) {
		if (bruttoWeight != null) {
			this.setBruttoWeight(new AuDouble(bruttoWeight));
		}
	}

	public AuDouble getNettoWeight() {
		return nettoWeight;
	}

	public void setNettoWeight(AuDouble nettoWeight) {
		this.nettoWeight = nettoWeight;
	}

	public void setNettoWeight(String nettoWeight) {
		if (nettoWeight != null) {
			this.setNettoWeight(new AuDouble(nettoWeight));
		}
	}

	/**
	 * Boolean.valueOf gives TRUE only for "true" in any letter case. Any other text, null
	 * included, gives FALSE, so petCare is null only until this is first called.
	 */
	public void setPetCare(String isPetCare) {
		this.petCare = Boolean.valueOf(isPetCare);
	}

	public Boolean getPetCare() {
		return petCare;
	}

	/**
	 * This overload and setPositionNumber(String) skip null input instead of building an OID or
	 * AuInteger from it.
	 */
	public void setOid(String oid) {
		if (oid != null) {
			this.setOid(new OID(oid));
		}
	}

	public void setPositionNumber(String position) {
		if (position != null) {
			setPositionNumber(new AuInteger(position));
		}
	}

}
