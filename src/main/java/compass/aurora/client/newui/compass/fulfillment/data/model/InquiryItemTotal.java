/*
 * Holds the summary row for inquiry items: totals for cases, gross and net weight, cost, low cost
 * and pallets. Two flags let the TotalElement interface ask whether the row is a group total or a
 * document total. The flags are independent setters, both start false, and nothing stops both from
 * being true at once.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.TotalElement;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

public class InquiryItemTotal extends DataModel implements TotalElement {

    /**
     * Returns the isGroup flag as last given to setGroup; it is false on a new instance.
     */
    @Override
    public boolean isGroupTotal() {
        return isGroup;
    }

    @Override
    public boolean isDocumentTotal() {
        return isDocument;
    }

    private boolean isGroup;

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setDocument(boolean document) {
        isDocument = document;
    }

    private boolean isDocument;

    public InquiryItemTotal(int id) {
        super(id);
    }

    /**
     * The aggregates are only stored here; nothing sums item rows into them, so any field left
     * unset stays null.
     */
    private AuInteger totalCases;
    private AuWeight totalWeightBrutto;
    private AuWeight totalWeightNetto;
    private AuMoney totalCost;
    private AuMoney totalLowCost;
    /**
     * The pallet total uses AuDoubleCounter, a different type from the AuInteger case total, and
     * InquiryItemModel has no matching per-item pallet total field.
     */
    private AuDoubleCounter totalPallets;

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

    public AuMoney getTotalLowCost() {
        return totalLowCost;
    }

    public void setTotalLowCost(AuMoney totalLowCost) {
        this.totalLowCost = totalLowCost;
    }

    public AuDoubleCounter getTotalPallets() {
        return totalPallets;
    }

    public void setTotalPallets(AuDoubleCounter totalPallets) {
        this.totalPallets = totalPallets;
    }
}
