/*
 * Shows a BusinessObjectList as a filterable, optionally sortable table with selection helpers.
 * setBusinessObjectList stores the list and calls refresh, which rebuilds everything: it builds a
 * UnionTableModel and a new AuTable, reapplies the stored selection listeners and double-click
 * action, wraps the table in a scroll pane, adds the optional leading and tail panes, and attaches
 * the filter header. Because the table is replaced on each refresh, any state that must survive is
 * kept in this view's fields and reapplied every time. Selection methods translate between view
 * rows and model rows of the displayed union list, since the table uses a row sorter.
 */
package compass.aurora.client.ui;

import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.renderers.HeaderRenderer;
import compass.aurora.client.ui.renderers.PrintHeaderRenderer;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.ui.NoSuchAccessorException;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionListener;

import net.coderazzi.filters.gui.AutoChoices;
import net.coderazzi.filters.gui.TableFilterHeader;

public abstract class AuObjectListView extends AuPanelView
		implements
			ListView,
			ActionListener,
			BusinessObjectListView,
			MouseListener,
			FilterableTable {

	/**
	 * Kept here as well as on the table so that each refresh, which creates a new AuTable, can
	 * reapply it.
	 */
	private AuAction dblClickAction = null;

	/**
	 * Added to the selection model of every table that refresh builds; they are not attached to
	 * the descriptor's selection model.
	 */
	private final List<ListSelectionListener> listSelectionListeners = new ArrayList<>();

	protected View title;
	protected View tail;
	protected SearchPanel search = new SearchPanel();

	protected BusinessObjectList boList;

	/**
	 * Set only through switchSearchPane and reset by setTailPane; refresh wires the search panel
	 * only while this is true.
	 */
	private boolean isSearchable = false;
	/**
	 * When false, switchTableFilter does nothing, so the filter header keeps whatever table it
	 * last had.
	 */
	private boolean isFilterable = true;

	protected TableFilterHeader tableFilter = null;

	protected TableModelDescriptor descriptor = new TableModelDescriptor();

	protected AuTable viewTable = null;

	protected JScrollPane jScrollPane;

	private final String name;

	private Font textFont;

	private Color gridColor;

	private boolean sortingAllowed = false;

	/**
	 * One flag per descriptor column, allocated on the first setBusinessObjectList and flipped by
	 * the sorter classes, which read it directly.
	 */
	boolean[] sortDirections = null;

	public AuObjectListView() {
		this("NoName", false);
	}

	public AuObjectListView(boolean printable) {
		this("NoName", printable);
	}

	public AuObjectListView(String name) {
		this(name, false);
	}

	/**
	 * The filter header starts with no table and is attached in refresh through
	 * switchTableFilter(true); auto selection and instant filtering are turned off. init() runs
	 * before name is assigned, so name is still null during init.
	 */
	public AuObjectListView(String name, boolean printable) {
		super(name, printable);

		tableFilter = new TableFilterHeader(null, new HackParserModel(),
				AutoChoices.ENABLED);
		tableFilter.setAutoSelection(false);
		tableFilter.setInstantFiltering(false);
		tableFilter.setBackground(new Color(0xD4D0C8));

		init();

		this.name = name;
	}

	@Override
	protected void initParams() {
		super.initParams();
		// Printable views use the print foreground colour and the printable font; all other views
		// use the background colour and the normal cell font.
		gridColor = isPrintable() ? AuColor.COLOR_PRINT_FORE : AuColor.COLOR_BACK;
		textFont = isPrintable() ? UIManager.getFont("Table.printableFont") :
				UIManager.getFont("Table.cellFont");
	}

	public abstract void init();

	public TableModelDescriptor getDescriptor() {
		return descriptor;
	}

	public void setLeadingPane(View pane) {
		title = pane;
	}

	public void setTailPane(View pane) {
		// Installing any tail pane turns search wiring off, so a tail that is not the search panel
		// is never given the list.
		isSearchable = false;
		tail = pane;
	}

	/**
	 * The search panel becomes the tail even when flag is false; flag only decides whether refresh
	 * gives it this view as listener and the current list.
	 */
	public void switchSearchPane(boolean flag) {
		setTailPane(search);
		isSearchable = flag;
	}

	@Override
	public void switchTableFilter(boolean flag) {
		if (isFilterable) {
			tableFilter.setTable(flag ? getTable() : null);
		}
	}

	public void setFilterable(boolean flag) {
		isFilterable = flag;
	}

	@Override
	public void refresh() {
		// Every child component is removed first because the title, scroll pane and tail are all
		// added again below.
		this.removeAll();

		UiUtils.removeAllListeners(getDescriptor());

		if (null != title) {
			add((JComponent) title, BorderLayout.NORTH);
			title.refresh();
		}

		try {
			UnionTableModel tm = createUnionTableModel(boList, descriptor);
			// The descriptor's selection model must be a DefaultListSelectionModel or this cast
			// fails; its listeners are removed before the new table is built from
			// descriptor.makeCopy().
			removeListeners((DefaultListSelectionModel) descriptor
					.getSelectionModel());
			viewTable = createTable(tm, descriptor.makeCopy());
			viewTable.setName(name);
			renderTable(viewTable);

			ListSelectionModel selectionModel = viewTable.getSelectionModel();
			for (ListSelectionListener listSelectionListener : listSelectionListeners) {
				selectionModel.addListSelectionListener(listSelectionListener);
			}

			if (isPrintable()) {
				viewTable.getTableHeader().setDefaultRenderer(new PrintHeaderRenderer());
			} else {
				viewTable.getTableHeader().setDefaultRenderer(new HeaderRenderer());
			}
			// The sort icon renderer is given whichever print or normal header renderer was set
			// just above, so that choice has to be made first.
			viewTable.getTableHeader().setDefaultRenderer(
					new AuSortIconCellRenderer(viewTable.getTableHeader()
							.getDefaultRenderer()));

			if (null != dblClickAction) {
				viewTable.setDoubleClickAction(dblClickAction);
			}

		} catch (Exception ex) {
			// refresh declares no checked exceptions, so a GuiException is rethrown unchanged and
			// anything else, such as a NoSuchAccessorException from the model, is wrapped in one.
			if (ex instanceof GuiException) {
				throw (GuiException) ex;
			}
			throw new GuiException(ex);
		}

		jScrollPane = new JScrollPane();
		jScrollPane.setViewportView(viewTable);
		jScrollPane.setColumnHeaderView(viewTable.getTableHeader());
		jScrollPane.setBackground(getBackgroundColor());
		jScrollPane.setForeground(getForegroundColor());

		add(jScrollPane, BorderLayout.CENTER);

		if (null != tail) {
			this.add((JComponent) tail, BorderLayout.SOUTH);
			if (isSearchable) {
				search.addActionListener(this);
				search.setBusinessObject(boList);
			}
		}

		// Registered on the new table each time; mouseClicked then sorts on a double click.
		if (getSortingAllowed()) {
			getTable().addMouseListener(this);
		}

		// The filter header is attached only after the new table is built, so it follows the
		// current table rather than the previous one.
		switchTableFilter(true);
		revalidate();
	}

	private void removeListeners(DefaultListSelectionModel selectionModel) {
		// Listeners are collected into an array first and then removed one by one.
		EventListener[] listeners =
				selectionModel.getListeners(ListSelectionListener.class);
		for (EventListener listener : listeners) {
			selectionModel.removeListSelectionListener((ListSelectionListener) listener);
		}
	}

	/**
	 * Override point for subclasses that need a different model; refresh passes boList and the
	 * view's own descriptor.
	 */
	protected UnionTableModel createUnionTableModel(
			BusinessObjectList bolist, TableModelDescriptor descriptor)
					throws NoSuchAccessorException {
		return new UnionTableModel(bolist, descriptor);
	}

	protected AuTable createTable(UnionTableModel tm, TableModelDescriptor descriptor) {
		return new AuTable(tm, descriptor);
	}

	protected void renderTable(AuTable table) {
		applyDefaultAdjustment(table);
	}

	/**
	 * Static so any JTable can share these settings. Turning on the automatic row sorter means
	 * view and model row numbers can differ, which is why the selection methods below convert
	 * between them.
	 */
	public static void applyDefaultAdjustment(JTable table) {

		table.setGridColor(AuColor.COLOR_BACK);

		table.setBackground(Color.white);
		table.setFont(UIManager.getFont("Table.cellFont"));
		table.getTableHeader().setFont(UIManager.getFont("Table.headFont"));
		table.setRowSelectionAllowed(true);
		table.setColumnSelectionAllowed(false);
		table.setAutoscrolls(true);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		table.getTableHeader().setResizingAllowed(true);
		table.getTableHeader().setReorderingAllowed(false);
		table.setAutoCreateRowSorter(true);
	}

	public AuTable getTable() {
		return viewTable;
	}

	public void setTable(AuTable table) {
		viewTable = table;
	}

	/**
	 * Passing null is the same as clearDoubleClickAction. A non-null action goes to the current
	 * table at once and to later tables in refresh.
	 */
	public void setDoubleClickAction(AuAction action) {
		if (null == action) {
			clearDoubleClickAction();
		} else {
			dblClickAction = action;
			if (null != viewTable) {
				viewTable.setDoubleClickAction(action);
			}
		}
	}

	public void clearDoubleClickAction() {
		dblClickAction = null;
		if (null != viewTable) {
			viewTable.clearDoubleClickAction();
		}
	}

	public AuAction getDoubleClickAction() {
		return dblClickAction;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		LoggerContainer.debug("ObjectListView.actionPerformed()");
	}

	public boolean isSelected(OID id) {
		return isSelected(id.toInt());
	}

	/**
	 * Compares the integer OID of the object behind each selected row, after converting that row
	 * to a model index; viewTable must already exist.
	 */
	public boolean isSelected(int id) {
		int[] selectedRows = viewTable.getSelectedRows();

		for (int selectedRow : selectedRows) {
			if (getDisplayingBOList().getBO(viewTable.convertRowIndexToModel(selectedRow))
					.getOid()
					.toInt() == id) {
				return true;
			}
		}
		return false;
	}

	/**
	 * indexOfBO gives a model index, which is converted to a view row. For example, an object at
	 * model index 5 that shows at view row 2 after sorting selects only row 2. An index of -1
	 * means the object is not shown, so any selection is cleared.
	 */
	public void setSelectedObject(OID oid) {
		UnionTableModel tm = (UnionTableModel) getTable().getModel();
		BusinessObjectList boList = tm.getUnion();
		int index = boList.indexOfBO(oid);
		if (index != -1)
			index = viewTable.convertRowIndexToView(index);
		int selectedRowCount = viewTable.getSelectedRowCount();
		if (index == -1) {
			if (selectedRowCount != 0) {
				viewTable.clearSelection();
			}
		} else {
			// Sets the selection only when it differs from the single target row, so listeners are
			// not notified when nothing changes.
			if ((viewTable.getSelectedRowCount() != 1)
					|| viewTable.getSelectedRow() != index) {
				viewTable.getSelectionModel().setSelectionInterval(index, index);
			}
		}
	}

	public void setSelectedObjects(BusinessObjectList list) {
		// Clears any existing selection, then adds one single-row interval per object in list,
		// each converted to its view row.
		if (viewTable.getSelectedRowCount() != 0) {
			viewTable.clearSelection();
		}

		UnionTableModel tm = (UnionTableModel) getTable().getModel();
		BusinessObjectList boList = tm.getUnion();
		for (int i = 0; i < list.size(); i++) {
			int index = boList.indexOfBO(list.getBO(i)
					.getOid());
			if (index != -1)
				index = viewTable.convertRowIndexToView(index);
			viewTable.getSelectionModel().addSelectionInterval(index, index);
		}

	}

	public void setSelectedObject(int id) {
		setSelectedObject(new OID(Integer.valueOf(id)));
	}

	@Override
	public BusinessObject getSelectedObject() {
		// Returns an object only when exactly one row is selected; no selection or several rows
		// yield null.
		if (viewTable != null && viewTable.getSelectedRowCount() == 1) {
			int row = viewTable.getSelectedRow();
			return getDisplayingBOList().getBO(viewTable.convertRowIndexToModel(row));
		}
		return null;
	}

	@Override
	public BusinessObject[] getSelectedObjects() {
		int[] array;
		// With no table yet, the result is an empty array.
		if (viewTable == null) {
			array = new int[0];
		} else {
			array = viewTable.getSelectedRows();
		}
		BusinessObject[] list = new BusinessObject[array.length];
		for (int j = 0; j < array.length; j++) {
			list[j] = getDisplayingBOList().getBO(viewTable.convertRowIndexToModel(array[j]));
		}

		return list;
	}

	@Override
	public void setBusinessObject(BusinessObject bo) {
		// bo must be a BusinessObjectList, or the cast throws ClassCastException.
		setBusinessObjectList((BusinessObjectList) bo);
	}

	@Override
	public BusinessObject getBusinessObject() {
		return boList;
	}

	@Override
	public void setBusinessObjectList(BusinessObjectList bolist) {
		// The flags are sized from the descriptor's column count only once, so sort directions
		// survive later calls that pass a newly sorted list.
		if (sortDirections == null) {
			sortDirections = new boolean[getDescriptor().getColumnCount()];
		}
		boList = bolist;
		refresh();
	}

	public BusinessObjectList getBusinessObjectList() {
		return boList;
	}

	public void addBusinessObject(BusinessObject bo) {
		getBusinessObjectList().addBO(bo);
	}

	/**
	 * Reads the union list from the current table model; this is the list the row indexes refer
	 * to, and it is the one the selection methods use rather than boList.
	 */
	public BusinessObjectList getDisplayingBOList() {
		UnionTableModel tm = (UnionTableModel) getTable().getModel();
		return tm.getUnion();
	}

	@Override
	public void updateBusinessObjectList() {}

	@Override
	public void updateBO() throws Exception {}

	@Override
	public boolean checkControls() throws Exception {
		return true;
	}

	public void addListSelectionListener(ListSelectionListener lsr) {
		listSelectionListeners.add(lsr);
	}

	public void setSortingAllowed(boolean flag) {
		sortingAllowed = flag;
	}

	public boolean getSortingAllowed() {
		return sortingAllowed;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Sorts only on a double click on the table itself and only while sorting is allowed; any
		// exception from the sort is discarded.
		if ((e.getSource() == getTable()) && (e.getClickCount() == 2)
				&& getSortingAllowed()) {
			try {
				AuObjectListViewSorter.sort(this);
			} catch (Exception e1) {
			}
		}
	}

	@Override
	public void mousePressed(MouseEvent mouseEvent) {}

	@Override
	public void mouseReleased(MouseEvent mouseEvent) {}

	@Override
	public void mouseEntered(MouseEvent mouseEvent) {}

	@Override
	public void mouseExited(MouseEvent mouseEvent) {}
}
