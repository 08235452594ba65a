/*
 * Holds a list of debts and pushes two per-item settings down to its elements: the changed flag
 * and the delimited display mode of one named money attribute. It also carries a maximum allowed
 * debt sum.
 */
package ceab.aurora.business;

import core.aurora.service.datatypes.AuMoney;

public class DebtList extends GeneralizedCreditList {

	private AuMoney maxAllowedSum;

	/**
	 * Integer codes for debt categories; nothing in this class reads them.
	 */
	public static final int DEBTS_ALLOWED = 0;
	public static final int DEBTS_OPENED = 1;
	public static final int DEBTS_INCOMING = 2;
	public static final int DEBTS_CLOSED = 3;
	public static final int DEBTS_OUTGOING = 4;
	public static final int DEBTS_TOPAY = 5;

	public DebtList() {
		super();
	}

	@Override
	public void setChanged(boolean changed) {
		// Sets the flag on each element; on an empty list nothing changes.
		for (int i = 0; i < this.size(); i++) {
			this.getBO(i).setChanged(changed);
		}
	}

	/**
	 * Each element is cast to Debt, so a non-Debt element throws ClassCastException.
	 */
	public void setDelimited(String attr, boolean delimited) throws Exception {
		for (int i = 0; i < this.size(); i++) {
			Debt debt = (Debt) this.getBO(i);
			// Attributes that are null or not AuMoney are skipped, because instanceof is false for
			// null.
			if (debt.getAttribute(attr) instanceof AuMoney) {
				((AuMoney) debt.getAttribute(attr)).setDelimited(delimited);
			}
		}
	}

	/**
	 * @param maxAllowedSum
	 *            the max allowed debt sum
	 */
	public void setMaxAllowedSum(double maxAllowedSum) {
		// Wraps the double in a new AuMoney on each call; until this is called, getMaxAllowedSum
		// returns null.
		this.maxAllowedSum = new AuMoney(maxAllowedSum);
	}
	
	public AuMoney getMaxAllowedSum() {
		return this.maxAllowedSum;
	}

}
