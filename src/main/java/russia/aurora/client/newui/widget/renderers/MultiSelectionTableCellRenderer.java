package russia.aurora.client.newui.widget.renderers;

import russia.aurora.client.newui.GenericTableModel;
import russia.aurora.client.newui.data.model.SelectionElement;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Text cell of a list whose rows are ticked rather than selected: a ticked row (a SelectionElement
 * with its selection flag set) has the multi-selection background, the others the plain cell one.
 */
public class MultiSelectionTableCellRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // These run after the super call and replace its selection colours and focus border, so
        // only the tick changes the look, never the table selection.
        setBorder(new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft"), 0, 0));
        setForeground(UIManager.getColor("Grid.textColor"));
        Object rowObject = rowObject(table, row);
        boolean ticked = rowObject instanceof SelectionElement && ((SelectionElement) rowObject).isSelection();
        setBackground(UIManager.getColor(ticked ? "Grid.multiSelected" : "Grid.cellColor"));
        return this;
    }

    private static Object rowObject(JTable table, int row) {
        TableModel model = table.getModel();
        if (model instanceof GenericTableModel) {
            // The view row is converted to a model row, so ticks stay on the right rows when the
            // table is sorted or filtered.
            return ((GenericTableModel) model).getRowObject(table.convertRowIndexToModel(row));
        }
        // Any other model gives no row object, so no row shows as ticked.
        return null;
    }
}
