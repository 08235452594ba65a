package ceab.aurora.client.ui;

import ceab.aurora.client.ui.renderers.AuDoubleRenderer;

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

/**
 * View class to display the BusinessObjectList in the table view.
 */
public abstract class BusinessObjectListTableView extends JPanel implements BusinessObjectListView, ListView
{

  /**
   * business objects list displayed by the View the instantiated subclass
   * must implement the BusinessObjectList interface
   */
  protected BusinessObjectList list;

  /**
   * table model descriptor attached to this view
   */
  protected TableModelDescriptor descriptor = new TableModelDescriptor();

  protected JTable jTable = null;

  protected boolean useVerticalScroll = true;

  /**
   * The abstract init() runs from this constructor, before subclass fields are initialised.
   */
  public BusinessObjectListTableView()
  {
    init();
  }

  /**
   * (Method Implementation from View) Sets the business object list, which is
   * a single business object containing BO's, and refreshes the view.
   */
  public void setBusinessObject(BusinessObject bo)
  {
    list = (BusinessObjectList)bo;
    refresh();
  }

  /** Refresh the table view */
  public void refresh()
  {
    // Each refresh discards the old components and builds a new table and scroll pane.
    this.removeAll();
    this.setLayout(new BorderLayout());

    // Detach the listeners of the previous table from the descriptor
    UiUtils.removeAllListeners(getDescriptor());

    jTable = null;
    try
    {
      // If the model cannot be built, jTable stays null.
      jTable = new JTable(new ListTableModel(list, descriptor), descriptor);
    } catch (NoSuchAccessorException ex)
    {
      ex.printStackTrace();
    }
    // Without a table only a message is shown.
    if (null == jTable)
    {
      this.add(new JLabel("Unable to get values"));
    }
    else
    {
      decorateTable(jTable);
      JScrollPane jScrollPane = new JScrollPane(jTable);
      if (!useVerticalScroll)
      {
        jScrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
      }
      this.add(jScrollPane);
    }
  }

  public void useVerticalScroll(boolean useVerticalScroll)
  {
    this.useVerticalScroll = useVerticalScroll;
  }

  /** Gets selected object or null (if there is no selected one).
   *
   * @return BusinessObject
   */
  public BusinessObject getSelectedObject()
  {
    if (jTable == null){
       return null;
    }
    // Only exactly one selected row yields an object.
    if (1 != jTable.getSelectedRowCount())
      return null;
    else
      return list.getBO(jTable.getSelectedRow());
  }

  /**
   * (Method Implementation from View) dummy update
   */
  public void updateBO()
  {
  }

  public void updateBusinessObjectList(){
    
  }

  /**
   * Returns the displayed business object list.
   *
   * @return BusinessObjectList
   */
  public BusinessObject getBusinessObject()
  {
    return list;
  }

  /**
   * Sets the business object list without refreshing the view.
   */
  public void setBusinessObjectList(BusinessObjectList list)
  {
    this.list = list;
  }

  /**
   * initializes the view
   */
  protected abstract void init();

  /**
   * Replaces the columns of the attached descriptor with those of the given one.
   */
  public void init(TableModelDescriptor descriptor)
  {
    // The descriptor keeps its identity; only its columns are replaced, so tables bound to it stay
    // attached.
    while (getDescriptor().getColumnCount() > 0)
    {
      getDescriptor().removeColumn(getDescriptor().getColumn(0));
    }
    for (int i = 0; i < descriptor.getColumnCount(); i++)
    {
      getDescriptor().addColumn(descriptor.getColumn(i));
    }
  }

  /**
   * get TableModelDescriptor attached to this view
   * @return TableModelDescriptor
   */
  public TableModelDescriptor getDescriptor()
  {
    return descriptor;
  }

  protected void decorateTable(JTable table)
  {
    // The settings are applied to jTable, not to the table argument.
    jTable.setRowSelectionAllowed(true);
    jTable.getTableHeader().setReorderingAllowed(false);
    jTable.getTableHeader().setResizingAllowed(false);
    jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    jTable.setDefaultRenderer(AuDouble.class, new AuDoubleRenderer());
  }

  /** Get selected object or null (if there is no selected one).
   *
   * @return BusinessObject[]
   */
  public BusinessObject[] getSelectedObjects()
  {
    // Always a one-element array, and the element is null when there is no single selection.
    return new BusinessObject[]{getSelectedObject()};
  }

  /** Add a list selectionlistener.
   *
   * @param listener ListSelectionListener
   */
  public void addListSelectionListener(ListSelectionListener listener)
  {
    // Listeners added before the first refresh are dropped, and each refresh creates a new table
    // without them.
    if (jTable != null){
       jTable.getSelectionModel().addListSelectionListener(listener);
    }
  }

  public JTable getTable()
  {
    return jTable;
  }

  public boolean checkControls() throws Exception
  {
    return false;
  }

  /**
   * Key listeners go to the current table as well as the panel; tables created by later refreshes
   * do not get them.
   */
  public synchronized void addKeyListener(KeyListener l)
  {
    if (jTable != null)
      jTable.addKeyListener(l);
    super.addKeyListener(l);
  }
}
