/*
 * A grid of labelled fields heading a Socrat report: client code, report date, client name and a
 * fixed unit-of-measure entry, with labels 100 wide.
 */
package compass.aurora.client.ui.stock;

import compass.aurora.client.ui.AuGridView;

public class SocratReportTitleView extends AuGridView{

    public SocratReportTitleView(boolean isPrintable){
        super(5,1,isPrintable);
    }

    @Override
    public void init(){
        setLabelSize(100);
        getDescriptor().addColumn("Код клиента", "DistributorCode", false, 300);
        getDescriptor().addColumn("Дата отчета", "Date", false, 300);
        getDescriptor().addColumn("Клиент", "DistributorName", false, 300);
        // A dummy column shows fixed text rather than a property of the bound report.
        getDescriptor().addDummyColumn("Ед.измерения", "Короб", 300);
    }
}
