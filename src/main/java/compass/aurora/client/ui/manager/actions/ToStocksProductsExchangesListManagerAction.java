/*
 * Finds out which distributor the stock exchange list is for by reading it from the active form,
 * then passes control to the parent's prefilter dialog. Two forms are accepted.
 * StockDistributorSingleSelectionForm must have exactly one distributor selected.
 * StocksExchangesForm already carries its distributor.
 */
package compass.aurora.client.ui.manager.actions;

import compass.aurora.business.Distributor;
import compass.aurora.business.DistributorList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.manager.stock.StockDistributorSingleSelectionForm;
import compass.aurora.client.ui.stock.StocksExchangesForm;
import compass.aurora.client.ui.stock.actions.ToStocksProductsExchangesListAbstractAction;

import core.aurora.service.AuErrorException;
import core.aurora.service.DistributorNotSelectedException;

import java.awt.event.ActionEvent;

public class ToStocksProductsExchangesListManagerAction
        extends ToStocksProductsExchangesListAbstractAction {

    public ToStocksProductsExchangesListManagerAction(String name) {
        super(name);
    }

    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение списка продуктов"));
        return psList;
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        prepareProgressWatcher();
        AuForm activeForm = application.getPaneContainer().getActivePane().getActiveForm();
        if (activeForm instanceof StockDistributorSingleSelectionForm) {
            DistributorList list = ((StockDistributorSingleSelectionForm) activeForm).getSelectedDistributorList();
            // Zero or several selected distributors both raise the single-selection error. For
            // example, picking two gives size 2 and the exception.
            if (list.size() != 1) {
                throw DistributorNotSelectedException.newSingle();
            }
            setDistributor((Distributor) list.get(0));
        } else if (activeForm instanceof StocksExchangesForm) {
            // Running again from the exchanges form reuses that form's distributor, with no new
            // selection.
            setDistributor(((StocksExchangesForm) activeForm).getDistributor());
        } else {
            // Any other active form raises an error naming both accepted form classes.
            throw
                    new AuErrorException(
                            "Action should use " + StockDistributorSingleSelectionForm.class.getName() + " or " + StocksExchangesForm.class.getName() + " as ActiveForm"
                    );
        }
        // Reached only once a distributor has been set on one of the two paths above.
        usePrefilterDialog();
    }
}
