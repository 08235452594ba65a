/*
 * Read-only table of the in-transit items of one Intransit: product code, name, case and pallet
 * counts, and document numbers. init fixes the column order, and refresh attaches comparators by
 * column index, so the two must change together.
 */
package compass.aurora.client.ui.reporting;

import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.BulkBusinessObjectView;
import compass.aurora.client.ui.BulkGroupTable;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.renderers.AuDoubleRenderer;
import compass.aurora.client.ui.util.AlphanumComparator;
import compass.aurora.client.ui.util.AuIntegerComparator;

import javax.swing.JTable;
import javax.swing.table.TableRowSorter;

public class IntransitView extends BulkBusinessObjectView{
    
    public IntransitView(AuForm form){
	super(form, false);
    }
    
    public IntransitView(AuForm form, boolean printable){
	super(form, false, printable);
    }

    /**
     * Left empty, so this view sets up no totals columns.
     */
    @Override
    protected void buildTotalsDescriptor(TableModelDescriptor d) {

    }
    
    @Override
    protected void init(boolean isEditable) {
	getDescriptor().addColumn("Код", "SapCode", false, 60);
	getDescriptor().addColumn("RepItemCode", "RepItemCode", false, 40);
	getDescriptor().addColumn("Наименование", "Name", false, 250);
	getDescriptor().addColumn("Коробов", "TotalCases", false, 60);
	getDescriptor().addColumn("Паллет", "TotalPallets", false, 60);
	getDescriptor().addColumn("Номер документа", "DocumentNumbers", false, 150);
	// getTailColumn is the column added last, so this renderer goes on the document numbers
	// column.
	getDescriptor().getTailColumn().setCellRenderer(new AuDoubleRenderer());
    }
    
    @Override
    public void refresh() {
	super.refresh();
	for (JTable table : getAllTables()) {
	    if(table instanceof BulkGroupTable){
		TableRowSorter sorter = (TableRowSorter)table.getRowSorter();
		// Indexes 3, 4 and 5 match the case, pallet and document number columns in init's order;
		// the integer comparators sort the counts by value instead of as text.
		sorter.setComparator(3, new AuIntegerComparator());
		sorter.setComparator(4, new AuIntegerComparator());
		sorter.setComparator(5, new AlphanumComparator());
	    }
	}
    }
}
