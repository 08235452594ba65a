/*
 * Table cell renderer that draws a boolean cell as a centred check box. The same instance is
 * reused for every cell, so each call resets its state, border and colours.
 */
package ceab.aurora.client.newui.widget.renderers;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Centred check box showing a boolean cell (null reads as unchecked), in the table's colours.
 */
public class CheckBoxRenderer extends JCheckBox implements TableCellRenderer {

    public CheckBoxRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
        // The border is not painted, so the empty border set per cell only adds inset. Opacity
        // makes the per-cell background actually fill the cell.
        setBorderPainted(false);
        setOpaque(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        // Only Boolean.TRUE checks the box. Null, false or any non-Boolean value shows unchecked.
        setSelected(Boolean.TRUE.equals(value));
        setBorder(new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft"), 0, 0));
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        return this;
    }
}
