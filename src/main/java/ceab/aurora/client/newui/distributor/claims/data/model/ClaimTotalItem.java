/*
 * Holds a totals row for claim items and tells the TotalElement interface whether it is a group
 * total or a document total through two flags. Its count fields mirror ClaimItemModel's case and
 * box counts but keep boxes as AuDouble and carry no piece counts or misfit codes; all values are
 * set by callers.
 */
package ceab.aurora.client.newui.distributor.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.TotalElement;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;

public class ClaimTotalItem extends DataModel implements TotalElement{
    /**
     * Both flags default to false and are independent, so a row may be neither or both; nothing
     * here enforces that exactly one is set.
     */
    private boolean isGroup;
    private boolean isDocument;
    private Integer documentationCasesCount;
    private AuDouble forSaleCasesCount;

    /**
     * Box totals are AuDouble here while ClaimItemModel keeps box counts as AuInteger, so per-item
     * values need converting before they can be stored.
     */
    private AuDouble damagedBoxesCount;

    private AuDouble missingBoxesCount;

    private AuDouble superfluousBoxesCount;

    private AuDouble totalCases;
    private AuMoney totalCost;

    public ClaimTotalItem(int id) {
        super(id);
    }

    /**
     * The interface method is named differently from its setter: setGroup writes what isGroupTotal
     * reads, and setDocument pairs with isDocumentTotal.
     */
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

    public Integer getDocumentationCasesCount() {
        return documentationCasesCount;
    }

    public void setDocumentationCasesCount(Integer documentationCasesCount) {
        this.documentationCasesCount = documentationCasesCount;
    }

    public AuDouble getForSaleCasesCount() {
        return forSaleCasesCount;
    }

    public void setForSaleCasesCount(AuDouble forSaleCasesCount) {
        this.forSaleCasesCount = forSaleCasesCount;
    }

    public AuDouble getDamagedBoxesCount() {
        return damagedBoxesCount;
    }

    public void setDamagedBoxesCount(AuDouble damagedBoxesCount) {
        this.damagedBoxesCount = damagedBoxesCount;
    }

    public AuDouble getMissingBoxesCount() {
        return missingBoxesCount;
    }

    public void setMissingBoxesCount(AuDouble missingBoxesCount) {
        this.missingBoxesCount = missingBoxesCount;
    }

    public AuDouble getSuperfluousBoxesCount() {
        return superfluousBoxesCount;
    }

    public void setSuperfluousBoxesCount(AuDouble superfluousBoxesCount) {
        this.superfluousBoxesCount = superfluousBoxesCount;
    }

    public AuDouble getTotalCases() {
        return totalCases;
    }

    public void setTotalCases(AuDouble totalCases) {
        this.totalCases = totalCases;
    }

    public AuMoney getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(AuMoney totalCost) {
        this.totalCost = totalCost;
    }
}
