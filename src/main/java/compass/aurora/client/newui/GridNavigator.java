/*
 * Drives keyboard and mouse movement in a JTable whose model is a GroupTableModel, so arrows, Tab
 * and Enter land only on data rows and skip group and total rows. setNavigator registers one
 * instance as key, mouse, optional mouse-motion and selection listener. The row and col fields
 * hold the current cell: keyPressed and selectByMouse load them from the table, tryToJump moves
 * row with wrap-around, and changeSelection stops any running edit, selects the cell and starts
 * editing through tryToEdit. Selection changes are reported to the widget when it is a
 * GridSelectionNotifier.
 */
package compass.aurora.client.newui;

import compass.aurora.client.newui.widget.AbstractWidget;
import compass.aurora.client.newui.widget.GridSelectionNotifier;
import compass.aurora.client.newui.widget.events.WidgetEvent;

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

/**
 * Navigates grid
 *
 */
public class GridNavigator extends MouseAdapter implements KeyListener, ListSelectionListener {

	/**
	 * Current cell as last read from the table or set by a jump; movement and editing work from
	 * these fields, not from the table's selection.
	 */
	protected int row;
	protected int col;

	protected AbstractWidget widget;
	protected JTable grid;

	/**
	 * Атачит к <code>grid</code> навигатор по гриду: цепляет к <code>grid</code>
	 * KeyListener, MouseListener и ListSelectionListener
	 * @return Инстанс навигатора по гриду
	 *
	 * @param widget
	 *            {@link AbstractWidget} с таблицей <code>grid</code>
	 * @param grid
	 *            Таблица для навигации по ней
	 */
	public static GridNavigator setNavigator(AbstractWidget widget, JTable grid) {
		return setNavigator(widget, grid, false);
	}

	public static GridNavigator setNavigator(AbstractWidget widget, JTable grid,
			boolean enableMouseMotionListener) {
		GridNavigator newInstance = new GridNavigator(widget, grid);
		// One instance serves every listener role, which lets getNavigatorInstance find it among
		// key or mouse listeners.
		grid.addKeyListener(newInstance);
		grid.addMouseListener(newInstance);
		if (enableMouseMotionListener) {
			grid.addMouseMotionListener(newInstance);
		}
		grid.getSelectionModel().addListSelectionListener(newInstance);
		return newInstance;
	}

	/**
	 * Возвращает какой-нибудь инстанс навигатора, который когда-нибудь был
	 * присоединен к <code>grid</code>. Просматривает list listener'ов у заданной
	 * таблицы с целью поиска навигатора.
	 *
	 * @param grid
	 *            Таблица, у которой будет найден и возвращен навигатор
	 * @return Навигатор или null, если навигатор не был найден
	 */
	public static GridNavigator getNavigatorInstance(JTable grid) {
		// Key listeners are searched before mouse listeners and the first GridNavigator found is
		// returned.
		List<EventListener> listeners =
						new ArrayList<EventListener>(Arrays.asList(grid.getKeyListeners()));
		listeners.addAll(Arrays.asList(grid.getMouseListeners()));
		for (EventListener l : listeners) {
			if (l instanceof GridNavigator) {
				return (GridNavigator) l;
			}
		}
		return null;
	}

	/**
	 * Конструктор
	 * @param widget
	 *            {@link AbstractWidget} с таблицей <code>grid</code>
	 * @param grid
	 *            Таблица для установки на нее навигатора
	 */
	protected GridNavigator(AbstractWidget widget, JTable grid) {
		this.widget = widget;
		this.grid = grid;
	}

	/**
	 * Steps in the given direction, which callers pass as NORTH or SOUTH, until a data row is
	 * reached, wrapping past an end at most once; a second wrap returns false. Example: three
	 * rows, 0 and 1 are group rows, row is 2, moving SOUTH: 3 wraps to 0, rows 0 and 1 are
	 * skipped, row 2 is reached again after the wrap, so the next column of row 2 is selected.
	 */
	protected boolean tryToJump(int direction)  {
		int _row = row;
		boolean jumpedToNewLap = false;
		while (true) {
			switch (direction) {
			case SwingConstants.NORTH:
				_row--;
				break;
			case SwingConstants.SOUTH:
				_row++;
				break;
			}
			// Moving past either end wraps to the other end.
			if (_row < 0 || _row > grid.getRowCount()-1) { // Prevent going out off bounds
				if (jumpedToNewLap) {
					return false;
				}
				jumpedToNewLap = true;

				switch(direction) {
					case SwingConstants.NORTH:
						_row = grid.getRowCount() - 1;
						break;
					case SwingConstants.SOUTH:
						_row = 0;
						break;
				}

			}

			// Returning to the start row after a wrap means no other data row exists; ++col also
			// updates the field, and the last column wraps to 0.
			if (jumpedToNewLap && row == _row) {
				return changeSelection(row, (col == grid.getColumnCount() - 1)
								? 0 : ++col);
			}

			Object value = ((GroupTableModel<?>) grid.getModel()).getData().get(_row);
			// group and total rows are skipped
			if (value instanceof GroupElement || value instanceof TotalElement) {
				continue;
			} else {
				row = _row;
				return changeSelection(_row, col);
			}
		}
	}

	protected boolean tryToEdit() {
		if (row < 0 || col < 0 || row >= grid.getRowCount() || col >= grid.getColumnCount()) {
			return false;
		}

		// Checkbox cells are not put into edit mode by navigation; false is returned for them.
		TableCellEditor editor = grid.getCellEditor(row, col);
		if (editor instanceof DefaultCellEditor
				&& ((DefaultCellEditor) editor).getComponent() instanceof JCheckBox) {
			return false;
		}

		boolean result = grid.isCellEditable(row, col) && grid.editCellAt(row, col);

		// Scrolls only after editing has started and only when UiUtils reports the cell hidden.
		if (result && !UiUtils.isCellVisible(grid, row, col)) {
			grid.scrollRectToVisible(grid.getCellRect(row, col, false));
		}
		return result;
	}

	protected boolean changeSelection(int row, int column) {
		boolean editingStoppingError = false;
		// A running edit is committed first; if the editor refuses to stop, the selection is left
		// unchanged and false is returned.
		if (grid.isEditing()) {
			editingStoppingError = !grid.getCellEditor().stopCellEditing();
		}
		if (!editingStoppingError) {
			grid.changeSelection(row, column, false, false);
			tryToEdit();
		}
		return !editingStoppingError;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Handles only single-selection tables with row selection; other presses are left to the
		// table.
		if (grid.getSelectionModel().getSelectionMode() != ListSelectionModel.SINGLE_SELECTION) return;
		if (!grid.getRowSelectionAllowed()) return;

		selectByMouse();
		e.consume();
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		// Called only when mouse motion was enabled in setNavigator; keeps the last selected row
		// scrolled into view while dragging inside a scroll pane.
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
	public void keyTyped(KeyEvent e) { }

	@Override
	public void keyPressed(KeyEvent e) {
		// A selected index is -1 when nothing is selected, so the editing cell is used instead.
		row = grid.getSelectedRow();
		col = grid.getSelectedColumn();

		if (row < 0) {
			row = grid.getEditingRow();
		}
		if (col < 0) {
			col = grid.getEditingColumn();
		}

		switch (e.getKeyCode()) {
		case KeyEvent.VK_LEFT:
			// The XOR picks the move: away from column 0 it moves one column left; at column 0 it
			// jumps to the previous data row and, only if that succeeds, selects its last column;
			// a failed jump does nothing more.
			boolean needToPreviousRow = col <= 0;
			if (needToPreviousRow ^ (!needToPreviousRow || !tryToJump(SwingConstants.NORTH))) {
				changeSelection(row, col = needToPreviousRow ? grid.getColumnCount()-1 : col-1);
			}
			break;
		case KeyEvent.VK_UP:
			tryToJump(SwingConstants.NORTH);
			break;
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_TAB:
			// Mirrors the left case: from the last column a SOUTH jump lands on column 0 of the
			// next data row.
			boolean needToNextRow = col >= grid.getColumnCount()-1;
			if (needToNextRow ^ (!needToNextRow || !tryToJump(SwingConstants.SOUTH))) {
				changeSelection(row, col = needToNextRow ? 0 : col+1);
			}
			break;
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_ENTER:
			tryToJump(SwingConstants.SOUTH);
			break;
		default:
			// Other keys return unconsumed so the table's own key handling still runs.
			return;
		}

		// Consuming the event keeps the table's key bindings from moving the selection a second
		// time.
		e.consume();
	}

	@Override
	public void keyReleased(KeyEvent e) {  }

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// collect selected data rows, skipping group and total rows
		int[] selected = grid.getSelectedRows();
        List<Object> selectedObjects = new ArrayList<Object>();
		Object o;
        for (int index : selected) {
			// View indices are converted to model indices, so a sorted or filtered table still
			// maps to the right data rows.
			o = ((GroupTableModel<?>) grid.getModel()).getData().get(grid.convertRowIndexToModel(index));
			if (!(o instanceof GroupElement) && !(o instanceof TotalElement)) {
				selectedObjects.add(o);
			}
		}
		// One data row, or any data rows in single-selection mode, is reported as the first object
		// with flag false; several rows otherwise go out as a list with flag true.
		if (selectedObjects.size() == 1 || (grid.getSelectionModel().getSelectionMode() == ListSelectionModel.SINGLE_SELECTION && selectedObjects.size() > 0)) {
            try {
				if (widget instanceof GridSelectionNotifier) {
					((GridSelectionNotifier) widget).fireOnSelection(new WidgetEvent(widget, selectedObjects.get(0)), false);
				}
            } catch (Exception e1) {
			    e1.printStackTrace();
            }
		} else if (selectedObjects.size() > 1) {
            try {
				if (widget instanceof GridSelectionNotifier) {
					((GridSelectionNotifier) widget).fireOnSelection(new WidgetEvent(widget, selectedObjects), true);
				}
            } catch (Exception e1) {
			    e1.printStackTrace();
            }
        } else {
            // Reached when no data row is selected, such as only group or total rows; only a debug
            // message is logged.
            LoggerContainer.debug("GridNavigator: не выбрана ни одна строка");
		}
	}
}
