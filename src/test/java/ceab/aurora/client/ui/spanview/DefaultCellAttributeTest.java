/*
 * Checks how DefaultCellAttribute merges cells. The block's start cell comes from the first
 * elements of the row and column arrays, and its size from the arrays' lengths. getSpan returns
 * {rows, columns} for a start cell, {-row offset, -column offset} for a covered cell and {1, 1}
 * for a plain cell. Blocks that overlap or run outside the grid are refused, and split restores
 * the cells.
 */
package ceab.aurora.client.ui.spanview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DefaultCellAttributeTest {

    @Test
    public void combinesABlockFromItsFirstCellAndTheArrayLengths() {
        DefaultCellAttribute att = new DefaultCellAttribute(4, 4);
        // StockDaysView passes the columns as {0, 0, 2}: three columns starting at 0.
        att.combine(new int[] { 1, 2 }, new int[] { 0, 0, 2 });

        // Row array length 2 and column array length 3 give span {2, 3} at start cell (1, 0).
        assertArrayEquals(new int[] { 2, 3 }, att.getSpan(1, 0));
        assertTrue(att.isVisible(1, 0));
        assertFalse(att.isVisible(2, 2));
        // Cell (2, 2) is one row and two columns from (1, 0), giving {-1, -2}.
        assertArrayEquals(new int[] { -1, -2 }, att.getSpan(2, 2));
        // Column 3 lies past the block's columns 0..2, so the cell stays visible.
        assertTrue(att.isVisible(1, 3));
    }

    @Test
    public void refusesOverlappingOrOutsideBlocksAndSplitsBack() {
        DefaultCellAttribute att = new DefaultCellAttribute(3, 3);
        att.combine(new int[] { 0, 1 }, new int[] { 0, 1 });
        // Refused because the block would include (1, 1), which is already covered by the first
        // block.
        att.combine(new int[] { 1, 2 }, new int[] { 1, 2 });
        // Refused because row 3 lies outside the three-row grid.
        att.combine(new int[] { 2, 3 }, new int[] { 2 });

        // Both refused blocks left (2, 2) a plain cell.
        assertArrayEquals(new int[] { 1, 1 }, att.getSpan(2, 2));
        assertArrayEquals(new int[] { -1, -1 }, att.getSpan(1, 1));

        // Splitting the start cell frees the whole block, so (1, 1) becomes visible again.
        att.split(0, 0);
        assertTrue(att.isVisible(1, 1));
        assertArrayEquals(new int[] { 1, 1 }, att.getSpan(0, 0));
    }
}
