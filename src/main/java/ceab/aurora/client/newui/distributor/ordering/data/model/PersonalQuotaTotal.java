/*
 * Holds a totals row for personal quotas, flagged as a group or document total through
 * TotalElement, with one summed quantity difference set from outside.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.TotalElement;
import core.aurora.service.datatypes.AuDouble;

public class PersonalQuotaTotal extends DataModel implements TotalElement {

    private boolean isGroup;
    private boolean isDocument;
    /**
     * This field is package-private, so same-package code can read or write it directly without
     * the accessors. It is an AuDouble, unlike the Integer difference on each quota row.
     */
    AuDouble quantityDiff;


    public PersonalQuotaTotal(int modelId) {
        super(modelId);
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

    public AuDouble getQuantityDiff() {
        return quantityDiff;
    }

    public void setQuantityDiff(AuDouble quantityDiff) {
        this.quantityDiff = quantityDiff;
    }
}
