/*
 * Draws header cells for the currency rate matrix as fixed-size, centred, raised grey cells whose
 * tooltip names the currency. isHeader selects the mode: as a column header the tooltip comes from
 * the column index, otherwise from the row index, and only in column 0.
 */
package compass.aurora.client.ui.currency;

import core.aurora.business.Currency;
import core.aurora.business.CurrencyList;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class CurrencyRateHeaderRenderer extends DefaultTableCellRenderer
{
  /**
   * Preferred cell size in pixels; setFolderSize replaces both values.
   */
  int WIDTH = 22;
  int HEIGHT = 22;
  private CurrencyList currencyList;
  private boolean isHeader;

  public CurrencyRateHeaderRenderer()
  {
  }

  public void setCurrencyList(CurrencyList currencyList)
  {
    this.currencyList = currencyList;
  }

  public void setHeader(boolean isHeader)
  {
    this.isHeader = isHeader;
  }

  public void setFolderSize(int width, int height)
  {
    WIDTH = width;
    HEIGHT = height;
  }

  public Component getTableCellRendererComponent(JTable table,
        Object value, boolean isSelected, boolean hasFocus,
        int row, int column)
  {
    Color cellSelectionForeground = table.getSelectionForeground();
    Color cellSelectionBackground = table.getSelectionBackground();
    Color cellNoSelectForeground = table.getForeground();
    Color cellNoSelectBackground = table.getBackground();

    // Background chosen below is overwritten by the grey at the end, so selection only changes the
    // foreground.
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
    if (currencyList != null)
    {
      // Row header mode: the row index picks the currency, so currencyList must hold at least row
      // + 1 entries.
      if (!isHeader && column == 0 && row >= 0)
      {
        setToolTipText(((Currency) currencyList.get(row)).getName());
      }
      else if (isHeader && column >= 0)
      {
        setToolTipText(((Currency) currencyList.get(column)).getName());
      }
    }

    setFont(table.getFont());

    // Every header cell gets the same preferred size, whatever its text.
    super.setPreferredSize(new Dimension(WIDTH, HEIGHT));
    setBorder(BorderFactory.createRaisedBevelBorder());
    setBackground(Color.decode("#C0C0C0"));

    setValue(value);

    Color back = getBackground();
    // The cell stays opaque unless its grey matches an opaque table's own background.
    boolean colorMatch = (back != null) && back.equals(table.getBackground()) &&
          table.isOpaque();
    setOpaque(!colorMatch);
    return this;
  }
}
