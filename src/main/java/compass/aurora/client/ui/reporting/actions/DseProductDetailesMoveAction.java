/*
 * Moves the product details view to the previous or next product of the stock estimation report,
 * chosen by the direction given to the constructor. doSomething finds the current product's index
 * among the report's sorted items, computes a step from filtered row counts, and lets getNextIdx
 * shift and bound-check the index. Only when the index changes does loadProduct pass the new id as
 * form parameter ProductId and chain GET_DSE_PRODUCT_DETAILS, which reads that parameter.
 */
package compass.aurora.client.ui.reporting.actions;

import compass.aurora.business.reporting.DSEReportProductDetails;
import compass.aurora.business.reporting.DetailedStockEstimationReport;
import compass.aurora.client.ui.actions.SimpleAction;

import core.aurora.business.Item;
import core.aurora.service.AuException;
import core.aurora.service.AuWarningException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;
import java.util.List;

public class DseProductDetailesMoveAction extends SimpleAction {
    public static final byte MOVE_PREV = 1;
    public static final byte MOVE_NEXT = 2;
    private final byte direction;

    public DseProductDetailesMoveAction(byte direction) {
        this.direction = direction;
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        DetailedStockEstimationReport report = (DetailedStockEstimationReport) getStorage().get(DetailedStockEstimationReport.class.getName());

        List<Item> items = report.getAllSortedItems();
        // An empty report leaves the view untouched, which also keeps items.get below from
        // failing.
        if (items.size() == 0) return;

        OID currentId = getCurrentItemID();
        int currentIdx = report.getItemIndex(currentId);
        // For next, the step equals the number of filtered items for the current product. For
        // example, index 4 with step 2 moves to index 6. For previous, the step is the row count of
        // the product just before the current one.
        int step = report.getFilteredItems(currentId).size();
        // At index 0 there is no previous product, so the step stays at the current product's
        // count and getNextIdx reports the start of the list. For example, at index 5 with 3 rows
        // belonging to the product at index 4, the step is 3 and the move goes to index 2.
        if (getDirection() == MOVE_PREV && currentIdx > 0) {
            step = report.getFilteredItems(items.get(currentIdx - 1).getOid()).size();
        }
        int nextIdx = getNextIdx(items.size(), step, currentIdx);

        // A step of 0 leaves the index unchanged, and then nothing is loaded and no next action is
        // set.
        if (nextIdx != currentIdx) {
            Item item = items.get(nextIdx);
            loadProduct(item.getOid());
        }
    }

    private OID getCurrentItemID() throws AuException {
        // Requires product details to be loaded in storage already, since the current product is
        // taken from them.
        return ((DSEReportProductDetails) getStorage().get(DSEReportProductDetails.class.getName())).getProduct().getOid();
    }

    /**
     * Out-of-range results raise AuWarningException with a message instead of clamping; a
     * direction other than the two constants leaves the index as given.
     */
    private int getNextIdx(int itemCount, int step, int currentIdx) throws AuWarningException {
        int nextIdx = currentIdx;
        switch (getDirection()) {
            case MOVE_PREV:
                nextIdx -= step;
                if (nextIdx < 0) {
                    throw new AuWarningException("Выбранный продукт находится в начале списка\n" + "Переход невозможен.");
                }
                break;
            case MOVE_NEXT:
                nextIdx += step;
                if (nextIdx >= itemCount) {
                    throw new AuWarningException("Выбранный продукт находится в конце списка\n" + "Переход невозможен.");
                }
                break;
        }
        return nextIdx;
    }

    private void loadProduct(OID productId) {
        // GetDSEProductDetailsAction reads ProductId when the active view is not the product list
        // view.
        addFormParameter("ProductId", productId.toString());
        setNextAction(getApplication().getActionContainer().get(DSEReportActions.GET_DSE_PRODUCT_DETAILS));
    }

    public byte getDirection() {
        return direction;
    }
}
