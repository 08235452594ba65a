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

/**
 * Abstract panel view that shows a <code>BusinessObjectList</code> in a table.
 */
public abstract class AuObjectListFixedView extends AuPanelView implements ListView,
        ActionListener, BusinessObjectListView, MouseListener {

  private AuAction dblClickAction = null;

  /*
   * listeners to be attached to Table.getSelectionModel()
   */
  private final List<ListSelectionListener> listSelectionListeners = new ArrayList<>();

  protected View title;
  protected View tail;
  protected SearchPanel search = new SearchPanel();
  protected BusinessObjectList boList;
  private boolean isSearchable = false;
  protected TableModelDescriptor descriptor = new TableModelDescriptor();
  protected AuTable viewTable = null;
  protected JScrollPane jScrollPane;
  private final String name;

  private Font textFont;
  private Color gridColor;

  /**
   * Allow rows sorting in table by double click. See
   * {@linkplain  #setSortingAllowed(boolean) }
   */
  private boolean sortingAllowed = false;
  /* flags for refreshing sort directions' states
   * (true for desceding and false for ascending)
   */
  boolean[] sortDirections = null;

  /**
   * Creates new <code>AuObjectListFixedView</code>
   */
  public AuObjectListFixedView() {
    this("NoName", false);
  }

  /**
   * Creates new <code>AuObjectListFixedView</code>
   *
   * @param printable
   */
  public AuObjectListFixedView(boolean printable) {
    this("NoName", printable);
  }

  /**
   * Creates new <code>AuObjectListFixedView</code>
   *
   * @param name
   */
  public AuObjectListFixedView(String name) {
    this(name, false);
  }

  /**
   * Creates new <code>AuObjectListFixedView</code>
   *
   * @param name
   * @param printable
   */
  public AuObjectListFixedView(String name, boolean printable) {
    super(name, printable);
    init();
    // init() runs before name is assigned, so code in init() that reads name sees null.
    this.name = name;
  }

  @Override
  protected void initParams() {
    super.initParams();
    gridColor = isPrintable() ? AuColor.COLOR_PRINT_FORE : AuColor.COLOR_BACK;
    textFont = isPrintable() ? UIManager.getFont("Table.printableFont") : UIManager.getFont("Table.cellFont");
  }

  public abstract void init();

  public TableModelDescriptor getDescriptor() {
    return descriptor;
  }

  /**
   * Adds leading pane @param (eg. panel with title) to the top of view
   */
  public void setLeadingPane(final View pane) {
    title = pane;
  }

  /**
   * Adds tail pane @param (eg. panel buttons (search, save ...))
   */
  public void setTailPane(final View pane) {
    // Setting any custom tail turns the built-in search off; switchSearchPane sets the flag again
    // after calling this.
    isSearchable = false;
    tail = pane;
  }

  /**
   * Switches default search view (this local) in the tail of panel.
   */
  public void switchSearchPane(boolean isSearchable) {
    setTailPane(search);
    this.isSearchable = isSearchable;
  }

  @Override
  public void refresh() {
    removeAll();
    // Listeners are cleared from the descriptor before rebuilding, so repeated refreshes do not
    // add duplicate listeners to the shared descriptor.
    UiUtils.removeAllListeners(getDescriptor());
    if (null != title) {
      add((JComponent)title, BorderLayout.NORTH);
      title.refresh();
    }

    try {
      UnionTableModel tm = createUnionTableModel(boList, descriptor);
      // Clears the descriptor's own selection model; the table gets a copy of the descriptor, and
      // the registered listeners are attached to the new table's model below.
      removeListeners((DefaultListSelectionModel) descriptor.getSelectionModel());
      viewTable = createTable(tm, descriptor.makeCopy());
      viewTable.setName(name);
      renderTable(viewTable);
      viewTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

      final ListSelectionModel selectionModel = viewTable.getSelectionModel();
      // Stored listeners are re-attached on every refresh because each refresh creates a new table
      // and selection model.
      for (final Object listSelectionListener : listSelectionListeners) {
        selectionModel.addListSelectionListener((ListSelectionListener) listSelectionListener);
      }

      if (isPrintable()) {
        viewTable.getTableHeader().setDefaultRenderer(new PrintHeaderRenderer());
      }
      else {
        viewTable.getTableHeader().setDefaultRenderer(new HeaderRenderer());
      }
      if (null != dblClickAction) {
        viewTable.setDoubleClickAction(dblClickAction);
      }
    }
    catch (Exception ex) {
      // A GuiException is rethrown unchanged; other checked exceptions, such as
      // NoSuchAccessorException from the model, are wrapped so refresh need not declare them.
      if (ex instanceof GuiException) {
        throw (GuiException) ex;
      }
      throw new GuiException(ex);
    }
    // If creating the table throws, the method exits before this line and the view stays empty
    // apart from the title.
    add(viewTable, BorderLayout.CENTER);
    if (null != tail) {
      add((JComponent)tail, BorderLayout.SOUTH);
      if (isSearchable) {
        // Runs on every refresh, so the same listener may be added to the search panel more than
        // once.
        search.addActionListener(this);
        search.setBusinessObject(boList);
      }
    }
    if (getSortingAllowed()) {
      // Each refresh builds a new table, so this listener is added only to the current one.
      getTable().addMouseListener(this);
    }
    revalidate();
    repaint();
  }

  private void removeListeners(DefaultListSelectionModel selectionModel) {
    final EventListener[] listeners = selectionModel.getListeners(ListSelectionListener.class);
    for (final EventListener listener : listeners) {
      selectionModel.removeListSelectionListener((ListSelectionListener) listener);
    }
  }

  /**
   * Creates new UnionTableModel Descendants should override this method to
   * return down-casted UnionTableModel
   *
   * @param bolist
   * @param descriptor
   * @throws NoSuchAccessorException
   * @return UnionTableModel
   */
  protected UnionTableModel createUnionTableModel(BusinessObjectList bolist, TableModelDescriptor descriptor) throws NoSuchAccessorException {
    return new UnionTableModel(bolist, descriptor);
  }

  /**
   * Creates new AuTable Descendants should override this method to return
   * down-casted AuTable
   *
   * @param tm
   * @param descriptor
   * @return AuTable
   */
  protected AuTable createTable(final UnionTableModel tm, final TableModelDescriptor descriptor) {
    return new AuTable(tm, descriptor);
  }

  /**
   * Renders the table
   *
   * @param table
   */
  protected void renderTable(AuTable table) {
    applyDefaultAdjustment(table);
  }

  /**
   * Applies default table adjustment
   *
   * @param table
   */
  public static void applyDefaultAdjustment(final JTable table) {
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
  }

  /**
   * Returns encapsulated table
   *
   * @return AuTable
   */
  public AuTable getTable() {
    return viewTable;
  }

  /**
   * sets table
   *
   * @param table
   */
  public void setTable(AuTable table) {
    viewTable = table;
  }

  /**
   * Sets Double Click Action to this view's table
   *
   * @param action
   */
  public void setDoubleClickAction(AuAction action) {
    if (null == action) {
      clearDoubleClickAction();
    }
    else {
      dblClickAction = action;
      if (null != viewTable) {
        viewTable.setDoubleClickAction(action);
      }
    }
  }

  /**
   * Removes Double Click Action from this view's table, if any
   */
  public void clearDoubleClickAction() {
    dblClickAction = null;
    if (null != viewTable) {
      viewTable.clearDoubleClickAction();
    }
  }

  /**
   * returns DoubleClickAction attached to this view's table
   *
   * @return
   */
  public AuAction getDoubleClickAction() {
    return dblClickAction;
  }

  /**
   * Implementation of ActionListener
   *
   * @param ev
   */
  @Override
  public void actionPerformed(ActionEvent ev) {
    LoggerContainer.debug("ObjectListView.actionPerformed()");
  }

  /**
   * Checks if the BO with the same id as passed one is selected in view's
   * table
   */
  public boolean isSelected(final OID id) {
    return isSelected(id.toInt());
  }

  /**
   * Checks if the BO with the same id as passed one is selected in view's
   * table
   */
  public boolean isSelected(final int id) {
    int[] selectedRows = viewTable.getSelectedRows();
    for (int selectedRow : selectedRows) {
      // Selected rows index the displayed, possibly filtered, list, not boList.
      if (getDisplayingBOList().getBO(selectedRow).getOid().toInt() == id) {
        return true;
      }
    }
    return false;
  }

  /**
   * Set selected row which holds the BO has such Id
   *
   * @param oid
   */
  public void setSelectedObject(OID oid) {
    final UnionTableModel tm = (UnionTableModel) getTable().getModel();
    final BusinessObjectList boList = tm.getUnion();
    final int index = boList.indexOfBO(oid);

    final int selectedRowCount = viewTable.getSelectedRowCount();
    // An OID not present in the displayed list clears the selection instead of keeping the old
    // one.
    if (index == -1) {
      if (selectedRowCount != 0) {
        viewTable.clearSelection();
      }
    }
    else if (viewTable.getSelectedRowCount() != 1 || viewTable.getSelectedRow() != index) {
      viewTable.getSelectionModel().setSelectionInterval(index, index);
    }
  }

  /**
   * Set selected rows which holds the BO has such Id
   *
   * @param bolist
   */
  public void setSelectedObjects(BusinessObjectList bolist) {
    if (viewTable.getSelectedRowCount() != 0) {
      viewTable.clearSelection();
    }
    final UnionTableModel tm = (UnionTableModel) getTable().getModel();
    final BusinessObjectList boList = tm.getUnion();

    for (int i = 0; i < bolist.size(); i++) {
      // indexOfBO returns -1 for an object that is not displayed, and that index is passed on
      // unchecked.
      int index = boList.indexOfBO(bolist.getBO(i).getOid());
      viewTable.getSelectionModel().addSelectionInterval(index, index);
    }

  }

  /**
   * Set selected row which holds the BO has such Id
   *
   * @param id
   */
  public void setSelectedObject(int id) {
    setSelectedObject(new OID(Integer.valueOf(id)));
  }

  /**
   * Returns selected object
   *
   * @return BusinessObject
   */
  @Override
  public BusinessObject getSelectedObject() {
    // Returns null when zero or several rows are selected, and also before the first refresh.
    if (viewTable != null && viewTable.getSelectedRowCount() == 1) {
      return getDisplayingBOList().getBO(viewTable.getSelectedRow());
    }
    return null;
  }

  /**
   * Returns selected objects
   *
   * @return BusinessObject[]
   */
  @Override
  public BusinessObject[] getSelectedObjects() {
    // Before the first refresh there is no table, and the result is an empty array.
    final int[] array = viewTable == null ? new int[0] : viewTable.getSelectedRows();
    BusinessObject[] list = new BusinessObject[array.length];
    for (int j = 0; j < array.length; j++) {
      list[j] = getDisplayingBOList().getBO(array[j]);
    }
    return list;
  }

  /**
   * sets boList
   *
   * @param bo
   */
  @Override
  public void setBusinessObject(final BusinessObject bo) {
    setBusinessObjectList((BusinessObjectList) bo);
  }

  /**
   * returns boList
   *
   * @return bo
   */
  @Override
  public BusinessObject getBusinessObject() {
    return boList;
  }

  /**
   * sets boList
   *
   * @param bolist
   */
  @Override
  public void setBusinessObjectList(final BusinessObjectList bolist) {
    // Sized once from the descriptor's column count on the first list assignment; columns added to
    // the descriptor later do not resize it.
    if (sortDirections == null) {
      sortDirections = new boolean[getDescriptor().getColumnCount()];
    }
    boList = bolist;
    refresh();
  }

  /**
   * returns boList
   *
   * @return bolist
   */
  public BusinessObjectList getBusinessObjectList() {
    return boList;
  }

  public void addBusinessObject(BusinessObject bo) {
    getBusinessObjectList().addBO(bo);
  }

  /**
   * @return BusinessObjectList which is now under displaying
   * (boList may be filtered)
   */
  public BusinessObjectList getDisplayingBOList() {
    UnionTableModel tm = (UnionTableModel) getTable().getModel();
    return tm.getUnion();
  }

  /**
   * Always returns <code>true</code>.
   *
   * @return answer about correctness of control state
   * @throws Exception
   */
  @Override
  public boolean checkControls() throws Exception {

    return true;
  }

  /**
   * Adds ListSelectionListener {@code lsr} to this table
   *
   * @param lsr
   */
  public void addListSelectionListener(ListSelectionListener lsr) {
    listSelectionListeners.add(lsr);
  }

  /**
   * Does nothing.
   */
  @Override
  public void updateBusinessObjectList() {
  }

  /**
   * @see #sortingAllowed
   */
  public void setSortingAllowed(boolean sortable) {
    this.sortingAllowed = sortable;
  }

  /**
   * @see #setSortingAllowed(boolean)
   */
  public boolean getSortingAllowed() {
    return sortingAllowed;
  }

  /**
   * Sorts table rows on double click on the table when sorting is allowed
   * @param e
   */
  @Override
  public void mouseClicked(final MouseEvent e) {
    // Double-clicks sort only the current table; any exception from sorting is ignored, so a
    // failed sort leaves the rows as they were.
    if (e.getSource() == getTable() && e.getClickCount() == 2 && getSortingAllowed()) {
      try {
        AuObjectListViewFixedSorter.sort(this);
      }
      catch (Exception ignored) {
      }
    }
  }

  @Override
  public void mousePressed(MouseEvent mouseEvent) {
  }

  @Override
  public void mouseReleased(MouseEvent mouseEvent) {
  }

  @Override
  public void mouseEntered(MouseEvent mouseEvent) {
  }

  @Override
  public void mouseExited(MouseEvent mouseEvent) {
  }
}
