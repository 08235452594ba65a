/*
 * Models a totals row. It implements TotalElement by reporting two independent flags, group total
 * and document total, and carries the compensation case count and cost for that row.
 */
package ceab.aurora.client.newui.manager.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.TotalElement;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;

public class ClaimTotalItem extends DataModel implements TotalElement {

    /**
     * Both flags are set separately and default to false, so an item can report neither kind of
     * total, or both if both setters receive true; nothing here makes them exclusive.
     */
    private boolean isGroup;
    private boolean isDocument;
    private AuDouble compensationTotalCases;
    private AuMoney compensationTotalCost;

    public ClaimTotalItem(int hashCode) {
        super(hashCode);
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

    public AuDouble getCompensationTotalCases() {
        return compensationTotalCases;
    }

    public void setCompensationTotalCases(AuDouble compensationTotalCases) {
        this.compensationTotalCases = compensationTotalCases;
    }

    public AuMoney getCompensationTotalCost() {
        return compensationTotalCost;
    }

    public void setCompensationTotalCost(AuMoney compensationTotalCost) {
        this.compensationTotalCost = compensationTotalCost;
    }
}
