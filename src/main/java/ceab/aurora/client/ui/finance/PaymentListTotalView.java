/*
 * Shows a one-row footer with the list's total received amount after a blank cell. It redraws
 * whenever a table model it listens to changes.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.client.ui.AuGridView;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class PaymentListTotalView extends AuGridView implements TableModelListener {
	private static final int DEFAULT_LABEL_WIDTH = 150;
	
	public PaymentListTotalView() {
		// One row and two columns: the blank dummy cell and the total.
		super(1, 2);
		setLabelSize(DEFAULT_LABEL_WIDTH);
	}
	
	public void init() {
		descriptor.addDummyColumn("");
		descriptor.addColumn("Всего получено", "TotalAmount");
	}

	public void tableChanged(TableModelEvent event) {
		// `refresh()` re-reads the total from the list and `revalidate()` redoes the layout for
		// the new value.
		refresh();
		revalidate();
	}
	
    
}
