/*
 * Text renderer that gives rows whose business object is an inactive Product the UIManager color
 * "Calendar.noReportColor" as their unselected background. getTableColors builds the colors for
 * each row. getTableCellRendererComponent applies them, falls back to the table's own colors for
 * any null entry, picks a bold or normal font from isBold, and uses the rendered text as the
 * tooltip.
 */
package compass.aurora.client.ui.manager.pricelist;

import compass.aurora.business.Product;
import compass.aurora.client.ui.renderers.AuSimpleRenderer;
import compass.aurora.client.ui.renderers.TableColors;
import compass.aurora.client.ui.table.BulkBOTableModel;

import core.aurora.business.BusinessObject;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;

public class NotActiveProductRenderer extends AuSimpleRenderer {

    public NotActiveProductRenderer(int align) {
        super(align);
    }

    public NotActiveProductRenderer() {
    }

    protected TableColors getTableColors(JTable table, Object value, int row, int column) {
        // Only unselectedBackground is set here; any field left null falls back to the table
        // colors below.
        TableColors tableColors = new TableColors();
        BusinessObject bo = getBoAtRow(table, row);
        if (bo instanceof Product && !((Product) bo).isActive())
            tableColors.unselectedBackground = UIManager.getColor("Calendar.noReportColor");
        return tableColors;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        TableColors tableColors = getTableColors(table, value, row, column);

        int nSelectedRow = table.getSelectedRow();
        // Selection is taken from getSelectedRow, which gives the first selected row, so with
        // several rows selected only that one uses selection colors.
        if (nSelectedRow == row) {
            setBackground(tableColors.selectedBackground == null ? table.getSelectionBackground() : tableColors.selectedBackground);
            setForeground(tableColors.selectedForeground == null ? table.getSelectionForeground() : tableColors.selectedForeground);
        } else {
            setBackground(tableColors.unselectedBackground == null ? table.getBackground() : tableColors.unselectedBackground);
            setForeground(tableColors.unselectedForeground == null ? table.getForeground() : tableColors.unselectedForeground);
        }

        setFont(isBold() ? UIManager.getFont("Table.cellBoldFont") : table.getFont());
        // A null value shows empty text with an empty tooltip; otherwise the tooltip repeats the
        // rendered text.
        if (value == null) {
            setValue("");
            setToolTipText("");
        } else {
            setValue(value);
            setToolTipText(getText());
        }

        return this;
    }

    private BusinessObject getBoAtRow(JTable table, int row) {
        if (!(table.getModel() instanceof BulkBOTableModel))
            throw new IllegalArgumentException("TableModel is not BulkBOTableModel");
        // The view row is converted to a model index before the lookup.
        Object obj  = ((BulkBOTableModel)table.getModel()).getObjectAt(table.convertRowIndexToModel(row));
        if (!(obj instanceof BulkBOTableModel.Composition))
            throw new IllegalArgumentException("Table should have BulkBOTableModel.Composition in rows");
        return ((BulkBOTableModel.Composition)obj).getBO();
    }
}
