/*
 * Loads the working data for the price-list form, then switches to that form. beforeDoing makes a
 * showing dialog combine its block properties. doSomething then reads the header and request date
 * from BlockProperty and fetches the product list and the matching price list from storage. It
 * combines them into a PriceListBulkBO that is added to storage before the inherited switch runs.
 * The active dialog is closed however the load ends.
 */
package compass.aurora.client.ui.manager.pricelist.actions;

import compass.aurora.business.PriceList;
import compass.aurora.business.PriceListBulkBO;
import compass.aurora.business.ProductList;
import compass.aurora.business.block.PriceListHeader;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.manager.pricelist.BlockFilter;
import compass.aurora.client.ui.manager.pricelist.BlockProperty;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuSystemException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

/**
 * Switches to the price-list form after loading products and the selected price list, closing
 * the active dialog on the way out.
 */
public class ToPriceListAction extends SwitchAction implements ThreadableAction {
    public ToPriceListAction(String name) {
        super(name);
    }

    /**
     * Three steps, taken in this order by doSomething via getNextProgressStep; adding or reordering
     * a fetch there means changing this list to match.
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep(Glossary.get("glossary.step.get.product_list")));
        psList.add(new ProgressStep(Glossary.get("glossary.step.get.price_list")));
        psList.add(new ProgressStep("Open form"));
        return psList;
    }

    public void beforeDoing(ActionEvent e) throws Exception {
        // With no dialog showing, nothing is combined, and doSomething works from whatever
        // BlockProperty already holds.
        if (getActiveDialog() != null && getActiveDialog().isShowing()) {
            if (!(getActiveDialog() instanceof BlockFilter)) {
                // A showing dialog of any other type fails the action here, before any fetch is
                // made.
                throw new AuSystemException("Dialog should realize BlockFilter interface");
            }
            ((BlockFilter) getActiveDialog()).combineBlockProperty();
        }
    }

    protected void doSomething(ActionEvent e) throws Exception {
        try {
            PriceListHeader header = BlockProperty.getHeader();
            // A missing header or date aborts before the first fetch; the finally block still
            // closes the active dialog.
            if (header == null) {
                throw new AuSystemException("Undefined BlockProperty.HEADER");
            }
            AuDate requestDate = BlockProperty.getRequestDate();
            if (requestDate == null) {
                throw new AuSystemException("Undefined BlockProperty.REQUEST_DATE");
            }
            // Takes the first progress step, so this fetch has to stay ahead of the price-list
            // fetch.
            ProductList products =
                    (ProductList) getStorage().get(ProductList.class.getName(), OID.POSITIVE, getProgressWatcher().getNextProgressStep());
            // The price list is looked up by the header's OID together with the request date,
            // formatted as dd.MM.yyyy.
            AuCriteria criteria = new AuCriteria();
            criteria.setCriterion("OID", header.getOid().toString());
            criteria.setCriterion("Date", requestDate.format("dd.MM.yyyy"));
            PriceList priceList =
                    (PriceList) getStorage().get(PriceList.class.getName(),
                                                 criteria,
                                                 getProgressWatcher().getNextProgressStep());
            criteria.setCriterion("PriceListId", header.getOid().toString());
            PriceListBulkBO bprp = new PriceListBulkBO();
            bprp.setRequestDate(requestDate);
            // The bulk object joins the loaded products with the price list and carries the same
            // request date; it is added to storage before the form switch.
            bprp.setup(products, priceList);
            getStorage().add(bprp);

            // The third step, "Open form", covers the form switch: 30 before it and 100 once the
            // switch returns.
            ProgressStep step = getProgressWatcher().getNextProgressStep();
            step.setProgress(30);

            // The inherited switch opens the form class set in PricelistActions.
            super.doSomething(e);
            step.setProgress(100);
        } finally {
            // Runs on success and on any exception, so a failed load still closes the dialog.
            getPaneContainer().getActivePane().closeActiveDialog();
        }
    }
}
