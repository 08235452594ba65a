/*
 * Manager variant of the stocks exchanges action. It picks the distributor from whichever form is
 * active, then opens the prefilter dialog. From the single-selection form, the selection must hold
 * exactly one distributor. From the exchanges form, that form's own distributor is reused. Any
 * other active form is an error.
 */
package ceab.aurora.client.ui.manager.actions;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.manager.stock.StockDistributorSingleSelectionForm;
import ceab.aurora.client.ui.stock.StocksExchangesForm;
import ceab.aurora.client.ui.stock.actions.ToStocksProductsExchangesListAbstractAction;

import core.aurora.service.AuErrorException;
import core.aurora.service.DistributorNotSelectedException;

import java.awt.event.ActionEvent;

public class ToStocksProductsExchangesListManagerAction extends ToStocksProductsExchangesListAbstractAction {

    public ToStocksProductsExchangesListManagerAction(String description) {
        super(description);
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение списка продуктов"));
        return psList;
    }

    protected void doSomething(ActionEvent e) throws Exception {
        // Prepared before the active form is checked, so the watcher is already set up when a
        // selection check throws.
        prepareProgressWatcher();
        AuForm activeForm = application.getPaneContainer().getActivePane().getActiveForm();
        if (activeForm instanceof StockDistributorSingleSelectionForm) { // с межсекладского перемещения
            DistributorList list = ((StockDistributorSingleSelectionForm) activeForm).getSelectedDistributorList();
            // An empty selection or two or more selected distributors both raise the
            // single-distributor exception. Sizes 0 and 2 both fail, and only size 1 reaches
            // setDistributor.
            if (list.size() != 1) throw DistributorNotSelectedException.newSingle();
            setDistributor((Distributor) list.get(0));
        } else if (activeForm instanceof StocksExchangesForm) {
            setDistributor(((StocksExchangesForm) activeForm).getDistributor());
        } else {
            // The message names both accepted form classes, so the failing case shows which forms
            // this action expects.
            throw new AuErrorException("Action should use " +
                    StockDistributorSingleSelectionForm.class.getName() +
                    " or " + StocksExchangesForm.class.getName() + " as ActiveForm");
        }
        // Reached only after one of the two accepted branches has set a distributor.
        usePrefilterDialog();

    }
}
