/*
 * Shows a bulk business object in one BulkGroupTableSingle, which is built once over an empty bulk
 * object and then rebuilt in place by refresh. Each refresh builds a new model from the current
 * business object and the shared descriptor, and lets subclasses set up spans through configSpan.
 * It then resets the column model and header, installs the model and reapplies the common look
 * from applyDefaultAdjustment.
 */
package compass.aurora.client.ui;

import compass.aurora.business.EmptyBulkBO;
import compass.aurora.client.ui.spanview.BulkGroupTableModelSingle;
import compass.aurora.client.ui.spanview.BulkGroupTableSingle;

import core.aurora.business.BulkBusinessObject;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;

/**
 * View that presents the contents of a bulk business object in a single table.
 */
public class BulkBusinessObjectViewSingle extends AuPanelView {
  private BulkGroupTableSingle table;

  /** TableModelDescriptor */
  protected TableModelDescriptor descriptor = new TableModelDescriptor();
  /**
   * No columns are ever added to this descriptor here; refresh only installs it just before the
   * real descriptor.
   */
  protected TableModelDescriptor dummyDescriptor = new TableModelDescriptor();

  /** BulkBusinessObjectViewSingle */
  public BulkBusinessObjectViewSingle() {
    setLayout(new BorderLayout());


    table = null;
    // The table starts on an EmptyBulkBO so the view has a table before any business object is
    // set; refresh later replaces its model. A failure here is only printed.
    try {
      table = new BulkGroupTableSingle( new BulkGroupTableModelSingle(new EmptyBulkBO(), descriptor),
          descriptor);
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    applyDefaultAdjustment(table);
    add(table, BorderLayout.CENTER);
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
   * init
   */
  protected void init(boolean isEditable) {
  }

  /**
   * refresh
   */
  public void refresh() {
    // Any exception in these steps is printed, and the table keeps whatever state it had reached.
    try {
      BulkGroupTableModelSingle model
          = new BulkGroupTableModelSingle( (BulkBusinessObject) getBusinessObject(), descriptor);
      // configSpan runs on the new model before the model is installed on the table.
      configSpan(model);
      // Installing dummyDescriptor first means the next call sets descriptor over a different
      // column model rather than the one already in place.
      table.setColumnModel(dummyDescriptor);
      table.setColumnModel(descriptor);
      table.initTableHeader();
      table.setModel(model);
      applyDefaultAdjustment(table);

    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Should be overriden in sub-class
   */
  protected void configSpan(BulkGroupTableModelSingle model) {
  }

  /**
   * getTableHeader
   *
   * @return JTableHeader
   */
  public JTableHeader getTableHeader() {
    return table.getTableHeader();
  }

  /**
   * getTable
   *
   * @return JTable
   */
  public JTable getTable() {
    return table;
  }

  /**
   * applyDefaultAdjustment
   *
   * @param table JTable
   */
  public static void applyDefaultAdjustment(JTable table) {
    // Grid colour, background and fonts come from AuColor and the UIManager keys "Table.cellFont"
    // and "Table.headFont". Columns can be resized but not reordered, and resizing one column
    // adjusts only the columns after it.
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
