/*
 * Lists the items of one date's intransit part in six read-only columns: code, RepItemCode, name,
 * cases, pallets and document numbers. After every refresh it gives the group tables comparators
 * so that the case and pallet columns sort as integers and document numbers sort alphanumerically.
 */
package ceab.aurora.client.ui.reporting;

import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.BulkBusinessObjectView;
import ceab.aurora.client.ui.BulkGroupTable;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.renderers.AuDoubleRenderer;
import ceab.aurora.client.ui.util.AlphanumComparator;
import ceab.aurora.client.ui.util.AuIntegerComparator;

import javax.swing.JTable;
import javax.swing.table.TableRowSorter;

public class IntransitView extends BulkBusinessObjectView {
	public IntransitView(AuForm form) {
		super(form, false);
	}
	
	public IntransitView(AuForm form, boolean printable) {
		super(form, false, printable);
	}
	
	/**
	 * Adds nothing to the totals descriptor; the form shows the totals in its own grid.
	 */
	@Override
	protected void buildTotalsDescriptor(TableModelDescriptor descriptor) {
	}

	@Override
	protected void init(boolean isEditable) {
		getDescriptor().addColumn("Код", "SapCode", false, 60);
		getDescriptor().addColumn("RepItemCode", "RepItemCode", false, 40);
		getDescriptor().addColumn("Наименование", "Name", false, 250);
		getDescriptor().addColumn("Коробов", "TotalCases", false, 60);
		getDescriptor().addColumn("Паллет", "TotalPallets", false, 60);
		getDescriptor().addColumn("Номер документа", "DocumentNumbers", false, 150);
		getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());
	}
	
	public void refresh() {
		super.refresh();
		// Indices 3, 4 and 5 are the TotalCases, TotalPallets and DocumentNumbers columns added in
		// init; they must be changed if the column order changes. The comparators are set again
		// after each super.refresh.
		for (JTable table : getAllTables()) {
			if (table instanceof BulkGroupTable) {
				// The cast requires the group table's row sorter to be a TableRowSorter.
				TableRowSorter sorter = (TableRowSorter) table.getRowSorter();
				sorter.setComparator(3, new AuIntegerComparator());
				sorter.setComparator(4, new AuIntegerComparator());
				sorter.setComparator(5, new AlphanumComparator());
				
			}
		}
	}
}
