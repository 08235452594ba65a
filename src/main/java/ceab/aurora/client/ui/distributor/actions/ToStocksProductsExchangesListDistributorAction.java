/*
 * Opens the stock products exchanges list for the authorized distributor, going through the
 * prefilter dialog of the shared base action, with progress steps for the reporting day and the
 * product list.
 */
package ceab.aurora.client.ui.distributor.actions;

import ceab.aurora.business.Distributor;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.stock.actions.ToStocksProductsExchangesListAbstractAction;

import java.awt.event.ActionEvent;

public class ToStocksProductsExchangesListDistributorAction extends ToStocksProductsExchangesListAbstractAction {
    public ToStocksProductsExchangesListDistributorAction(String actionName) {
        super(actionName);
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение отчетного дня"));
        psList.add(new ProgressStep("Получение списка продуктов"));
        return psList;
    }

    protected void doSomething(ActionEvent actionEvent) throws Exception {
        // The progress watcher is prepared and the distributor set before the prefilter dialog
        // runs.
        prepareProgressWatcher();
        setDistributor((Distributor)AuToolkit.getApplication().getObjectStorage().getAuthorizedUser());
        usePrefilterDialog();
    }
}
