/*
 * A one-row summary under the correction table that shows the total of corrections by rate. It
 * listens to the table model and redraws whenever the table's data changes.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.client.ui.AuGridView;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class CorrectionListTotalView extends AuGridView implements TableModelListener {
	private static final int DEFAULT_LABEL_WIDTH = 120;

	public CorrectionListTotalView() {
		super(1, 2);
		setLabelSize(DEFAULT_LABEL_WIDTH);
	}

	@Override
	public void init() {
		descriptor.addDummyColumn("");
		// Reads the TotalAmountByRate property of the list passed in by CorrectionListView.
		descriptor.addColumn("Всего коррекций", "TotalAmountByRate");
	}

	@Override
	public void tableChanged(TableModelEvent event) {
		// The refresh reloads the total, and revalidate lets the layout adjust to the new text.
		refresh();
		revalidate();
	}
}
