package compass.aurora.client.newui.widget;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Fits the width of every column of a table to its contents: the widest of the header and of the
 * cells as their renderers draw them, plus a padding. Used with AUTO_RESIZE_OFF, so the table
 * scrolls horizontally instead of squeezing columns.
 */
public class TableColumnAdjuster {

    /**
     * Pixels added to every fitted column.
     */
    private static final int DEFAULT_SPACING = 6;

    private final JTable table;
    private final int spacing;
    private int columnHeaderWidthPadding = 0;

    public TableColumnAdjuster(JTable table) {
        this(table, DEFAULT_SPACING);
    }

    public TableColumnAdjuster(JTable table, int spacing) {
        this.table = table;
        this.spacing = spacing;
    }

    /**
     * Extra width added to the header's own width, e.g. for the sort and filter buttons a header
     * renderer draws beside the title.
     */
    public void setColumnHeaderWidthPadding(int columnHeaderWidthPadding) {
        this.columnHeaderWidthPadding = columnHeaderWidthPadding;
    }

    public void adjustColumns() {
        for (int i = 0; i < table.getColumnModel().getColumnCount(); i++) {
            adjustColumn(i);
        }
    }

    public void adjustColumn(int column) {
        TableColumn tableColumn = table.getColumnModel().getColumn(column);
        // Columns that cannot be resized keep their width.
        if (!tableColumn.getResizable()) {
            return;
        }
        // Example: header 80, widest cell 120, spacing 6 gives 126.
        int width = Math.max(getHeaderWidth(column), getDataWidth(column)) + spacing;
        JTableHeader header = table.getTableHeader();
        if (header != null) {
            // Marks the column as resizing so the table layout keeps the width set below.
            header.setResizingColumn(tableColumn);
        }
        tableColumn.setPreferredWidth(width);
        tableColumn.setWidth(width);
    }

    private int getHeaderWidth(int column) {
        if (table.getTableHeader() == null) {
            return 0;
        }
        TableColumn tableColumn = table.getColumnModel().getColumn(column);
        TableCellRenderer renderer = tableColumn.getHeaderRenderer();
        if (renderer == null) {
            renderer = table.getTableHeader().getDefaultRenderer();
        }
        // Row -1 tells the renderer it is drawing a header.
        Component c = renderer.getTableCellRendererComponent(table, tableColumn.getHeaderValue(), false, false, -1,
                column);
        return c.getPreferredSize().width + columnHeaderWidthPadding;
    }

    private int getDataWidth(int column) {
        int width = 0;
        // Every row is rendered, so the cost grows with the row count; with no rows only the
        // header counts.
        for (int row = 0; row < table.getRowCount(); row++) {
            TableCellRenderer renderer = table.getCellRenderer(row, column);
            Component c = table.prepareRenderer(renderer, row, column);
            // Intercell spacing is added to each cell's preferred width.
            width = Math.max(width, c.getPreferredSize().width + table.getIntercellSpacing().width);
        }
        return width;
    }
}
