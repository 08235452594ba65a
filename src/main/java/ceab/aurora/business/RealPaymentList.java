/*
 * RealPaymentList is a business object list that can total the amounts of the billing documents it
 * holds.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.datatypes.AuMoney;

public class RealPaymentList extends BusinessObjectList {
	
	public RealPaymentList() {
		super();
	}
	/**
	 * Elements that are not BillingDocument are skipped. The amounts are added as doubles and
	 * wrapped in a new AuMoney, so an empty list gives 0.
	 */
	public AuMoney getTotalAmount() {
			double sum = 0;
			for (int i = 0; i < size(); ++i) {
				BusinessObject bo = getBO(i);
				if (bo instanceof BillingDocument) {
					BillingDocument bd = (BillingDocument) bo;
				 	sum += bd.getTotalAmount().doubleValue();
				}
			}
			return new AuMoney(sum);
		}

}
