/*
 * Paints a table header whose columns can sit under stacked group captions, and sizes the header
 * to fit them. paint walks the columns left to right. It stacks each column's groups from the top
 * and gives the column caption the height left below them. A group shared by several columns is
 * placed and painted at the first of them; later columns only reuse its height. getPreferredSize
 * keeps the basic width and takes the height from getGroupedHeaderHeight. Each cell is drawn by
 * stamping its renderer's component through rendererPane, which paint empties when it is done.
 */
package compass.aurora.client.ui.table;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Paints a GroupableTableHeader: over each column the captions of its groups, one level per group,
 * and the column's own caption in the rest of the height. Without groups the plain header painting
 * is used.
 */
public class GroupableTableHeaderUI extends BasicTableHeaderUI {

    /**
     * Casts the installed header, so installing this UI on a plain JTableHeader makes paint fail
     * with ClassCastException on its first call.
     */
    private GroupableTableHeader groupHeader() {
        return (GroupableTableHeader) header;
    }

    public void paint(Graphics g, JComponent c) {
        if (!groupHeader().hasColumnGroups()) {
            super.paint(g, c);
            return;
        }
        Rectangle clip = g.getClipBounds();
        TableColumnModel cm = header.getColumnModel();
        int headerHeight = header.getSize().height;
        // Holds each group's rectangle for this pass, so a later column of the same group finds it
        // and only steps down by its height.
        Map<ColumnGroup, Rectangle> groupRects = new HashMap<ColumnGroup, Rectangle>();
        // x is the left edge of the current column, the sum of the widths before it; y below
        // restarts at 0 for each column and grows by each group height.
        int x = 0;
        for (int column = 0; column < cm.getColumnCount(); column++) {
            TableColumn tableColumn = cm.getColumn(column);
            int y = 0;
            for (ColumnGroup group : groupHeader().getColumnGroups(tableColumn)) {
                Rectangle groupRect = groupRects.get(group);
                if (groupRect == null) {
                    // A group starts at its first column and is painted once.
                    Dimension size = group.getSize(header);
                    groupRect = new Rectangle(x, y, size.width, size.height);
                    groupRects.put(group, groupRect);
                    // The rectangle is recorded even when clipped, so y stays right for later
                    // columns that do intersect the clip.
                    if (groupRect.intersects(clip)) {
                        paintCell(g, groupRect, group.getHeaderRenderer(header), group.getHeaderValue(), -1);
                    }
                }
                y += groupRect.height;
            }
            // The caption takes the rest of the header height. For example, a header 60 high with
            // one group 20 high gives a cell at y 20 that is 40 high.
            Rectangle cellRect = new Rectangle(x, y, tableColumn.getWidth(), headerHeight - y);
            if (cellRect.intersects(clip)) {
                TableCellRenderer renderer = tableColumn.getHeaderRenderer();
                if (renderer == null) {
                    renderer = header.getDefaultRenderer();
                }
                paintCell(g, cellRect, renderer, tableColumn.getHeaderValue(), column);
            }
            x += tableColumn.getWidth();
        }
        // Drops the renderer components added by paintCell so they are not left as children of
        // rendererPane.
        rendererPane.removeAll();
    }

    private void paintCell(Graphics g, Rectangle rect, TableCellRenderer renderer, Object value, int column) {
        // Row -1 marks a header cell; group captions pass column -1 because they span several
        // columns.
        Component component = renderer.getTableCellRendererComponent(header.getTable(), value, false, false, -1, column);
        rendererPane.add(component);
        // Passing true validates the component at the cell's size before it is painted.
        rendererPane.paintComponent(g, component, header, rect.x, rect.y, rect.width, rect.height, true);
    }

    /**
     * Highest column: its group captions plus its own caption.
     */
    private int getGroupedHeaderHeight() {
        int height = 0;
        TableColumnModel cm = header.getColumnModel();
        for (int column = 0; column < cm.getColumnCount(); column++) {
            TableColumn tableColumn = cm.getColumn(column);
            TableCellRenderer renderer = tableColumn.getHeaderRenderer();
            if (renderer == null) {
                renderer = header.getDefaultRenderer();
            }
            Component component = renderer.getTableCellRendererComponent(
                    header.getTable(), tableColumn.getHeaderValue(), false, false, -1, column);
            // For example, a caption 20 high under two groups 18 high each needs 56; the tallest
            // column sets the header height.
            int columnHeight = component.getPreferredSize().height;
            List<ColumnGroup> groups = groupHeader().getColumnGroups(tableColumn);
            for (ColumnGroup group : groups) {
                columnHeight += group.getSize(header).height;
            }
            height = Math.max(height, columnHeight);
        }
        return height;
    }

    public Dimension getPreferredSize(JComponent c) {
        Dimension size = super.getPreferredSize(c);
        if (groupHeader().hasColumnGroups()) {
            // Only the height is replaced; the width stays the basic one taken from the column
            // widths.
            size.height = getGroupedHeaderHeight();
        }
        return size;
    }
}
