/*
 * Renders each cell by delegating to one of two renderers, chosen by whether the
 * TableModelDescriptor reports that cell as editable. The descriptor and both delegate renderers
 * must be set through the setters before the first paint. The colours passed to the AuRenderer
 * constructors are not used by this renderer's own getTableCellRendererComponent.
 */
package ceab.aurora.client.ui.reporting;

import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.renderers.AuRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class SwitchableCellRenderer extends AuRenderer
{
  private TableCellRenderer editableRenderer;
  private TableCellRenderer notEditableRenderer;
  private TableModelDescriptor descriptor;

  public SwitchableCellRenderer()
  {
    super();
  }

  public SwitchableCellRenderer(Color b)
  {
    super(b);
  }

  public SwitchableCellRenderer(Color f, Color b)
  {
    super(f, b);
  }

  public TableModelDescriptor getDescriptor()
  {
    return descriptor;
  }

  public void setDescriptor(TableModelDescriptor descriptor)
  {
    this.descriptor = descriptor;
  }

  public TableCellRenderer getEditableRenderer()
  {
    return editableRenderer;
  }

  public void setEditableRenderer(TableCellRenderer editableRenderer)
  {
    this.editableRenderer = editableRenderer;
  }

  public TableCellRenderer getNotEditableRenderer()
  {
    return notEditableRenderer;
  }

  public void setNotEditableRenderer(TableCellRenderer notEditableRenderer)
  {
    this.notEditableRenderer = notEditableRenderer;
  }

  public Component getTableCellRendererComponent
      (JTable table, Object value, boolean isSelected, boolean hasFocus,
       int row, int column)
  {
    // The row and column are passed straight to the descriptor. For example, if it reports (2, 1)
    // as editable, editableRenderer draws that cell; otherwise notEditableRenderer does. A null
    // descriptor or renderer causes a NullPointerException here.
    return descriptor.isCellEditable(row, column) ?
        editableRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column) :
        notEditableRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
  }
}
