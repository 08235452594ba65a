/*
 * Cell editor that, after the inherited editor is prepared, clears the text field when the value
 * is numeric zero, so the user sees an empty box.
 */
package compass.aurora.client.newui.widget;

import compass.aurora.client.newui.widget.impl.UnselectableTableCellEditor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Special table cell editor, which displays zero values of decimal/double columns as plain empty editor box.
 *
 */
public class PlainNumberTableCellEditor extends UnselectableTableCellEditor {


    @Override
    public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected, final int row, final int column) {
        Component cellEditorComponent = super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // Any Number equal to zero, e.g. Integer 0 or 0.0, is cleared; the value passed in stays
        // unchanged.
        if (cellEditorComponent instanceof JTextField && value instanceof Number && ((Number) value).doubleValue() == 0) {
            ((JTextField) cellEditorComponent).setText("");
        }
        return cellEditorComponent;
    }
}
