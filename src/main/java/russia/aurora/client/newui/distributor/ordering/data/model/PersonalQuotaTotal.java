/*
 * Holds one totals row for the personal quota table: a summed quantity difference and group and
 * document flags. The flags are read through TotalElement's isGroupTotal and isDocumentTotal and
 * written through setGroup and setDocument.
 */
package russia.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.TotalElement;
import core.aurora.service.datatypes.AuDouble;

public class PersonalQuotaTotal extends DataModel implements TotalElement {

    private boolean isGroup;
    private boolean isDocument;
    /**
     * quantityDiff has package access rather than private, so classes in this package can change
     * it without the setter. It is an AuDouble, while each row's quantityDiff is an Integer.
     */
    AuDouble quantityDiff;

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

    public void setGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public void setDocument(boolean isDocument) {
        this.isDocument = isDocument;
    }

    public AuDouble getQuantityDiff() {
        return quantityDiff;
    }

    public void setQuantityDiff(AuDouble quantityDiff) {
        this.quantityDiff = quantityDiff;
    }

}
