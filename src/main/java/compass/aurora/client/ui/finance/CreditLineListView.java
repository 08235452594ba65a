/*
 * Table of the credit lines of one credit, with credit type, opening and closing dates and
 * available percent; the no-argument constructor names the view "Credits".
 */
package compass.aurora.client.ui.finance;

import compass.aurora.client.ui.AuObjectListView;

/**
 * List of credit lines for given credit
 */
public class CreditLineListView extends AuObjectListView {
	public CreditLineListView() {
		this("Credits");
	}
	public CreditLineListView(String name) {
		super(name);
	}

	public void init() {
		descriptor.addColumn("Тип кредита", "CreditTypeName", false,150);
		descriptor.addColumn("Дата открытия", "DateFrom", false, 80);
		descriptor.addColumn("Дата закрытия", "DateTo", false, 80);
		descriptor.addColumn("Доступный процент", "Percent",false,150);
	}
}
