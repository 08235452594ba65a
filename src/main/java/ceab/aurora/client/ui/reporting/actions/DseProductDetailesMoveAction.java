/*
 * Moves the product details form to the previous or next product in the report's sorted item list,
 * jumping by whole product blocks instead of single rows. doSomething finds the current product's
 * index from the stored details object, computes the target index, and on a change records the
 * target's OID as the ProductId form parameter and chains GET_DSE_PRODUCT_DETAILS, which reloads
 * the form. Moving past either end raises a warning and nothing is loaded.
 */
package ceab.aurora.client.ui.reporting.actions;

import ceab.aurora.business.reporting.DSEReportProductDetails;
import ceab.aurora.business.reporting.DetailedStockEstimationReport;
import ceab.aurora.client.ui.actions.SimpleAction;

import core.aurora.business.Item;
import core.aurora.service.AuException;
import core.aurora.service.AuWarningException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;
import java.util.List;

public class DseProductDetailesMoveAction extends SimpleAction {

    public final static byte MOVE_PREV = 1;
    public final static byte MOVE_NEXT = 2;
    
    /**
     * Holds MOVE_PREV or MOVE_NEXT. Any other value leaves the index unchanged in getNextIdx, so
     * nothing is loaded.
     */
    private final byte direction;

    public DseProductDetailesMoveAction(byte direction) {
        this.direction = direction;
    }

    protected void doSomething(ActionEvent e) throws Exception {
        DetailedStockEstimationReport report = (DetailedStockEstimationReport)getStorage().
            get(DetailedStockEstimationReport.class.getName());
        List<Item> items = report.getAllSortedItems();
        // An empty list returns before the stored details are read, so no product is loaded and no
        // warning appears.
        if (items.size() == 0) {
            return;
        }
        OID currentId = getCurrentItemID();
        int currentIdx = report.getItemIndex(currentId);
        // For next, the step is the number of filtered items for the current product, so the move skips past
        // all of that product's rows. For example, at index 4 with 3 rows, next goes to index 7.
        // For previous, the step is the row count of the product just before the current one.
        int step = report.getFilteredItems(currentId).size();
        // At index 0 the step stays the current product's row count, so a move to the previous
        // product gives a negative index and getNextIdx raises the start-of-list warning.
        if (getDirection() == MOVE_PREV && currentIdx > 0) {
            step = report.getFilteredItems(items.get(currentIdx - 1).getOid()).size();
        }
        int nextIdx = getNextIdx(items.size(), step, currentIdx);
        // A step of 0 leaves the index unchanged, and then no product is loaded.
        if (nextIdx != currentIdx) {
            Item item = items.get(nextIdx);
            loadProduct(item.getOid());
        }
    }

    private OID getCurrentItemID() throws AuException {
        return ((DSEReportProductDetails)getStorage().
            get(DSEReportProductDetails.class.getName())).getProduct().getOid();
    }

    /**
     * With 7 items, next from index 4 with step 3 gives 7, which is not less than 7, so a warning
     * is thrown instead of an index being returned.
     */
    private int getNextIdx(int itemCount, int step, int currentIdx) throws AuWarningException {
        int nextIdx = currentIdx;
        switch (getDirection()) {
            case MOVE_PREV:
                    nextIdx -= step;
                    if (nextIdx < 0) {
                        throw new AuWarningException(
                                "Выбранный продукт находится в начале списка"
                                + "\nПереход невозможен.");
                    }
                    break;
            case MOVE_NEXT:
                    nextIdx += step;
                    if (nextIdx >= itemCount) {
                        throw new AuWarningException(
                                "Выбранный продукт находится в конце списка"
                                + "\nПереход невозможен.");
                    }
        }   //switch
        return nextIdx;
    }

    /**
     * The ProductId parameter is what GetDSEProductDetailsAction reads in beforeDoing when the
     * active view is not the product list.
     */
    private void loadProduct(OID productId) {
        addFormParameter("ProductId", productId.toString());
        setNextAction(getApplication().getActionContainer().get(DSEReportActions.GET_DSE_PRODUCT_DETAILS));
    }

    public byte getDirection() {
        return direction;
    }
}
