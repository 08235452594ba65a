/*
 * Viewing variant of the stock report form: keeps whatever toolbar the parent builds, then appends
 * back, invoice-list, print and export buttons in that order.
 */
package compass.aurora.client.ui.stock;

import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.stock.actions.StockSubsystemActions;

public class ViewStockReportForm extends StockReportForm {

    public ViewStockReportForm(AuPane pane) {
        super(pane);
    }
    protected void makeToolBar() throws Exception {
        super.makeToolBar();
        createToolBarButton(SystemActions.BACK);
        createToolBarButton(StockSubsystemActions.VIEW_INVOICE_LIST);
        createToolBarButton(SystemActions.PRINT);
        createToolBarButton(SystemActions.EXPORT);
    }
}
