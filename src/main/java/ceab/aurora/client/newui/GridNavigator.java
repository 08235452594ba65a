/*
 * Adds keyboard and mouse navigation to a JTable whose model is a GroupTableModel. Arrow, Tab and
 * Enter keys move between data rows, skipping GroupElement and TotalElement rows and wrapping at
 * the ends, and each move tries to start editing the new cell. The row and col fields hold the
 * current cell; the handlers refresh them from the selection before tryToJump, changeSelection and
 * tryToEdit act on them.
 */
package ceab.aurora.client.newui;

import ceab.aurora.client.newui.widget.AbstractWidget;
import ceab.aurora.client.newui.widget.GridSelectionNotifier;
import ceab.aurora.client.newui.widget.events.WidgetEvent;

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

public class GridNavigator extends MouseAdapter implements KeyListener, ListSelectionListener {
	protected int row, col;
	protected AbstractWidget widget;
	protected JTable grid;

	public static GridNavigator setNavigator(AbstractWidget widget, JTable grid,
            boolean enableMouseMotionListener) {
		GridNavigator newInstance = new GridNavigator (widget, grid);
		grid.addKeyListener(newInstance);
		grid.addMouseListener(newInstance);
		if (enableMouseMotionListener) {
			grid.addMouseMotionListener(newInstance);
		}
		grid.getSelectionModel().addListSelectionListener(newInstance);
		return newInstance;
	}

	public static GridNavigator getNavigatorInstance(JTable grid) {
		List<EventListener> listeners = new ArrayList<> (Arrays.asList(grid.getKeyListeners()));
		listeners.addAll(Arrays.asList(grid.getMouseListeners()));
		for (EventListener listener : listeners) {
			if (listener instanceof GridNavigator ) {
				return (GridNavigator) listener;
			}
		}
		return null;
	}

	protected GridNavigator(AbstractWidget widget, JTable grid) {
		this.widget = widget;
		this.grid = grid;
	}

	/**
	 * Example: row 0 is a group, row 1 is data, row 2 is a total, and the current row is 1, moving
	 * SOUTH. Row 2 is skipped, row 3 is past the end and wraps to row 0, which is skipped, and row
	 * 1 is reached again, so the selection moves one column right in the same row.
	 */
	protected boolean tryToJump(int direction) {
		int _row = row;
		boolean jumpedToNewLap = false;
		Object value;
		do {
			switch (direction) {
			case SwingConstants.NORTH:
				_row--; break;
			case SwingConstants.SOUTH:
				_row++; break;
			}
			// Moving past either end wraps to the other end.
			if (_row < 0 || _row > grid.getRowCount()-1) {
				// A second wrap means the whole table was walked without finding a data row, so
				// nothing moves.
				if (jumpedToNewLap) return false;
				jumpedToNewLap = true;
				switch (direction) {
				case SwingConstants.NORTH:
					_row = grid.getRowCount()-1; break;
				case SwingConstants.SOUTH:
					_row = 0; break;
				}
			}
			// Coming back to the start row after a wrap means it is the only data row, so the
			// column advances instead, from the last column back to 0; ++col also updates the
			// field.
			if (jumpedToNewLap && row == _row) {
				int row = this.row;
				int column;
				if (col == grid.getColumnCount()-1) column = 0;
				else column = ++col;
				return changeSelection(row, column);
			}
			value = ((GroupTableModel) grid.getModel()).getData().get(_row);
		} while (value instanceof GroupElement || value instanceof TotalElement);
		row = _row;
		return changeSelection(_row, col);
	}

	protected boolean tryToEdit() {
		if (row < 0 || col < 0 || row >= grid.getRowCount() || col >= grid.getColumnCount()) return false;
		TableCellEditor editor = grid.getCellEditor(row, col);
		// Checkbox editors are skipped, so moving onto a checkbox cell does not start an edit.
		if (editor instanceof DefaultCellEditor) { if (((DefaultCellEditor)editor).getComponent() instanceof JCheckBox) return false; }
		boolean result = grid.isCellEditable(row, col) && grid.editCellAt(row, col);
		if (result && !UiUtils.isCellVisible(grid, row, col)) {
			grid.scrollRectToVisible(grid.getCellRect(row, col, false));
		}
		return result;
	}

	/**
	 * If the current edit cannot be stopped, the selection stays where it is and false is
	 * returned.
	 */
	protected boolean changeSelection (int row, int column) {
		boolean editingStoppingError = false;
		if (grid.isEditing())
			editingStoppingError = !grid.getCellEditor().stopCellEditing();
		if (!editingStoppingError) {
			grid.changeSelection(row, column, false, false);
			tryToEdit();
		}

		return !editingStoppingError;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Clicks are handled here only for single selection with row selection allowed; other
		// modes keep the table's default handling.
		if (grid.getSelectionModel().getSelectionMode() != ListSelectionModel.SINGLE_SELECTION
				|| !grid.getRowSelectionAllowed()) return;
		selectByMouse();
		e.consume();
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		if (!(grid.getParent() instanceof JViewport)) return;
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
	public void keyTyped(KeyEvent e) {}

	@Override
	public void keyPressed(KeyEvent e) {
		row = grid.getSelectedRow();
		col = grid.getSelectedColumn();

		// Если выделения нет, берём редактируемую ячейку
		if (row < 0) {
			row = grid.getEditingRow();
		}
		if (col < 0) {
			col = grid.getEditingColumn();
		}

		int code = e.getKeyCode();
		boolean selectionChangeCommand = true;
		switch (code) {
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_RIGHT:
			boolean needToNextRow = col >= grid.getColumnCount()-1;
			// Not at the last column, this reads false ^ true, so the selection moves right within
			// the row. At the last column it reads true ^ !jumped, so the column is set to 0 only
			// after a jump to the next data row succeeds. Example: Tab on the last column of row
			// 3, with row 4 a data row, selects row 4, column 0.
			if (needToNextRow ^ (!needToNextRow || !tryToJump(SwingConstants.SOUTH)))
				changeSelection(row,
						col = needToNextRow ? 0 : col+1);
			break;
		case KeyEvent.VK_LEFT:
			needToNextRow = col <= 0;
			// Mirror of the right move: from column 0 the jump goes north and the column becomes
			// the last one.
			if (needToNextRow ^ (!needToNextRow || !tryToJump(SwingConstants.NORTH)))
				changeSelection(row,
						col = needToNextRow ? grid.getColumnCount()-1 : col-1);
			break;
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_ENTER:
			tryToJump(SwingConstants.SOUTH);
			break;
		case KeyEvent.VK_UP:
			tryToJump(SwingConstants.NORTH);
			break;
		default: selectionChangeCommand = false;
		}
		if (selectionChangeCommand) e.consume();
	}

	@Override
	public void keyReleased(KeyEvent e) {}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		int[] selected = grid.getSelectedRows();
		List<Object> selectedObjects = new ArrayList<>();
		for (int index: selected) {
			// View indices are converted to model indices before reading the data list, and group
			// and total rows are left out.
			Object o = ((GroupTableModel)grid.getModel()).getData().get(grid.convertRowIndexToModel(index));
			if (!(o instanceof GroupElement) && !(o instanceof TotalElement)) {
				selectedObjects.add(o);
			}
		}

		// One data row, or any data row in single-selection mode, is sent as a single object with
		// false; several rows in other modes are sent as a list with true.
		if (selectedObjects.size() == 1
				|| grid.getSelectionModel().getSelectionMode() == ListSelectionModel.SINGLE_SELECTION && selectedObjects.size() > 0) {
			try {
				if (widget instanceof GridSelectionNotifier) {
					((GridSelectionNotifier) widget).fireOnSelection(
							new WidgetEvent(widget, selectedObjects.get(0)), false);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} else if (selectedObjects.size() > 1) {
			try {
				if (widget instanceof GridSelectionNotifier) {
					((GridSelectionNotifier) widget).fireOnSelection(
							new WidgetEvent(widget, selectedObjects), true);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} else LoggerContainer.debug("GridNavigator: не выбрана ни одна строка");
	}
}
