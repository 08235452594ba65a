package ceab.aurora.client.newui.widget.renderers;

import ceab.aurora.client.newui.GroupTableCellRenderer;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Check box cell of a material determination: drawn as the grouped grid draws a boolean, and
 * greyed out where the cell cannot be changed.
 */
public class MatDetCheckBoxCellRenderer extends GroupTableCellRenderer {

    @Override
    protected Component renderBooleanElement(JTable table, boolean value, int row, int column, Object element) {
        Component checkBox = super.renderBooleanElement(table, value, row, column, element);
        // Enabled follows isCellEditable for this element and cell, so a read-only cell is drawn
        // as a greyed check box.
        checkBox.setEnabled(isCellEditable(table, element, row, column));
        return checkBox;
    }
}
