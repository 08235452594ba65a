package ceab.aurora.business;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;

public class PaymentList extends BusinessObjectList {

	/**
	 * Returns a copy of the latest payment date, so changing the result does not touch any
	 * payment. When the list is empty it returns an AuDate built from an empty string instead of
	 * null.
	 */
	public AuDate getLastPaymentDate() {
		AuDate maxDate = null;
		for (int i = 0; i < size(); i++) {
			Payment p = (Payment) getBO(i);
			if(null == maxDate || p.getDate().later(maxDate)) {
				maxDate = new AuDate(p.getDate().toString());
			}
		}
		if(null == maxDate) {
			maxDate = new AuDate("");
		}
		return maxDate;
	}

	/**
	 * Entries that are not billing documents are skipped. The sum is kept as a double and
	 * converted to AuMoney once.
	 */
	public AuMoney getTotalAmount() {
		double sum = 0.0;
		for (int i = 0; i < size(); i++) {
			BusinessObject bo = getBO(i);
			if(bo instanceof BillingDocument) {
				sum += ((BillingDocument)bo).getTotalAmount().doubleValue();
			}
		}
		return new AuMoney(sum);
	}

	/**
	 * The index is stepped back after removal so the element shifted into slot i is checked too;
	 * every payment with the OID is removed.
	 */
	public boolean removeOid(OID oid) {
		boolean deleted = false;
		for (int i = 0; i < size(); i++) {
			if(getBO(i).getOid().toInt() == oid.toInt()) {
				deleted = true;
				remove(i);
				i--;
			}
		}
		return deleted;
	}
	
}
