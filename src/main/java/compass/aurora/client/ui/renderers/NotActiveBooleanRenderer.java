package compass.aurora.client.ui.renderers;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a Boolean cell as a centred check box and greys the cell out when the row's activity flag
 * (the column with the given identifier) is false, like NotActiveTextRenderer does for text cells.
 */
public class NotActiveBooleanRenderer extends JCheckBox implements TableCellRenderer {

    private String meaningColumn;

    public NotActiveBooleanRenderer(String notActiveColumn) {
        meaningColumn = notActiveColumn;
        setHorizontalAlignment(JCheckBox.CENTER);
        // A JCheckBox does not paint its border by default, so this is needed for the focus border
        // set below to show.
        setBorderPainted(true);
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        // A null or non-Boolean value shows as unchecked.
        setSelected(value instanceof Boolean && (Boolean) value);

        setForeground(table.getForeground());
        setBackground(table.getBackground());
        // The flag is read through the model, so it still matches after sorting or moving columns.
        int i = table.convertColumnIndexToModel(table.getColumnModel().getColumnIndex(meaningColumn));
        // The lookup above throws IllegalArgumentException when no column has meaningColumn as its
        // identifier, so the activity column must stay in the column model.
        Object val = table.getModel().getValueAt(table.convertRowIndexToModel(row), i);
        // Only an explicit false greys the cell. Null or other values keep the table background.
        if (val instanceof Boolean && !((Boolean) val)) {
            setBackground(Color.LIGHT_GRAY);
        }

        // This is checked after the grey, so selection colours win over the inactive look.
        if (isSelected) {
            setForeground(table.getSelectionForeground());
            setBackground(table.getSelectionBackground());
        }

        if (hasFocus) {
            setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
        } else {
            setBorder(new EmptyBorder(1, 1, 1, 1));
        }
        return this;
    }
}
