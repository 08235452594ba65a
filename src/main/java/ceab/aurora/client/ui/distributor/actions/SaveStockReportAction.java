/*
 * Saves the stock report held by this action: doSomething casts the business object to
 * StockReport, takes the result of cloneWithoutEmptyItems and passes only that result to
 * saveReport.
 */
package ceab.aurora.client.ui.distributor.actions;

import ceab.aurora.business.stock.StockReport;
import ceab.aurora.client.ui.actions.SaveAction;

import java.awt.event.ActionEvent;

public class SaveStockReportAction extends SaveAction {

    public SaveStockReportAction()
    {
      super();
    }

    public SaveStockReportAction(String text) {
      super(text);
    }

    protected void doSomething(ActionEvent event) throws Exception {

      StockReport report = (StockReport) getBusinessObject();
      report = (StockReport) report.cloneWithoutEmptyItems();
      saveReport(report);
    }
}
