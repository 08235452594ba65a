/*
 * Renderer for bulk table cells that gives rows of inactive products a distinct background and
 * otherwise falls back to the table's own colors. getTableColors chooses the colors, and
 * getTableCellRendererComponent applies them together with the font, text and tooltip.
 */
package ceab.aurora.client.ui.manager.pricelist;

import ceab.aurora.business.Product;
import ceab.aurora.client.ui.renderers.AuSimpleRenderer;
import ceab.aurora.client.ui.renderers.TableColors;
import ceab.aurora.client.ui.table.BulkBOTableModel;

import core.aurora.business.BusinessObject;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;

/**
 * Красит Product не активные
 */
public class NotActiveProductRenderer extends AuSimpleRenderer
{
  public NotActiveProductRenderer(int align)
  {
    super(align);
  }

  public NotActiveProductRenderer()
  {
  }

  /**
   * Only unselectedBackground is set, and only for an inactive Product; the other fields stay null
   * so the table defaults apply. If the look and feel has no Calendar.noReportColor entry,
   * UIManager returns null and the table background is used instead.
   */
  protected TableColors getTableColors(JTable table, Object value, int row, int column)
  {
    TableColors tableColors = new TableColors();

    final BusinessObject bo = getBoAtRow(table, row);

    if (bo instanceof Product && !((Product)bo).isActive())
    {
      tableColors.unselectedBackground = UIManager.getColor("Calendar.noReportColor");
    }

    return tableColors;
  }


  public Component getTableCellRendererComponent
          (
                  JTable table,
                  Object value,
                  boolean isSelected,
                  boolean hasFocus,
                  int row,
                  int column)
  {
    TableColors tableColors = getTableColors(table, value, row, column);
    
    // Selection colors go to every cell of the table's selected row, compared by view row index,
    // regardless of isSelected.
    int nSelectedRow = table.getSelectedRow();
    if (nSelectedRow == row)
    {
      setBackground(tableColors.selectedBackground == null ? table.getSelectionBackground() : tableColors.selectedBackground);
      setForeground(tableColors.selectedForeground == null ? table.getSelectionForeground() : tableColors.selectedForeground);

    } else
    {
      setBackground(tableColors.unselectedBackground == null ? table.getBackground() : tableColors.unselectedBackground);
      setForeground(tableColors.unselectedForeground == null ? table.getForeground() : tableColors.unselectedForeground);

    }

    setFont(isBold() ? UIManager.getFont("Table.cellBoldFont") : table.getFont());

    // A null value renders as empty text with an empty tooltip; otherwise the tooltip repeats the
    // rendered text.
    if (value == null)
    {
      setValue("");
      setToolTipText("");

    } else
    {
      setValue(value);
      setToolTipText(getText());
    }

    return this;
  }

  private BusinessObject getBoAtRow(JTable table, int row)
  {
    if (!(table.getModel() instanceof BulkBOTableModel))
    {
      throw new IllegalArgumentException("TableModel is not BulkBOTableModel");
    }
    // Converts the view row to a model index, so the lookup stays correct when the table is
    // sorted.
    Object obj = ((BulkBOTableModel)table.getModel()).getObjectAt(table.convertRowIndexToModel(row) );
    if (!(obj instanceof BulkBOTableModel.Composition))
    {
      throw new IllegalArgumentException("Table should have BulkBOTableModel.Composition in rows");
    }

    return ((BulkBOTableModel.Composition)obj).getBO();
  }
}
