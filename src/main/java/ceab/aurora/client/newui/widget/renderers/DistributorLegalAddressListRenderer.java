/*
 * Renders text cells of a distributor's legal address table. Each cell fetches its row's
 * LegalAddressModel from the table model and colours the cell by whether that address is active.
 */
package ceab.aurora.client.newui.widget.renderers;

import ceab.aurora.client.newui.GenericTableModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.LegalAddressModel;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Text cell of a distributor's address list: an inactive address is greyed out whatever the
 * selection; active rows follow the table's normal selection colours.
 */
public class DistributorLegalAddressListRenderer extends DefaultTableCellRenderer {
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        // Converting the view row to model order keeps sorted or filtered tables on the right
        // address. The casts require a GenericTableModel whose rows are LegalAddressModel objects;
        // any other model or row type throws ClassCastException.
        int rowIndex = table.convertRowIndexToModel(row);
        LegalAddressModel model = (LegalAddressModel) ((GenericTableModel) table.getModel()).getRowObject(rowIndex);
        // The base call sets the text and default colours, which the branches below then override.
        JComponent comp = (JComponent) super.getTableCellRendererComponent(table, value, isSelected,
                hasFocus, row, column);
        if (!model.isActive()) {
            comp.setBackground(UIManager.getColor("Grid.gray"));
            // Inactive rows keep the grey background when selected. Their text uses the table's
            // foreground when selected and its selection foreground otherwise.
            comp.setForeground(((isSelected) ? table.getForeground() : table.getSelectionForeground()));
        } else {
            comp.setBackground((isSelected) ? table.getSelectionBackground() : table.getBackground());
            comp.setForeground((isSelected) ? table.getSelectionForeground() : table.getForeground());
        }
        return comp;
    }
}
