/*
 * Paints a word-wrapped cell of a legal-address table and, when the row's address is inactive,
 * overrides the base renderer's colours with the grey grid background.
 */
package ceab.aurora.client.newui.widget.renderers;

import ceab.aurora.client.newui.GenericTableModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.LegalAddressModel;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;

/**
 * Word-wrapped text cell of a distributor's address list: an inactive address is greyed out;
 * active rows follow the table's normal selection colours.
 */
public class DistributorLegalAddressMultiLineRenderer extends MultiLineRenderer {
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        // The base renderer runs first to set the text and normal colours; the inactive-row
        // colours then go onto getComponent(), and the component returned here is what gets drawn.
        Component pane = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Map the view row to the model row so a sorted or filtered table reads the address
        // actually shown.
        int rowIndex = table.convertRowIndexToModel(row);
        // Requires a GenericTableModel whose rows are LegalAddressModel objects; any other model
        // fails with a ClassCastException.
        LegalAddressModel model = (LegalAddressModel) ((GenericTableModel) table.getModel()).getRowObject(rowIndex);
        if (!model.isActive()) {
            getComponent().setBackground(UIManager.getColor("Grid.gray"));
            getComponent().setForeground(((isSelected) ? table.getForeground() : table.getSelectionForeground()));
        }
        return pane;
    }
}
