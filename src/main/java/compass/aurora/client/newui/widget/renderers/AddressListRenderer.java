/*
 * Renders an address cell as the default text cell, then indents the text by the look and feel's
 * Grid.cellTextMarginLeft and forces the table's own selection or normal colours.
 */
package compass.aurora.client.newui.widget.renderers;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell of an address list, with the table's normal selection colours.
 */
public class AddressListRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Replaces the border that super set, focus border included, so a focused cell shows no
        // outline; a missing key gives a margin of 0.
        setBorder(new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft"), 0, 0));
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        return this;
    }
}
