/*
 * Defines the table columns for stock moving rule rows: read-only code, name, unit and before and
 * after amounts for the source and the target, plus one editable MovingAmount column. That column
 * is drawn in the editable-cell colours and edited through a VerifyingEditor backed by
 * StockMovingRuleVerifier. init builds the descriptor in column order, and refresh reinstalls
 * integer comparators on the title table sorter and on every BulkGroupTable sorter after the base
 * refresh.
 */
package compass.aurora.client.ui.distributor.stock;

import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.BulkBusinessObjectView;
import compass.aurora.client.ui.BulkGroupTable;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.VerifyingEditor;
import compass.aurora.client.ui.renderers.AuIntegerRenderer;
import compass.aurora.client.ui.util.AuIntegerComparator;

import java.util.List;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableRowSorter;

/**
    Представление каждого элемента (строки) таблиц для представления
    элементов типа StockMovingRuleView
 */

public class StockMovingRuleView extends BulkBusinessObjectView {


    public StockMovingRuleView(AuForm f){
        super(f, true);
    }



    /**
     * Adds nothing to the totals descriptor, so these rows get no totals columns.
     */
    protected void buildTotalsDescriptor(TableModelDescriptor d) {}

    /**
     * Columns are added left to right, so their positions are 0 SapCode, 1 Name, 2
     * MeasureUnitName, 3 InitFromAmount, 4 FromAmountWithoutMoving, 5 MovingAmount, 6 InitToAmount
     * and 7 ToAmountWithMoving; refresh uses indexes 3 to 5.
     */
    protected void init(boolean isEditable) {

        getDescriptor().addColumn("Код", "SapCode", false, 40);
        getDescriptor().addColumn("Наименование", "Name", false, 250);
        getDescriptor().addColumn("Ед.измерения", "MeasureUnitName", false, 70);

        getDescriptor().addColumn("C\u043a\u043b\u0430\u0434 1. До", "InitFromAmount", false, 70);
        getDescriptor().addColumn("C\u043a\u043b\u0430\u0434 1. После", "FromAmountWithoutMoving", false, 70);

        // MovingAmount is the only column added as editable.
        getDescriptor().addColumn("Перенести", "MovingAmount", true, 70);
        // Только эта колонка отличается по цвету.
	    AuIntegerRenderer i_r = new AuIntegerRenderer() ;
	    i_r.setColor(UIManager.getColor("Table.editableCellForeground"), UIManager.getColor("Table.editableCellBackground"));
	    // getTailColumn returns the column added last, so the renderer and the editor must be
	    // attached before InitToAmount is added; otherwise they would land on a read-only column.
	    getDescriptor().getTailColumn().setCellRenderer(i_r);
	    StockMovingRuleVerifier i_v;
	    i_v = new StockMovingRuleVerifier(1) ;
	    // The verifier is set on the editor and checks values entered into the MovingAmount cells.
	    VerifyingEditor ieditor = new VerifyingEditor(form.getPane().getApplication());
	    ieditor.setCellVerifier(i_v);
	    getDescriptor().getTailColumn().setCellEditor(ieditor);
        getDescriptor().addColumn("C\u043a\u043b\u0430\u0434 2. До", "InitToAmount", false, 70);
        getDescriptor().addColumn("C\u043a\u043b\u0430\u0434 2. После", "ToAmountWithMoving", false, 70);

    }

	/**
	 * Comparators are set after super.refresh, so they apply to the sorters as they stand once the
	 * base refresh has finished.
	 */
	public void refresh() {
		super.refresh();


		// Доработаем ключи для сортировки

		TableRowSorter sorter = (TableRowSorter)titleTableHeader.getTable().getRowSorter();
		// Columns 3, 4 and 5 (InitFromAmount, FromAmountWithoutMoving and MovingAmount) are sorted
		// with AuIntegerComparator.
		sorter.setComparator(3, new AuIntegerComparator());
		sorter.setComparator(4, new AuIntegerComparator());
		sorter.setComparator(5, new AuIntegerComparator());

		List<JTable> tables = this.getAllTables();
		for (JTable t : tables) {
			// Only BulkGroupTable instances get the same comparators; any other table from
			// getAllTables keeps its sorter as it is.
			if (t instanceof BulkGroupTable) {
				sorter = (TableRowSorter)t.getRowSorter();
				sorter.setComparator(3, new AuIntegerComparator());
				sorter.setComparator(4, new AuIntegerComparator());
				sorter.setComparator(5, new AuIntegerComparator());
			}
		}
	}

}
