/*
 * A text renderer for legal address rows that colors each cell by whether its address is active.
 * It resolves the row object through the model index. Inactive rows get the gray grid background,
 * and active rows always get the editable-cell background with the table's normal text color.
 */
package ceab.aurora.client.newui.widget.renderers;

import ceab.aurora.client.newui.GenericTableModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.LegalAddressModel;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

public class DistributorLegalAddressTransitTimeRenderer extends DefaultTableCellRenderer {
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        // The view row is converted to a model index so that sorted views still read the right
        // LegalAddressModel.
        int rowIndex = table.convertRowIndexToModel(row);
        Object object = ((GenericTableModel) table.getModel()).getRowObject(rowIndex);
        LegalAddressModel model = (LegalAddressModel) object;
        JComponent comp = (JComponent) super.getTableCellRendererComponent(table, value, isSelected,
                hasFocus, row, column);
        if (!model.isActive()) {
            comp.setBackground(UIManager.getColor("Grid.gray"));
            comp.setForeground(((isSelected) ? table.getForeground() : table.getSelectionForeground()));
        } else {
            // Active rows always show the editable color, selection included, so no selection
            // highlight appears on them.
            comp.setBackground(UIManager.getColor("Grid.editableCellColor"));
            comp.setForeground(table.getForeground());
        }
        return comp;
    }
}
