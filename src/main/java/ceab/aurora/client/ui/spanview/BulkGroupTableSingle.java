/*
 * Shows a BulkGroupTableModelSingle while keeping marker rows unselectable. changeSelection
 * ignores cells holding a marker and otherwise records the selected row object and column. After a
 * click on a marker, which the model's shared listener uses to toggle the group, this table's own
 * listener reselects the recorded object at its new row, or clears the selection if that object is
 * no longer shown. Arrow keys are handled by moveSelection, which steps by the current cell's
 * span, skips marker rows and uses findSelectedRow to land on the cell whose span covers the
 * target.
 */
package ceab.aurora.client.ui.spanview;

import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.plaf.TableUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class BulkGroupTableSingle extends MultiSpanCellTable {
    /**
     * selObj and selCol hold the last non-marker selection; isGroup records whether the latest
     * selection request hit a marker.
     */
    private Object selObj;
    private int selCol = -1;
    private boolean isGroup;


    public BulkGroupTableSingle(TableModel dm, TableColumnModel cm) {
        super(dm, cm);
        addMouseListener(BulkGroupTableModelSingle.mouseListener);
        addMouseListener(mouseListener);
        addKeyListener(keyListener);
    }

    protected TableUI createTableUI() {
        return new BulkGroupTableUISingle();
    }

    /**
     * A request on a marker only sets isGroup and leaves the current selection as it is.
     */
    public void changeSelection(int row, int col, boolean toggle, boolean extend) {
        BulkGroupTableModelSingle model = (BulkGroupTableModelSingle) getModel();
        Object obj = model.getValueAt(row, col);
        isGroup = obj instanceof BulkGroupTableModelSingle.IGroupMarker;
        if (!isGroup) {
            selObj = model.getRowObj(row);
            selCol = col;
            oldChangeSelection(row, col, toggle, extend);
        }
    }

    public void initTableHeader() {
        final JTableHeader header = createDefaultTableHeader();
        setTableHeader(header);
    }

    public void initializeLocalVars() {
        super.initializeLocalVars();
    }

    private void oldChangeSelection(int row, int col, boolean toggle, boolean extend) {
        super.changeSelection(row, col, toggle, extend);
    }

    /**
     * Scans only visible rows and returns -1 when the object is in a collapsed group.
     */
    private int findValue(Object selObj) {
        BulkGroupTableModelSingle model = (BulkGroupTableModelSingle) getModel();
        for (int r = 0; r < model.getRowCount(); r++) {
            Object val = model.getRowObj(r);
            if (val.equals(selObj)) {
                return r;
            }
        }
        return -1;
    }

    private void moveSelection(int rowDir, int colDir) {
        AttributiveCellTableModel model = (AttributiveCellTableModel) getModel();
        int row = getSelectedRow();
        int col = getSelectedColumn();
        CellSpan spanAttrs = (CellSpan) model.getCellAttribute();
        // span[0] is the row span and span[1] the column span, so the step covers the whole
        // current cell: from (5,2) with a row span of 2, moving down targets row 7.
        int[] span = spanAttrs.getSpan(row, col);
        int newRow = row + rowDir * span[0];
        int newCol = col + colDir * span[1];
        newRow = newRow < 0 ? 0 : newRow;
        newRow = newRow >= getRowCount() ? getRowCount() - 1 : newRow;
        newCol = newCol < 0 ? 0 : newCol;
        newCol = newCol >= getColumnCount() ? getColumnCount() - 1 : newCol;
        while (newRow >= 0 && newRow < model.getRowCount()) {
            Object obj = model.getValueAt(newRow, newCol);
            if (obj instanceof BulkGroupTableModelSingle.IGroupMarker) {
                // A row span below 1 is treated as 1 so each pass moves at least one row. Stepping
                // off the table while skipping markers cancels the move.
                int s = span[0] < 1 ? 1 : span[0];
                newRow += rowDir * s;
                if (newRow < 0 || newRow >= model.getRowCount()) {
                    return;
                }
                span = spanAttrs.getSpan(newRow, newCol);
            } else {
                break;
            }
        }

        Point res = new Point();
        // Point x holds the row and y the column here.
        Point p = new Point(newRow, newCol);

        findSelectedRow(res, spanAttrs, p);

        if (res.x < 0 || res.y < 0) {
            return;
        }

        changeSelection(res.x, res.y, false, false);
    }

    /**
     * Traced through the loops, the first inner loop runs res.x down to -1 whenever it finds
     * nothing, so the search visits column p.y, then p.y-1 and so on, each from row p.x up to row
     * 0. It returns at the first cell whose span covers p, or ends with a negative coordinate.
     */
    private void findSelectedRow(Point res, CellSpan spanAttrs, Point p) {
        int d = 0;
        res.x = -1;
        res.y = -1;
        boolean fDone;
        do {
            fDone = false;
            res.x = p.x;
            res.y = p.y - d;

            while (res.x >= 0 && res.y >= 0 && res.x <= p.x + d) {
                fDone = true;
                if (isContains(spanAttrs, res.x, res.y, p.x, p.y)) {
                    return;
                }

                res.x--;
            }

            while (res.x >= 0 && res.y >= 0 && res.y <= p.y) {
                fDone = true;
                if (isContains(spanAttrs, res.x, res.y, p.x, p.y)) {
                    return;
                }

                res.y++;
            }

            d++;
        } while (fDone);
    }

    /**
     * The cell at (r,c) covers (br,bc) when both span parts are non-negative and reach past the
     * target; callers only pass r<=br and c<=bc. For example, (3,2) spanning 2 rows and 2 columns
     * covers (4,3), since 3+2>4 and 2+2>3.
     */
    private boolean isContains(CellSpan spanAttrs, int r, int c, int br, int bc) {
        int[] span = spanAttrs.getSpan(r, c);
        int w = span[0];
        int h = span[1];

        boolean res = w >= 0 && h >= 0 && r + w > br && c + h > bc;
        hasFocus();
        return res;
    }

    protected KeyListener keyListener = new KeyAdapter() {
        public void keyPressed(KeyEvent event) {
            // Arrow keys are consumed so the table's own arrow bindings do not also move the
            // selection; other keys pass through untouched.
            switch (event.getKeyCode()) {
                case KeyEvent.VK_LEFT:
                    event.consume();
                    moveSelection(0, -1);
                    break;
                case KeyEvent.VK_RIGHT:
                    event.consume();
                    moveSelection(0, 1);
                    break;
                case KeyEvent.VK_UP:
                    event.consume();
                    moveSelection(-1, 0);
                    break;
                case KeyEvent.VK_DOWN:
                    event.consume();
                    moveSelection(1, 0);
                    break;
            }
        }
    };

    private MouseListener mouseListener = new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
            // Acts only after a selection request hit a marker: it restores the recorded object's
            // cell, or clears the selection when that object's group is collapsed.
            if (isGroup && selCol >= 0) {
                int row = findValue(selObj);
                if (row >= 0) {
                    oldChangeSelection(row, selCol, false, false);
                } else {
                    clearSelection();
                }
            }
        }
    };

}
