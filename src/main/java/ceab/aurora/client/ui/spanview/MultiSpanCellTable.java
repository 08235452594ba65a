package ceab.aurora.client.ui.spanview;

import ceab.aurora.client.ui.AuTable;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.event.ListSelectionEvent;
import javax.swing.plaf.TableUI;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Table whose cells can be combined into blocks over several rows and columns. The blocks come from
 * the CellSpan attribute of an AttributiveCellTableModel; with any other model (or no span
 * attribute yet) it behaves like a plain AuTable.
 * <p>
 * A combined block is drawn, hit and selected as one cell: every cell of the block answers with
 * the block's start cell and the whole block's rectangle.
 */
public class MultiSpanCellTable extends AuTable {

    public MultiSpanCellTable(TableModel model) {
        super(model);
    }

    public MultiSpanCellTable(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
    }

    /**
     * Called from updateUI, also while the JTable constructor runs, so subclasses must not depend
     * on their own fields here.
     */
    protected TableUI createTableUI() {
        return new MultiSpanCellTableUI();
    }

    public void updateUI() {
        // super.updateUI installs the look-and-feel UI; it is then replaced below. Without the
        // replacement, every cell of a block would be painted on its own.
        super.updateUI();
        setUI(createTableUI());
    }

    /**
     * The span attribute of the current model, or null when the model keeps none.
     */
    protected CellSpan getCellSpan() {
        // The model is checked on every call, so a new model or attribute takes effect at once.
        TableModel model = getModel();
        if (model instanceof AttributiveCellTableModel) {
            Object attribute = ((AttributiveCellTableModel) model).getCellAttribute();
            if (attribute instanceof CellSpan) {
                return (CellSpan) attribute;
            }
        }
        return null;
    }

    /**
     * Rectangle of the whole block that holds the cell.
     */
    public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
        CellSpan cellSpan = getCellSpan();
        // Cells outside the table are left to JTable's own handling.
        if (cellSpan == null || row < 0 || column < 0 || getRowCount() <= row || getColumnCount() <= column) {
            return super.getCellRect(row, column, includeSpacing);
        }
        int[] start = getSpanStart(cellSpan, row, column);
        int[] span = cellSpan.getSpan(start[CellSpan.ROW], start[CellSpan.COLUMN]);
        // Math.max keeps at least one row or column if the start cell holds no size. Math.min
        // clips the block to the table when the attribute grid is larger. For example, start row 2
        // with span 3 in a 4-row table gives min(4, 3) = 3.
        int lastRow = Math.min(start[CellSpan.ROW] + Math.max(span[CellSpan.ROW], 1) - 1, getRowCount() - 1);
        int lastColumn = Math.min(start[CellSpan.COLUMN] + Math.max(span[CellSpan.COLUMN], 1) - 1, getColumnCount() - 1);
        Rectangle first = super.getCellRect(start[CellSpan.ROW], start[CellSpan.COLUMN], includeSpacing);
        Rectangle last = super.getCellRect(lastRow, lastColumn, includeSpacing);
        return first.union(last);
    }

    public int rowAtPoint(Point point) {
        int[] cell = cellAtPoint(point);
        return cell == null ? super.rowAtPoint(point) : cell[CellSpan.ROW];
    }

    public int columnAtPoint(Point point) {
        int[] cell = cellAtPoint(point);
        return cell == null ? super.columnAtPoint(point) : cell[CellSpan.COLUMN];
    }

    /**
     * Start cell of the block under the point, or null when there is no span attribute or the point
     * is outside the cells.
     */
    private int[] cellAtPoint(Point point) {
        CellSpan cellSpan = getCellSpan();
        if (cellSpan == null) {
            return null;
        }
        // The plain JTable geometry gives -1 outside the cells.
        int row = super.rowAtPoint(point);
        int column = super.columnAtPoint(point);
        if (row < 0 || column < 0) {
            return null;
        }
        return getSpanStart(cellSpan, row, column);
    }

    /**
     * Start cell {row, column} of the block holding the cell; a plain cell is its own start.
     */
    protected static int[] getSpanStart(CellSpan cellSpan, int row, int column) {
        int[] start = new int[2];
        start[CellSpan.ROW] = row;
        start[CellSpan.COLUMN] = column;
        // A covered cell holds the (zero or negative) offsets back to its start cell; a cell the
        // attribute grid does not reach yet counts as plain.
        int[] span = cellSpan.getSpan(row, column);
        // The offsets lead straight to the start in one step. For example, (5, 4) holding {-1, -2}
        // gives the start (4, 2).
        if (span[CellSpan.ROW] < 1 || span[CellSpan.COLUMN] < 1) {
            start[CellSpan.ROW] += span[CellSpan.ROW];
            start[CellSpan.COLUMN] += span[CellSpan.COLUMN];
        }
        return start;
    }

    /**
     * A selection change may cover blocks larger than the changed rows, so the whole table is
     * repainted.
     */
    public void columnSelectionChanged(ListSelectionEvent e) {
        repaint();
    }

    public void valueChanged(ListSelectionEvent e) {
        // Selection is handled by JTable as usual, then the whole table is repainted.
        super.valueChanged(e);
        repaint();
    }
}
