/*
 * Builds a finance form with a short summary view above a table of sales, plus a toolbar offering
 * "back" and a refresh action. The constructor places both views and creates the buttons. resume()
 * then reads the distributor, finance report and sale list from the application's object storage
 * and pushes them into the two views. getMainView() exposes the sales table.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.FinanceReport;
import ceab.aurora.business.SaleList;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.FinanceActionContainer;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;

public class SalesListForm extends FinanceForm {

    protected SaleListView sales = new SaleListView();
    private SaleList list;

    public SalesListForm(AuPane pane) {
        super(pane);
        sales.setLeadingPane(new AuPanelView("Продажи"));

        // The inherited summary view takes the top strip and the sales table fills the rest, so
        // resume only needs to feed data into already placed views.
        getForm().add(view, BorderLayout.NORTH);
        getForm().add(sales, BorderLayout.CENTER);


        SimpleAction action1 = new SimpleAction("Обновить");
        action1.setApplication(pane.getApplication());
         // Chaining to GET_SALES_LIST makes "Обновить" run the container's sales-list action
         // instead of doing work of its own.
         action1.setNextAction(pane.getApplication().getActionContainer().get(FinanceActionContainer.GET_SALES_LIST));
        action1.setActionCode(26);
        try {
            createToolBarButton(SystemActions.BACK);
            createToolBarButton(action1);
        } catch (Exception e) {
            // If a toolbar button cannot be created, the error is shown and the pane navigates
            // back, so the user is not left on a half-built form.
            getPane().alert(new AuErrorException("Не удается инициализировать форму списка продаж",e),true);
            getPane().getPaneContainer().back();
        }
    }

    public void resume() throws Exception {
        ObjectStorage storage = getPane().getApplication().getObjectStorage();
        // Any lookup or cast failure is only logged; views set before the failure keep the new
        // data and the rest keep the old data. For example, a missing sale list leaves a fresh
        // summary above a stale table.
        try {
            distributor = (Distributor) storage.get(Distributor.class.getName());
            report = (FinanceReport) storage.get(FinanceReport.class.getName());
            view.setDistributor(distributor);
            view.setShortMode(true);
            view.setBusinessObject(report);
            list = (SaleList) storage.get(SaleList.class.getName());
            sales.setBusinessObject(list);
        } catch (Exception ex) {
            LoggerContainer.debug("SalesListForm.resume(): не были получены данные о продажах");
            ex.printStackTrace();
        }
    }

    public View getMainView() {
        return sales;
    }
}
