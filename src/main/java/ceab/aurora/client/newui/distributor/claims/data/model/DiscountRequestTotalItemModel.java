/*
 * Totals row for discount requests. It carries a discount value plus two flags, read through
 * TotalElement, that mark the row as a group total or a document total.
 */
package ceab.aurora.client.newui.distributor.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.TotalElement;
import core.aurora.service.datatypes.AuDouble;

public class DiscountRequestTotalItemModel extends DataModel implements TotalElement {

    private AuDouble discountValue;
    /**
     * Both flags start false, so a new row reports neither a group nor a document total until
     * setGroup or setDocument is called. Nothing here stops both flags being true at once.
     */
    private boolean isGroup;
    private boolean isDocument;

    public DiscountRequestTotalItemModel(int id) {
        super(id);
    }

    public AuDouble getDiscountValue() {
        return discountValue;
    }

    /**
     * The value is stored as given and not summed here, so the caller supplies the already
     * aggregated discount.
     */
    public void setDiscountValue(AuDouble discountValue) {
        this.discountValue = discountValue;
    }

    @Override
    public boolean isGroupTotal() {
        return isGroup;
    }

    @Override
    public boolean isDocumentTotal() {
        return isDocument;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setDocument(boolean document) {
        isDocument = document;
    }
}
