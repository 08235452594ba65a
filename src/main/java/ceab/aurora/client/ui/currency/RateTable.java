/*
 * Shows a square matrix of currency exchange rates in a read-only Swing table, with a separate
 * one-column table of row labels to be placed beside it. setData sorts the currency list and fills
 * cell (i, j) with the rate from currency i to currency j. A missing rate becomes 1.0 on the
 * diagonal, or the reciprocal of the reverse pair elsewhere. It then installs column models,
 * colours, single-cell selection and renderers on both tables. Row and column selection changes
 * are both forwarded to one registered listener. The model has a fixed size, so it must be built
 * with at least as many rows and columns as the list holds.
 */
package ceab.aurora.client.ui.currency;

import ceab.aurora.client.ui.AuColor;

import core.aurora.business.Currency;
import core.aurora.business.CurrencyList;
import core.aurora.business.CurrencyRate;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.datatypes.AuDouble;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;

public class RateTable extends JTable {
    ListSelectionListener newListener;
    JTable rowHeaderTable;
    /**
     * Pixel size used for preferred column width, row height and the renderers' folder size;
     * HEIGHT does the same for rows.
     */
    int WIDTH = 40;
    int HEIGHT = 40;
    int lastSelectedRow = 0;
    int lastSelectedCol = 1;

    /**
     * Model that refuses edits for every cell, so rates can only be changed through setData.
     */
    private class RateTableModel extends DefaultTableModel {
        public RateTableModel(int rows, int cols) {
            super(rows, cols);
        }

        public boolean isCellEditable(int row, int column) {
            return false;
        }
    }

    /**
     * Square table for a list of size currencies.
     */
    public RateTable(int size) {
        this(size, size);
    }

    /**
     * The row header table shares the row count but has a single column holding each row's
     * currency code.
     */
    public RateTable(int rows, int cols) {
        setModel(new RateTableModel(rows, cols));
        rowHeaderTable = new JTable();
        rowHeaderTable.setModel(new RateTableModel(rows, 1));
    }

    public JTable getRowHeader (){
        return rowHeaderTable;
    }

    public void setData(CurrencyList currencyList) {
        DefaultTableColumnModel dtcm;
        DefaultTableColumnModel rowdtcm;
        dtcm = new DefaultTableColumnModel();
        rowdtcm = new DefaultTableColumnModel();
        AuTableColumn column;

        // Sorting by getId before any index is used fixes the order of rows and columns, which
        // must match so the diagonal pairs a currency with itself.
        currencyList.resort(Currency.class.getName(), "getId", 1);

        for (int i = 0; i < currencyList.size(); i++) {
            // The row header gets its single column only once, on the first currency.
            if (i == 0) {
                column = new AuTableColumn(0);
                column.setPreferredWidth(WIDTH);
                rowdtcm.addColumn(column);
            }

            // One column per currency, headed by that currency's SAP code.
            column = new AuTableColumn(i);
            column.setHeaderValue(((Currency) currencyList.get(i)).getSapCode());
            column.setPreferredWidth(WIDTH);
            dtcm.addColumn(column);

            for (int j = 0; j < currencyList.size(); j++) {
                if (j == 0) {
                    // Each row's label is written once, when the inner loop starts.
                    rowHeaderTable.setValueAt(((Currency) currencyList.get(i)).getSapCode(), i, 0);
                }
                // Looks up the stored rate from the row currency to the column currency.
                CurrencyRate rate = currencyList.getRate((Currency) currencyList.get(i), (Currency) currencyList.get(j));
                if (rate != null) {
                    setValueAt(rate, i, j);
                }
                else if (i == j) {
                    // The diagonal has no stored rate, so a synthetic rate of 1.0 is built, with
                    // -1 passed to the constructor.
                    CurrencyRate r = new CurrencyRate(-1);

                    r.setCurrency((Currency) currencyList.get(i));
                    r.setOtherCurrency((Currency) currencyList.get(j));
                    r.setRate(new AuDouble(1.0));
                    setValueAt(r, i, j);

                }
                else {
                    // Derive the missing rate from the reverse pair
                    rate = currencyList.getRate((Currency) currencyList.get(j), (Currency) currencyList.get(i));
                    if (rate != null) {
                        CurrencyRate r = new CurrencyRate(-1);

                        // Currencies are swapped so the derived rate reads from the row currency
                        // to the column currency.
                        r.setCurrency(rate.getOtherCurrency());
                        r.setOtherCurrency(rate.getCurrency());
                        // Example: a reverse rate of 4.0 gives 1 / 4.0 = 0.25. A zero or negative
                        // reverse rate is stored as 0.0 rather than divided. If neither direction
                        // exists the cell is left unset.
                        if (rate.getRate().doubleValue() > 0)
                            r.setRate(new AuDouble(1 / rate.getRate().doubleValue()));
                        else
                            r.setRate(new AuDouble(0.0));
                        setValueAt(r, i, j);
                    }

                }

            }
        }
        // With an empty list nothing is installed, so the table keeps whatever column model and
        // renderers it had.
        if (currencyList.size() == 0) return;
        setColumnModel(dtcm);
        setRowHeight(HEIGHT);
        setGridColor(AuColor.COLOR_FORE);
        setSelectionBackground(AuColor.COLOR_SELECT_BACK);
        setSelectionForeground(AuColor.COLOR_SELECT_FORE);
        // Single selection on both the column and row models, plus cell selection, lets only one
        // cell be selected at a time.
        getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setCellSelectionEnabled(true);
        setAutoscrolls(true);
        // Resizing is off so columns keep WIDTH and the table scrolls horizontally instead of
        // squeezing.
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        getTableHeader().setReorderingAllowed(false);

        // A new renderer is created for each column.
        for (int i = 0; i < getColumnCount(); i++) {
            CurrencyRateRenderer currencyRateRenderer = new CurrencyRateRenderer();

            currencyRateRenderer.setFolderSize(WIDTH, HEIGHT);

            getColumnModel().getColumn(i).setCellRenderer(currencyRateRenderer);
        }
        // The header renderer gets the currency list and header mode; the row header below uses
        // the same class with header mode off.
        CurrencyRateHeaderRenderer rateRenderer = new CurrencyRateHeaderRenderer();
        rateRenderer.setCurrencyList(currencyList);
        rateRenderer.setHeader(true);
        rateRenderer.setFolderSize(WIDTH, HEIGHT);

        getTableHeader().setDefaultRenderer(rateRenderer);

        rowHeaderTable.setColumnModel(rowdtcm);
        rowHeaderTable.setRowHeight(HEIGHT);
        rowHeaderTable.setGridColor(AuColor.COLOR_FORE);
        rowHeaderTable.setSelectionBackground(AuColor.COLOR_SELECT_BACK);
        rowHeaderTable.setSelectionForeground(AuColor.COLOR_SELECT_FORE);
        rowHeaderTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        rowHeaderTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        rowHeaderTable.setCellSelectionEnabled(true);
        rowHeaderTable.setAutoscrolls(true);
        rowHeaderTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        rowHeaderTable.getTableHeader().setReorderingAllowed(false);

        CurrencyRateHeaderRenderer rrateRenderer = new CurrencyRateHeaderRenderer();
        rrateRenderer.setCurrencyList(currencyList);
        rrateRenderer.setHeader(false);
        rrateRenderer.setFolderSize(WIDTH, HEIGHT);
        rowHeaderTable.getColumnModel().getColumn(0).setCellRenderer(rrateRenderer);

        // Toggles selection of the top-left cell after loading, which selects it when nothing was
        // selected.
        changeSelection(0, 0, true, false);

    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void addValueChangedListener(ListSelectionListener newListener) {
        this.newListener = newListener;
    }

    /**
     * Row selection changes are passed on to the registered listener.
     */
    public void valueChanged(ListSelectionEvent e) {
        super.valueChanged(e);
	cellSelectionChanged(e);
    }

    /**
     * Column selection changes are passed on too, so moving within a row also notifies the
     * listener.
     */
    public void columnSelectionChanged(ListSelectionEvent e) {
        super.columnSelectionChanged(e);
	cellSelectionChanged(e);
    }

    public void cellSelectionChanged(ListSelectionEvent e) {
        if (newListener != null)
            newListener.valueChanged(e);
    }
}
