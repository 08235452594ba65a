/*
 * Opens the invoice and order list for the stock report shown in the active form. doSomething
 * reads that report from the form's main view and fetches an InvoiceList through the object
 * storage, using the criteria from createInvoiceListCriteria. It then records the report OID as an
 * application property and switches to InvoiceListForm, the form class fixed by the constructor.
 */
package ceab.aurora.client.ui.stock.actions;

import ceab.aurora.business.InvoiceList;
import ceab.aurora.business.stock.StockReport;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.stock.InvoiceListForm;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

/**
 * Действие для получения списка инвойсов.
 * 
 * @see ceab.aurora.client.ui.stock.InvoiceListForm
 * @see ceab.aurora.business.InvoiceList
 */
public class GetInvoiceListAction extends SwitchAction implements ThreadableAction {
    /**
     * Конструктор действия.
     * 
     * @param name
     *            Наименование действия.
     */
    public GetInvoiceListAction(String name) {
        super(name);
        // The target form is set once here, so every run of this action switches to the same list
        // form.
        setFormClassName(InvoiceListForm.class.getName());
    }

    /**
     * Создает перечень шагов выполнения действия.
     * <ul>
     * <li>Получение списка инвойсов и заказов по отчету
     * </ul>
     */
    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение списка инвойсов"));
        return psList;
    }

    /**
     * Получает список инвойсов по ключу отчета.
     * 
     * @throws Exception
     */
    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
        // The active form's main view must hold a StockReport; any other business object fails
        // this cast with ClassCastException.
        StockReport report = (StockReport) form.getMainView().getBusinessObject();

        // Uses the single progress step created in createProgressStepList; the returned list is
        // not kept by this method.
        getApplication().getObjectStorage().get(InvoiceList.class.getName(),
                createInvoiceListCriteria(report), getApplication().getProgressWatcher().getNextProgressStep());
        // The property is stored before switchIt, so the report id is already in the application
        // properties when the new form is shown.
        getApplication().putProperty("INVOICELIST.POSTED.STOCKREPORTID", report.getOid().toString());
        switchIt();
    }

    /**
     * Создание критерия для отправки запроса на получение данных.
     * 
     * @param report
     *            Отчет.
     * @return
     */
    public static AuCriteria createInvoiceListCriteria(StockReport report) {
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("OID", report.getDistributor().getOid().toString());
        criteria.setCriterion("StockReportId", Integer.valueOf(report.getStockReportId()));
        // DateFrom and DateTo both take the report date, so the query spans exactly that one day.
        criteria.setCriterion("DateFrom", report.getDate().toString());
        criteria.setCriterion("DateTo", report.getDate().toString());
        criteria.setCriterion("LanguageData", "0");
        criteria.setCriterion("Status", "0");
        return criteria;
    }
}
