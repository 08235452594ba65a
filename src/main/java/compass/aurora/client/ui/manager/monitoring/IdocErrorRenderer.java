/*
 * Renders table cells right-aligned and colors rows whose IdocTrack reports an error, using colors
 * looked up by key from UIManager. The row item is found by mapping the view row to the model row
 * and reading the UnionTableModel's union list. When no item is found, the superclass's default
 * rendering is kept.
 */
package compass.aurora.client.ui.manager.monitoring;

import compass.aurora.business.IdocTrack;
import compass.aurora.client.ui.UnionTableModel;

import core.aurora.service.log.LoggerContainer;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

public class IdocErrorRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent
            (JTable table,
             Object value,
             boolean isSelected,
             boolean hasFocus,
             int row,
             int column) {
        JLabel l = (JLabel) (super.getTableCellRendererComponent
                (table, value, isSelected, hasFocus, row, column));
        // Converting to the model index lets sorted or filtered views still find the matching
        // item.
        IdocTrack item = getItem(table, table.convertRowIndexToModel(row));
        if (item == null) {
            return this;
        }
        l.setHorizontalAlignment(SwingConstants.RIGHT);
        // Selected rows without an error keep the selection colors set by the superclass.
        // Unselected rows get either the error colors or the unselected colors.
        if (isSelected) {
            if (item.isError()) {
                l.setForeground(UIManager.getColor("Table.idocErrorCellSelectedForeground"));
                l.setBackground(UIManager.getColor("Table.idocErrorSelectedCellBackground"));
            }
        } else {
            if (item.isError()) {
                l.setForeground(UIManager.getColor("Table.idocErrorCellForeground"));
                l.setBackground(UIManager.getColor("Table.idocErrorCellBackground"));
            } else {
                l.setForeground(UIManager.getColor("unselectedForeground"));
                l.setBackground(UIManager.getColor("unselectedBackground"));
            }
        }
        return l;
    }

    /**
     * Returns null, leaving the default look, when the model is not a UnionTableModel or its union
     * list is null or empty. A non-IdocTrack element is also logged as an error.
     */
    private IdocTrack getItem(JTable table, int row) {
        UnionTableModel tableModel = getTableModel(table);
        if (tableModel == null ||
                tableModel.getUnion() == null ||
                tableModel.getUnion().size() == 0) {
            return null;
        }
        if (!(tableModel.getUnion().get(row) instanceof IdocTrack)) {
            LoggerContainer.error("Невозможно получить IdocTrack");
            return null;
        }
        return (IdocTrack) tableModel.getUnion().get(row);
    }

    private UnionTableModel getTableModel(JTable table) {
        if (!(table.getModel() instanceof UnionTableModel)) {
            return null;
        }
        return (UnionTableModel) table.getModel();
    }
}
