/*
 * Renders text cells of an address table. The base renderer sets the text first, then the left
 * margin and colours are reapplied on every call, because one renderer instance is reused for all
 * cells.
 */
package ceab.aurora.client.newui.widget.renderers;

import ceab.aurora.client.newui.GenericTableModel;
import ceab.aurora.client.newui.data.model.AddressModel;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Cell of an address list: an inactive address is greyed out; the others follow the table's normal
 * selection colours.
 */
public class AddressListRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The left inset comes from the look-and-feel key Grid.cellTextMarginLeft and replaces
        // whatever border the base renderer set.
        setBorder(new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft"), 0, 0));
        TableModel model = table.getModel();
        // The view row is converted to model order so that a sorted or filtered table looks up the
        // right address. With any model other than GenericTableModel no row object is found, and
        // the row renders as active.
        Object rowObject = model instanceof GenericTableModel
                ? ((GenericTableModel) model).getRowObject(table.convertRowIndexToModel(row)) : null;
        if (rowObject instanceof AddressModel && !((AddressModel) rowObject).isActive()) {
            setBackground(UIManager.getColor("Grid.gray"));
            // The grey background stays whether or not the row is selected, so selection shows
            // only through the text colour, which swaps with the table's selection foreground.
            setForeground(isSelected ? table.getForeground() : table.getSelectionForeground());
        } else {
            // Both colours are set explicitly so that grey left over from an inactive row never
            // carries into the next cell drawn.
            setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        }
        return this;
    }
}
