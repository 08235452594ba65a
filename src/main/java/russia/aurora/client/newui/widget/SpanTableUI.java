/*
 * Paints only the rows under the clip, asking getCellRect for each cell and skipping cells of zero
 * width or outside the clip, so a merged cell is drawn once at full size. Each painted cell gets
 * its grid lines first. Then either the active editor is sized to the cell's inner rectangle, or
 * the cell's renderer paints into that rectangle through the renderer pane.
 */
package russia.aurora.client.newui.widget;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.TableCellRenderer;

/**
 * Table UI for tables whose getCellRect merges cells: a cell given zero width is covered by the
 * widened cell before it and is not painted; every other cell is painted over its whole (widened)
 * rectangle, with the grid drawn around it.
 */
public class SpanTableUI extends BasicTableUI {

    @Override
    public void paint(Graphics g, JComponent c) {
        Rectangle clip = g.getClipBounds();
        // A table with no rows or no columns paints nothing, not even the grid.
        if (table.getRowCount() <= 0 || table.getColumnCount() <= 0) {
            return;
        }
        if (clip == null) {
            clip = new Rectangle(0, 0, table.getWidth(), table.getHeight());
        }

        // rowAtPoint gives -1 outside the rows; the top falls back to row 0 and the bottom to the
        // last row, so a clip reaching past the table still covers every row.
        int firstRow = table.rowAtPoint(clip.getLocation());
        int lastRow = table.rowAtPoint(new java.awt.Point(clip.x, clip.y + clip.height - 1));
        if (firstRow == -1) {
            firstRow = 0;
        }
        if (lastRow == -1) {
            lastRow = table.getRowCount() - 1;
        }

        for (int row = firstRow; row <= lastRow; row++) {
            // Every column is visited, because a widened cell may start left of the clip; the
            // intersects test drops the cells that do not reach it.
            for (int column = 0; column < table.getColumnCount(); column++) {
                Rectangle cellRect = table.getCellRect(row, column, true);
                if (cellRect.width <= 0 || !cellRect.intersects(clip)) {
                    continue;
                }
                paintCell(g, cellRect, row, column);
            }
        }
        // The renderer components are taken off the pane once every cell is painted.
        rendererPane.removeAll();
    }

    private void paintCell(Graphics g, Rectangle cellRect, int row, int column) {
        int spacingHeight = table.getRowMargin();
        int spacingWidth = table.getColumnModel().getColumnMargin();

        Color color = g.getColor();
        g.setColor(table.getGridColor());
        if (table.getShowHorizontalLines()) {
            // Grid lines are drawn only on the bottom and right edges, inside the cell rectangle.
            g.drawLine(cellRect.x, cellRect.y + cellRect.height - 1, cellRect.x + cellRect.width - 1,
                    cellRect.y + cellRect.height - 1);
        }
        if (table.getShowVerticalLines()) {
            g.drawLine(cellRect.x + cellRect.width - 1, cellRect.y, cellRect.x + cellRect.width - 1,
                    cellRect.y + cellRect.height - 1);
        }
        g.setColor(color);

        // Example: with a column margin and row margin of 1, a 100×20 cell at (0,0) gets an inner
        // rectangle of 99×19 at (0,0), since 1/2 is 0 in integer division.
        Rectangle inner = new Rectangle(cellRect.x + spacingWidth / 2, cellRect.y + spacingHeight / 2,
                cellRect.width - spacingWidth, cellRect.height - spacingHeight);

        if (table.isEditing() && table.getEditingRow() == row && table.getEditingColumn() == column) {
            Component editor = table.getEditorComponent();
            if (editor != null) {
                // The editor is moved and resized to the merged cell instead of being painted
                // here.
                editor.setBounds(inner);
                editor.validate();
            }
        } else {
            TableCellRenderer renderer = table.getCellRenderer(row, column);
            Component component = table.prepareRenderer(renderer, row, column);
            rendererPane.paintComponent(g, component, table, inner.x, inner.y, inner.width, inner.height, true);
        }
    }
}
