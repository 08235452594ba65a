/*
 * Grid view sized 5 by 1 that shows a report's distributor code, date and distributor name, plus a
 * dummy unit field with constant text. Labels are 100 wide and values 300.
 */
package ceab.aurora.client.ui.stock;

import ceab.aurora.client.ui.AuGridView;

public class SocratReportTitleView extends AuGridView
{
    public SocratReportTitleView(boolean isPrintable)
    {
        super(5, 1, isPrintable);
    }

    public void init()
    {
        setLabelSize(100);
        getDescriptor().addColumn("Код клиента", "DistributorCode",
                false, 300);
        getDescriptor().addColumn("Дата отчета", "Date",
                false, 300);
        getDescriptor().addColumn("Клиент", "DistributorName",
                false, 300);                
        getDescriptor().addDummyColumn("Ед.измерения", "Короб", 300);
    }
}
