/*
 * Opens the price-list dialog after fetching the list of price-list headers into storage, and
 * reports that fetch as its single progress step.
 */
package compass.aurora.client.ui.manager.pricelist.actions;

import compass.aurora.business.block.PriceListHeaderList;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.ShowDialogAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class ToPriceListDialogAction extends ShowDialogAction implements ThreadableAction {
    public ToPriceListDialogAction(String name) {
        super(name);
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep(Glossary.get("glossary.step.get.price_list_list")));
        return psList;
    }

    protected void beforeDoing(ActionEvent e) throws Exception {
        // The result is not kept here. The fetch runs before super.beforeDoing so that the only
        // progress step is used up first.
        getStorage().get(PriceListHeaderList.class.getName(), OID.POSITIVE, getProgressWatcher().getNextProgressStep());
        super.beforeDoing(e);
    }
}
