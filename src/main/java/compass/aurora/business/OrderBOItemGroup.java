/*
 * Holds the summed cases, cost, low cost, gross and net weight and pallet count for a group of
 * order items. calculate walks every element of the group, has each item recompute its own totals,
 * adds them up and stores the sums through the typed setters. Each stored value passes through a
 * single setter per field that replaces it and calls fireBOChanged, and the other overloads only
 * convert their argument to that type first. The static ObjectAccessor constants expose cost, low
 * cost, cases and both weights to code that reads business objects generically.
 */
package compass.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

public class OrderBOItemGroup extends ProductGroup {
	/**
	 * Totals start at zero, so a group that is never calculated reports zero.
	 */
	private AuInteger cases = new AuInteger(0);
	private AuMoney cost = new AuMoney(0.0);
	private AuMoney lowCost = new AuMoney(0.0);

	private AuWeight weightBrutto = new AuWeight(0.0);
	private AuWeight weightNetto = new AuWeight(0.0);
	private AuDoubleCounter pallets = new AuDoubleCounter(0.0);

    public OrderBOItemGroup(int id, String name) {
        super(new OID(Integer.valueOf(id)), name);
    }

    public OrderBOItemGroup(OID id, String name) {
        super(id, name);
    }

	/**
	 * The String, int and Integer overloads only wrap the value in an AuInteger and pass it to the
	 * AuInteger setter, which does the store and the change notice.
	 */
	public void setTotalCases(String cases) {
		setTotalCases(new AuInteger(cases));
	}

	public void setTotalCases(int cases) {
		setTotalCases(new AuInteger(cases));
	}

	public void setTotalCases(Integer cases) {
		setTotalCases(new AuInteger(cases));
	}

	/**
	 * The value is stored as given, not copied, so later changes to the caller's AuInteger show
	 * through getTotalCases.
	 */
	public void setTotalCases(AuInteger cases) {
		this.cases = cases;
		fireBOChanged();
	}

	public AuInteger getTotalCases() {
		return cases;
	}

	public void setTotalCost(String cost) {
		setTotalCost(new AuMoney(cost));
	}

	public void setTotalCost(double cost) {
		setTotalCost(new AuMoney(cost));
	}

	public void setTotalCost(Double cost) {
		setTotalCost(new AuMoney(cost));
	}

	/**
	 * An AuDouble is converted to AuMoney here, so money stays the only type held in cost.
	 */
	public void setTotalCost(AuDouble cost) {
		setTotalCost(new AuMoney(cost));
	}

	public void setTotalCost(AuMoney cost) {
		this.cost = cost;
		fireBOChanged();
	}

	public AuMoney getTotalCost() {
		return cost;
	}

	public void setTotalLowCost(String cost) {
		setTotalLowCost(new AuMoney(cost));
	}

	public void setTotalLowCost(double cost) {
		setTotalLowCost(new AuMoney(cost));
	}

	public void setTotalLowCost(Double cost) {
		setTotalLowCost(new AuMoney(cost));
	}

	public void setTotalLowCost(AuDouble cost) {
		setTotalLowCost(new AuMoney(cost));
	}

	public void setTotalLowCost(AuMoney cost) {
		this.lowCost = cost;
		fireBOChanged();
	}

	public AuMoney getTotalLowCost() {
		return lowCost;
	}

	public void setTotalWeightBrutto(String weightBrutto) {
		setTotalWeightBrutto(new AuWeight(weightBrutto));
	}

	public void setTotalWeightBrutto(double weightBrutto) {
		setTotalWeightBrutto(new AuWeight(weightBrutto));
	}

	public void setTotalWeightBrutto(Double weightBrutto) {
		setTotalWeightBrutto(new AuWeight(weightBrutto));
	}

	public void setTotalWeightBrutto(AuDouble weightBrutto) {
		setTotalWeightBrutto(new AuWeight(weightBrutto));
	}

	public void setTotalWeightBrutto(AuWeight weightBrutto) {
		this.weightBrutto = weightBrutto;
		fireBOChanged();
	}

	public AuWeight getTotalWeightBrutto() {
		return this.weightBrutto;
	}

	public void setTotalWeightNetto(String weightNetto) {
		setTotalWeightNetto(new AuWeight(weightNetto));
	}

	public void setTotalWeightNetto(double weightNetto) {
		setTotalWeightNetto(new AuWeight(weightNetto));
	}

	public void setTotalWeightNetto(Double weightNetto) {
		setTotalWeightNetto(new AuWeight(weightNetto));
	}

	public void setTotalWeightNetto(AuDouble weightNetto) {
		setTotalWeightNetto(new AuWeight(weightNetto));
	}

	public void setTotalWeightNetto(AuWeight weightNetto) {
		this.weightNetto = weightNetto;
		fireBOChanged();
	}

	public AuWeight getTotalWeightNetto() {
		return this.weightNetto;
	}

	public void setTotalPallet(String pallets) {
		setTotalPallet(new AuDoubleCounter(pallets));
	}

	public void setTotalPallet(double pallets) {
		setTotalPallet(new AuDoubleCounter(pallets));
	}

	public void setTotalPallet(Double pallets) {
		setTotalPallet(new AuDoubleCounter(pallets));
	}

	public void setTotalPallet(AuDouble pallets) {
		setTotalPallet(new AuDoubleCounter(pallets));
	}

	/**
	 * Pallets are held as a fractional counter, so the group sum can be non-whole, such as 1.5 +
	 * 0.25 = 1.75.
	 */
	public void setTotalPallet(AuDoubleCounter pallets) {
		this.pallets = pallets;
		fireBOChanged();
	}

	public AuDoubleCounter getTotalPallet() {
		return pallets;
	}

	/**
	 * Recomputes the group totals from scratch; running it again on an unchanged group gives the
	 * same sums, since it starts from zero and never reads the group's previous totals. Each
	 * element is cast to OrderBOItem, so the group must hold only such items or the cast throws.
	 */
	public void calculate() {
		int cases = 0;
		double cost = 0;
		double lcost = 0;
		double weightBrutto = 0;
		double weightNetto = 0;
		double pallets = 0.0;
		OrderBOItem item;
		for (int i = 0; i < size(); i++) {
			item = (OrderBOItem) get(i);
			// setFireOnChange(false) and setFireOnChange(true) bracket the six item recompute
			// calls, so any item-level firing switch covers them as one block.
			item.setFireOnChange(false);
			item.setTotalCases();
			item.setTotalCost();
			item.setTotalLowCost();
			item.setTotalWeightBrutto();
			item.setTotalWeightNetto();
			item.setTotalPallet();
			item.setFireOnChange(true);

			// Sums are read after the item has recomputed, so they reflect current quantities; for
			// items with 3 and 5 cases, cases ends at 8.
			cases += item.getTotalCases().intValue();
			cost += item.getTotalCost().doubleValue();
			lcost += item.getTotalLowCost().doubleValue();
			weightBrutto += item.getTotalWeightBrutto().doubleValue();
			weightNetto += item.getTotalWeightNetto().doubleValue();
			pallets += item.getTotalPallet().doubleValue();
		}
		AuWeight wb = new AuWeight(weightBrutto);
		AuWeight wn = new AuWeight(weightNetto);
		// Each of the six setters calls fireBOChanged, so one calculate raises six change notices
		// on the group.
		setTotalCases(cases);
		setTotalCost(cost);
		setTotalLowCost(lcost);
		setTotalWeightBrutto(wb);
		setTotalWeightNetto(wn);
		setTotalPallet(pallets);
	}

	/**
	 * Each accessor casts its argument to OrderBOItemGroup and returns the stored object from the
	 * matching getter.
	 */
	public static final ObjectAccessor TotalCost_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((OrderBOItemGroup) bo).getTotalCost();
		}
	};

	public static final ObjectAccessor TotalLowCost_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((OrderBOItemGroup) bo).getTotalLowCost();
		}
	};

	public static final ObjectAccessor TotalCases_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((OrderBOItemGroup) bo).getTotalCases();
		}
	};

	public static final ObjectAccessor TotalWeightBrutto_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((OrderBOItemGroup) bo).getTotalWeightBrutto();
		}
	};

	public static final ObjectAccessor TotalWeightNetto_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((OrderBOItemGroup) bo).getTotalWeightNetto();
		}
	};
}
