/*
 * A check-box filter titled " Тип ". Its static check passes a distributor whose type equals any
 * value in the given array.
 */
package compass.aurora.client.ui.employee;

import compass.aurora.business.Distributor;

public class TypeFilter
        extends CheckBoxFilter {

    public TypeFilter() {
        super(3, " Тип ");
    }

    /**
     * An empty array rejects every distributor.
     */
    public static boolean checkDistributor(Distributor distributor, Integer[] types) {
        for (int type : types) {
            if (distributor.getDistributorType() == type) {
                return true;
            }
        }
        return false;
    }

}
