/*
 * Decorates a header cell produced by a wrapped renderer. If the table's row sorter is sorting by
 * this column as its first key, it adds the look-and-feel's ascending or descending arrow to the
 * label. It does this only when the wrapped renderer returns a JLabel; any other component is
 * passed through unchanged.
 */
package ceab.aurora.client.ui;

import java.awt.Component;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer that draws the cell with another renderer and adds the sort arrow of the table's
 * row sorter to the column the table is sorted by (the first sort key).
 */
public class AuSortIconCellRenderer implements TableCellRenderer {

    private final TableCellRenderer renderer;

    public AuSortIconCellRenderer(TableCellRenderer renderer) {
        this.renderer = renderer;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        Component component = renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (component instanceof JLabel) {
            JLabel label = (JLabel) component;
            // The icon is set on every call, null included, so a reused label loses an arrow left
            // over from painting another column.
            label.setIcon(getSortIcon(table, column));
            // LEADING places the text before the icon, so the arrow follows the caption.
            label.setHorizontalTextPosition(JLabel.LEADING);
        }
        return component;
    }

    private static Icon getSortIcon(JTable table, int column) {
        if (table == null || column < 0 || table.getRowSorter() == null) {
            return null;
        }
        List<? extends RowSorter.SortKey> keys = table.getRowSorter().getSortKeys();
        if (keys.isEmpty()) {
            return null;
        }
        RowSorter.SortKey key = keys.get(0);
        // Sort keys hold model indices, so the view column is converted first. For example, if
        // model column 2 has been dragged to view position 0, header column 0 converts to 2 and
        // matches a key on column 2.
        if (key.getColumn() != table.convertColumnIndexToModel(column)) {
            return null;
        }
        if (key.getSortOrder() == SortOrder.ASCENDING) {
            return UIManager.getIcon("Table.ascendingSortIcon");
        }
        if (key.getSortOrder() == SortOrder.DESCENDING) {
            return UIManager.getIcon("Table.descendingSortIcon");
        }
        // Any other order, such as UNSORTED, shows no arrow.
        return null;
    }
}
