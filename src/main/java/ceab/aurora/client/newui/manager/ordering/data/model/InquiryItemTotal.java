/*
 * Carries a row of summed inquiry figures (cases, pieces, gross and net weight, cost, low cost and
 * pallets) and reports through the TotalElement interface whether that row is a group total, a
 * document total or neither. The two flags are independent booleans, both false on a new instance,
 * and nothing stops both being true at once. The sums are stored as given; nothing here adds them
 * up.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.TotalElement;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

public class InquiryItemTotal extends DataModel implements TotalElement {

    private boolean isGroup;

    /**
     * Reports the flag written by setGroup; the accessor and the setter use different names for
     * the same field.
     */
    @Override public boolean isGroupTotal() { return isGroup; }

    @Override public boolean isDocumentTotal() { return isDocument; }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setDocument(boolean document) {
        isDocument = document;
    }

    /**
     * Declared after the methods that use it, which Java allows; like isGroup it defaults to
     * false.
     */
    private boolean isDocument;

    public InquiryItemTotal(int id) {
        super(id);
    }

    public AuInteger getTotalCases() {
        return totalCases;
    }

    public void setTotalCases(AuInteger totalCases) {
        this.totalCases = totalCases;
    }

    public AuInteger getTotalPieces() {
        return totalPieces;
    }

    public void setTotalPieces(AuInteger totalPieces) {
        this.totalPieces = totalPieces;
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

    /**
     * InquiryItemModel has no pallet total field, so this value exists only on total rows.
     */
    public AuDoubleCounter getTotalPallets() {
        return totalPallets;
    }

    public void setTotalPallets(AuDoubleCounter totalPallets) {
        this.totalPallets = totalPallets;
    }

    private AuInteger totalCases;
    private AuInteger totalPieces;
    private AuWeight totalWeightBrutto;
    private AuWeight totalWeightNetto;
    private AuMoney totalCost;
    private AuMoney totalLowCost;
    private AuDoubleCounter totalPallets;
}
