/*
 * A JTable with shared look defaults, an optional double-click action and automatic moving of the
 * selection after an edit ends. When the editor is removed, the next cell is worked out: it moves
 * down one row, and after the last row it goes back to row 0 in the next editable column that the
 * model's descriptor reports. The static setTableDefaults lets other JTables share the same fonts,
 * colours, renderers and editor. The header is a GroupableTableHeader, and every model change
 * triggers a revalidate and repaint.
 */
package ceab.aurora.client.ui;

import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.renderers.AuDoubleRenderer;
import ceab.aurora.client.ui.renderers.AuIntegerRenderer;
import ceab.aurora.client.ui.renderers.AuRenderer;
import ceab.aurora.client.ui.table.GroupableTableHeader;

import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.log.LoggerContainer;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class AuTable extends JTable implements TableModelListener {

    private AuAction dblClickAction = null;
    /**
     * Non-null exactly while a double-click action is set, so the mouse listener is added at most
     * once.
     */
    private MouseListener ml = null;

    /** Name */
    private String name;

    class AuMouseAction extends MouseAdapter {

        public void mousePressed(MouseEvent me) {
            // Fires on the second press of a click sequence, passing this table as source and the
            // action's class name as the command.
            if (me.getClickCount() == 2)
                if (null != dblClickAction)
                    dblClickAction.actionPerformed(new ActionEvent(AuTable.this, ActionEvent.ACTION_FIRST, dblClickAction.getClass().getName()));
        }
    }

    public AuTable(TableModel dm, TableColumnModel cm) {
        super(dm, cm);
        setDefaults();
    }

    public AuTable(TableModel dm) {
        super(dm);
        setDefaults();
    }

    /**     Обработчик двойного клика      */

    public void setDoubleClickAction(AuAction action) {
        // Passing null is the same as clearDoubleClickAction.
        if (null == action)
            clearDoubleClickAction();
        else {
            dblClickAction = action;
            // Replacing one action with another keeps the existing listener, so a double click
            // fires only once.
            if (null == ml) {
                ml = new AuMouseAction();
                addMouseListener(ml);
            }
        }
    }

    public void clearDoubleClickAction() {
        dblClickAction = null;

        if (null != ml) {
            removeMouseListener(ml);
            ml = null;
        }
    }

    public AuAction getDoubleClickAction() {
        return dblClickAction;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the name set through setName, which is null until one is set.
     */
    public String toString() {
        return getName();
    }

    protected void setDefaults() {
        setTableDefaults(this);
    }

    public static void setTableDefaults(JTable table) {
        table.setFont(new Font("Arial", Font.PLAIN, 10));
        table.setRowHeight(20);
        table.setGridColor(AuColor.COLOR_FORE);
        table.setSelectionBackground(AuColor.COLOR_SELECT_BACK);
        table.setSelectionForeground(AuColor.COLOR_SELECT_FORE);
        // Copies the selection mode already held by the column model's selection model onto the
        // table.
        table.setSelectionMode(table.getColumnModel().getSelectionModel().getSelectionMode());
        table.setCellSelectionEnabled(true);
        table.setAutoscrolls(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.getTableHeader().setReorderingAllowed(false);
        // Для фона стандартных контролов
        table.setDefaultRenderer(Object.class, new AuRenderer());
        // Setting a renderer for a class replaces the earlier one for that class, so AuValue,
        // AuDouble and AuInteger get their own renderers while every other class uses the Object
        // renderer.
        table.setDefaultRenderer(AuValue.class, new AuRenderer(AuColor.COLOR_EDIT_BACK));

        table.setDefaultEditor(AuValue.class, new AuValueEditor());

        // а для контролов Aurora свои renderer'ы перопределяем

        // AuDouble
        table.setDefaultRenderer(AuDouble.class, new AuDoubleRenderer());
        // AuIntefer
        table.setDefaultRenderer(AuInteger.class, new AuIntegerRenderer());

    }


    public void removeEditor() {
        // The target is worked out first, because super.removeEditor resets editingRow and
        // editingColumn to -1.
        int[] pos = editorJumpTo(editingRow, editingColumn);
        // The input verifier is cleared before the editor is removed.
        if (null != getEditorComponent()) {
            ((JComponent) getEditorComponent()).setInputVerifier(null);
        }
        super.removeEditor();
        // Returning -1 marks that no jump is wanted, for example when the descriptor is missing.
        if (pos[0] > -1 && pos[1] > -1) {
            changeSelection(pos[0], pos[1], false, false);
            requestFocus();
        }
    }

    protected int[] editorJumpTo(int editingRow, int editingColumn) {

        // With 5 rows, an edit in row 2 moves to row 3, and an edit in row 4 wraps to row 0 and
        // changes the column.
        int row = (((1 + editingRow) < dataModel.getRowCount()) ? (editingRow + 1) : 0);
        int col = editingColumn;
        if (((1 + editingRow) >= dataModel.getRowCount())) {
            // This cast requires the model to be an AuroraSpecificTM whenever the last row is
            // edited.
            TableModelDescriptor descriptor = ((AuroraSpecificTM) dataModel).getDescriptor();
            if (descriptor == null) {
                LoggerContainer.registerEvent(30, this, "descriptor is null return");
                return new int[]{-1, -1};
            }
            int c = descriptor.getNextEditableColumn(editingColumn);
            // If the next editable column is the current one, the first editable column is tried
            // instead; if that throws, the column stays unchanged.
            if (c == col) {
                try {
                    col = descriptor.getFirstEditableColumn();
                } catch (Exception ex) {
                    LoggerContainer.debug("AuTable.removeEditor():" +
                            " А ведь нет редактируемых колонок-то!");
                }
            } else {
                col = c;
            }
        }
        return new int[]{row, col};
    }

    public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);
        revalidate();
        repaint();
    }

    protected JTableHeader createDefaultTableHeader() {
        return new GroupableTableHeader(columnModel);
    }

    public void clearDefaultRenderers() {
        // Removes every class-based renderer, including those installed by setTableDefaults.
        defaultRenderersByColumnClass.clear();
    }
}
