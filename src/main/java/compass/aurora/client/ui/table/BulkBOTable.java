/*
 * Shows a BulkBusinessObject as a Swing table with merged cells, where each row has its own column
 * layout. Renderers and editors are looked up through the row's Composition rather than by column
 * alone. The table listens to its own mouse and key events, and both paths lead into
 * moveSelection, which steps the single-cell selection past rows whose business object is a Group.
 * The header uses a print or screen renderer depending on the printable flag. getTotalTable and
 * copyTable build new tables over the same bulk and descriptor; the first shows only total rows.
 */
package compass.aurora.client.ui.table;

import compass.aurora.client.ui.TableHeaderToolTipManager;
import compass.aurora.client.ui.renderers.AuRenderer;
import compass.aurora.client.ui.renderers.HeaderRenderer;
import compass.aurora.client.ui.renderers.PrintHeaderRenderer;
import compass.aurora.client.ui.spanview.MultiSpanCellTable;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.Group;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ExceptionRuntimeWrapper;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class BulkBOTable extends MultiSpanCellTable implements MouseListener, KeyListener {
    private boolean printable = false;

    private final BulkBusinessObject bulk;
    private final BulkBODescriptor bulkBODescriptor;

    public BulkBOTable(BulkBusinessObject bulk, BulkBODescriptor bulkBODescriptor, boolean printable) {
        this(bulk, bulkBODescriptor, printable, false);
    }

    /**
     * When justTotal is set, only the total rows are shown.
     */
    public BulkBOTable(BulkBusinessObject bulk, BulkBODescriptor bulkBODescriptor, boolean printable, boolean justTotal) {
        // The model is built before any field is set; the item descriptor supplies the column set
        // handed to the span-aware base table.
        super(new BulkBOTableModel(bulk, bulkBODescriptor, justTotal), bulkBODescriptor.getItemDescriptor());

        this.bulk = bulk;
        this.bulkBODescriptor = bulkBODescriptor;
        this.printable = printable;

        setFont(UIManager.getFont("Table.cellFont"));

        this.setAutoscrolls(true);
        this.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        // Row and column selection are both single, so exactly one cell is selected at a time,
        // which is what moveSelection relies on.
        this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // The table is its own listener, so clicks and key presses on it reach mouseClicked and
        // keyPressed below.
        this.addMouseListener(this);
        this.addKeyListener(this);

        this.getTableHeader().setReorderingAllowed(false);
        this.getTableHeader().setResizingAllowed(true);
        // The printable flag only changes which header renderer is used; both get the same header
        // font.
        AuRenderer headerRenderer = this.printable ? new PrintHeaderRenderer() :
                                                     new HeaderRenderer();
        headerRenderer.setOwnFont(UIManager.getFont("Table.headFont"));
        this.getTableHeader().setDefaultRenderer(headerRenderer);
        // Header tooltips are driven by the item descriptor, which is the same one used for the
        // columns.
        this.getTableHeader().addMouseMotionListener(new TableHeaderToolTipManager(this.getTableHeader(),
                                                                                  bulkBODescriptor.
                                                                                  getItemDescriptor()));
    }

    //------- function for renderers and editors
    public TableCellRenderer getCellRenderer(int row, int column) {
        AuTableColumn column1;
        // The row's Composition maps the view column to the descriptor column for that row type.
        // Gap columns between spans map to none, and those fall back to the table's default
        // renderer for the column class.
        BulkBOTableModel.Composition composition =
                (BulkBOTableModel.Composition)((BulkBOTableModel)getModel()).getObjectAt(row);
        TableCellRenderer renderer = null;
        if (composition == null) {
            LoggerContainer.debug("OoooOooOooo (" + row + "," + column + ")");
        }
        column1 = composition.getColumn(column);
        if (column1 != null) {
            renderer = composition.getColumn(column).getCellRenderer();
        }
        if (renderer == null) {
            renderer = this.getDefaultRenderer(this.getColumnClass(column));
        }
        return renderer;
    }

    /**
     * Resolved the same way as the renderer: the row's own column editor first, then the default
     * editor for the column class.
     */
    public TableCellEditor getCellEditor(int row, int column) {
        BulkBOTableModel.Composition composition =
                (BulkBOTableModel.Composition)((BulkBOTableModel)getModel()).getObjectAt(row);
        TableCellEditor editor = null;
        AuTableColumn c = composition.getColumn(column);
        if (c != null) {
            editor = c.getCellEditor();
        }
        if (editor == null) {
            editor = this.getDefaultEditor(this.getColumnClass(column));
        }
        return editor;
    }

    /**
     * Direction codes passed to moveSelection; any value other than DOWN is treated as a step
     * upward.
     */
    private final int UP = 0;
    private final int DOWN = 1;

    /**
     * Moves the selection one step up or down from (row, column), skipping any rows whose business
     * object is a Group. If the step leaves the table, the selection is left as it was.
     */
    public void moveSelection(int row, int column, int direction) {
        int nColumn = column;
        int nRow = row;
        //min
        if (nRow == 1 && direction == UP) {
            // Row 1 is treated as the topmost row that can be selected, so stepping up from it
            // does nothing.
            return;
        }
        //max
        if (nRow == this.getRowCount() - 2 && direction == DOWN) {
            // Stepping down from the second-to-last row is blocked, so the last row is never
            // reached from above.
            return;
        }

        // Down from the last row is turned into a step up. With 10 rows, down from row 9 tries row
        // 8, then row 7 if 8 holds a Group.
        if (nRow == this.getRowCount() - 1 && direction == DOWN) {
            direction = UP;
        }

        //keep the column within bounds
        if (nColumn < 0) {
            // A column of -1, as returned when nothing is selected, becomes 0. A column past the
            // end becomes the last one.
            nColumn = 0;
        }
        if (nColumn >= this.getColumnModel().getColumnCount()) {
            nColumn = this.getColumnModel().getColumnCount() - 1;
        }

        //step in the given direction, skipping group rows
        while (nRow >= 0 && nRow <= this.getRowCount() - 1) {
            // Each pass moves one row. The loop ends at the first row that is not a Group, or
            // returns when it runs off either end.
            if (direction == DOWN) {
                nRow++;
            }
            else {
                nRow--;
            }
            if (nRow < 0 || nRow > this.getRowCount() - 1) {
                return;
            }
            Object object = ((BulkBOTableModel.Composition)((BulkBOTableModel)this.getModel()).getObjectAt(nRow)).getBO();
            if (!(object instanceof Group)) {
                break;
            }
        }

        // Both flags are false, so this replaces the selection with the single chosen cell.
        this.changeSelection(nRow, nColumn, false, false);
    }

    // ---------------------- MouseInterface -----------------------

    public void mouseClicked(MouseEvent e) {
        // Works from the current selection, not from the event point. If the selected row holds a
        // Group, the selection moves down to the next non-group row.
        int row = this.getSelectedRow();
        int col = this.getSelectedColumn();

        Object obj = ((BulkBOTableModel.Composition)((BulkBOTableModel)this.getModel()).getObjectAt(row)).getBO();
        if (obj != null && obj instanceof Group) {
            // Consuming the event marks it as handled for later listeners.
            e.consume();
            moveSelection(row, col, DOWN);
        }
    }

    public void mousePressed(MouseEvent e) {
        // A press is handled like a click, so a selection that lands on a Group row moves on right
        // away.
        this.mouseClicked(e);
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    // ---------------------- MouseInterface ------------------------

    // --------------------- KeyboardInterface ---------------------

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        // Enter and Down move down, and Up moves up. Tab moves down only from the last column, and
        // it restarts at column 0.
        int row = this.getSelectedRow();
        int col = this.getSelectedColumn();
        if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_DOWN) {
            // Consuming the event keeps the table's own key bindings from moving the selection a
            // second time.
            e.consume();
            moveSelection(row, col, DOWN);
        }
        else if (e.getKeyCode() == KeyEvent.VK_UP) {
            e.consume();
            moveSelection(row, col, UP);
        }
        else if (e.getKeyCode() == KeyEvent.VK_TAB && col == this.getColumnCount() - 1) {
            // Tab from other columns is not consumed, so normal table handling moves to the next
            // column.
            e.consume();
            moveSelection(row, 0, DOWN);
        }
    }

    public void keyReleased(KeyEvent e) {
    }
    // --------------------- KeyboardInterface ----------------------

    public BulkBOTable getTotalTable() {
        // Any exception from building the table is rethrown wrapped in ExceptionRuntimeWrapper.
        try {
            return new BulkBOTable(this.bulk, this.bulkBODescriptor, this.printable, true);
        }
        catch (Exception e) {
            throw new ExceptionRuntimeWrapper(e);
        }
    }

    public BulkBOTable copyTable() {
        // The copy shares this table's bulk and descriptor objects and shows the full grouped
        // layout.
        try {
            return new BulkBOTable(this.bulk, this.bulkBODescriptor, this.printable, false);
        }
        catch (Exception e) {
            throw new ExceptionRuntimeWrapper(e);
        }
    }

}
