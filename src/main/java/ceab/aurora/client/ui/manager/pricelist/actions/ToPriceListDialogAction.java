/*
 * Shows the price list dialog after first fetching the price list header list through storage.
 * That fetch is reported as the action's single progress step.
 */
package ceab.aurora.client.ui.manager.pricelist.actions;

import ceab.aurora.business.block.PriceListHeaderList;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.ShowDialogAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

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

	@Override
	protected void beforeDoing(ActionEvent e) throws Exception {
		// The fetched list is not kept here. The fetch runs before the inherited beforeDoing and
		// takes the only step that createProgressStepList makes.
		getStorage().get(PriceListHeaderList.class.getName(), OID.POSITIVE, getProgressWatcher().getNextProgressStep());
		super.beforeDoing(e);
	}
}
