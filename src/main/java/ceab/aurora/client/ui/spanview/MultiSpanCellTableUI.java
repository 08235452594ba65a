/*
 * Paints a MultiSpanCellTable whose model carries a CellSpan attribute, and leaves all other
 * tables to BasicTableUI. paint narrows the clip to the columns' total width, finds the first and
 * last rows inside it by summing row heights, and hands each row to paintRow. paintRow maps every
 * column to its block's start cell through MultiSpanCellTable.getSpanStart and to the block's
 * rectangle through the table's getCellRect. paintCell then draws the grid frame and either places
 * the active editor or paints the start cell's renderer through rendererPane. The span attribute
 * is read from the model again on every paint.
 */
package ceab.aurora.client.ui.spanview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Paints a MultiSpanCellTable: a combined block is painted once over its whole rectangle, with
 * the renderer of its start cell, and gets one grid frame around it.
 */
public class MultiSpanCellTableUI extends BasicTableUI {

    public void paint(Graphics g, JComponent c) {
        CellSpan cellSpan = getCellSpan();
        if (cellSpan == null || table.getRowCount() <= 0 || table.getColumnCount() <= 0) {
            super.paint(g, c);
            return;
        }
        Rectangle oldClipBounds = g.getClipBounds();
        // A copy is changed so the caller's clip can be put back at the end of paint.
        Rectangle clipBounds = new Rectangle(oldClipBounds);
        int tableWidth = table.getColumnModel().getTotalColumnWidth();
        clipBounds.width = Math.min(clipBounds.width, tableWidth);
        g.setClip(clipBounds);

        // Rows are taken from the plain row geometry, since a block above the clip is painted from
        // any of its rows inside the clip.
        int firstRow = rowAtY(clipBounds.y);
        int lastRow = rowAtY(clipBounds.y + clipBounds.height - 1);
        // rowAtY gives -1 only for a y below the last row, so a clip ending below the rows paints
        // through to the last row.
        if (firstRow < 0) {
            firstRow = 0;
        }
        if (lastRow < 0) {
            lastRow = table.getRowCount() - 1;
        }
        for (int row = firstRow; row <= lastRow; row++) {
            paintRow(g, cellSpan, row);
        }
        g.setClip(oldClipBounds);
    }

    private int rowAtY(int y) {
        int rowHeightSum = 0;
        for (int row = 0; row < table.getRowCount(); row++) {
            rowHeightSum += table.getRowHeight(row);
            // With row heights 16, 16, 20 and y = 35, the sums run 16, 32, 52, so row 2 is
            // returned.
            if (y < rowHeightSum) {
                return row;
            }
        }
        return -1;
    }

    private void paintRow(Graphics g, CellSpan cellSpan, int row) {
        Rectangle clip = g.getClipBounds();
        boolean drawn = false;
        for (int column = 0; column < table.getColumnCount(); column++) {
            Rectangle cellRect = table.getCellRect(row, column, true);
            int[] start = MultiSpanCellTable.getSpanStart(cellSpan, row, column);
            int cellRow = start[CellSpan.ROW];
            int cellColumn = start[CellSpan.COLUMN];
            if (cellRect.intersects(clip)) {
                drawn = true;
                paintCell(g, cellRect, cellRow, cellColumn);
            } else if (drawn) {
                break;
            }
        }
    }

    private void paintCell(Graphics g, Rectangle cellRect, int row, int column) {
        int spacingHeight = table.getRowMargin();
        int spacingWidth = table.getColumnModel().getColumnMargin();

        if (table.getShowHorizontalLines() || table.getShowVerticalLines()) {
            Color color = g.getColor();
            g.setColor(table.getGridColor());
            // One is taken off the width and height so the right and bottom lines stay inside the
            // cell rectangle.
            g.drawRect(cellRect.x, cellRect.y, cellRect.width - 1, cellRect.height - 1);
            g.setColor(color);
        }

        // Half of each margin comes off every side; with margins of 1, x stays the same and the
        // width shrinks by 1.
        Rectangle inner = new Rectangle(cellRect.x + spacingWidth / 2, cellRect.y + spacingHeight / 2,
                cellRect.width - spacingWidth, cellRect.height - spacingHeight);

        if (table.isEditing() && table.getEditingRow() == row && table.getEditingColumn() == column) {
            Component component = table.getEditorComponent();
            // The editor is a real child of the table, so here it is only moved onto the block and
            // laid out, not painted.
            component.setBounds(inner);
            component.validate();
        } else {
            TableCellRenderer renderer = configTableCellReneder(row, column);
            Component component = table.prepareRenderer(renderer, row, column);
            // rendererPane paints only components it holds, so a renderer not yet parented is
            // added first.
            if (component.getParent() == null) {
                rendererPane.add(component);
            }
            rendererPane.paintComponent(g, component, table, inner.x, inner.y, inner.width, inner.height, true);
        }
    }

    /**
     * Renderer for the start cell of a block; subclasses pick other renderers for special rows.
     */
    protected TableCellRenderer configTableCellReneder(int row, int column) {
        return table.getCellRenderer(row, column);
    }

    private CellSpan getCellSpan() {
        TableModel model = table.getModel();
        if (model instanceof AttributiveCellTableModel) {
            Object attribute = ((AttributiveCellTableModel) model).getCellAttribute();
            if (attribute instanceof CellSpan) {
                return (CellSpan) attribute;
            }
        }
        return null;
    }
}
