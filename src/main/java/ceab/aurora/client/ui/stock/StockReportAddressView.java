/*
 * Grid showing a stock report's storage address with a 100-wide glossary label. Its single column
 * is an AuTableColumn keyed by StockReport.AddressName_OA, with a multi-line tail column.
 */
package ceab.aurora.client.ui.stock;

import ceab.aurora.business.stock.StockReport;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuGridView;

import core.aurora.client.ui.AuTableColumn;

public class StockReportAddressView extends AuGridView
{
    public StockReportAddressView(boolean isPrintable)
    {
        super(1, 1, isPrintable);
    }

    public void init()
    {
        setLabelSize(100);
        getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.storage") , StockReport.AddressName_OA));
        getDescriptor().getTailColumn().setMultiLineDescription(50, true);
    }
}
