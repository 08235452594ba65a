package ceab.aurora.client.ui.employee.stock;

import ceab.aurora.client.ui.renderers.AuRenderer;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.StringUtil;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * Renderer of the specification columns of the stock days table (code and "code - name" of a
 * distributor or address, sales channel). A column set up with setMultiLineDescription shows its
 * text broken into lines of that length; the full text is also the cell's tooltip.
 */
public class StockDaysNameRenderer extends AuRenderer {

    /**
     * Top alignment keeps the first line of wrapped text level with single-line cells in the same
     * row.
     */
    public StockDaysNameRenderer() {
        setVerticalAlignment(JLabel.TOP);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The superclass sets the colours and the plain text. setText below replaces that text
        // only when the column wraps.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        String text = value == null ? "" : value.toString();
        TableColumn tableColumn = table.getColumnModel().getColumn(column);
        if (tableColumn instanceof AuTableColumn && ((AuTableColumn) tableColumn).isMultiLine()
                && ((AuTableColumn) tableColumn).getMaxLineLength() > 0 && !text.isEmpty()) {
            AuTableColumn auColumn = (AuTableColumn) tableColumn;
            setText("<html>" + StringUtil.wrap(text, auColumn.getMaxLineLength(), "<br>", auColumn.isWordSeparate()) + "</html>");
        }
        // A null tooltip switches the tooltip off, so empty cells show no empty tooltip box.
        setToolTipText(text.isEmpty() ? null : text);
        return this;
    }
}
