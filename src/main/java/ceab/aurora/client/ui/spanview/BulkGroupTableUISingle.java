/*
 * Selects the shared group renderer for any cell whose value in a BulkGroupTableModelSingle is a
 * group marker, and otherwise defers to the parent's renderer choice.
 */
package ceab.aurora.client.ui.spanview;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class BulkGroupTableUISingle extends MultiSpanCellTableUI {

    protected TableCellRenderer configTableCellReneder(int row, int column) {
        final TableModel model = table.getModel();

        if (model instanceof BulkGroupTableModelSingle) {
            Object val = model.getValueAt(row, column);
            if (val instanceof BulkGroupTableModelSingle.IGroupMarker) {
                return BulkGroupTableModelSingle.groupRenderer;
            }
        }

        return super.configTableCellReneder(row, column);
    }
}
