/*
 * Grid view of a distributor's fields: a vertical view has four rows in one column, a horizontal
 * one has one row of two cells.
 */
package compass.aurora.client.ui.distributor;

import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.TableModelDescriptor;

public class DistributorView extends AuGridView {

	private boolean vertical = false; // расположение колонок

	public DistributorView() {
		this(false);
	}

	/**
	 * Only the vertical view builds its descriptor and runs init here, after vertical is set, so
	 * init adds the two extra fields.
	 */
	public DistributorView(boolean vertical) {
		super(vertical ? 4 : 1, vertical ? 1 : 2);
		setLabelSize(90);
		this.vertical = vertical;
		if (this.vertical) {
			descriptor = new TableModelDescriptor();
			init();
		}
	}

	public void init() {
		descriptor.addColumn("Код клиента", "SapCode", false, 50);
		descriptor.addColumn("Клиент", "Name", false, 200);

		if (vertical) {

			descriptor.addColumn("Тип ", "DistributorTypeName");
			descriptor.addColumn("Текущий кредитный лимит", "CreditLimit");

		}
	}
}
