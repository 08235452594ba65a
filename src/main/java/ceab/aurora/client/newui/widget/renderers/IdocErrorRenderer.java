/*
 * Right-aligns and colours the cells of IDOC tracking rows, using the error colours for rows whose
 * error flag is TRUE and the table's plain colours for the rest. It leaves rows of any other type
 * as the default renderer drew them.
 */
package ceab.aurora.client.newui.widget.renderers;

import ceab.aurora.client.newui.GenericTableModel;
import ceab.aurora.client.newui.manager.monitoring.data.model.IDOCTrackModel;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Colours the cells of the IDOCs that ended with an error; the others keep the plain colours.
 */
public class IdocErrorRenderer extends DefaultTableCellRenderer {
    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
                                                   final boolean hasFocus, final int row, final int column) {
        // The default renderer sets the text and the normal selection colours first; l is this
        // same renderer.
        JLabel l = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        TableModel model = table.getModel();
        // The view row is mapped to the model row; a model that is not a GenericTableModel yields
        // no row object.
        Object item = model instanceof GenericTableModel
                ? ((GenericTableModel) model).getRowObject(table.convertRowIndexToModel(row)) : null;
        // Non-IDOC rows return before any alignment or colour change.
        if (!(item instanceof IDOCTrackModel)) {
            return this;
        }
        l.setHorizontalAlignment(RIGHT);
        // Boolean.TRUE.equals treats a null error flag as no error.
        boolean error = Boolean.TRUE.equals(((IDOCTrackModel) item).getError());
        // A selected row without an error keeps the selection colours the default renderer set.
        if (isSelected) {
            if (error) {
                l.setForeground(UIManager.getColor("Table.idocErrorCellSelectedForeground"));
                l.setBackground(UIManager.getColor("Table.idocErrorSelectedCellBackground"));
            }
        } else if (error) {
            l.setForeground(UIManager.getColor("Table.idocErrorCellForeground"));
            l.setBackground(UIManager.getColor("Table.idocErrorCellBackground"));
        } else {
            l.setForeground(table.getForeground());
            l.setBackground(table.getBackground());
        }
        return this;
    }
}
