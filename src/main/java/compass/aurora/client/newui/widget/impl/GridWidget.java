/*
 * Swing table widget that shows a list of row objects through a GenericTableModel, turns table
 * selection, double-clicks and cell edits into widget events, and writes record counts to a footer
 * status label. The constructor builds and styles the JTable, optionally adds a filter header and
 * sorters, and registers this object as mouse, key and list-selection listener. refresh loads new
 * data, then selects rows flagged in the data, else the objects selected before, else the first
 * row. enableCheckboxSelection, called afterwards, links row checkboxes and an optional select-all
 * header to the SelectionElement flags of the row objects. The status bar can be locked, and
 * validation errors from cell editors temporarily replace its text and colour.
 */
package compass.aurora.client.newui.widget.impl;

import compass.aurora.client.newui.GenericTableModel;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.data.model.SelectionElement;
import compass.aurora.client.newui.widget.CheckBoxHeaderRenderer;
import compass.aurora.client.newui.widget.CustomTableHeaderRenderer;
import compass.aurora.client.newui.widget.GenericTableCheckBox;
import compass.aurora.client.newui.widget.MultipleSelectionWidget;
import compass.aurora.client.newui.widget.SingleSelectionWidget;
import compass.aurora.client.newui.widget.events.WidgetEvent;
import compass.aurora.client.newui.widget.renderers.RowIdTableCellEditor;
import compass.aurora.client.ui.AuColor;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.widget.impl.GenericEditorCallback;
import core.aurora.client.newui.widget.impl.GenericValueEditor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.log.LoggerContainer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.DefaultRowSorter;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import net.coderazzi.filters.IFilter;
import net.coderazzi.filters.IFilterObserver;
import net.coderazzi.filters.gui.AutoChoices;
import net.coderazzimod.filters.gui.TableFilterHeader;
import net.coderazzimod.filters.gui.WidgetTableFilterHeader;

public class GridWidget extends GenericWidget.GenericScrollWidget implements MouseListener, ListSelectionListener,
		KeyListener, ActionListener, SingleSelectionWidget, MultipleSelectionWidget {

	/**
	 * Holds the table returned by setupGrid, which subclasses may adjust or replace.
	 */
	final JTable grid;
	/**
	 * Null unless filtering was enabled in the constructor.
	 */
	protected TableFilterHeader filterHeader;

	/**
	 * Строка состояния с количеством записей
	 */
	JLabel statusLabel;

	/**
	 * Текущий выбранный объект
	 */
	private volatile Object obj;

	/**
	 * Выключить/включить фильтрацию
	 */
	private boolean enableFiltering;

	/**
	 * Model index, not view index, of the row last selected through
	 * setSelectionInModelListByRowIndex.
	 */
	private int lastSelectedRowIndex = 0;
	/**
	 * Objects of the last non-empty selection; refresh uses them to restore the selection after
	 * new data is loaded.
	 */
	private List lastSelectedObjects;

	/**
	 * Выключить/включить функциональность множественного выбора/отметки строк
	 */

	private boolean selectAllCheckBoxOn = false;
	/**
	 * Выключить/включить функциональность обработки дабл-клика
	 */

	private boolean enableDoubleClick = false;

	/**
	 * Stays null until enableCheckboxSelection(true) finds a checkable column; with several such
	 * columns it holds the renderer of the last one.
	 */
	private CheckBoxHeaderRenderer headerRenderer;

	/**
	 * Default preferred width; the constructor replaces it with the sum of the column widths
	 * before the scroll pane is created.
	 */
	private int gridWidth = 500;

	private int gridHeight = 200;

	/**
	 * Created by enableValidation and handed to every GenericValueEditor column.
	 */
	GenericEditorCallback editorCallback;

	/**
	 * Пока строка состояния заблокирована, updateStatusBar ее не меняет
	 */
	private boolean statusBarLocked = false;

	/**
	 * Text and colour saved by onError so onSuccess can restore them; a non-null saved colour
	 * means an error is currently shown.
	 */
	private String statusTextOldValue = "";
	private Color statusTextOldColor;

	private final Color STATUS_BAR_ERROR_COLOR = Color.RED;

	/**
	 * Whether markSelectedRows scrolls each row it selects into view.
	 */
	private boolean autoscrollOnCheckBoxActions = true;

	/**
	 * Временно показываемая вместо таблицы панель
	 */
	private java.awt.Component temporaryComponent;

	/**
	 * Passes enableFiltering as enableSorting too, so filtering and sorting are switched on or off
	 * together.
	 */
	public GridWidget(String title, UiNode parent, TableModelDescriptor descriptor, boolean enableShadow,
			boolean enableFiltering, GenericWidget.Side... sides) {
		this(title, parent, descriptor, enableShadow, enableFiltering, enableFiltering, sides);
	}

	public GridWidget(String title, UiNode parent, TableModelDescriptor descriptor, boolean enableShadow,
			boolean enableFiltering, boolean enableSorting, GenericWidget.Side... sides) {
		super(title, parent, descriptor, enableShadow, sides);
		GenericTableModel genericTableModel = new GenericTableModel(descriptor);
		// setupGrid runs before any styling, so a subclass gets the bare table and the styling
		// below applies to whatever it returns.
		grid = setupGrid(new JTable(genericTableModel, descriptor) {
			@Override
			public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {

				// A toggle (Ctrl-click) is honoured only outside single-selection mode and not
				// when the clicked row is the only selected one; e.g. with row 3 alone selected,
				// Ctrl-click on row 3 keeps it selected instead of leaving nothing selected.
				super.changeSelection(rowIndex, columnIndex,
						toggle
								&& (grid.getSelectionModel().getSelectionMode() != ListSelectionModel.SINGLE_SELECTION)
								&& !(grid.getSelectedRows().length == 1 && grid.getSelectedRow() == rowIndex), extend);
			}
		});
		// Colours, fonts and row height come from Grid.* keys of the UIManager defaults.
		grid.setFont(UIManager.getFont("Grid.font"));
		grid.setGridColor(UIManager.getColor("Grid.borderColor"));
		grid.setRowHeight(UIManager.getInt("Grid.rowsHeight"));
		grid.setForeground(UIManager.getColor("Grid.textColor"));
		grid.setBackground(UIManager.getColor("Grid.background"));
		grid.getTableHeader().setBackground(UIManager.getColor("Grid.headerColor"));
		grid.getTableHeader().setForeground(UIManager.getColor("Grid.headerFontColor"));
		grid.getTableHeader().setFont(UIManager.getFont("Grid.font"));
		// Fixes the header height at 22 pixels; the width given is only the header's current
		// width.
		grid.getTableHeader().setPreferredSize(new Dimension(grid.getTableHeader().getWidth(), 22));
		grid.getTableHeader().setDefaultRenderer(new CustomTableHeaderRenderer());
		// With reordering off, a view column index stays equal to its position in the descriptor,
		// which enableCheckboxSelection and actionPerformed rely on when they mix the two.
		grid.getTableHeader().setReorderingAllowed(false);

		this.enableFiltering = enableFiltering;
		// Must run before setScrollComponent below, which takes gridWidth as the preferred width.
		calculateGridWidth();

		if (this.enableFiltering) {
			// After every filter change, makes sure a row is selected by trying the first row when
			// none is, then re-announces the selection; the event may carry null if nothing could
			// be selected.
			filterHeader = new WidgetTableFilterHeader(grid, AutoChoices.ENABLED, new IFilterObserver() {

				@Override
				public void filterUpdated(IFilter obs) {
					Object selectedRow = getSelectedObject();
					if (selectedRow == null) {
						LoggerContainer.warning("Фильтрация: нет выбранной строки, пытаемся выбрать первую строку");
						try {
							selectFirstRow();
							selectedRow = getSelectedObject();
						} catch (ArrayIndexOutOfBoundsException | IllegalArgumentException e1) {
							LoggerContainer.warning("Не могу выбрать первую строкую " + e1.getLocalizedMessage() + " "
									+ e1.getStackTrace()[0]);
						}
					}
					try {
						fireOnSelection(new WidgetEvent(GridWidget.this, selectedRow));
					} catch (Exception e0) {
						e0.printStackTrace();
					}
				}
			});
			filterHeader.setForeground(UIManager.getColor("Grid.textColor"));
			filterHeader.setBackground(UIManager.getColor("Grid.headerColor"));
			filterHeader.setSelectionForeground(UIManager.getColor("Grid.textColor"));
			filterHeader.setSelectionBackground(UIManager.getColor("Grid.headerColor"));
			filterHeader.setPopupSelectionBackground(UIManager.getColor("Grid.filterHeaderSelectionColor"));
			filterHeader.setTextSelectionColor(UIManager.getColor("Grid.filterHeaderSelectionColor"));
			filterHeader.setFont(UIManager.getFont("Grid.filterFont"));

			// The listener is attached only when a row sorter already exists here, which is before
			// descriptor.setupSorters runs below.
			if (grid.getRowSorter() != null) {
				grid.getRowSorter().addRowSorterListener(new RowSorterListener() {
					@Override
					public void sorterChanged(RowSorterEvent e) {

						// Recounts visible rows after a sort or filter change; the select-all
						// header is checked only when the checked count equals the visible count,
						// e.g. 7 visible and 7 checked gives checked, 6 checked gives unchecked.
						int size = getRowCountConsideringSorting();

						if (selectAllCheckBoxOn) {
							int selected = getCheckedRowsNum();

							headerRenderer.setSelected(selected == size);
							grid.getTableHeader().repaint();

							updateStatusBar("Всего записей: " + grid.getModel().getRowCount() + ", из них в списке: "
									+ size + ", выбрано: " + selected);
						} else {
							updateStatusBar("Всего записей: " + grid.getModel().getRowCount() + ", из них в списке: "
									+ size);
						}

					}
				});
			}

		}
		if (enableSorting) {
			descriptor.setupSorters(grid);
		}
		contentPanel.setLayout(new GridLayout());
		grid.addMouseListener(this);
		grid.addKeyListener(this);
		grid.getSelectionModel().addListSelectionListener(this);
		// Starts in single selection; the mode decides elsewhere whether selection or
		// multiple-selection events fire, so a subclass that changes it changes which events
		// listeners receive.
		grid.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Turns cell-level model changes into update events; see TableModelListenerImpl.
		grid.getModel().addTableModelListener(new TableModelListenerImpl(this));

		setScrollComponent(grid, true, new Dimension(gridWidth, gridHeight), null);

		statusLabel = new JLabel("Всего записей:");

		statusLabel.setForeground(AuColor.COLOR_FORE);
		statusLabel.setFont(UIManager.getFont("Grid.statusLabelFont"));
		// Calls the inherited footer setup directly because this class overrides addFooter with an
		// empty final method; the status label then goes into that footer.
		super.addFooter();
		footer.add(statusLabel);

	}

	/**
	 * Registers this widget as action listener on the checkbox of every column whose editor is a
	 * RowIdTableCellEditor, so actionPerformed sees row check changes. With selectAllCheckBoxOn,
	 * each checkable descriptor column also gets a select-all header renderer and the flag is set;
	 * passing false leaves the flag as it was.
	 */
	public void enableCheckboxSelection(boolean selectAllCheckBoxOn) {

		for (int i = 0; i < grid.getColumnCount(); i++) {
			// In the standard JTable lookup the row argument does not change which editor a column
			// returns, so row 0 stands for the whole column.
			if (grid.getCellEditor(0, i) instanceof RowIdTableCellEditor) {
				RowIdTableCellEditor valueEditor = (RowIdTableCellEditor) grid.getCellEditor(0, i);
				JCheckBox checkBox = (JCheckBox) valueEditor.getComponent();
				checkBox.addActionListener(this);
			}
		}

		if (selectAllCheckBoxOn) {
			DefaultRowSorter sorter = (DefaultRowSorter) grid.getRowSorter();
			for (int i = 0; i < descriptor.getColumnCount(); i++) {
				AuTableColumn tableColumn = (AuTableColumn) descriptor.getColumn(i);
				if (tableColumn.getCheckable()) {
					headerRenderer = new CheckBoxHeaderRenderer(this);
					tableColumn.setHeaderRenderer(headerRenderer);
					// Checkable columns cannot be sorted, so a click on their header toggles the
					// select-all checkbox instead of reordering rows.
					// a grid without a row sorter (e.g. the paginated grid) has nothing to turn off
					if (sorter != null) {
						sorter.setSortable(i, false);
					}
				}
			}
			this.selectAllCheckBoxOn = selectAllCheckBoxOn;
		}
	}

	public void enableDoubleClick() {
		enableDoubleClick = true;
	}

	public void disableDoubleClick() {
		enableDoubleClick = false;
	}

	@Override
	public final void addFooter() {

	}

	public JTable getGrid() {

		return grid;
	}

	public void updateStatusBar(String text) {
		updateStatusBar(text, null);
	}

	/**
	 * Меняет текст (и цвет, если он задан) строки состояния, пока она не заблокирована
	 */
	public void updateStatusBar(String text, Color color) {
		// While locked, both text and colour changes are dropped; a null colour keeps the current
		// one.
		if (statusBarLocked) {
			return;
		}
		statusLabel.setText(text);
		if (color != null) {
			statusLabel.setForeground(color);
		}
	}

	/**
	 * Выводит текст в строку состояния и блокирует (lock = true) или разблокирует ее для
	 * дальнейших обновлений
	 */
	public void lockStatusBar(String text, boolean lock) {
		// Unlocks first so the text is written even when the bar is already locked, then applies
		// the requested lock state.
		statusBarLocked = false;
		updateStatusBar(text);
		statusBarLocked = lock;
	}

	public void saveStatusBarTextState() {
		statusTextOldValue = statusLabel.getText();
		statusTextOldColor = statusLabel.getForeground();
	}

	/**
	 * Включает проверку значений, введенных через GenericValueEditor: ошибка выводится в строку
	 * состояния, после успешного ввода строка состояния восстанавливается
	 */
	public void enableValidation() {
		// Routes through the overridable onError and onSuccess; onSuccess receives the text saved
		// by the last onError.
		editorCallback = new GenericEditorCallback() {
			@Override
			public void onError(String text) {
				GridWidget.this.onError(text);
			}

			@Override
			public void onSuccess() {
				GridWidget.this.onSuccess(statusTextOldValue);
			}
		};

		for (int i = 0; i < grid.getColumnCount(); i++) {
			if (grid.getCellEditor(0, i) instanceof GenericValueEditor) {
				GenericValueEditor valueEditor = (GenericValueEditor) grid.getCellEditor(0, i);
				valueEditor.setEditorCallback(editorCallback);
				valueEditor.setModel(grid.getModel());
			}
		}
	}

	/**
	 * Ошибка проверки введенного значения: выводится в строку состояния (прежний текст
	 * запоминается). Переопределяется в наследниках.
	 */
	protected void onError(String msg) {
		// Saves first, so the text and colour restored on success are the ones shown before the
		// error message.
		saveStatusBarTextState();
		updateStatusBar(msg, STATUS_BAR_ERROR_COLOR);
	}

	/**
	 * Значение прошло проверку: строка состояния возвращается к тексту msg, бывшему до ошибки.
	 * Переопределяется в наследниках.
	 */
	protected void onSuccess(String msg) {
		// Restores only if an error was shown since the last restore; clearing the colour makes
		// later successes do nothing.
		if (statusTextOldColor != null) {
			updateStatusBar(msg, statusTextOldColor);
			statusTextOldColor = null;
		}
	}

	/**
	 * Для переопределения в наследниках: донастройка созданной таблицы
	 */
	protected JTable setupGrid(JTable table) {
		return table;
	}

	/**
	 * Завершает редактирование ячейки с сохранением введенного значения
	 */
	@Override
	public void stopEdition() {
		// stopCellEditing asks the editor to commit its value to the model, and the editor may
		// refuse, whereas cancelEdition below discards the value.
		if (grid.isEditing()) {
			grid.getCellEditor().stopCellEditing();
		}
	}

	/**
	 * Прерывает редактирование ячейки без сохранения введенного значения
	 */
	public void cancelEdition() {
		if (grid.isEditing()) {
			grid.getCellEditor().cancelCellEditing();
		}
	}

	/**
	 * Временно показывает панель вместо таблицы; null возвращает таблицу
	 */
	public void replaceGridTemporary(JPanel panel) {
		// Removes any earlier panel first, so at most one temporary panel sits in contentPanel.
		if (temporaryComponent != null) {
			contentPanel.remove(temporaryComponent);
			temporaryComponent = null;
		}
		if (panel != null) {
			// The scroll pane holding the table is only hidden, not removed, so passing null shows
			// the same table again.
			scrollPane.setVisible(false);
			temporaryComponent = panel;
			contentPanel.add(panel);
		} else {
			scrollPane.setVisible(true);
		}
		// Needed after adding or removing children so the layout is recomputed and the change
		// drawn.
		contentPanel.revalidate();
		contentPanel.repaint();
	}

	public void setAutoscrollOnCheckBoxActions(boolean autoscrollOnCheckBoxActions) {
		this.autoscrollOnCheckBoxActions = autoscrollOnCheckBoxActions;
	}

	/**
	 * Selects view row 0, stores its object, writes the counts to the status bar and fires a
	 * selection event; outside single-selection mode it also fires a multiple-selection event with
	 * the selected rows.
	 */
	public void selectFirstRow() {

		// Returns without a status update or any event when row selection is disabled.
		if (!grid.getRowSelectionAllowed()) {
			return;
		}

		// With no rows, the selection event carries this EmptyFilterStub instead of a row object.
		obj = new EmptyFilterStub();

		int size = 0;

		if (grid.getRowCount() > 0) {

			grid.setRowSelectionInterval(0, 0);
			List objList = ((GenericTableModel) grid.getModel()).getData();
			// After sorting, view row 0 can be any model row, so it is converted before indexing
			// the data list.
			int rowIndex = grid.convertRowIndexToModel(0);
			obj = objList.get(rowIndex);
			size = objList.size();
		}

		size = getRowCountConsideringSorting();

		// The text gives total model rows, visible rows and, with checkboxes, checked rows; e.g.
		// 10 rows, 7 passing the filter and 3 checked give the numbers 10, 7 and 3.
		if (selectAllCheckBoxOn) {
			int selected = getCheckedRowsNum();

			headerRenderer.setSelected(selected == size);
			grid.getTableHeader().repaint();

			updateStatusBar("Всего записей: " + grid.getModel().getRowCount() + ", из них в списке: " + size
					+ ", выбрано: " + selected);
		} else {
			updateStatusBar("Всего записей: " + grid.getModel().getRowCount() + ", из них в списке: " + size);
		}

		try {
			fireOnSelection(new WidgetEvent(this, obj));
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (grid.getSelectionModel().getSelectionMode() != ListSelectionModel.SINGLE_SELECTION) {
			try {
				fireOnMultipleSelection(new WidgetEvent(this, getSelectedRows()));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	@Override
	public void refresh(Object param) throws Exception {
		super.refresh(param);

		LoggerContainer.error("IS EDT: " + SwingUtilities.isEventDispatchThread());

		((GenericTableModel) grid.getModel()).setData((List) data);

		// Order of preference: rows flagged in the data via SelectionElement, then the objects
		// selected before the refresh (unless param is an EmptyFilterStub), then the first row.
		if (markSelectedRows() == 0) {
			if (param instanceof EmptyFilterStub || lastSelectedObjects == null || lastSelectedObjects.isEmpty()) {
				selectFirstRow();
			} else {
				boolean selected;
				// One remembered object goes through selectObject, several through selectObjects;
				// both return false when none of them is found among the visible rows.
				if (lastSelectedObjects.size() == 1) {
					selected = selectObject(lastSelectedObjects.get(0));
				} else {
					selected = selectObjects(lastSelectedObjects);
				}
				if (!selected) {
					selectFirstRow();
				}
			}
		}
	}

	@Override
	public Object getSelectedObject() {
		// Null before any data is loaded.
		if (data == null) {
			return null;
		}

		try {
			// With nothing selected getSelectedRow is -1, and the index conversion or list access
			// throws; both exception kinds are logged and give a null result.
			return ((List) data).get(grid.convertRowIndexToModel(grid.getSelectedRow()));
		} catch (ArrayIndexOutOfBoundsException e) {
			LoggerContainer.warning("Нет выбранной строки (" + e.getClass().getSimpleName() + ")");
		} catch (IndexOutOfBoundsException e2) {
			LoggerContainer.warning("Не могу преобразовать индекс вида в индекс модели (" + e2.getClass().getSimpleName()
					+ ")");
		}

		return null;
	}

	/**
	 * Selects every row whose object is a SelectionElement flagged as selected and returns how
	 * many it could select. Each setRowSelectionInterval call replaces the current selection, so
	 * with several flagged rows the last one stays selected while all are counted. A flagged row
	 * hidden by the filter has view index -1, which throws IllegalArgumentException; it is logged
	 * and not counted.
	 */
	private int markSelectedRows() {
		int markedRows;
		markedRows = 0;
		if (grid.getModel().getRowCount() > 0) {
			List objList = ((GenericTableModel) grid.getModel()).getData();

			int row = 0;
			for (Object rowData : objList) {
				if (rowData instanceof SelectionElement && ((SelectionElement) rowData).isSelection()) {
					int viewIndex = grid.convertRowIndexToView(row);

					try {
						grid.setRowSelectionInterval(viewIndex, viewIndex);
						if (autoscrollOnCheckBoxActions) {
							scrollToVisible(viewIndex);
						}
						markedRows++;
					} catch (IllegalArgumentException e) {
						LoggerContainer.error("Позиция в фильтре отсутствует в таблице!\n" + e);
					}
				}
				row++;
			}
		}
		return markedRows;
	}

	public void scrollToVisible(int row) {
		// getCellRect with spacing included gives the first cell of the row, so that cell is
		// scrolled into view.
		grid.scrollRectToVisible(new Rectangle(grid.getCellRect(row, 0, true)));
	}

	/**
	 * Takes a view index, converts it to a model index, remembers it and a snapshot of the current
	 * selection, and fires a selection event for the row's object; listener exceptions are
	 * printed, not rethrown.
	 */
	protected void setSelectionInModelListByRowIndex(int viewRowIndex) {
		List objList = ((GenericTableModel) grid.getModel()).getData();
		int rowIndex = grid.convertRowIndexToModel(viewRowIndex);
		lastSelectedRowIndex = rowIndex;
		Object obj = objList.get(rowIndex);
		lastSelectedObjects = getSelectedRows();
		try {
			fireOnSelection(new WidgetEvent(this, obj));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public boolean selectObject(Object o) throws Exception {

		int viewRowIndex;

		try {
			viewRowIndex = getRowIndex(o);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
			return false;
		}

		// A negative index means the object is absent or hidden by the filter.
		if (viewRowIndex < 0) {
			return false;
		}

		grid.setRowSelectionInterval(viewRowIndex, viewRowIndex);

		setSelectionInModelListByRowIndex(viewRowIndex);

		return true;

	}

	/**
	 * Searches the widget's data list for the first object equal to o, or with the same id when
	 * both are DataModel, and returns a view index; -1 when nothing matches, and
	 * convertRowIndexToView also gives -1 when the row is filtered out.
	 */
	private int getRowIndex(Object o) {

		int dataListIndex = -1;
		List dataList = ((List) data);

		for (Object objectInDataList : dataList) {

			// Objects match either by equals or, when both are DataModel, by equal id.
			if (objectInDataList.equals(o)
					|| (((objectInDataList instanceof DataModel) && (o instanceof DataModel)
							&& ((DataModel) objectInDataList).getId() == ((DataModel) o)
							.getId()))) {
				dataListIndex = dataList.indexOf(objectInDataList);
				break;
			}

		}

		return dataListIndex == -1 ? -1 : grid.convertRowIndexToView(dataListIndex);

	}

	@Override
	public boolean selectObjects(List objects) throws Exception {

		boolean atLeastOneSelection = false;

		// Starts from an empty selection so only the given objects end up selected; objects not
		// found are skipped.
		grid.clearSelection();

		for (Object o : objects) {
			int index = getRowIndex(o);
			if (index < 0) {
				continue;
			}
			grid.addRowSelectionInterval(index, index);
			// Fires one selection event per found object, each carrying that object.
			setSelectionInModelListByRowIndex(index);
			atLeastOneSelection = true;
		}

		return atLeastOneSelection;
	}

	@Override
	public void mouseClicked(MouseEvent e) {

	}

	/**
	 * A double-click is caught on the second press (click count 2) and fires only when
	 * double-click handling is enabled and a row is selected; the event carries
	 * getSelectedObject().
	 */
	@Override
	public void mousePressed(MouseEvent e) {

		if (!enableDoubleClick) {
			return;
		}

		JTable table = (JTable) e.getSource();
		Point point = e.getPoint();
		table.rowAtPoint(point);
		if (e.getClickCount() == 2 && table.getSelectedRow() != -1) {
			try {
				fireOnDoubleClick(new WidgetEvent(this, getSelectedObject()));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

	}

	@Override
	public void mouseReleased(MouseEvent e) {

	}

	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {

	}

	@Override
	public void keyTyped(KeyEvent e) {

	}

	@Override
	public void keyReleased(KeyEvent e) {

	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Enter and Down move to the next row, Up to the previous one; these events are consumed
		// so the table's own key bindings do not move the selection a second time.
		int code = e.getKeyCode();
		boolean selectionChangeCommand = true;
		switch (code) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_DOWN:
			tryToJump(SwingConstants.SOUTH);
			break;
		case KeyEvent.VK_UP:
			tryToJump(SwingConstants.NORTH);
			break;
		default:
			selectionChangeCommand = false;
			break;
		}

		if (selectionChangeCommand) {
			e.consume();
		}

	}

	/**
	 * Steps from the selected row in the given direction, wrapping once past either end, until it
	 * reaches a row whose data object is a DataModel, then selects it and fires a selection event.
	 * It gives up on a second pass over an end, or when the wrap brings it back to the starting
	 * row. Example: 5 rows, row 4 selected, Down: row 5 is past the end, so it wraps to 0; if row
	 * 0 is not a DataModel it tries 1, and so on. With nothing selected (-1), Down starts at row 0
	 * and Up wraps to the last row.
	 */
	private void tryToJump(int direction) {
		int row = grid.getSelectedRow();
		boolean jumpedToNewLap = false;
		do {
			switch (direction) {
			case SwingConstants.NORTH:
				row--;
				break;
			case SwingConstants.SOUTH:
				row++;
				break;
			}
			if (row < 0 || row > (grid.getRowCount() - 1)) {
				if (jumpedToNewLap) {
					return;
				}
				jumpedToNewLap = true; // Джампнули за границу таблицы
				switch (direction) {
				case SwingConstants.NORTH:
					row = grid.getRowCount() - 1;
					break;
				case SwingConstants.SOUTH:
					row = 0;
					break;
				}
			}
			if (jumpedToNewLap && grid.getSelectedRow() == row) { // Если
																	// джампнулись
																	// за
																	// границу
																	// таблицы
																	// и оказался
																	// на той же
																	// строчке,
																	// с которой
																	// стартовали
																	// - ничего
																	// не
																	// делаем!
				return;
			}
			Object value = ((GenericTableModel) grid.getModel()).getData().get(row);
			if (value instanceof DataModel) {
				grid.changeSelection(row, 0, false, false);
				setSelectionInModelListByRowIndex(row);
				return;
			}
		} while (true);
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Runs for every selection-model change, including intermediate ones, and maps each
		// selected view row to its model object.
		int[] selected = grid.getSelectedRows();
		List<Object> selectedObjects = new ArrayList();
		for (int index : selected) {
			selectedObjects.add(((GenericTableModel) grid.getModel()).getData().get(grid.convertRowIndexToModel(index)));
		}
		// An empty selection leaves the remembered objects untouched, so refresh can still restore
		// them after the table is emptied.
		if (!selectedObjects.isEmpty()) {
			lastSelectedObjects = selectedObjects;
		}
		// One object in single-selection mode gives a selection event; any non-empty selection in
		// other modes, even of one row, gives a multiple-selection event; an empty selection fires
		// nothing.
		if (selectedObjects.size() == 1
				&& grid.getSelectionModel().getSelectionMode() == ListSelectionModel.SINGLE_SELECTION
				&& selectedObjects.size() > 0) {
			try {
				fireOnSelection(new WidgetEvent(this, selectedObjects.get(0)));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} else if (selectedObjects.size() > 0) {
			try {
				fireOnMultipleSelection(new WidgetEvent(this, selectedObjects));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

	}

	/**
	 * Counts model rows that have a view position, i.e. rows not hidden by the filter; e.g. 10
	 * rows with 3 filtered out give 7. A null or empty data list gives 0.
	 */
	int getRowCountConsideringSorting() {

		int rowCount = 0;
		List objList = ((GenericTableModel) grid.getModel()).getData();
		if (objList != null && !objList.isEmpty()) {
			int size = objList.size();
			for (int i = 0; i < size; i++) {
				if (grid.convertRowIndexToView(i) >= 0) {
					rowCount++;
				}
			}
			return rowCount;
		}
		return rowCount;
	}

	@Override
	public List getSelectedRows() {
		int[] rowIndices = grid.getSelectedRows();
		// Returns null, not an empty list, when nothing is selected; otherwise the model objects
		// in view order.
		if (rowIndices.length <= 0) {
			return null;
		}
		List resultList = new ArrayList();
		for (int i = 0; i < rowIndices.length; i++) {
			int row = rowIndices[i];
			List objList = ((GenericTableModel) grid.getModel()).getData();
			int rowIndex = grid.convertRowIndexToModel(row);
			Object obj = objList.get(rowIndex);
			resultList.add(obj);
		}
		return resultList;
	}

	public Object getData() {

		return data;
	}

	/**
	 * Counts checked rows over all model rows, filtered ones included; every row object must be a
	 * SelectionElement for the cast, and the callers here run it only when selectAllCheckBoxOn is
	 * set.
	 */
	private int getCheckedRowsNum() {
		int rows = 0;

		if (grid.getModel().getRowCount() > 0) {
			GenericTableModel tableModel = (GenericTableModel) grid.getModel();
			for (int i = 0; i < grid.getModel().getRowCount(); i++) {
				SelectionElement selectionElement = (SelectionElement) tableModel.getRowObject(i);
				rows += selectionElement.isSelection() ? 1 : 0;
			}
		}
		return rows;
	}

	/**
	 * A checkbox without a column id client property is treated as the select-all header and its
	 * state is applied to every row. A row checkbox carries row and column ids; unchecking it
	 * while select-all is on first clears that column's header checkbox, then the row object's
	 * flag is set from the checkbox. Non-button sources and clicks on a disabled table are
	 * ignored.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (!grid.isEnabled() || !(source instanceof AbstractButton)) {
			return;
		}
		List objList = ((GenericTableModel) grid.getModel()).getData();
		if (((JCheckBox) source).getClientProperty(RowIdTableCellEditor.COLUMNID_KEY) == null) {
			if (objList == null || objList.isEmpty()) {
				return;
			}
			boolean value = ((JCheckBox) source).getModel().isSelected();
			// column is -1 when the source is not a CheckBoxHeaderRenderer.
			int column = source instanceof CheckBoxHeaderRenderer ? ((CheckBoxHeaderRenderer) source).getColumn() : -1;
			allSelectionChanged(value, column, true);

			selectValueToAllCheckBoxes(objList, value, column);
		} else {
			if (selectAllCheckBoxOn && !((JCheckBox) source).getModel().isSelected()) {
				int column = (Integer) ((JCheckBox) source).getClientProperty(RowIdTableCellEditor.COLUMNID_KEY);
				TableCellRenderer cellRenderer = grid.getColumnModel().getColumn(column).getHeaderRenderer();
				GenericTableCheckBox tableCheckBox = (GenericTableCheckBox) cellRenderer;
				tableCheckBox.setSelected(false);
				if (cellRenderer instanceof CheckBoxHeaderRenderer) {
					allSelectionChanged(((CheckBoxHeaderRenderer) cellRenderer).isSelected(), column, false);
				}
				grid.getTableHeader().repaint();
			}
			if (objList == null || objList.isEmpty()) {
				return;
			}

			int row = (Integer) ((JCheckBox) source).getClientProperty(RowIdTableCellEditor.ROWID_KEY);
			SelectionElement selectionElement = (SelectionElement) objList.get(row);
			selectionElement.setSelectionCompat(((JCheckBox) source).getModel().isSelected());
		}
	}

	/**
	 * Переопределяется в наследниках: реакция на смену отметки "выбрать все"
	 */
	protected void allSelectionChanged(boolean value, int column, boolean changeAll) {
	}

	/**
	 * Отмечает все видимые строки значением value, скрытые фильтром строки снимаются.
	 * Переопределяется в наследниках, которым нужна иная обработка.
	 */
	protected void selectValueToAllCheckBoxes(List objList, boolean value, int column) {
		// Each row's setSelectionCompat gets the value just stored by setSelection, keeping both
		// flags equal; e.g. 10 rows, 7 visible, value true: 7 rows become checked and 3 unchecked.
		int size = objList.size();

		GenericTableModel tableModel = (GenericTableModel) grid.getModel();
		SelectionElement selectionElement;

		for (int i = 0; i < size; i++) {
			selectionElement = (SelectionElement) tableModel.getRowObject(i);
			if (grid.convertRowIndexToView(i) >= 0) {
				selectionElement.setSelection(value);
				selectionElement.setSelectionCompat(selectionElement.isSelection());
			} else {
				selectionElement.setSelection(false);
				selectionElement.setSelectionCompat(selectionElement.isSelection());
			}
		}
		// The full data-changed event redraws every checkbox; TableModelListenerImpl skips it
		// because it covers all columns.
		tableModel.fireTableDataChanged();
	}

	/**
	 * Needs headerRenderer, which exists only after enableCheckboxSelection(true) found a
	 * checkable column; updateHeaderCheckBoxValue is a hook for subclasses.
	 */
	public void setHeaderCheckBoxValue(boolean value) {
		headerRenderer.setSelected(value);
		updateHeaderCheckBoxValue(value);
		grid.getTableHeader().repaint();
	}

	/**
	 * Для переопределения в наследниках
	 */
	protected void updateHeaderCheckBoxValue(boolean state) {
	}

	/**
	 * Fires an update event only for changes that name one column of a real row; header-row events
	 * (firstRow -1) and whole-row or full-table events (column -1) are skipped. Only the object of
	 * the first row in the range is sent. Event rows are model indices, so no view conversion is
	 * needed. Any exception, including from update listeners, is only logged.
	 */
	private class TableModelListenerImpl implements TableModelListener {

		GenericWidget widget;

		public TableModelListenerImpl(GenericWidget widget) {
			this.widget = widget;
		}

		@Override
		public void tableChanged(TableModelEvent e) {
			try {
				int firstRow = e.getFirstRow();
				if (firstRow >= 0 && e.getColumn() != -1) {
					List objList = ((GenericTableModel) grid.getModel()).getData();
					int rowIndex = firstRow;
					Object obj = objList.get(rowIndex);
					fireOnUpdate(new WidgetEvent(widget, obj));
				}
			} catch (Exception ex) {
				LoggerContainer.error(ex.getMessage());
			}

		}

	}

	/**
	 * Sums the descriptor's column widths for as many columns as the table has; e.g. widths 100,
	 * 150 and 80 give a preferred width of 330.
	 */
	private void calculateGridWidth() {

		int calculatedWidth = 0;

		for (int i = 0; i < grid.getColumnCount(); i++) {
			TableColumn column = descriptor.getColumn(i);
			calculatedWidth += column.getWidth();
		}

		gridWidth = calculatedWidth;

	}

}
