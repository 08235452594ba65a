/*
 * Shows a bulk business object as a Swing table with merged cells, one row per group header, item
 * and total, as laid out by BulkBOTableModel, with renderers and editors chosen per row from that
 * row's Composition. Mouse and key listeners registered on the table itself keep the single
 * selected cell off rows whose business object is a Group, by walking to the nearest non-group row
 * through moveSelection. getTotalTable and copyTable build new tables over the same bulk and
 * descriptor, the first in total-only mode.
 */
package ceab.aurora.client.ui.table;

import ceab.aurora.client.ui.TableHeaderToolTipManager;
import ceab.aurora.client.ui.renderers.AuRenderer;
import ceab.aurora.client.ui.renderers.HeaderRenderer;
import ceab.aurora.client.ui.renderers.PrintHeaderRenderer;
import ceab.aurora.client.ui.spanview.MultiSpanCellTable;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.Group;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ExceptionRuntimeWrapper;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class BulkBOTable extends MultiSpanCellTable implements MouseListener, KeyListener {
    /**
     * Chooses the print header renderer instead of the screen one, and is passed on to the tables
     * built by getTotalTable and copyTable.
     */
    private boolean printable = false;
    /**
     * Kept, with the descriptor, so getTotalTable and copyTable can build fresh models over the
     * same data.
     */
    private BulkBusinessObject bulk;
    private BulkBODescriptor bulkBODescriptor;

    public BulkBOTable(BulkBusinessObject bulk, BulkBODescriptor bulkBODescriptor, boolean printable) {
        this(bulk, bulkBODescriptor, printable, false);
    }

    public BulkBOTable(BulkBusinessObject bulk, BulkBODescriptor bulkBODescriptor,
                       boolean printable, boolean justTotal) {
        super(new BulkBOTableModel(bulk, bulkBODescriptor, justTotal), bulkBODescriptor.getItemDescriptor());
        this.bulk = bulk;
        this.bulkBODescriptor = bulkBODescriptor;
        this.printable = printable;
        setFont(UIManager.getFont("Table.cellFont"));
        setAutoscrolls(true);
        setAutoResizeMode(AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        // Both the row and the column selection models are single selection, so at most one cell
        // is selected, which is the cell moveSelection and the listeners read and move.
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getColumnModel().getSelectionModel().
                setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The table listens to its own mouse and key events to steer the selection off group rows.
        addMouseListener(this);
        addKeyListener(this);
        getTableHeader().setReorderingAllowed(false);
        getTableHeader().setResizingAllowed(true);
        //- set the header
        AuRenderer headerRenderer = this.printable ? new PrintHeaderRenderer() : new HeaderRenderer();
        // The header font comes from the look-and-feel key Table.headFont, while cells use
        // Table.cellFont set above.
        headerRenderer.setOwnFont(UIManager.getFont("Table.headFont"));
        getTableHeader().setDefaultRenderer(headerRenderer);

        // Header tooltips are driven by mouse motion over the header and are described from the
        // item descriptor.
        getTableHeader().addMouseMotionListener(new TableHeaderToolTipManager(getTableHeader(),
                bulkBODescriptor.getItemDescriptor()));
    }

    /**
     * Asks the row's Composition for the descriptor column that this table column maps to and uses
     * that column's renderer; when the column lies in no span of the row or has no renderer, it
     * falls back to the default renderer for the model's column class.
     */
    public TableCellRenderer getCellRenderer(int row, int column) {

        BulkBOTableModel.Composition c = (BulkBOTableModel.Composition)
                ((BulkBOTableModel) getModel()).getObjectAt(row);

        TableCellRenderer tcr = null;
        if (c == null) {
            LoggerContainer.debug("OoooOooOooo ("+row+","+column+")");
        }
        AuTableColumn tableColumn = c.getColumn(column);
        if (tableColumn != null) {
            tcr = c.getColumn(column).getCellRenderer();
        }

        if (tcr == null) {
            tcr = getDefaultRenderer(getColumnClass(column));
        }
        return tcr;
    }

    /**
     * Picks the editor the same way as getCellRenderer: the mapped column's editor first, else the
     * default editor for the column class.
     */
    public TableCellEditor getCellEditor(int row, int column) {
        BulkBOTableModel.Composition c = (BulkBOTableModel.Composition)
                ((BulkBOTableModel) getModel()).getObjectAt(row);

        TableCellEditor tce = null;
        AuTableColumn tableColumn = c.getColumn(column);
        if (tableColumn != null) {
            tce = tableColumn.getCellEditor();
        }
        if (tce == null) {
            tce = getDefaultEditor(getColumnClass(column));
        }
        return tce;
    }

    /**
     * Direction codes for moveSelection; they are only ever compared with each other.
     */
    private int UP = 0;
    private int DOWN = 1;

    /**
     * Moves the selection from row in the given direction to the nearest row whose business object
     * is not a Group, after clamping column into the column range. Example: rows 0 group, 1 item,
     * 2 item, 3 group total, 4 group, 5 item; from row 2 going DOWN, rows 3 and 4 hold Groups and
     * are skipped, so (5, column) is selected. If the walk leaves the table, the selection stays
     * as it was.
     */
    public void moveSelection(int row, int column, int direction) {
        int nRow = row;
        // In the full layout row 0 always holds the first group's header, so nothing above row 1
        // can be selected.
        if (nRow == 1 && direction == UP) return;       //-- do not allow selecting pseudo-header row

        // Together with the next check, the last row is never reached by moving down; from the
        // last row itself a DOWN move turns into an upward search.
        if (nRow == getRowCount()-2 && direction == DOWN) return; //-- do not allow selecting last row

        if (nRow == getRowCount() - 1 && direction == DOWN)
            direction = UP;     //- at last row - look upwards

        int nColumn = column;
        if (nColumn < 0) nColumn = 0;
        if (nColumn >= getColumnModel().getColumnCount())
            nColumn = getColumnModel().getColumnCount() - 1;
        // The row is stepped before it is tested, so the starting row is never chosen again; a
        // Group business object, held by both group header and group total rows, keeps the loop
        // going.
        while (nRow >= 0 && nRow <= getRowCount() - 1) {
            if (direction == DOWN)
                nRow++;
            else
                nRow--;
            if (nRow < 0 || nRow > getRowCount() - 1)
                return;
            Object obj = ((BulkBOTableModel.Composition) ((BulkBOTableModel) getModel()).getObjectAt(nRow)).getBO();
            if (!(obj instanceof Group))
                break;
        }
        // With both flags false, changeSelection replaces the selection with this one cell.
        changeSelection(nRow, nColumn, false, false);
    }

    /**
     * Reads the table's current selection rather than the event point; when it is on a Group row,
     * the event is consumed and the selection moves to the next non-group row below.
     */
    public void mouseClicked(MouseEvent e) {
        int row = getSelectedRow();
        int col = getSelectedColumn();
        Object obj = ((BulkBOTableModel.Composition) ((BulkBOTableModel) getModel()).getObjectAt(row)).getBO();
        if (obj != null && obj instanceof Group) {      //- group row is not selectable - move down and eat event
            e.consume();
            moveSelection(row, col, DOWN);
        }
    }

    /**
     * Presses go through the same group-row check, so the selection leaves a group row as soon as
     * the button goes down, not only on a click.
     */
    public void mousePressed(MouseEvent e) {
        mouseClicked(e);
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }


    public void keyTyped(KeyEvent e) {
    }

    /**
     * Enter and Down move to the next non-group row below, Up to the nearest one above; consuming
     * the event keeps the table's own key bindings from moving the selection a second time.
     */
    public void keyPressed(KeyEvent e) {
        int row = getSelectedRow();
        int col = getSelectedColumn();
        if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_DOWN) {
            e.consume();
            moveSelection(row, col, DOWN);
        } else if (e.getKeyCode() == KeyEvent.VK_UP) {
            e.consume();
            moveSelection(row, col, UP);
        } else if (e.getKeyCode() == KeyEvent.VK_TAB) {
            // Tab is handled only at the last column, wrapping to column 0 of the next non-group
            // row; elsewhere it is left unconsumed for the table's default Tab handling.
            if (col == getColumnCount() - 1) {       //- being at last col - wrap around to the next line
                e.consume();
                moveSelection(row, 0, DOWN);
            }
        }
    }

    public void keyReleased(KeyEvent e) {
    }

    /**
     * Builds a separate table in total-only mode, whose model holds just the total row, or three
     * rows when a CRPC percent descriptor is set; construction failures come back wrapped in
     * ExceptionRuntimeWrapper.
     */
    public BulkBOTable getTotalTable() {
        try {
            return new BulkBOTable(bulk, bulkBODescriptor, printable, true);
        } catch( Exception ex ) {
            throw new ExceptionRuntimeWrapper(ex);
        }
    }

    /**
     * Builds a new full table over the same bulk and descriptor, with its own model, rows and
     * spans.
     */
    public BulkBOTable copyTable() {
        try {
            return new BulkBOTable(bulk, bulkBODescriptor, printable, false);
        } catch( Exception ex ) {
            throw new ExceptionRuntimeWrapper(ex);
        }
    }

}
