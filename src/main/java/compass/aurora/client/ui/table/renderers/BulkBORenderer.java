/*
 * Renders a table cell in a bold font with fixed colors, taking the print palette or the screen
 * palette from the flag given at construction.
 */
package compass.aurora.client.ui.table.renderers;

import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.renderers.AuSimpleRenderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;

public class BulkBORenderer
  extends AuSimpleRenderer
{
  private boolean printable = false;

  public BulkBORenderer(boolean printable)
  {
    this.printable = printable;
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    // Selection and focus are ignored, so selected rows keep these same colors.
    setBackground(printable ? AuColor.COLOR_PRINT_BACK : AuColor.COLOR_BACK);
    setForeground(printable ? AuColor.COLOR_PRINT_FORE : AuColor.COLOR_FORE);

    setFont(UIManager.getFont("Table.cellBoldFont"));

    if(value == null)
    {
      setValue("");
    }
    else
    {
      setValue(value);
    }

    return this;
  }
}
