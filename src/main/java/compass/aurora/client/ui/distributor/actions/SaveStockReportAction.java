/*
 * Saves a stock report without its empty items: doSomething passes the form's business object
 * through cloneWithoutEmptyItems and hands the result to saveReport inherited from SaveAction.
 */
package compass.aurora.client.ui.distributor.actions;

import compass.aurora.business.stock.StockReport;
import compass.aurora.client.ui.actions.SaveAction;

import java.awt.event.ActionEvent;

public class SaveStockReportAction extends SaveAction {

    public SaveStockReportAction() {
    }

    public SaveStockReportAction(String actionName) {
        super(actionName);
    }

    protected void doSomething(ActionEvent ae) throws Exception {
        StockReport report = (StockReport) ((StockReport) getBusinessObject()).cloneWithoutEmptyItems();
        saveReport(report);
    }
}
