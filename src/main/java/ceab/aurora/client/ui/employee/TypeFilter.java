/*
 * Check-box filter for distributor types. The static test accepts a distributor whose type equals
 * any entry, so an empty array accepts none.
 */
package ceab.aurora.client.ui.employee;

import ceab.aurora.business.Distributor;

@SuppressWarnings("serial")
public class TypeFilter extends CheckBoxFilter {

	public TypeFilter() {
		super(3, " Тип ");

	}

	public static boolean checkDistributor (Distributor distributor, Integer[] types) {
		for (int type : types) {
			if (distributor.getDistributorType() == type )
				return true;
		}
		return false;
	}
}
