/*
 * Shows one row of two labelled credit totals, with the pair of columns chosen by a variant
 * number. It listens to a table model and redraws whenever that model changes.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.TableModelDescriptor;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class CreditsTotalView extends AuGridView implements TableModelListener {
	private static final int DEFAULT_LABEL_WIDTH = 300;
	private int variant = 0;

	public CreditsTotalView(int variant) {
		super(1, 2);
		// For variant 0 the constructor neither creates a descriptor nor calls init, and the
		// variant stays 0.
		if (0 != variant) {
			descriptor = new TableModelDescriptor();
			this.variant = variant;
			init();
		}
	}

	@Override
	public void init() {
		// Variants 0 and 1 show the allowed limit beside the credits taken, 2 and 4 show total
		// credits beside the amount paid, and 3 shows a blank column beside credits closed today;
		// any other value adds no columns.
		switch (this.variant) {
		case 0:
		case 1:
			descriptor.addColumn("Можно взять не более чем :", "MaxAllowedSum");
			descriptor.addColumn("Взято кредитов", "TotalCredits");
			break;
		case 2:
		case 4:
			descriptor.addColumn("Всего кредитов", "TotalCredits");
			descriptor.addColumn(", в том числе оплачено", "TotalPayed");
			break;
		case 3:
			descriptor.addDummyColumn("");
			descriptor.addColumn("Закончилось кредитов", "TotalClosedToday");
			break;
		}
		this.setLabelSize(DEFAULT_LABEL_WIDTH);
	}

	@Override
	public void tableChanged(TableModelEvent event) {
		// Refresh reloads the values, and revalidate then lays the grid out again for their new
		// sizes.
		this.refresh();
		this.revalidate();
	}
}
