/*
 * Rebuilds a bulk business-object view as a fixed, non-scrolling stack made of a table and, when
 * one exists, its totals table. refresh clears the component and removes the listeners from the
 * four descriptors before it fetches a fresh table. It then lays the table out one way for the
 * screen and another way for printing.
 */
package ceab.aurora.client.ui;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public abstract class NotScrolledBulkBOView extends BulkBOView {

	public NotScrolledBulkBOView (boolean printable) {
		super("NotScrolledBulkBOView", printable);

        setAutoscrolls(false);
	}


	public void refresh () {
		removeAll();

		// Listeners are removed first so that the descriptors carry no handlers left over from
		// tables built by earlier refreshes.
		UiUtils.removeAllListeners(getBulkBODescriptor().getGroupDescriptor());
		UiUtils.removeAllListeners(getBulkBODescriptor().getItemDescriptor());
		UiUtils.removeAllListeners(getBulkBODescriptor().getTotalDescriptor());
		UiUtils.removeAllListeners(getBulkBODescriptor().getTotalGroupDescriptor());

		table = getTable();
        table.setAutoscrolls(false);
		totalTable = table.getTotalTable();

		if (!isPrintable()) {

			// Создаем центральную панель в которой отобразим само табличное представление и итоги

			JPanel p = UiUtils.createPanel(new BorderLayout());
			// The BorderLayout passed to createPanel is replaced here by a vertical BoxLayout, so
			// the CENTER and SOUTH constraints below only set the order, with the table above the
			// totals.
			p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));

			p.add(table, BorderLayout.CENTER);
			if (totalTable != null) {
				p.add(totalTable, BorderLayout.SOUTH);
			}

			add(p, BorderLayout.NORTH);
		} else {
			JPanel p = UiUtils.createPanel(
					AuColor.COLOR_PRINT_BACK,
					AuColor.COLOR_PRINT_FORE
			);

			p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));

			// With no scroll pane to show the header, the print layout adds it as a plain
			// component above the table, and no totals table is added in this branch.
			p.add(table.getTableHeader());
			p.add(table);

			add(p, BorderLayout.NORTH);
		}
		revalidate();
	}

}
