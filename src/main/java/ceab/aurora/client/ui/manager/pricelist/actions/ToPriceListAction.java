/*
 * Opens the price list form for the header and request date held in BlockProperty. If a dialog is
 * showing, beforeDoing requires it to be a BlockFilter and has it combine its block properties.
 * doSomething then loads the product list and the matching price list. It builds a PriceListBulkBO
 * from both and adds it to storage before the inherited switch to the form. The active dialog is
 * closed whether the work succeeds or fails.
 */
package ceab.aurora.client.ui.manager.pricelist.actions;

import ceab.aurora.business.PriceList;
import ceab.aurora.business.PriceListBulkBO;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.block.PriceListHeader;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.manager.pricelist.BlockFilter;
import ceab.aurora.client.ui.manager.pricelist.BlockProperty;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuSystemException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

public class ToPriceListAction extends SwitchAction implements ThreadableAction {
	public ToPriceListAction(String name) {
		super(name);
	}

	@Override
	public ProgressStepList createProgressStepList() {
		// The order of these steps must match the getNextProgressStep calls in doSomething:
		// product list, then price list, then opening the form.
		ProgressStepList psList = new ProgressStepList();
		psList.add(new ProgressStep(Glossary
				.get("glossary.step.get.product_list")));
		psList.add(new ProgressStep(Glossary
				.get("glossary.step.get.price_list")));
		psList.add(new ProgressStep("Open form"));

		return psList;
	}

	public void beforeDoing(ActionEvent e) throws Exception {
		// With no dialog showing, nothing is combined and doSomething works from whatever
		// BlockProperty already holds.
		if (getActiveDialog() != null && getActiveDialog().isShowing()) {
			if (!(getActiveDialog() instanceof BlockFilter))
				throw new AuSystemException(
						"Dialog should realize BlockFilter interface");

			// Combine block property
			((BlockFilter) getActiveDialog()).combineBlockProperty();
		}
	}

	protected void doSomething(ActionEvent e) throws Exception {
		// Because of the finally block, the active dialog is closed even when the header or date
		// is missing or a load throws.
		try {

			PriceListHeader header = BlockProperty.getHeader();
			if (header == null)
				throw new AuSystemException("Undefined BlockProperty.HEADER");
			AuDate requestDate = BlockProperty.getRequestDate();
			if (requestDate == null)
				throw new AuSystemException(
						"Undefined BlockProperty.REQUEST_DATE");

			// This fetch takes the first progress step.
			ProductList products = (ProductList) getStorage().get(
					ProductList.class.getName(), OID.POSITIVE,
					getProgressWatcher().getNextProgressStep());

			AuCriteria criteria = new AuCriteria();
			criteria.setCriterion("OID", header.getOid().toString());
			// The price list is selected by the header's OID and by the request date as dd.MM.yyyy
			// text, and its fetch takes the second progress step.
			criteria.setCriterion("Date", requestDate.format("dd.MM.yyyy"));
			PriceList priceList = (PriceList) getStorage().get(
					PriceList.class.getName(), criteria,
					getProgressWatcher().getNextProgressStep());

			criteria.setCriterion("PriceListId", header.getOid().toString());

			PriceListBulkBO bprp = new PriceListBulkBO();
			bprp.setRequestDate(requestDate);
			bprp.setup(products, priceList);
			// The bulk object is in storage before super.doSomething switches to the form.
			getStorage().add(bprp);

			// The third step covers opening the form: 30 before the switch, 100 once it returns.
			ProgressStep step = getProgressWatcher().getNextProgressStep();
			step.setProgress(30);

			super.doSomething(e);

			step.setProgress(100);
		} finally {
			// close current dialog
			getPaneContainer().getActivePane().closeActiveDialog();
		}
	}
}
