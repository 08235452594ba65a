/*
 * Read-only stock report screen that adds back, invoice-list, print and export buttons after the
 * parent form's own toolbar buttons.
 */
package ceab.aurora.client.ui.stock;

import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.stock.actions.StockSubsystemActions;

/**
 * Presentation form for {@link ceab.aurora.business.stock.StockReport} business object, based on {@link ceab.aurora.client.ui.stock.StockReportForm}
 * 
 */
public class ViewStockReportForm extends StockReportForm{

    public ViewStockReportForm( AuPane pane ){
        super( pane );
    }
    
    @Override
    protected void makeToolBar() throws Exception{
        // Parent buttons come first, so the buttons added here appear after them in this order.
        super.makeToolBar();
        createToolBarButton( SystemActions.BACK );
        
        createToolBarButton( StockSubsystemActions.VIEW_INVOICE_LIST );
        
        createToolBarButton( SystemActions.PRINT );

        createToolBarButton( SystemActions.EXPORT );
    }
}
