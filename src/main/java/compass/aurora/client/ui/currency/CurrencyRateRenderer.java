/*
 * Draws one cell of the currency rate matrix. A CurrencyRate value shows its rate with two
 * decimals. When both sides of the rate have the same OID the unselected background is gray, and
 * an empty cell is light gray. Selection colours replace these, and a focused editable cell takes
 * the UIManager focus colours.
 */
package compass.aurora.client.ui.currency;

import core.aurora.business.CurrencyRate;
import core.aurora.service.datatypes.AuDouble;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

class CurrencyRateRenderer extends DefaultTableCellRenderer
{
  int WIDTH = 22;
  int HEIGHT = 22;

  public CurrencyRateRenderer()
  {
  }

  public void setFolderSize(int width, int height)
  {
    WIDTH = width;
    HEIGHT = height;
  }

  public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus,
        int row, int column)
  {
    Color cellSelectionForeground = table.getSelectionForeground();
    Color cellSelectionBackground = table.getSelectionBackground();
    Color cellNoSelectForeground = table.getForeground();
    Color cellNoSelectBackground = table.getBackground();

    // Only the unselected background is adjusted; a selected cell always uses the table's
    // selection colours.
    if (value != null)
    {
      if (value instanceof CurrencyRate)
      {
        CurrencyRate rate = (CurrencyRate) value;
        // Both currencies share an OID, i.e. the diagonal rate of a currency to itself.
        if (rate.getCurrency().getOid().equals(rate.getOtherCurrency().getOid()))
        {
          cellNoSelectBackground = Color.gray;
        }
      }
    }
    else
    {
      // No rate stored for this pair.
      cellNoSelectBackground = Color.lightGray;
    }

    super.setHorizontalAlignment(SwingConstants.CENTER);
    if (isSelected)
    {
      super.setForeground(cellSelectionForeground);
      super.setBackground(cellSelectionBackground);
    }
    else
    {
      super.setForeground(cellNoSelectForeground);
      super.setBackground(cellNoSelectBackground);
    }
    setFont(table.getFont());
    // Focus decides the border; focus colours apply only when the table reports the cell editable,
    // overriding the selection and empty-cell colours chosen above.
    if (hasFocus)
    {
      setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
      if (table.isCellEditable(row, column))
      {
        super.setForeground(UIManager.getColor("Table.focusCellForeground"));
        super.setBackground(UIManager.getColor("Table.focusCellBackground"));
      }
    }
    else
    {
      // noFocusBorder is the empty border inherited from DefaultTableCellRenderer.
      setBorder(noFocusBorder);
    }
    setValue(value);

    Color back = getBackground();
    boolean colorMatch = (back != null) && back.equals(table.getBackground()) &&
          table.isOpaque();
    setOpaque(!colorMatch);
    return this;
  }

  /**
   * Called at the end of getTableCellRendererComponent; anything that is not a CurrencyRate,
   * including null, falls back to the default text handling.
   */
  protected void setValue(Object value)
  {
    if (value != null && value instanceof CurrencyRate)
    {
      AuDouble d = ((CurrencyRate)value).getRate();
      // AuDouble.format renders the rate with 2 decimals, e.g. a rate of 1.5 prints with two
      // decimal places.
      setText(d.format(d.doubleValue(), 2, false));
    }
    else
    {
      super.setValue(value);
    }
  }
}
