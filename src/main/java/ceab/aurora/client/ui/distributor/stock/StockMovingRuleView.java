/*
 * Shows one row per product for moving stock between two warehouses, with before and after amounts
 * for each warehouse and a single editable moving amount. init defines the eight columns and
 * attaches an integer renderer and a verifying editor to MovingAmount. refresh then installs
 * integer comparators on the sorter of the title table and on the sorter of every group table.
 */
package ceab.aurora.client.ui.distributor.stock;

import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.BulkBusinessObjectView;
import ceab.aurora.client.ui.BulkGroupTable;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.VerifyingEditor;
import ceab.aurora.client.ui.renderers.AuIntegerRenderer;
import ceab.aurora.client.ui.util.AuIntegerComparator;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableRowSorter;

public class StockMovingRuleView extends BulkBusinessObjectView {

    @Override
    protected void init(boolean isEditable) {
        // Column order fixes the model indices that refresh uses: SapCode 0, Name 1,
        // MeasureUnitName 2, InitFromAmount 3, FromAmountWithoutMoving 4, MovingAmount 5.
        getDescriptor().addColumn("Код", "SapCode", false, 40);
        getDescriptor().addColumn("Наименование", "Name", false, 250);
        getDescriptor().addColumn("Ед.измерения", "MeasureUnitName", false, 70);

        getDescriptor().addColumn("Cклад 1. До", "InitFromAmount", false, 70);
        getDescriptor().addColumn("Cклад 1. После", "FromAmountWithoutMoving", false, 70);

        getDescriptor().addColumn("Перенести", "MovingAmount", true, 70);
        // The renderer and editor are attached through getTailColumn while MovingAmount is the
        // last column added, so the two later columns must stay below these lines.
        AuIntegerRenderer r = new AuIntegerRenderer();
        r.setColor(
                UIManager.getColor("Table.editableCellForeground"),
                UIManager.getColor("Table.editableCellBackground"));

        getDescriptor().getTailColumn().setCellRenderer(r);
        StockMovingRuleVerifier ie = new StockMovingRuleVerifier(1);
        VerifyingEditor we = new VerifyingEditor(form.getPane().getApplication());
        we.setCellVerifier(ie);
        getDescriptor().getTailColumn().setCellEditor(we);

        getDescriptor().addColumn("Cклад 2. До", "InitToAmount", false, 70);
        getDescriptor().addColumn("Cклад 2. После", "ToAmountWithMoving", false, 70);

    }

    @Override
    protected void buildTotalsDescriptor(TableModelDescriptor d) {
    }

    @Override
    public void refresh() {
        // Indices 3 to 5 are InitFromAmount, FromAmountWithoutMoving and MovingAmount, so those
        // columns sort as integers in the title table and in every BulkGroupTable. The casts
        // assume each sorter is a TableRowSorter.
        super.refresh();
        TableRowSorter sorter = (TableRowSorter) titleTableHeader.getTable().getRowSorter();
        sorter.setComparator(3, new AuIntegerComparator());
        sorter.setComparator(4, new AuIntegerComparator());
        sorter.setComparator(5, new AuIntegerComparator());

        for (JTable table : getAllTables()) {
            if (table instanceof BulkGroupTable) {
                sorter = (sorter = (TableRowSorter) table.getRowSorter());
                sorter.setComparator(3, new AuIntegerComparator());
                sorter.setComparator(4, new AuIntegerComparator());
                sorter.setComparator(5, new AuIntegerComparator());
            }
        }
    }

    public StockMovingRuleView(AuForm form) {
        super(form, true);
    }
}
