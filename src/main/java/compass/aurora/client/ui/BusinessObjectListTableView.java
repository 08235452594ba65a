/*
 * An abstract panel that shows a BusinessObjectList as a single-selection table whose columns come
 * from a descriptor reused on every refresh. Setting a business object stores it as the list and
 * calls refresh. refresh clears the panel and builds a new JTable over a ListTableModel, or shows
 * a label if the model fails. Selection queries map the table's selected row back into the list.
 * Selection listeners attach only to the table that exists at that moment, so they must be added
 * after refresh.
 */
package compass.aurora.client.ui;

import compass.aurora.client.ui.renderers.AuDoubleRenderer;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.ui.NoSuchAccessorException;
import core.aurora.service.datatypes.AuDouble;

import java.awt.BorderLayout;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

public abstract class BusinessObjectListTableView extends JPanel
    implements BusinessObjectListView, ListView {
  protected BusinessObjectList list;

  /** TableModelDescriptor */
  protected TableModelDescriptor descriptor = new TableModelDescriptor();

  /** JTable */
  protected JTable jTable = null;

  /**
   * Read on each refresh, so a change through useVerticalScroll takes effect only at the next
   * refresh.
   */
  protected boolean useVerticalScroll = true;

  /**
   * BusinessObjectListTableView
   */
  public BusinessObjectListTableView() {
    // init runs during construction, before the field initializers of any subclass have run.
    init();
  }

  /**
   * setBusinessObject
   * @param bo BusinessObject
   */
  public void setBusinessObject(BusinessObject bo) {
    // A bo that is not a BusinessObjectList throws ClassCastException here.
    list = (BusinessObjectList) bo;
    refresh();
  }

  /**
   * refresh
   */
  public void refresh() {
    removeAll();
    this.setLayout(new BorderLayout());

    // The same descriptor is reused on every refresh, so it goes through
    // UiUtils.removeAllListeners before the new table takes it.
    UiUtils.removeAllListeners(getDescriptor());
    jTable = null;
    try {
      jTable = new JTable(new ListTableModel(list, descriptor), descriptor);
    } catch (NoSuchAccessorException ex) {
      ex.printStackTrace();
    }
    // If the model failed, a message is shown instead of the table.
    if (null == jTable) {
      add(new JLabel("Unable to get values"));
    } else {
      decorateTable(jTable);
      JScrollPane jScrollPane = new JScrollPane(jTable);
      if (!useVerticalScroll) {
        jScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
      }
      add(jScrollPane);
    }

  }

  public void useVerticalScroll(boolean useVerticalScroll) {
    this.useVerticalScroll = useVerticalScroll;

  }

  /**
   * getSelectedObject
   *
   * @return BusinessObject
   */
  public BusinessObject getSelectedObject() {
    if (jTable == null) {
      return null;
    }
    // Anything other than exactly one selected row, including none, yields null.
    if (1 != jTable.getSelectedRowCount()) {
      return null;
    } else {
      // The view row is used directly as the list index.
      return list.getBO(jTable.getSelectedRow());
    }
  }

  /**
   * updateBO
   */
  public void updateBO() {

  }

  /**
   * updateBusinessObjectList
   */
  public void updateBusinessObjectList() {

  }

  /**
   * getBusinessObject
   *
   * @return BusinessObjectList
   */
  public BusinessObject getBusinessObject() {
    return list;
  }

  /**
   * setBusinessObjectList
   *
   * @param list BusinessObjectList
   */
  public void setBusinessObjectList(BusinessObjectList list) {
    this.list = list;
  }

  /**
   * init
   */
  protected abstract void init();


  /**
   * init
   *
   * @param descriptor TableModelDescriptor
   */
  public void init(TableModelDescriptor descriptor) {
    // Empties this view's descriptor, then adds the given descriptor's column objects to it, so
    // both descriptors share the same column instances.
    while (getDescriptor().getColumnCount() > 0) {
      getDescriptor().removeColumn(getDescriptor().getColumn(0));
    }
    for (int i = 0; i < descriptor.getColumnCount(); i++) {
      getDescriptor().addColumn(descriptor.getColumn(i));
    }
  }

  /**
   * getDescriptor
   *
   * @return TableModelDescriptor
   */
  public TableModelDescriptor getDescriptor() {
    return descriptor;
  }

  /**
   * decorateTable
   *
   * @param table JTable
   */
  protected void decorateTable(JTable table) {
    // This method acts on the jTable field, not on the table argument; refresh passes jTable, so
    // the two are the same there.
    jTable.setRowSelectionAllowed(true);
    jTable.getTableHeader().setReorderingAllowed(false);
    jTable.getTableHeader().setResizingAllowed(false);
    jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    jTable.setDefaultRenderer(AuDouble.class, new AuDoubleRenderer());
  }

  /**
   * getSelectedObjects
   *
   * @return BusinessObject[]
   */
  public BusinessObject[] getSelectedObjects() {
    // Always returns one element, which is null unless exactly one row is selected.
    return new BusinessObject[]{getSelectedObject()};
  }

  /**
   * addListSelectionListener
   *
   * @param listener ListSelectionListener
   */
  public void addListSelectionListener(ListSelectionListener listener) {
    if (jTable != null) {
      jTable.getSelectionModel().addListSelectionListener(listener);
    }
  }

  /**
   * getTable
   *
   * @return JTable
   */
  public JTable getTable() {
    return jTable;
  }

  /**
   * checkControls
   *
   * @return boolean
   */
  public boolean checkControls() throws Exception {
    return false;
  }

  /**
   * addKeyListener
   *
   * @param l KeyListener
   */
  public synchronized void addKeyListener(KeyListener l) {
    // Registered on both the current table and the panel; a table built by a later refresh does
    // not get it.
    if (jTable != null) {
      jTable.addKeyListener(l);
    }
    super.addKeyListener(l);
  }
}
