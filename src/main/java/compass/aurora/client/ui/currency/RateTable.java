/*
 * Shows a square matrix of currency exchange rates in a read-only JTable, with a one-column
 * companion table that lists the row currencies. setData sorts the currency list and fills each
 * cell (i, j) with the rate from currency i to currency j. Where no such rate is stored, it uses
 * 1.0 on the diagonal or the reciprocal of the rate stored in the other direction. It then sets
 * column models, colours and renderers on both tables. Row and column selection changes are
 * forwarded to one registered listener.
 */
package compass.aurora.client.ui.currency;

import compass.aurora.client.ui.AuColor;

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

/**
 * Таблица отображения матрицы курсов валют
 */

public class RateTable extends JTable {
	/**
	 * The single listener that cellSelectionChanged forwards to; null until
	 * addValueChangedListener is called.
	 */
	ListSelectionListener newListener;
	JTable rowHeaderTable;

	/**
	 * Column width and row height in pixels, shared by both tables and passed to the renderers
	 * through setFolderSize.
	 */
	int WIDTH = 40;
	int HEIGHT = 40;

	int lastSelectedRow = 0;
	int lastSelectedCol = 1;

	/**
	 * Table model that rejects editing of every cell, used for both the grid and the row header.
	 */
	private class RateTableModel extends DefaultTableModel {

		public RateTableModel(int rows, int cols) {
			super(rows, cols);
		}

		public boolean isCellEditable(int field, int i) {
			return false;
		}

	}

	/**
	 * Builds a square table with numFolders rows and columns.
	 */
	public RateTable(int numFolders) {
		this(numFolders, numFolders);
	}

	/**
	 * The model size is fixed here, so setData needs rows and cols of at least the list size, or
	 * setValueAt goes past the model.
	 */
	public RateTable(int rows, int cols) {
		super();
		setModel(new RateTableModel(rows, cols));

		// The row header has the same number of rows but a single column holding each row's
		// currency code.
		rowHeaderTable = new JTable();
		rowHeaderTable.setModel(new RateTableModel(rows, 1));
	}

	public JTable getRowHeader() {
		return rowHeaderTable;
	}

	public void setData(CurrencyList currencyList) {
		DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
		DefaultTableColumnModel rowColumnModel = new DefaultTableColumnModel();

		// Sorting by getId makes row i and column i refer to the same currency, which the diagonal
		// case below relies on.
		currencyList.resort(Currency.class.getName(), "getId", 1);
		for (int i = 0; i < currencyList.size(); i++) {
			// The single row header column is created on the first pass only.
			if (i == 0) {
				AuTableColumn tableColumn = new AuTableColumn(0);
				tableColumn.setPreferredWidth(this.WIDTH);
				rowColumnModel.addColumn(tableColumn);
			}

			// Column i is headed by the code of currency i.
			AuTableColumn tableColumn = new AuTableColumn(i);
			tableColumn.setHeaderValue(((Currency) currencyList.get(i))
					.getSapCode());
			tableColumn.setPreferredWidth(this.WIDTH);
			columnModel.addColumn(tableColumn);

			for (int j = 0; j < currencyList.size(); j++) {
				// Each row's code is written into the row header once, on the first inner pass.
				if (j == 0)
					rowHeaderTable.setValueAt(((Currency) currencyList.get(i))
							.getSapCode(), i, 0);

				CurrencyRate currencyRate;

				currencyRate = currencyList.getRate(
						(Currency) currencyList.get(i),
						(Currency) currencyList.get(j));
				// A stored rate from currency i to currency j is used as is.
				if (currencyRate != null) {
					setValueAt(currencyRate, i, j);
				} else {
					// Diagonal cells without a stored rate get a synthetic rate of 1.0.
					if (i == j) {
						currencyRate = new CurrencyRate(-1);
						currencyRate
								.setCurrency((Currency) currencyList.get(i));
						currencyRate
								.setOtherCurrency((Currency) currencyList
										.get(j));
						currencyRate.setRate(new AuDouble(1.0));
						setValueAt(currencyRate, i, j);
					} else {
						// Otherwise look up the rate stored in the other direction, from j to i.
						currencyRate = currencyList.getRate(
								(Currency) currencyList.get(j),
								(Currency) currencyList.get(i));
						// When neither direction has a rate, the cell is left unchanged, which is
						// null for a freshly built model.
						if (currencyRate != null) {
							CurrencyRate reverseCurrencyRate = new CurrencyRate(
									-1);

							// дадим кросс-курс
							reverseCurrencyRate
									.setCurrency(currencyRate
											.getOtherCurrency());
							reverseCurrencyRate
									.setOtherCurrency(currencyRate
											.getCurrency());

							// The reciprocal is taken only for a positive rate, so a stored rate
							// of 4 from j to i shows as 0.25 in cell (i, j), while a zero or
							// negative rate shows as 0.0 instead of being divided into 1.
							if (currencyRate.getRate()
									.doubleValue() > 0)
								reverseCurrencyRate.setRate(new AuDouble(1 / currencyRate.getRate().doubleValue()));
							else
								reverseCurrencyRate.setRate(new AuDouble(0.0));

							setValueAt(reverseCurrencyRate, i, j);
						}

					}
				}
			}
		}

		// An empty list leaves the column models, styling and renderers as they were.
		if (currencyList.size() == 0) {
			return;
		}

		// Replacing the column model shows only the columns built above, each headed by a currency
		// code.
		setColumnModel(columnModel);
		setRowHeight(HEIGHT);
		setGridColor(AuColor.COLOR_FORE);
		setSelectionBackground(AuColor.COLOR_SELECT_BACK);
		setSelectionForeground(AuColor.COLOR_SELECT_FORE);
		// Together with single row selection, only one cell can be
		// chosen.
		getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		setCellSelectionEnabled(true);
		setAutoscrolls(true);
		// With auto-resize off, every column keeps its preferred width of WIDTH.
		setAutoResizeMode(AUTO_RESIZE_OFF);
		getTableHeader().setReorderingAllowed(false);

		// Every column gets its own rate renderer sized to the cell.
		for (int i = 0; i < getColumnCount(); i++) {
			CurrencyRateRenderer frf = new CurrencyRateRenderer();
			frf.setFolderSize(WIDTH, HEIGHT);
			getColumnModel().getColumn(i).setCellRenderer(frf);
		}

		// The header renderer is given the currency list and flagged as a header; the row header
		// below gets the same renderer type with the flag cleared.
		CurrencyRateHeaderRenderer currencyRateHeaderRenderer = new CurrencyRateHeaderRenderer();
		currencyRateHeaderRenderer.setCurrencyList(currencyList);
		currencyRateHeaderRenderer.setHeader(true);
		currencyRateHeaderRenderer.setFolderSize(WIDTH, HEIGHT);
		getTableHeader().setDefaultRenderer(currencyRateHeaderRenderer);

		rowHeaderTable.setColumnModel(rowColumnModel);
		rowHeaderTable.setRowHeight(HEIGHT);
		rowHeaderTable.setGridColor(AuColor.COLOR_FORE);
		rowHeaderTable.setSelectionBackground(AuColor.COLOR_SELECT_BACK);
		rowHeaderTable.setSelectionForeground(AuColor.COLOR_SELECT_FORE);
		rowHeaderTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		rowHeaderTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		rowHeaderTable.setCellSelectionEnabled(true);
		rowHeaderTable.setAutoscrolls(true);
		rowHeaderTable.setAutoResizeMode(AUTO_RESIZE_ALL_COLUMNS);
		rowHeaderTable.getTableHeader().setReorderingAllowed(false);

		CurrencyRateHeaderRenderer rowCurrencyRateHeaderRenderer = new CurrencyRateHeaderRenderer();
		rowCurrencyRateHeaderRenderer.setCurrencyList(currencyList);
		rowCurrencyRateHeaderRenderer.setHeader(false);
		rowCurrencyRateHeaderRenderer.setFolderSize(WIDTH, HEIGHT);
		rowHeaderTable.getColumnModel().getColumn(0)
				.setCellRenderer(rowCurrencyRateHeaderRenderer);

		// Toggles the top-left cell, which selects it while nothing is selected yet.
		changeSelection(0, 0, true, false);

	}

	/**
	 * Keeps only the latest listener; a second call replaces the first.
	 */
	public void addValueChangedListener(ListSelectionListener l) {
		newListener = l;
	}

	/**
	 * Row selection changes reach the listener after the table's own handling.
	 */
	public void valueChanged(ListSelectionEvent e) {
		super.valueChanged(e);
		cellSelectionChanged(e);
	}

	/**
	 * Column selection changes are forwarded the same way, so with cell selection both axes notify
	 * the listener.
	 */
	public void columnSelectionChanged(ListSelectionEvent e) {
		super.columnSelectionChanged(e);
		cellSelectionChanged(e);
	}

	public void cellSelectionChanged(ListSelectionEvent e) {
		if (newListener != null) {
			newListener.valueChanged(e);
		}

	}
}
