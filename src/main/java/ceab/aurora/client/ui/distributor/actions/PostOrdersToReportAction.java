/*
 * Posts the orders of the current stock report through the object storage, then reloads that
 * report and its invoice list so the open form shows the result. doSomething reads the report OID
 * from the "ReportId" application property, which the send actions fill in, and passes it to
 * storage.post with the first progress step. It then rebuilds the report by OID criterion,
 * refreshes the invoice list and the active form, and sets a notification that depends on how many
 * orders were posted.
 */
package ceab.aurora.client.ui.distributor.actions;

import ceab.aurora.business.InvoiceList;
import ceab.aurora.business.stock.StockReport;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.NonChainAction;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.stock.actions.GetInvoiceListAction;
import ceab.aurora.client.ui.stock.actions.GetStockReportAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class PostOrdersToReportAction extends SimpleAction
        implements NonChainAction, ThreadableAction {

    /**
     * The notification set here is a default; every run of doSomething that reaches its end
     * replaces it with a message based on the order count.
     */
    public PostOrdersToReportAction(String text) {
        super(text);
        setNotification("Операция оприходования прошла успешно.");
    }

    /**
     * Lists five step labels in the order the work runs: posting first, then report, materials,
     * price list and distributor data; doSomething itself takes only the first, for the post call.
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Оприходование данных"));
        psList.add(new ProgressStep("Получение обновленных данных отчета"));
        psList.add(new ProgressStep("Получение списка материалов"));
        psList.add(new ProgressStep("Получение прайс-листа"));
        psList.add(new ProgressStep("Получение данных о дистрибьюторе"));
        return psList;
    }

    public void doSomething(ActionEvent e) throws Exception {
        ObjectStorage storage = getApplication().getObjectStorage();
        AuProgressWatcher progress = getApplication().getProgressWatcher();

        // Precondition: the property must already hold an OID for the report to post, as the send
        // actions store it.
        OID reportId = (OID) (getApplication().getProperty("ReportId"));
        // The Integer returned by post is treated as the number of orders posted, and only that
        // count decides the notification below.
        Integer orders = storage.post(
                StockReport.class.getName(), reportId, progress.getNextProgressStep());

        // representing modified report
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("OID", reportId.toString());
        // Reloads the report by its OID so that the invoice criteria are built from the report as
        // it stands after posting.
        StockReport report = GetStockReportAction.configStockReport(
                criteria, getApplication());
        getApplication().putProperty("ReportId", reportId);

        refreshInvoiceList(report);

        String note;
        // Example: if post returns 3, the note is the success sentence followed by the count 3; a
        // result of 0 or less gives the "nothing to post" message instead.
        if (orders.intValue() > 0)
            note = "Операция оприходования прошла успешно." + " Оприходовано " +
                    orders + " заказов";
        else
            note = "Нет заказов\\инвойсов для оприходования.";
        setNotification(note);
        done = true;
    }

    /**
     * Fetches the invoice list for the report's criteria from storage and then resumes the active
     * form; the fetched value is not kept here, so the form redisplays whatever state it reads
     * after the fetch.
     */
    private void refreshInvoiceList(StockReport report) throws Exception {
        getApplication().getObjectStorage().get(InvoiceList.class.getName(),
                GetInvoiceListAction.createInvoiceListCriteria(report));
        //refreshing user interface
        getApplication().getPaneContainer().getActivePane().getActiveForm().resume();
    }
}
