/*
 * Shows a distributor's client code and name in a grid, adding its type and current credit limit
 * when built in vertical mode.
 */
package ceab.aurora.client.ui.distributor;

import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.TableModelDescriptor;

/** Отображальщик данных о дистрибьюторе */
public class DistributorView extends AuGridView {

	private boolean vertical = false;

	public DistributorView() {
		this(false);
	}

	public DistributorView(boolean vertical) {
		// Vertical mode gives a 4 by 1 grid, one row per field; horizontal gives 1 by 2 for code
		// and name.
		super((vertical?4:1), (vertical?1:2));

		setLabelSize(90);
		this.vertical = vertical;

		// Only vertical mode creates its own descriptor and calls init here; the horizontal view
		// does neither.
		if (this.vertical) {
			descriptor = new TableModelDescriptor();

			init();
		}
	}

	public void init() {
		descriptor.addColumn("Код клиента", "SapCode", false, 50);
		descriptor.addColumn("Клиент", "Name", false, 200);

		// Type and credit limit are added only in vertical mode, filling the extra grid rows.
		if (vertical) {
			descriptor.addColumn("Тип ", "DistributorTypeName");
			descriptor.addColumn("Текущий кредитный лимит", "CreditLimit");
		}
	}
}
