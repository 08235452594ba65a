/*
 * A one-cell grid showing a stock report's storage address, with labels 100 wide. Its column is
 * built from StockReport's AddressName_OA attribute rather than a property string and is set for
 * multi-line description.
 */
package compass.aurora.client.ui.stock;

import compass.aurora.business.stock.StockReport;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuGridView;

import core.aurora.client.ui.AuTableColumn;

public class StockReportAddressView extends AuGridView {

    public StockReportAddressView(boolean isPrintable){
        super(1, 1, isPrintable);
    }

     @Override
    public void init() {
        setLabelSize(100);
        getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.storage"), StockReport.AddressName_OA));
        getDescriptor().getTailColumn().setMultiLineDescription(50, true);
    }

}
