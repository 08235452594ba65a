/*
 * Shows a matrix of exchange rates between currencies. The matrix is a RateTable in a scroll pane
 * with row and column headers, with a date label above and an info label below that describes the
 * selected cell. refresh rebuilds the whole panel from either the full currency list or a subset
 * made of selectedCurrency that shares the full list's rates. setBusinessObject and
 * setSelectedCurrency both refresh; setRateDate does not, so a new date shows on the next refresh.
 * valueChanged listens to the table and writes the rate for the selected row and column pair into
 * the info label.
 */
package compass.aurora.client.ui.currency;

import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.ListView;

import core.aurora.business.BusinessObject;
import core.aurora.business.Currency;
import core.aurora.business.CurrencyList;
import core.aurora.business.CurrencyRate;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CurrencyRateView extends JPanel implements ListView, ListSelectionListener
{
  /**
   * Full list from setBusinessObject; refresh reads it in both branches, so it must be set before
   * refresh runs, including from setSelectedCurrency.
   */
  CurrencyList currencyList;

  List selectedCurrency;

  RateTable rateTable;
  /**
   * List the table currently shows; valueChanged indexes this, not currencyList, so row and column
   * match the visible subset.
   */
  CurrencyList shownList;
  AuDate rateDate = new AuDate("");
  JScrollPane jScrollPane;
  JLabel currencyRateInfo = new JLabel();

  public CurrencyRateView()
  {
    this.setBackground(AuColor.COLOR_BACK);
    this.setForeground(AuColor.COLOR_FORE);
    currencyRateInfo.setBackground(AuColor.COLOR_BACK);
    currencyRateInfo.setForeground(AuColor.COLOR_FORE);
    currencyRateInfo.setFont(new Font("Arial", Font.BOLD, 12));
    currencyRateInfo.setPreferredSize(new Dimension(600, 50));
  }

  public void setSelectedCurrency(List selectedCurrency)
  {
    this.selectedCurrency = selectedCurrency;
    refresh();
  }

  public void setBusinessObject(BusinessObject bo)
  {
    currencyList = (CurrencyList) bo;
    refresh();
  }

  public void setRateDate(AuDate rateDate)
  {
    // Stored only; the date label is built in refresh, so call refresh afterwards to show it.
    this.rateDate = rateDate;
  }

  public BusinessObject getBusinessObject()
  {
    return currencyList;
  }

  public BusinessObject getSelectedObject()
  {
    return null;
  }

  public void valueChanged(ListSelectionEvent e)
  {
    String text;
    // Local shadows the field so every lookup below uses the shown list.
    CurrencyList currencyList = shownList;
    int column = rateTable.getSelectedColumn();
    int row = rateTable.getSelectedRow();
    // With no cell selected the label keeps its previous text.
    if (column != -1 && row != -1)
    {
      // Diagonal cell: a currency against itself is always 1 to 1.
      if (column == row)
      {
        text = "1 " + ((Currency) currencyList.get(row)).getName() + " = 1 " + ((Currency) currencyList.get(row)).getName();
      }
      else
      {
        // Direct rate first; if none, the reverse pair is looked up and inverted.
        CurrencyRate rate = currencyList.getRate(row, column);
        if (rate == null)
        {
          rate = currencyList.getRate(column, row);
          if (rate == null)
          {
            // No rate either way: the text marks the rate as not set and shows "?".
            text = "курс не установлен : 1 " + ((Currency) currencyList.get(row)).getName() + " = ? " + ((Currency) currencyList.get(column)).getName();
          }
          else
          {
            // Inverting a stored rate of 4.0 gives 1 / 4.0 = 0.25; a rate of zero or below leaves
            // 0 instead of dividing.
            double dbl = 0;
            AuDouble d = new AuDouble(dbl);
            if (rate.getRate().doubleValue() > 0)
            {
              d = new AuDouble(1 / rate.getRate().doubleValue());
            }
            String value = d.format(d.doubleValue(), 2, false);
            text = " курс установлен " + rate.getRateDate() + " : 1 " + rate.getOtherCurrency().getName() + " = " + value + " " + rate.getCurrency().getName();
          }
        }
        else
        {
          // Direct rate shown as stored, formatted with two decimals.
          String value = rate.getRate().format(rate.getRate().doubleValue(), 2, false);
          text = " курс установлен " + rate.getRateDate() + " : 1 " + rate.getCurrency().getName() + " = " + value + "  " + rate.getOtherCurrency().getName();
        }
      }
      this.currencyRateInfo.setText(text);
      this.currencyRateInfo.revalidate();
      return;
    }
  }

  public BusinessObject[] getSelectedObjects()
  {
    return null;
  }

  public void updateBO() throws Exception
  {
  }

  public boolean checkControls() throws Exception
  {
    return true;
  }

  public void refresh()
  {
    // Each call discards all children and creates a new RateTable with this view registered as its
    // listener.
    removeAll();
    setLayout(new BorderLayout());
    if (selectedCurrency != null)
    {
      // Subset keeps the full list's rates, so lookups by the subset's indices still find the
      // stored pairs.
      CurrencyList partList = new CurrencyList();
      partList.setRates(currencyList.getRates());
      for (Object aSelectedCurrency : selectedCurrency) {
        partList.add(aSelectedCurrency);
      }

      rateTable = new RateTable(partList.size());
      shownList = partList;
      rateTable.addValueChangedListener(this);
      rateTable.setData(partList);
    }
    else
    {
      rateTable = new RateTable(currencyList.size());
      shownList = currencyList;
      rateTable.addValueChangedListener(this);
      rateTable.setData(currencyList);
    }
    jScrollPane = new JScrollPane(rateTable);
    jScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

    // настраиваем заголовки столбцов и строк
    jScrollPane.setColumnHeaderView(rateTable.getTableHeader());
    jScrollPane.setRowHeaderView(rateTable.getRowHeader());
    // Row header is fixed at 40 px wide.
    jScrollPane.getRowHeader().setPreferredSize(new Dimension(40, 100));

    // настраиваем угол таблицы
    JPanel cornerPane = new JPanel();
    // Corner uses the same raised bevel and #C0C0C0 grey as the header cells from
    // CurrencyRateHeaderRenderer; its size is read from the headers at this moment.
    cornerPane.setPreferredSize(new Dimension(rateTable.getRowHeader().getWidth(), rateTable.getTableHeader().getHeight()));
    cornerPane.setBorder(BorderFactory.createRaisedBevelBorder());
    cornerPane.setBackground(Color.decode("#C0C0C0"));
    jScrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, cornerPane);

    JPanel panel = new JPanel();
    panel.setBackground(AuColor.COLOR_BACK);
    panel.setForeground(AuColor.COLOR_FORE);
    panel.add(currencyRateInfo);

    // rateDate is read here, so the label reflects whatever setRateDate stored before this
    // refresh.
    JLabel rateDateLabel = new JLabel("Курс валют на " + rateDate.toString());
    rateDateLabel.setBackground(AuColor.COLOR_BACK);
    rateDateLabel.setForeground(AuColor.COLOR_FORE);
    rateDateLabel.setFont(new Font("Arial", Font.BOLD, 12));
    JPanel rateDatePane = new JPanel();
    rateDatePane.setBackground(AuColor.COLOR_BACK);
    rateDatePane.setForeground(AuColor.COLOR_FORE);
    rateDatePane.add(rateDateLabel);

    // Date on top, matrix in the centre taking the spare space, and the info label for the
    // selected cell at the bottom.
    this.add(rateDatePane, BorderLayout.NORTH);
    this.add(jScrollPane, BorderLayout.CENTER);
    this.add(panel, BorderLayout.SOUTH);
  }
}
