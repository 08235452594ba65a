/*
 * Posts the orders of the current stock report through the object storage, then reloads that
 * report and its invoice list and reports how many orders were posted. The report is found through
 * the application property "ReportId", which SendStockReportAction and SendSocratReportAction set
 * after a send, so a report must have been opened or sent before this runs. The progress step list
 * declares five steps, and doSomething takes the next one for the post call.
 */
package compass.aurora.client.ui.distributor.actions;

import compass.aurora.business.InvoiceList;
import compass.aurora.business.stock.StockReport;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.NonChainAction;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.stock.actions.GetInvoiceListAction;
import compass.aurora.client.ui.stock.actions.GetStockReportAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class PostOrdersToReportAction extends SimpleAction implements NonChainAction, ThreadableAction {

    public PostOrdersToReportAction(String actionName) {
        super(actionName);
        setNotification("Операция оприходования прошла успешно.");
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Оприходование данных"));
        psList.add(new ProgressStep("Получение обновленных данных отчета"));
        psList.add(new ProgressStep("Получение списка материалов"));
        psList.add(new ProgressStep("Получение прайс-листа"));
        psList.add(new ProgressStep("Получение данных о дистрибьюторе"));
        return psList;
    }

    public void doSomething(ActionEvent event) throws Exception {
        ObjectStorage os = getApplication().getObjectStorage();
        AuProgressWatcher progressWatcher = getApplication().getProgressWatcher();
        // This reads "ReportId" as an OID, as the actions that open or send a report store it.
        OID reportId = (OID) getApplication().getProperty("ReportId");
        // post returns the number of orders posted; that count picks the notification at the end.
        Integer orders = os.post(StockReport.class.getName(), reportId, progressWatcher.getNextProgressStep());
        //refresh stock report
        AuCriteria criteria = new AuCriteria();
        // The report is reloaded by its id, passed as a string under the "OID" criterion.
        criteria.setCriterion("OID", reportId.toString());
        StockReport report = GetStockReportAction.configStockReport(criteria, getApplication());
        // The same id is written back under "ReportId" once the reloaded report is configured.
        getApplication().putProperty("ReportId", reportId);
        refreshInvoiceList(report);
        String note;
        // With 3 orders the message ends "Оприходовано 3 заказов"; a count of 0 gives the
        // no-orders message instead.
        if (orders.intValue() > 0) {
            note = "Операция оприходования прошла успешно. Оприходовано " + orders + " заказов";
        }
        else {
            note = "Нет заказов\\инвойсов для оприходования.";
        }
        setNotification(note);
        done = true;
    }

    /**
     * Requests the invoice list for the reloaded report with the criteria built by
     * GetInvoiceListAction, keeps no return value, and then resumes the active form.
     */
    private void refreshInvoiceList(StockReport report) throws Exception {
        ObjectStorage os = getApplication().getObjectStorage();
        os.get(InvoiceList.class.getName(), GetInvoiceListAction.createInvoiceListCriteria(report));
        getApplication().getPaneContainer().getActivePane().getActiveForm().resume();
    }
}
