/*
 * A total row for a discount request that holds one AuDouble discount value. Two flags, returned
 * through TotalElement, mark the row as a group total or a document total. Both flags start false,
 * and nothing stops both being set true at once.
 */
package ceab.aurora.client.newui.manager.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.TotalElement;
import core.aurora.service.datatypes.AuDouble;

public class DiscountRequestTotalItemModel extends DataModel implements TotalElement {
    private AuDouble discountValue;
    private boolean isGroup;
    private boolean isDocument;

    public DiscountRequestTotalItemModel(int id) {
        super(id);
    }

    public AuDouble getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(AuDouble discountValue) {
        this.discountValue = discountValue;
    }

    /**
     * Returns the flag set by setGroup, which is false for a new instance.
     */
    @Override
    public boolean isGroupTotal() {
        return isGroup;
    }

    /**
     * Returns the flag set by setDocument, which is false for a new instance.
     */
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
