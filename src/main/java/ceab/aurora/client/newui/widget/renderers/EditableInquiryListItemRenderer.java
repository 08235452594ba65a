/*
 * A renderer for inquiry list rows that colors a row by the row object's own editable flag rather
 * than by the column. It looks up the row object through the model index. Editable rows get the
 * editable grid colors, with a distinct shade on the selected row. Other rows use the table's
 * standard selection or normal colors.
 */
package ceab.aurora.client.newui.widget.renderers;

import ceab.aurora.client.newui.GenericTableModel;
import ceab.aurora.client.newui.manager.ordering.data.model.InquiryListItemModel;

import core.aurora.client.newui.widget.impl.GenericTableCellRenderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;

public class EditableInquiryListItemRenderer extends GenericTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // The cast assumes the parent renderer returns itself as the component, as label-based
        // renderers do.
        EditableInquiryListItemRenderer comp = (EditableInquiryListItemRenderer) super
                .getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        Object object = ((GenericTableModel) table.getModel()).getData().get(table.convertRowIndexToModel(row));
        // Rows holding other types are returned with the parent's colors, without any recoloring.
        if (!(object instanceof InquiryListItemModel)) {
            return this;
        }
        InquiryListItemModel model = (InquiryListItemModel) object;
        if (model.getEditable()) {
            // The current selected row is compared with the view row, so only the lead selected
            // row gets the selected editable shade, even with several rows selected.
            if (row == table.getSelectedRow()) {
                comp.setBackground(UIManager.getColor("Grid.editableSelectedCellColor"));
                comp.setForeground(UIManager.getColor("Grid.textColor"));
            } else {
                comp.setBackground(UIManager.getColor("Grid.editableCellColor"));
                comp.setForeground(UIManager.getColor("Grid.textColor"));
            }
        } else {
            comp.setBackground((isSelected) ? table.getSelectionBackground() : table.getBackground());
            comp.setForeground((isSelected) ? table.getSelectionForeground() : table.getForeground());
        }
        return comp;
    }
}
