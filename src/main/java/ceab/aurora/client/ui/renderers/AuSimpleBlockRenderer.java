/*
 * Paints like AuSimpleRenderer, but a cell counts as editable only if the table allows it and the
 * InquiryItem in that row does not block the column. Columns 9, 10 and 11 are tied to blocked
 * pallets, layers and cases. Both the color choice and the focus colors use this narrower test.
 */
package ceab.aurora.client.ui.renderers;

import ceab.aurora.business.InquiryItem;
import ceab.aurora.client.ui.ListTableModel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;

public class AuSimpleBlockRenderer extends AuSimpleRenderer {

    /**
     * The row is mapped to the model before the lookup. For example, column 10 on an item with
     * blocked layers gives false even when table.isCellEditable is true; other columns depend only
     * on the table.
     */
    private boolean isEditable(JTable table, Object value, int row, int column) {
        boolean isBlocking = false;
        // Assumes a ListTableModel whose list holds InquiryItem objects.
        InquiryItem item = (InquiryItem)((ListTableModel)table.getModel()).getList().get(table.convertRowIndexToModel(row));
        if (column == 9 && item.isBlockedOrderPallets()) {
            isBlocking = true;
        } else if (column == 10 && item.isBlockedOrderLayers()) {
            isBlocking = true;
        } else if (column == 11 && item.isBlockedOrderCases()) {
            isBlocking = true;
        }
        return table.isCellEditable(row, column) && !isBlocking;
    }

    @Override
    protected TableColors getTableColors(JTable table, Object value, int row, int column) {
        // For blocked or read-only cells every entry stays null, so the table's own colors are
        // used below.
        TableColors tableColors = new TableColors();
        if (isEditable(table, value, row, column)) {
            tableColors.unselectedBackground = UIManager.getColor("Table.editableCellBackground");
            tableColors.unselectedForeground = UIManager.getColor("Table.editableCellForeground");
            tableColors.selectedBackground = UIManager.getColor("Table.editingCellBackground");
            tableColors.selectedForeground = UIManager.getColor("Table.editingCellForeground");
        }
        return tableColors;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        TableColors tableColors = getTableColors(table, value, row, column);

        if (isSelected) {
            setBackground(tableColors.selectedBackground == null ? table.getSelectionBackground() : tableColors.selectedBackground);
            setForeground(tableColors.selectedForeground == null ? table.getSelectionForeground() : tableColors.selectedForeground);
        } else {
            setBackground(tableColors.unselectedBackground == null ? table.getBackground() : tableColors.unselectedBackground);
            setForeground(tableColors.unselectedForeground == null ? table.getForeground() : tableColors.unselectedForeground);
        }
        setFont(isBold() ? UIManager.getFont("Table.cellBoldFont") : table.getFont());

        // Focus colors are applied only to cells that pass the blocking test, so a focused blocked
        // cell keeps its plain colors with the focus border.
        if (hasFocus) {
            setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
            if (isEditable(table, value, row, column)) {
                setForeground(tableColors.focusForeground == null ? UIManager.getColor("Table.focusCellForeground") : tableColors.focusForeground);
                setBackground(tableColors.focusBackground == null ? UIManager.getColor("Table.focusCellBackground") : tableColors.focusBackground);
            }
        } else {
            setBorder(noFocusBorder);
        }

        if (value == null) {
            setValue("");
            setToolTipText("");
        } else {
            setValue(value);
            // The tooltip repeats the rendered text, so long values can be read in full.
            setToolTipText(getText());
        }

        // Justify the update. Otherwise the fact that column had ever editable
        // causes issues.
        Color back = getBackground();
        // When the background equals an opaque table's background, the label turns non-opaque and
        // lets the table's painting show through. Any other color makes it opaque so its own
        // background is painted.
        boolean colorMatch = (back != null) && (back.equals(table.getBackground())) && table.isOpaque();
        setOpaque(!colorMatch);

        return this;
    }
}
