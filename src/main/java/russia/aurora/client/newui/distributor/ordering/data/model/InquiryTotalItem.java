/*
 * Holds one totals row for an inquiry table: summed cases, gross and net weight, cost and pallets,
 * plus two flags saying whether the row totals a group or the whole document. The flags are read
 * through the TotalElement methods isGroupTotal and isDocumentTotal but written through setGroup
 * and setDocument. Both flags start as false and are set independently, so a row can report both
 * or neither.
 */
package russia.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.TotalElement;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

public class InquiryTotalItem extends DataModel implements TotalElement {

    private boolean isGroup;
    private boolean isDocument;
    private AuInteger totalCases;
    private AuWeight totalWeightBrutto;
    private AuWeight totalWeightNetto;
    private AuMoney totalCost;
    /**
     * totalPallets is the only total held as an AuDoubleCounter, unlike the AuInteger used for
     * cases. Its setter stores the given instance unchanged.
     */
    private AuDoubleCounter totalPallets;

    public InquiryTotalItem(int id) {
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

    public AuInteger getTotalCases() {
        return totalCases;
    }

    public void setTotalCases(AuInteger totalCases) {
        this.totalCases = totalCases;
    }

    public AuWeight getTotalWeightBrutto() {
        return totalWeightBrutto;
    }

    public void setTotalWeightBrutto(AuWeight totalWeightBrutto) {
        this.totalWeightBrutto = totalWeightBrutto;
    }

    public AuWeight getTotalWeightNetto() {
        return totalWeightNetto;
    }

    public void setTotalWeightNetto(AuWeight totalWeightNetto) {
        this.totalWeightNetto = totalWeightNetto;
    }

    public AuMoney getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(AuMoney totalCost) {
        this.totalCost = totalCost;
    }

    public AuDoubleCounter getTotalPallets() {
        return totalPallets;
    }

    public void setTotalPallets(AuDoubleCounter totalPallets) {
        this.totalPallets = totalPallets;
    }

}
