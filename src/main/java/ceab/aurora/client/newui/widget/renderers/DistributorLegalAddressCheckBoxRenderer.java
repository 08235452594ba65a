/*
 * A check box renderer for legal address rows whose colors depend on whether the row's address is
 * active. It looks up the row object through the model index and applies gray colors to inactive
 * rows. Active rows follow the selection colors and use an icon that matches the selected line.
 */
package ceab.aurora.client.newui.widget.renderers;

import ceab.aurora.client.newui.GenericTableModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.LegalAddressModel;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;

public class DistributorLegalAddressCheckBoxRenderer extends CheckBoxRenderer {
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        // The model index is needed because the view may be sorted, and getRowObject indexes the
        // model's data.
        int rowIndex = table.convertRowIndexToModel(row);
        Object object = ((GenericTableModel) table.getModel()).getRowObject(rowIndex);
        // The cast assumes each row of this table holds a LegalAddressModel.
        LegalAddressModel model = (LegalAddressModel) object;
        JComponent comp = (JComponent) super.getTableCellRendererComponent(table, value, isSelected,
                hasFocus, row, column);
        // Inactive rows get the gray grid background whatever the selection, so they stand out as
        // inactive.
        if (!model.isActive()) {
            comp.setBackground(UIManager.getColor("Grid.gray"));
            comp.setForeground(((isSelected) ? table.getForeground() : table.getSelectionForeground()));
        } else {
            comp.setBackground((isSelected) ? table.getSelectionBackground() : table.getBackground());
            // The checked icon has a separate variant for the selected line so it stays visible on
            // the selection background.
            setSelectedIcon(isSelected ? UIManager.getIcon("Grid.CheckBoxSquareOnSelectedLine") : UIManager.getIcon("Grid.CheckBoxSquare"));
        }
        return comp;
    }
}
