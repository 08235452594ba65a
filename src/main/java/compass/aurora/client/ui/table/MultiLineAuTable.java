package compass.aurora.client.ui.table;

import compass.aurora.client.ui.AuTable;

import java.awt.Component;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * AuTable whose rows grow to show wrapped (multi-line) cell text in full. Call resizeRows after the
 * data or the column widths change.
 */
public class MultiLineAuTable extends AuTable {

    /** Row height set by the table defaults; no row gets lower than this. */
    private final int minRowHeight;

    public MultiLineAuTable(TableModel dm, TableColumnModel cm) {
        super(dm, cm);
        // Read after the superclass constructor, so later per-row heights never lower the minimum.
        minRowHeight = getRowHeight();
    }

    public MultiLineAuTable(TableModel dm) {
        super(dm);
        minRowHeight = getRowHeight();
    }

    /**
     * Sets each row to the height of its highest cell as the cell's renderer lays it out in the
     * column's width.
     */
    public void resizeRows() {
        for (int row = 0; row < getRowCount(); row++) {
            int height = minRowHeight;
            for (int column = 0; column < getColumnCount(); column++) {
                TableCellRenderer renderer = getCellRenderer(row, column);
                Component component = prepareRenderer(renderer, row, column);
                int width = getColumnModel().getColumn(column).getWidth();
                // A wrapping renderer computes its preferred height from its current width, so the
                // width is set first. The tall height leaves it room to lay out every line.
                component.setSize(width, Short.MAX_VALUE);
                // The row margin is added on top. A cell that prefers 34 pixels with a margin of 1
                // needs a row of 35.
                height = Math.max(height, component.getPreferredSize().height + getRowMargin());
            }
            // Rows that already have the right height are skipped, so they cause no extra relayout
            // or repaint.
            if (getRowHeight(row) != height) {
                setRowHeight(row, height);
            }
        }
    }
}
