package ceab.aurora.client.newui.widget.renderers;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.data.model.SelectionElement;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;

/**
 * Cell of a grouped list whose rows are ticked: a ticked row (a SelectionElement with its
 * selection flag set) that is not the selected table row gets the multi-selection background.
 */
public class GroupTableCheckedCellRenderer extends GroupTableCellRenderer {

    @Override
    protected Component renderElement(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
                                      int column, Object element, Object cellValue) {
        Component cellComponent = super.renderElement(table, value, isSelected, hasFocus, row, column, element,
                cellValue);
        // The selected row keeps the table's own selection colours, and printing keeps the plain
        // background, so only ticked rows on screen that are not selected get the multi-selection
        // colour.
        if (element instanceof SelectionElement && ((SelectionElement) element).isSelection()
                && !table.isRowSelected(row) && !table.isPaintingForPrint()) {
            // Only the background changes; the parent's foreground, font and border stay.
            cellComponent.setBackground(UIManager.getColor("Grid.multiSelected"));
        }
        return cellComponent;
    }
}
