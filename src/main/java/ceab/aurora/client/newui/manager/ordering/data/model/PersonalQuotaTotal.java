/*
 * Totals row for quota tables with one AuDouble quantity difference and two flags that report,
 * through TotalElement, whether it totals a group or a whole document.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.TotalElement;
import core.aurora.service.datatypes.AuDouble;

public class PersonalQuotaTotal extends DataModel implements TotalElement {

    /**
     * Both flags start false and are set independently, so a row can report being neither kind of
     * total or both.
     */
    private boolean isGroup;
    private boolean isDocument;

    private AuDouble quantityDiff;

    public PersonalQuotaTotal(int id) {
        super(id);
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
