/*
 * One-row grid under the correction table that shows the total of corrections by rate; it reloads
 * whenever the table model it listens to changes.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.client.ui.AuGridView;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class CorrectionListTotalView extends AuGridView implements TableModelListener {
    public CorrectionListTotalView() {
        super(1, 2);
        setLabelSize(DEFAULT_LABEL_WIDTH);
    }

    public void init() {
        // A blank first column lines the total up under the table.
        descriptor.addDummyColumn("");
        descriptor.addColumn("Всего коррекций","TotalAmountByRate");
    }

    private final static int DEFAULT_LABEL_WIDTH = 120;

    public void tableChanged(TableModelEvent event) {
        // revalidate makes the layout account for the changed width of the new value.
        refresh();
        revalidate();
    }
}
