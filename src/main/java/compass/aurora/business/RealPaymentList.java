/*
 * List of payment business objects that can total their amounts.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.datatypes.AuMoney;

public class RealPaymentList extends BusinessObjectList {

    /**
     * Returns total payment amount for all payments in this list
     * @return AuMoney
     */
    public AuMoney getTotalAmount(){
        // Amounts are summed as doubles and entries that are not a BillingDocument are skipped, so
        // an empty list totals zero.
        double result = 0d;
        for (int i = 0; i < size(); i++) {
            BusinessObject bo = getBO(i);
            if (bo instanceof BillingDocument){
                BillingDocument pymnt = (BillingDocument)bo;
                result += pymnt.getTotalAmount().doubleValue();
            }
        }
          return new AuMoney(result);
    }

}
