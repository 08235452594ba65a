/*
 * Shows a business object list as a Swing table in a border layout, with an optional leading view
 * above, an optional tail view or search panel below, and a column filter header. The constructor
 * calls the subclass's init(), where the column descriptor is expected to be filled.
 * setBusinessObjectList stores the list and calls refresh(), which rebuilds the model, table,
 * renderers, listeners and scroll pane from scratch each time. Selection helpers convert between
 * view rows and model indexes of the table's union list. When sorting is allowed, a double click
 * on the table passes the view to AuObjectListViewSorter, which resorts the list and feeds it back
 * through setBusinessObjectList.
 */
package ceab.aurora.client.ui;

import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.renderers.HeaderRenderer;
import ceab.aurora.client.ui.renderers.PrintHeaderRenderer;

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

/**
 * Виртуальный список бизнес объектов. Содержит таблицу и комплект контролов
 * поиска.
 * 
 */
abstract public class AuObjectListView extends AuPanelView implements ListView,
		ActionListener, BusinessObjectListView, MouseListener, FilterableTable {
	/**
	 * Kept here as well as on the table, so refresh can attach it again to every newly built
	 * table.
	 */
	private AuAction dblClickAction = null;

	/**
	 * Filled by addListSelectionListener; refresh adds each of these to the selection model of
	 * every table it creates.
	 */
	private List<ListSelectionListener> listSelectionListeners = new ArrayList<ListSelectionListener>();

	/**
	 * Placed in the NORTH area and refreshed by refresh() when not null.
	 */
	protected View title;

	/**
	 * Placed in the SOUTH area by refresh() when not null.
	 */
	protected View tail;

	/**
	 * Becomes the tail through switchSearchPane; when searchable, refresh gives it this view as
	 * action listener and the current list.
	 */
	protected SearchPanel search = new SearchPanel();
	
	protected BusinessObjectList boList;

	/**
	 * Only read by refresh, and only while a tail is set; setTailPane resets it to false.
	 */
	private boolean isSearchable = false;

	/**
	 * Gate for switchTableFilter: while false the filter header is neither attached nor detached.
	 */
	private boolean isFilterable = true;

	/**
	 * Built once by the constructor with no table; switchTableFilter attaches it to whichever
	 * table is current.
	 */
	protected TableFilterHeader tableFilter = null;

	/**
	 * Column description shared with the model; refresh hands the table a copy made by makeCopy().
	 */
	protected TableModelDescriptor descriptor = new TableModelDescriptor();

	/**
	 * Null until the first refresh, which replaces it with a new instance every time.
	 */
	protected AuTable viewTable = null;

	protected JScrollPane jScrollPane;

	private String name;

	private Font textFont;

	private Color gridColor;

	private boolean sortingAllowed = false;

	/**
	 * One flag per descriptor column, allocated on the first setBusinessObjectList; the sorters
	 * read and flip it, and while a flag is false the next sort on that column uses direction
	 * true.
	 */
	boolean[] sortDirections = null; 



	/**
	 * Unnamed, non-printable view.
	 */
	public AuObjectListView(){
		this("NoName", false);
	}


	public AuObjectListView(boolean printable) {
		this("NoName", printable);
	}


	public AuObjectListView(String name){
		this(name, false);
	}


	
	
	/**
	 * init() runs after the filter header is configured but before name is assigned, so name is
	 * still null while init() runs.
	 */
	public AuObjectListView(String name, boolean printable) {
		super(name, printable);
		tableFilter = new TableFilterHeader(null, new HackParserModel(),
				AutoChoices.ENABLED);
		tableFilter.setAutoSelection(false);
		tableFilter.setInstantFiltering(false);
		tableFilter.setBackground(new Color(212, 208, 200));
		init();
		this.name = name;
	}

	protected void initParams() {
		super.initParams();
		// Printable views take the print colour and the Table.printableFont UI default; screen
		// views take the background colour and Table.cellFont.
		gridColor = isPrintable() ? AuColor.COLOR_PRINT_FORE : AuColor.COLOR_BACK;
		textFont = isPrintable() ? UIManager.getFont("Table.printableFont") : UIManager.getFont("Table.cellFont");
	}

	abstract public void init();

	public TableModelDescriptor getDescriptor() {
		return descriptor;
	}

	public void setLeadingPane(View pane) {
		title = pane;
	}

	public void setTailPane(View pane) {
		// Setting any tail turns search off; switchSearchPane passes the search panel here first,
		// then sets the flag.
		isSearchable = false;
		tail = pane;
	}

	public void switchSearchPane(boolean flag) {
		// Even switchSearchPane(false) installs the search panel as the tail; it is only shown
		// without listener or list.
		setTailPane(search);
		isSearchable = flag;
	}

	public void switchTableFilter(boolean flag) {
		// true attaches the filter header to the current table, false detaches it; refresh calls
		// this with true after each rebuild because the table instance changes.
		if (isFilterable)
			tableFilter.setTable(flag ? getTable() : null);
	}

	public void setFilterable(boolean flag) {
		isFilterable = flag;
	}

	public void refresh() {
		// Every call adds fresh components, so the old ones are removed first.
		removeAll();
		UiUtils.removeAllListeners(getDescriptor());

		if (null != title) {
			add((JComponent) title, BorderLayout.NORTH);
			title.refresh();
		}
		try {
			// The model is built over boList with the shared descriptor, while the table below
			// receives a copy.
			UnionTableModel tm = createUnionTableModel(boList, descriptor);

			// Clears every listener from the descriptor's selection model; the cast requires it to
			// be a DefaultListSelectionModel.
			removeListeners((DefaultListSelectionModel) descriptor
					.getSelectionModel());

			viewTable = createTable(tm, descriptor.makeCopy());
			
			viewTable.setName(name);

			renderTable(viewTable);
			// Listeners go on the new table's own selection model, not on the descriptor's.
			ListSelectionModel selectionModel = viewTable.getSelectionModel();
		
			//Add standard listeners
			for (ListSelectionListener listSelectionListener : this.listSelectionListeners) {
				selectionModel.addListSelectionListener(listSelectionListener);
			}
		

			// The base header renderer depends on printable mode; the next step wraps whichever
			// one was set in AuSortIconCellRenderer, so the sort icon is drawn on top of it.
			if (isPrintable())
				viewTable.getTableHeader().setDefaultRenderer(
						new PrintHeaderRenderer());
			else
				viewTable.getTableHeader().setDefaultRenderer(
						new HeaderRenderer());

			// Установка appearance для сортировки.
			viewTable.getTableHeader().setDefaultRenderer(
					new AuSortIconCellRenderer(viewTable.getTableHeader()
							.getDefaultRenderer()));

			// Reattaches a stored action to the newly built table.
			if (null != dblClickAction)
				viewTable.setDoubleClickAction(dblClickAction);

		} catch (Exception ex) {
			// Any failure while building the table reaches the caller as a GuiException: existing
			// ones as they are, all others wrapped.
			if (ex instanceof GuiException)
				throw (GuiException) ex;
			else
				throw new GuiException(ex);
		}

		jScrollPane = new JScrollPane();
		jScrollPane.setViewportView(viewTable);

		// The header is set as the column header view explicitly, because the table is placed with
		// setViewportView.
		jScrollPane.setColumnHeaderView(viewTable.getTableHeader());
		jScrollPane.setBackground(getBackgroundColor());
		jScrollPane.setForeground(getForegroundColor());

		add(jScrollPane, BorderLayout.CENTER);

		if (null != tail) {
			add((JComponent) tail, BorderLayout.SOUTH);

			// Only a searchable tail receives this view as listener and the current list.
			if (isSearchable) {
				search.addActionListener(this);
				search.setBusinessObject(boList);
			}

		}
		// The sort listener goes on the new table each time; the old table and its listener are
		// dropped with the old scroll pane.
		if (getSortingAllowed())
			getTable().addMouseListener(this);
		switchTableFilter(true);
		revalidate();
	}

	@SuppressWarnings("unchecked")
	private void removeListeners(DefaultListSelectionModel selectionModel) {
		EventListener[] listeners = selectionModel
				.getListeners(ListSelectionListener.class);
		for (EventListener listener : listeners) {
			selectionModel.removeListSelectionListener((ListSelectionListener) listener);
		}
		
	}

	/**
	 * Hook that lets subclasses supply their own model type.
	 */
	protected UnionTableModel createUnionTableModel(BusinessObjectList bolist,
			TableModelDescriptor descriptor) throws NoSuchAccessorException {
		return new UnionTableModel(bolist, descriptor);
	}

	/**
	 * Hook that lets subclasses supply their own table type.
	 */
	protected AuTable createTable(UnionTableModel tm,
			TableModelDescriptor descriptor) {
		return new AuTable(tm, descriptor);
	}

	/**
	 * Метод для переопределения отображения таблицы порожденными классами.
	 * 
	 * @param table
	 *            AuTable
	 */
	protected void renderTable(AuTable table) {
		applyDefaultAdjustment(table);
	}


	/**
	 * Static, so any JTable can be given the same look: whole-row selection, fixed column order,
	 * resizable columns. setAutoCreateRowSorter(true) installs a row sorter, which is why the
	 * selection methods convert between view and model indexes.
	 */
	static public void applyDefaultAdjustment(JTable table) {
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
	 * Назначает действие дабл-клика на таблице списка.
	 * 
	 * @param act
	 */
	public void setDoubleClickAction(AuAction act) {
		// A null action takes the clear path; otherwise the action reaches the current table now,
		// or the next table built by refresh.
		if (null == act)
			clearDoubleClickAction();
		else {
			dblClickAction = act;
			if (null != viewTable)
				viewTable.setDoubleClickAction(act);
		}
	}

	/**
	 * Обнуляет действие по двойному клику
	 */
	public void clearDoubleClickAction() {
		dblClickAction = null;
		if (null != viewTable)
			viewTable.clearDoubleClickAction();
	}

	public AuAction getDoubleClickAction() {
		return dblClickAction;
	}

	/**
	 * Обработка действий контролов. Записывает отладочное сообщение в лог.
	 * 
	 * @param event
	 *            ActionEvent
	 */
	public void actionPerformed(ActionEvent event) {
		LoggerContainer.debug("ObjectListView.actionPerformed()");
	}

	/**
	 * Возвращает признак того, выделен ли объект с указанным идентификатором.
	 * 
	 * @param id
	 *            Идентификатор объекта.
	 */
	public boolean isSelected(OID id) {
		// Compares by the int value of the OID.
		return isSelected(id.toInt());
	}

	/**
	 * Возвращает признак того, выделен ли объект с указанным идентификатором.
	 * 
	 * @param id
	 *            Идентификатор объекта.
	 */
	public boolean isSelected(int id) {
		// Each selected view row is mapped to its model index before lookup, because the row
		// sorter may reorder rows; for example view row 0 can hold model row 3.
		int[] selectedRows = viewTable.getSelectedRows();
		for (int i = 0; i < selectedRows.length; i++) {
			if (this.getDisplayingBOList().getBO(viewTable.convertRowIndexToModel(selectedRows[i])).getOid().toInt() == (id))
				return true;
		}

		return false;
	}

	/**
	 * Устанавливает выделенным бизнес объект с указанным идентификатором
	 * 
	 * @param oid
	 *            OID
	 */
	public void setSelectedObject(OID oid) {
		UnionTableModel tm = (UnionTableModel) getTable().getModel();
		BusinessObjectList boList = tm.getUnion();

		// indexOfBO gives a model index, which is converted to a view row before use.
		int index = boList.indexOfBO(oid);
		if (index != -1)
			index = viewTable.convertRowIndexToView(index);
		// A missing object clears any selection; a found one becomes the only selected row, and
		// the selection model is left alone when that row is already the sole selection.
		int selectedRowCount = viewTable.getSelectedRowCount();

		if (index == -1){
			if (selectedRowCount != 0)
				viewTable.clearSelection();
		}else{
			if (viewTable.getSelectedRowCount() != 1 || viewTable.getSelectedRow() != index) {
				viewTable.getSelectionModel().setSelectionInterval(index, index);
			}
		}
	}

	/**
	 * Устанавливает выделнеными в списке бизнес объекты с указанными в
	 * параметре идентификаторами. Остальные строки снимаются с выделения
	 * 
	 * @param selectionBOList
	 */
	public void setSelectedObjects(BusinessObjectList selectionBOList) {
		// очистка текущего выделения
		if (viewTable.getSelectedRowCount() != 0)
			viewTable.clearSelection();
		UnionTableModel tm = (UnionTableModel) getTable().getModel();
		BusinessObjectList boList = tm.getUnion();
		
		int index;
		// Each object is looked up by OID in the table's union list, and its model index is turned
		// into a view row and added to the selection.
		for (int i = 0; i < selectionBOList.size(); i++) {
			index = boList.indexOfBO(selectionBOList.getBO(i).getOid());
			if (index != -1)
				index = viewTable.convertRowIndexToView(index);
			viewTable.getSelectionModel()
					.addSelectionInterval(index, index);
		}
	}

	/**
	 * Устанавливает выделенным бизнес объект с указанным идентификатором
	 * 
	 * @param id
	 *            идентификатор объекта
	 */
	public void setSelectedObject(int id) {
		// Wraps the int in an OID and reuses the OID overload.
		setSelectedObject(new OID(Integer.valueOf(id)));
	}

	/**
	 * Возвращает выделенный бизнес объект
	 * 
	 * @return BusinessObject
	 */
	public BusinessObject getSelectedObject() {
		// Returns null when no table exists or when zero or several rows are selected.
		if (viewTable != null && viewTable.getSelectedRowCount() == 1) {
			int row = viewTable.getSelectedRow();
			return getDisplayingBOList().getBO(viewTable.convertRowIndexToModel(row));
		} else {
			return null;
		}
	}

	/**
	 * Without a table the result is an empty array; otherwise entries follow getSelectedRows, in
	 * ascending view row order.
	 */
	public BusinessObject[] getSelectedObjects() {
		int[] array;
		if(viewTable == null) {
			array = new int[0];
		}else{
			array = viewTable.getSelectedRows();
		}

		BusinessObject[] list = new BusinessObject[array.length];
		for (int j = 0; j < array.length; j++) {
			list[j] = getDisplayingBOList().getBO(viewTable.convertRowIndexToModel(array[j]));
		}
		return list;
	}

	public void setBusinessObject(BusinessObject bo) {
		// The object must itself be a BusinessObjectList; any other type fails the cast with
		// ClassCastException.
		setBusinessObjectList((BusinessObjectList) bo);
	}

	public BusinessObject getBusinessObject() {
		return boList;
	}

	public void setBusinessObjectList(BusinessObjectList bolist) {
		// Allocated only once, from the descriptor's column count at that moment; later lists keep
		// the existing flags.
		if(sortDirections == null){
			sortDirections = new boolean[this.getDescriptor().getColumnCount()];
		}
		
		this.boList = bolist;
		refresh();
	}

	public BusinessObjectList getBusinessObjectList() {
		return boList;
	}

	/**
	 * Добавляет бизнес объект в список.
	 * 
	 * @param bo
	 *            BusinessObject
	 */
	public void addBusinessObject(BusinessObject bo) {
		(getBusinessObjectList()).addBO(bo);
	}

	/**
	 * Метод, признающий фактический список отображаемых бизнес объектов на
	 * случай если view вызвался для выбора объектов
	 * 
	 * @return BusinessObjectList
	 */
	public BusinessObjectList getDisplayingBOList() {
		// Reads from the current table's model rather than boList, so a table must already exist
		// from a refresh.
		UnionTableModel tm = (UnionTableModel) getTable().getModel();
		return tm.getUnion();
	}

	/**
	 * Empty hook for subclasses.
	 */
	public void updateBusinessObjectList() {
	}

	public void updateBO() throws Exception {
	}

	public boolean checkControls() throws Exception {
		return true;
	}

	public void addListSelectionListener(ListSelectionListener lsr) {
		// Takes effect on the next refresh; tables that already exist are not given the listener.
		listSelectionListeners.add(lsr);
	}

	public void setSortingAllowed(boolean flag) {
		sortingAllowed = flag;
	}

	public boolean getSortingAllowed() {
		return sortingAllowed;
	}

	/**
	 * The sorted column is the table's selected column, which the first click of the double click
	 * selects.
	 */
	public void mouseClicked(MouseEvent e) {
		if (e.getSource() == getTable() && e.getClickCount()==2
				&& getSortingAllowed()) {
			try {
				AuObjectListViewSorter.sort(this);
			} catch (Exception e1) {
			}
		}
	}

	/**
	 * Unused MouseListener callbacks, kept empty.
	 */
	public void mousePressed(MouseEvent mouseEvent) {
	}

	public void mouseReleased(MouseEvent mouseEvent) {
	}

	public void mouseEntered(MouseEvent mouseEvent) {
	}

	public void mouseExited(MouseEvent mouseEvent) {
	}



}
