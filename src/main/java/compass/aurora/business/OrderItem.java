/*
 * Models one order line built from a PriceBasedItem with pallet, layer, case and piece quantities,
 * a remark, a reject reason and a surcharge amount. The constructors either pass quantities to the
 * parent constructor or copy price, income price, VAT and surcharge from the price list item and
 * set each quantity through the parent setters. Equality is by the four quantities and the remark,
 * while the hash code comes from the object id. The no-argument total setters are empty, so a
 * group calculate leaves this type's totals as they already are.
 */
package compass.aurora.business;

import compass.aurora.service.Util;

import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuMoney;

public class OrderItem extends OrderBOItem {
	private String rejectReason = "";
	private AuMoney surchargeAmount = new AuMoney(0.0);

    public OrderItem(OID oid) {
        super(oid);
    }

    public OrderItem(PriceBasedItem pricelistItem) {
        super(pricelistItem, 0, 0, 0, 0, ""); // nessuna quantità
		setRejectReason("");
    }

    /**
     * The int quantities are boxed and passed to the same parent constructor as the other remark
     * variants; the reject reason is cleared to an empty string.
     */
    public OrderItem(PriceBasedItem pricelistItem, int pallet, int layer, int cases, int piece, String remark) {

        super(pricelistItem, new Integer(pallet), new Integer(layer), new Integer(cases), new Integer(piece), remark);
		setRejectReason("");
    }

	public OrderItem(PriceBasedItem pricelistItem, int pallet, int layer, int cases, int piece, String remark, String rejectReason) {
    	super(pricelistItem, new Integer(pallet), new Integer(layer), new Integer(cases), new Integer(piece), remark);
    	setRejectReason(rejectReason);
	}

    /**
     * Copies the four price fields and quantities one by one instead of using the parent's
     * quantity constructor; no remark or reject reason is set, so both keep their defaults.
     */
    public OrderItem(PriceBasedItem pricelistItem, Integer pallet, Integer layer, Integer cases, Integer piece) {
        super(pricelistItem);
        super.setPrice(pricelistItem.getPrice());
        super.setPriceIncome(pricelistItem.getPriceIncome());
        super.setVat(pricelistItem.getVat());
        super.setSurcharge(pricelistItem.getSurcharge());
        super.setPallet(pallet);
        super.setLayer(layer);
        super.setCases(cases);
        super.setPiece(piece);
    }

    public OrderItem(PriceBasedItem priceListItem, Integer pallet, Integer layer, Integer cases, Integer piece, String remark) {
        super(priceListItem);
        super.setPrice(priceListItem.getPrice());
        super.setPriceIncome(priceListItem.getPriceIncome());
        super.setVat(priceListItem.getVat());
        super.setSurcharge(priceListItem.getSurcharge());
        super.setPallet(pallet);
        super.setLayer(layer);
        super.setCases(cases);
        super.setPiece(piece);
        super.setRemark(remark);
    }

    /**
     * Compares pallet, layer, case and piece counts and remark through Util.compareObjects,
     * stopping at the first difference; any non-OrderItem, including null, is unequal.
     */
    public boolean equals(Object o) {
        if(o instanceof OrderItem) {
            OrderItem orderItem = (OrderItem) o;
            if(!Util.compareObjects(getPallet(), orderItem.getPallet()))
                return false;
            if(!Util.compareObjects(getLayer(), orderItem.getLayer()))
                return false;
            if(!Util.compareObjects(getCases(), orderItem.getCases()))
                return false;
            if(!Util.compareObjects(getPiece(), orderItem.getPiece()))
                return false;
            return Util.compareObjects(getRemark(), orderItem.getRemark());
        } else
            return false;
    }

    /**
     * Empty overrides: calculate in OrderBOItemGroup calls these, and here they change nothing.
     */
    public void setTotalCost() {
    }

    public void setTotalWeightBrutto() {
    }

    public void setTotalPallet() {
    }

    public void setTotalCases() {
    }

    public int hashCode() {
        // A null oid gives hash 0; otherwise the oid's integer form is used.
        return (getOid() != null) ? getOid().toInt() : 0;
    }

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
		fireBOChanged();
	}

	public String getRejectReason() {
		// A null stored reason is read back as an empty string, so callers never see null.
		return null == rejectReason ? "" : rejectReason;
	}


	public AuMoney getSurchargeAmount() {
		return surchargeAmount;
	}

	/**
	 * Unlike the other setters here, this one stores the amount without calling fireBOChanged.
	 */
	public void setSurchargeAmount(AuMoney surchargeAmount) {
		this.surchargeAmount = surchargeAmount;
	}

	public void setSurchargeAmount(double surchargeAmount) {
		setSurchargeAmount(new AuMoney(surchargeAmount));
	}

	public static final ObjectAccessor SurchargeAmount_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((OrderItem) bo).getSurchargeAmount();
		}
	};

}
