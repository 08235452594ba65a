/*
 * Adds keyboard and mouse navigation to a JTable whose model is a GroupTableModel, skipping rows
 * that hold GroupElement or TotalElement objects. setNavigator creates one instance and registers
 * it as key, mouse and selection listener, and getNavigatorInstance finds it again later. Each key
 * press reloads the row and col fields from the table's selection, then moves with tryToJump or
 * changeSelection. changeSelection first stops any running edit, then selects the cell and tries
 * to open its editor. Selection changes collect the selected data rows and report them to the
 * widget when it is a GridSelectionNotifier.
 */
package russia.aurora.client.newui;

import core.aurora.client.newui.GroupTableModel;
import core.aurora.client.newui.data.model.GroupElement;
import core.aurora.client.newui.data.model.TotalElement;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventListener;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;

import russia.aurora.client.newui.widget.AbstractWidget;
import russia.aurora.client.newui.widget.GridSelectionNotifier;
import russia.aurora.client.newui.widget.events.WidgetEvent;

public class GridNavigator extends MouseAdapter implements KeyListener, ListSelectionListener {
        /**
         * Cursor position shared by the handlers. It is reloaded from the table on each key press
         * and mouse press, and advanced by tryToJump and the Tab and arrow branches.
         */
        protected int row;
        protected int col;
        protected AbstractWidget widget;
        protected JTable grid;

        /**
         * Mouse-motion registration is optional; without it mouseDragged is never called.
         */
        public static GridNavigator setNavigator(AbstractWidget widget, JTable grid, boolean enableMouseMotionListener) {
            GridNavigator newInstance = new GridNavigator(widget, grid);

            grid.addKeyListener(newInstance);
            grid.addMouseListener(newInstance);
            if(enableMouseMotionListener)
                grid.addMouseMotionListener(newInstance);
            grid.getSelectionModel().addListSelectionListener(newInstance);

            return newInstance;
        }

        /**
         * Key listeners are checked before mouse listeners, and the first GridNavigator found is
         * returned; null when none is registered.
         */
        public static GridNavigator getNavigatorInstance(JTable grid){
            List<EventListener> listeners = new ArrayList<EventListener>(Arrays.asList(grid.getKeyListeners()));
            listeners.addAll(Arrays.asList(grid.getMouseListeners()));
            for (EventListener l : listeners) {
                if(l instanceof GridNavigator)
                    return (GridNavigator) l;
            }
            return null;
        }

        protected GridNavigator(AbstractWidget widget, JTable grid) {
            this.widget = widget;
            this.grid = grid;
        }

        /**
         * Steps one row at a time in the given direction until it reaches a row that is not a
         * group or total row, wrapping once from one end to the other. Example: rows 0 group, 1
         * data, 2 data, starting at row 2 going south. Row 3 is past the end so it wraps to 0,
         * which is a group row, then stops at 1 and selects (1, col).
         */
        protected boolean tryToJump(int direction) {
            int candidateRow = row;
            Object value;
            boolean jumpedToNewLap = false;
            do {
                switch (direction) {
                    case SwingConstants.NORTH:
                        candidateRow--;
                        break;
                    case SwingConstants.SOUTH:
                        candidateRow++;
                        break;
                }
                // Moving past either end wraps to the other end.
                if (candidateRow < 0 || candidateRow > grid.getRowCount() - 1) {
                    // A second crossing means a full lap without finding a data row or meeting the
                    // start row, for example starting from row -1 when every row is a group or
                    // total row.
                    if (jumpedToNewLap) {
                        return false;
                    }
                    jumpedToNewLap = true;
                    switch (direction) {
                        case SwingConstants.NORTH:
                            candidateRow = grid.getRowCount() - 1;
                            break;
                        case SwingConstants.SOUTH:
                            candidateRow =  0;
                            break;
                    }

                }
                // Here col itself is incremented, while at the last column the field is left
                // unchanged and column 0 is selected.
                if (jumpedToNewLap && row == candidateRow) {
                    // no other selectable row: move to the next cell of the current row
                    int targetRow = row;
                    int targetCol;
                    if(col == grid.getColumnCount() - 1) {
                            targetCol = 0;
                    } else targetCol = ++col;
                    return changeSelection(targetRow, targetCol);
                }

                value = ((GroupTableModel) grid.getModel()).getData().get(candidateRow);
            } while (value instanceof GroupElement || value instanceof TotalElement);
            row = candidateRow;
            return changeSelection(candidateRow, col);
        }

        /**
         * Opens the editor on the current cell unless the position is out of range, the editor is
         * a DefaultCellEditor around a JCheckBox, or the table rejects editing. Returns whether
         * editing started.
         */
        protected boolean tryToEdit() {
            if (row < 0 || col < 0 || row >= grid.getRowCount() || col >= grid.getColumnCount()) {
                return false;
            }
            TableCellEditor editor = grid.getCellEditor(row, col);
            if (editor instanceof DefaultCellEditor && ((DefaultCellEditor) editor).getComponent() instanceof JCheckBox) {
                return false;
            }
            boolean result = grid.isCellEditable(row, col) && grid.editCellAt(row, col);
            // Scrolls only when an edit actually began and UiUtils.isCellVisible reports the cell
            // as not visible.
            if (result && !UiUtils.isCellVisible(grid, row, col)) {
                grid.scrollRectToVisible(grid.getCellRect(row, col, false));
            }
            return result;
        }

        /**
         * The parameters shadow the row and col fields, which are not updated here. If
         * stopCellEditing refuses, the selection is left as it is and false is returned.
         */
        protected boolean changeSelection(int row, int column) {
            boolean editingStoppingError = false;
            if (grid.isEditing()) {
                boolean isEditorEnabled = grid.getCellEditor().stopCellEditing();
                if (!isEditorEnabled) {
                    editingStoppingError = true;
                }
            }
            if (!editingStoppingError) {
                grid.changeSelection(row, column, false, false);
                tryToEdit();
            }
            return !editingStoppingError;
        }

        @Override
        public void mousePressed(MouseEvent e) {
            // Handled only in single-selection mode with row selection allowed. The event is
            // consumed after the current selection is read and editing is tried.
            if(grid.getSelectionModel().getSelectionMode() == ListSelectionModel.SINGLE_SELECTION && grid.getRowSelectionAllowed()) {
                selectByMouse();
                e.consume();
            }

        }

        @Override
        public void mouseDragged(MouseEvent e) {
            // Only scrolls when the table sits in a viewport, and it follows the last selected row
            // at the current col.
            if (!(grid.getParent() instanceof JViewport))
                return;
            int[] rows = grid.getSelectedRows();
            row = rows[rows.length-1];
            grid.scrollRectToVisible(grid.getCellRect(row, col, true));


        }

        protected void selectByMouse() {
            row = grid.getSelectedRow();
            col = grid.getSelectedColumn();
            tryToEdit();
        }

        @Override
        public void keyTyped(KeyEvent e) {
        }

        @Override
        public void keyPressed(KeyEvent e) {
            row = grid.getSelectedRow();
            col = grid.getSelectedColumn();
            // When nothing is selected, the position falls back to the cell being edited.
            if (row < 0)
                row = grid.getEditingRow();
            if (col < 0)
                col = grid.getEditingColumn();
            int code = e.getKeyCode();
            switch (code) {
                case KeyEvent.VK_TAB:
                case KeyEvent.VK_RIGHT:
                    // inside the row move to the next cell; at the row end start the next row if the jump succeeded
                    boolean needToNextRow = col >= grid.getColumnCount() - 1;
                    // Inside the row, the right side is true without calling tryToJump, so the XOR
                    // is true and col+1 is selected. At the last column, for example col 3 of 4,
                    // tryToJump moves to the next data row keeping column 3. If that succeeds the
                    // XOR is true and the selection moves to column 0 of that row; if it fails the
                    // XOR is false and nothing moves.
                    if (needToNextRow ^ (!needToNextRow || !tryToJump(SwingConstants.SOUTH))) {
                        col = needToNextRow ? 0 : col + 1;
                        changeSelection(row, col);
                    }
                    e.consume();
                    break;
                case KeyEvent.VK_ENTER:
                case KeyEvent.VK_DOWN:
                    // Enter acts like Down, and from the last data row the jump wraps to the
                    // first.
                    tryToJump(SwingConstants.SOUTH);
                    e.consume();
                    break;
                case KeyEvent.VK_LEFT:
                    // inside the row move to the previous cell; at the row start go to the last cell if the jump succeeded
                    boolean needToPreviousRow = col <= 0;
                    // Mirrors the Tab branch: at column 0 a successful jump north lands on the
                    // previous data row, and col becomes the last column.
                    if (needToPreviousRow ^ (!needToPreviousRow || !tryToJump(SwingConstants.NORTH))) {
                        col = needToPreviousRow ? grid.getColumnCount() - 1 : col - 1;
                        changeSelection(row, col);
                    }
                    e.consume();
                    break;
                case KeyEvent.VK_UP:
                    tryToJump(SwingConstants.NORTH);
                    e.consume();
                    break;
            }
        }

        @Override
        public void keyReleased(KeyEvent e) {
        }

        @Override
        public void valueChanged(ListSelectionEvent e) {
            int[] selected = grid.getSelectedRows();
            List<Object> selectedObjects = new ArrayList<Object>();
            for (int index : selected) {
                // View indexes are converted to model indexes, so sorting does not change which
                // objects are reported; group and total rows are dropped.
                Object o = ((GroupTableModel) grid.getModel()).getData().get(grid.convertRowIndexToModel(index));
                if (o instanceof GroupElement || o instanceof TotalElement)
                    continue;
                selectedObjects.add(o);
            }
            // A single data row is reported alone with the flag false. In single-selection mode
            // the first data row is reported even if more are collected. Otherwise several rows
            // are reported as a list with the flag true, and no rows only logs a debug message.
            if (selectedObjects.size() == 1 ||
                    (grid.getSelectionModel().getSelectionMode() == ListSelectionModel.SINGLE_SELECTION &&
                            selectedObjects.size() > 0)) {
                try {
                    if (widget instanceof GridSelectionNotifier)
                        ((GridSelectionNotifier) widget).fireOnSelection(new WidgetEvent(widget, selectedObjects.get(0)), false);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } else {
                if (selectedObjects.size() > 1) {
                    try {
                        if (widget instanceof GridSelectionNotifier)
                            ((GridSelectionNotifier) widget).fireOnSelection((new WidgetEvent(widget, selectedObjects)), true);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else {
                    LoggerContainer.debug("GridNavigator: не выбрана ни одна строка");
                }
            }
       }
    }
