package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;

/**
 * Класс-заглушка без собственной логики
 */
public class AmountSumList extends BusinessObjectList {
	public AmountSumList() {
	}
}
