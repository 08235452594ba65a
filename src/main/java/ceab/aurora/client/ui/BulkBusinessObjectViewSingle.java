/*
 * Shows a bulk business object in one table with grouped columns. initTable builds that table over
 * an empty bulk object using the shared descriptor. refresh then builds a new model from the
 * current business object and lets configSpan adjust it. It installs dummyDescriptor and then
 * descriptor as column models, rebuilds the header, sets the model and reapplies the styling.
 * Subclasses hook in through init and configSpan, which are empty here.
 */
package ceab.aurora.client.ui;

import ceab.aurora.business.EmptyBulkBO;
import ceab.aurora.client.ui.spanview.BulkGroupTableModelSingle;
import ceab.aurora.client.ui.spanview.BulkGroupTableSingle;

import core.aurora.business.BulkBusinessObject;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;

/**
 * View class to display BulkItem objects as groups, instead of
 * each element in its own row.
 */

public class BulkBusinessObjectViewSingle extends AuPanelView
{
  private BulkGroupTableSingle table;

  /**
   * The column set used by the table's column model and by every model that refresh builds.
   */
  protected TableModelDescriptor descriptor = new TableModelDescriptor();
  /**
   * No columns are added to it in this class; refresh installs it only briefly, just before
   * descriptor.
   */
  protected TableModelDescriptor dummyDescriptor = new TableModelDescriptor();

  public BulkBusinessObjectViewSingle()
  {
    initTable();
  }

  /**
   * Same signatures as BulkBusinessObjectView; the single-table view keeps no reference to the
   * form.
   */
  public BulkBusinessObjectViewSingle(boolean printable, AuForm form)
  {
    super(printable);
    initTable();
  }

  public BulkBusinessObjectViewSingle(AuForm form, boolean isEditable)
  {
    this(form, isEditable, false);
  }

  public BulkBusinessObjectViewSingle(AuForm form, boolean isEditable, boolean printable)
  {
    super(printable);
    initTable();
    // Only this constructor calls init, and it does so after the table exists, so overrides can
    // use getTable.
    init(isEditable);
  }

  private void initTable()
  {
    setLayout(new BorderLayout());
    table = null;
    try
    {
      table = new BulkGroupTableSingle(new BulkGroupTableModelSingle(new EmptyBulkBO(), descriptor), descriptor);
    } catch (Exception ex)
    {
      ex.printStackTrace();
    }
    applyDefaultAdjustment(table);
    add(table, BorderLayout.CENTER);
  }

  public TableModelDescriptor getDescriptor()
  {
    return descriptor;
  }

  protected void init(boolean isEditable)
  {

  }

  /**
   * (Method Implementation from View Interface) Refresh the table views.
   */
  public void refresh()
  {
    try
    {
      // The cast requires a BulkBusinessObject. If any step fails, the error is printed and the
      // steps already done stay applied.
      BulkGroupTableModelSingle model = new BulkGroupTableModelSingle((BulkBusinessObject)getBusinessObject(), descriptor);
      configSpan(model);
      table.setColumnModel(dummyDescriptor);
      table.setColumnModel(descriptor);
      table.initTableHeader();
      table.setModel(model);
      applyDefaultAdjustment(table);
    } catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  protected void configSpan(BulkGroupTableModelSingle model)
  {

  }

  public JTableHeader getTableHeader()
  {
    return table.getTableHeader();
  }

  public JTable getTable() { return table; }

  /**
   * Static so any JTable can share this styling. The fonts come from UIManager keys, so a missing
   * key gives a null font.
   */
  public static void applyDefaultAdjustment(JTable table)
  {

    table.setGridColor(AuColor.COLOR_BACK);
    table.setBackground(Color.white);
    table.setFont(UIManager.getFont("Table.cellFont"));
    table.getTableHeader().setFont(UIManager.getFont("Table.headFont"));

    table.setColumnSelectionAllowed(true);
    table.setAutoscrolls(true);
    table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
    table.getTableHeader().setResizingAllowed(true);
    table.getTableHeader().setReorderingAllowed(false);

  }
}
