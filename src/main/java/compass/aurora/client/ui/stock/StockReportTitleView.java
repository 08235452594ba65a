/*
 * Shows the left-hand column of the report title as a one-column grid of labelled values read from
 * the bound report: client code and name, rate and discount. The date arguments are accepted but
 * neither stored nor shown.
 */
package compass.aurora.client.ui.stock;

import compass.aurora.client.ui.AuGridView;

import core.aurora.service.datatypes.AuDate;

import java.awt.GridLayout;

import javax.swing.table.TableColumn;

/**
 * The StockReportTitleView class
 */

public class StockReportTitleView extends AuGridView {

    public StockReportTitleView(AuDate currentDate) {
        this(currentDate, false);
    }

    public StockReportTitleView(AuDate currentDate, boolean printable) {
        super(5, 1, printable);
        setLabelSize(100);
    }

    public void init() {
        getDescriptor().addColumn("Код клиента", "DistributorCode", false, 50);
        getDescriptor().addColumn("Клиент", "DistributorName", false, 100);
        getDescriptor().addColumn("Курс", "PriceListToPaymentRateAsString",
            false, 100);
        getDescriptor().addColumn("Скидка", "DistributorDiscount", false, 100);
    }

    /**
     * Clears by removing index 0 until empty, then re-adds the four columns; after any refresh the
     * discount comes from DistributorDiscountAsString rather than the accessor init uses.
     */
    public void rebuildDescriptor() {

        while (descriptor.getColumnCount() > 0) {

            final TableColumn column = descriptor.getColumn(0);

            descriptor.removeColumn(column);
        }

        getDescriptor().addColumn("Код клиента", "DistributorCode", false, 50);
        getDescriptor().addColumn("Клиент", "DistributorName", false, 100);
        getDescriptor().addColumn("Курс", "PriceListToPaymentRateAsString",
            false, 100);
        getDescriptor().addColumn("Скидка", "DistributorDiscountAsString",
            false, 100);

        ((GridLayout) getLayout()).setColumns(1);
        ((GridLayout) getLayout()).setRows(5);
    }

    /**
     * Columns are rebuilt before each parent refresh.
     */
    public void refresh() {

        rebuildDescriptor();

        super.refresh();
    }
}
