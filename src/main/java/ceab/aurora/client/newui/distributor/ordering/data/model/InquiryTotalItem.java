/*
 * Holds one totals row for inquiry items: cases, pieces, gross and net weight, cost and pallet
 * count. Two flags, read through TotalElement, tell whether the row totals a group or the whole
 * document. Values are only stored here; summing them is left to whoever fills the row.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.TotalElement;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

/**
 *
 * Общие итоги сообщения Inquiry.
 */
public class InquiryTotalItem extends DataModel implements TotalElement {

    /**
     * Both flags default to false and are set independently, so a row can be neither, either or
     * both kinds of total; no code here keeps them exclusive.
     */
    private boolean isGroup;
    private boolean isDocument;

    private AuInteger     totalCases;
    private AuInteger     totalPieces;
    private AuWeight      totalWeightBrutto;
    private AuWeight      totalWeightNetto;
    private AuMoney       totalCost;
    /**
     * This pallet total uses AuDoubleCounter, a different type from the AuDouble pallet total in
     * InquiryTotalsModel.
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

    /**
     * Named setGroup rather than setIsGroup; it pairs with isGroupTotal, not with a getter of a
     * matching name.
     */
    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setDocument(boolean document) {
        isDocument = document;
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

    public AuDoubleCounter getTotalPallets() {
        return totalPallets;
    }

    public void setTotalPallets(AuDoubleCounter totalPallets) {
        this.totalPallets = totalPallets;
    }
}
