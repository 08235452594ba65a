/*
 * Table of credit lines showing type name, opening and closing dates, and available percentage.
 * The no-argument constructor names the view "Credits".
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.client.ui.AuObjectListView;

public class CreditLineListView extends AuObjectListView {

	public CreditLineListView() {
		this("Credits");
	}

	public CreditLineListView(String name) {
		super(name);
	}

	@Override
	public void init() {
		descriptor.addColumn("Тип кредита", "CreditTypeName", false, 150);
		descriptor.addColumn("Дата открытия", "DateFrom", false, 80);
		descriptor.addColumn("Дата закрытия", "DateTo", false, 80);
		descriptor.addColumn("Доступный процент", "Percent", false, 150);
	}
}
