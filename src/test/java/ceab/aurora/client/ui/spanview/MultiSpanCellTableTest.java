/*
 * Checks that MultiSpanCellTable treats a combined block as one cell, for point lookup and cell
 * rectangles alike. The model holds three rows whose three columns all read getName. The block
 * covers rows 1..2 and columns 0..1. Row height is 20 and each column is 50 wide.
 */
package ceab.aurora.client.ui.spanview;

import static org.junit.Assert.assertEquals;

import ceab.aurora.client.ui.TableModelDescriptor;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Arrays;

import org.junit.Test;

public class MultiSpanCellTableTest {

    /**
     * Bean read by the descriptor's "Name" columns through getName.
     */
    public static class Row {
        private final String name;

        public Row(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    @Test
    public void aCombinedBlockIsHitAndDrawnAsOneCell() throws Exception {
        TableModelDescriptor descriptor = new TableModelDescriptor();
        descriptor.addColumn("A", "Name", false, 50);
        descriptor.addColumn("B", "Name", false, 50);
        descriptor.addColumn("C", "Name", false, 50);
        AttributiveCellTableModel model = new AttributiveCellTableModel(
                Arrays.asList(new Row("r0"), new Row("r1"), new Row("r2")), descriptor);
        ((CellSpan) model.getCellAttribute()).combine(new int[] { 1, 2 }, new int[] { 0, 1 });

        MultiSpanCellTable table = new MultiSpanCellTable(model, descriptor);
        table.setRowHeight(20);

        // A point inside the covered cell (row 2, column 1) answers with the block's start cell.
        Point inCoveredCell = new Point(75, 50);
        // x = 75 falls in column 1 (50..100) and y = 50 in row 2 (40..60). That cell is covered,
        // so the block's start row 1 and column 0 are returned.
        assertEquals(1, table.rowAtPoint(inCoveredCell));
        assertEquals(0, table.columnAtPoint(inCoveredCell));

        Rectangle block = table.getCellRect(2, 1, true);
        // The whole block: x = 0, y = 1 × 20 = 20, width 2 × 50 = 100, height 2 × 20 = 40.
        assertEquals(new Rectangle(0, 20, 100, 40), block);
        // Cell (1, 2) lies outside the block, so it gets its own rectangle at x = 2 × 50 = 100, 50
        // wide and 20 high.
        assertEquals(new Rectangle(100, 20, 50, 20), table.getCellRect(1, 2, true));
        assertEquals("r1", table.getValueAt(1, 0));
    }
}
