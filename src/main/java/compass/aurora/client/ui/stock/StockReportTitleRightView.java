/*
 * Shows the right-hand column of the report title as a one-column grid: report date, the current
 * date passed in by the caller, and the report and price-list currency names. The current date is
 * not read from the report. It is held here and shown through a dummy column at index 1, so
 * setCurrentDate and the column lists in init and rebuildDescriptor all depend on that position.
 */
package compass.aurora.client.ui.stock;

import compass.aurora.client.ui.AuGridView;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.datatypes.AuDate;

import java.awt.GridLayout;

import javax.swing.table.TableColumn;

/**
 * The StockReportTitleRightView class
 */

public class StockReportTitleRightView extends AuGridView {

    // current date is different from report date
    private AuDate currentDate;

    public StockReportTitleRightView(AuDate currentDate) {
        this(currentDate, false);
    }

    /**
     * Label width is 150 here, against 100 in the left title view.
     */
    public StockReportTitleRightView(AuDate currentDate, boolean printable) {
        super(5, 1, printable);

        setCurrentDate(currentDate);

        setLabelSize(150);
    }

    public void init() {
        getDescriptor().addColumn("Дата отчета", "Date", false, 100);
        getDescriptor().addDummyColumn("Текущая дата",
            currentDate != null ? currentDate.toString() : "");
        getDescriptor().addColumn("Валюта отчета", "CurrencyName", false, 100);
        getDescriptor().addColumn("Валюта прайс-листа",
            "PriceListCurrencyName", false, 100);
    }

    /**
     * Rewrites column 1 in place instead of rebuilding; currentDate must not be null here, since
     * toString is called on it.
     */
    public void setCurrentDate(AuDate currentDate) {

        this.currentDate = currentDate;

        /*
         * warning! keep constant number of columns!
         */
        final AuTableColumn column = (AuTableColumn) getDescriptor().getColumn(1);

        column.setIdentifier(this.currentDate.toString());
        column.setObjectAccessor(this.currentDate.toString());
        column.setExtraObjectAccessor(this.currentDate.toString());
    }

    /**
     * Empties the descriptor by removing index 0 until no columns remain, then re-adds the same
     * four columns so the current date stays at index 1.
     */
    public void rebuildDescriptor() {

        while (descriptor.getColumnCount() > 0) {

            final TableColumn column = descriptor.getColumn(0);

            descriptor.removeColumn(column);
        }

        getDescriptor().addColumn("Дата отчета", "Date", false, 100);
        getDescriptor().addDummyColumn("Текущая дата",
            currentDate != null ? currentDate.toString() : "");
        getDescriptor().addColumn("Валюта отчета", "CurrencyName", false, 100);
        getDescriptor().addColumn("Валюта прайс-листа",
            "PriceListCurrencyName", false, 100);

        ((GridLayout) getLayout()).setColumns(1);
        ((GridLayout) getLayout()).setRows(5);
    }

    /**
     * Rebuilding first means each refresh shows the latest currentDate.
     */
    public void refresh() {

        rebuildDescriptor();

        super.refresh();
    }
}
