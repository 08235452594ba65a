/*
 * Holds one claim line for a product: its code and name, the documented and for-sale case counts,
 * three parallel groups of box count, piece count and misfit code for damaged, missing and
 * superfluous goods, a comment, totals and a correctness flag. Every accessor just stores or
 * returns its field; nothing here computes the totals from the counts, so callers set them.
 */
package ceab.aurora.client.newui.distributor.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;

public class ClaimItemModel extends DataModel {
    private String sapCode;
    private String name;
    /**
     * Boxed Integer rather than the AuInteger type used for the per-category counts, so it can be
     * null and unboxing a null value would throw NullPointerException.
     */
    private Integer documentationCasesCount;
    /**
     * The for-sale count uses AuDouble while the box and piece counts below use AuInteger, so the
     * two kinds of count are not directly interchangeable.
     */
    private AuDouble forSaleCasesCount;

    /**
     * Damaged, missing and superfluous goods each have the same three fields: boxes, pieces and a
     * misfit code kept as text.
     */
    private AuInteger damagedBoxesCount;
    private AuInteger damagedPiecesCount;
    private String damagedMisfitCode;

    private AuInteger missingBoxesCount;
    private AuInteger missingPiecesCount;
    private String missingMisfitCode;

    private AuInteger superfluousBoxesCount;
    private AuInteger superfluousPiecesCount;
    private String superfluousMisfitCode;

    private String comment;

    /**
     * Totals are stored values, not derived: changing a box or piece count does not update them.
     */
    private AuDouble totalCases;
    private AuMoney totalCost;
    /**
     * Primitive flag, so it defaults to false until setCorrect is called.
     */
    private boolean isCorrect;


    public ClaimItemModel(int id) {
        super(id);
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public AuInteger getDamagedBoxesCount() {
        return damagedBoxesCount;
    }

    public void setDamagedBoxesCount(AuInteger damagedBoxesCount) {
        this.damagedBoxesCount = damagedBoxesCount;
    }

    public AuInteger getDamagedPiecesCount() {
        return damagedPiecesCount;
    }

    public void setDamagedPiecesCount(AuInteger damagedPiecesCount) {
        this.damagedPiecesCount = damagedPiecesCount;
    }

    public String getDamagedMisfitCode() {
        return damagedMisfitCode;
    }

    /**
     * The misfit code is free text; nothing here checks it against any list of codes.
     */
    public void setDamagedMisfitCode(String damagedMisfitCode) {
        this.damagedMisfitCode = damagedMisfitCode;
    }

    public AuInteger getMissingBoxesCount() {
        return missingBoxesCount;
    }

    public void setMissingBoxesCount(AuInteger missingBoxesCount) {
        this.missingBoxesCount = missingBoxesCount;
    }

    public AuInteger getMissingPiecesCount() {
        return missingPiecesCount;
    }

    public void setMissingPiecesCount(AuInteger missingPiecesCount) {
        this.missingPiecesCount = missingPiecesCount;
    }

    public String getMissingMisfitCode() {
        return missingMisfitCode;
    }

    public void setMissingMisfitCode(String missingMisfitCode) {
        this.missingMisfitCode = missingMisfitCode;
    }

    public AuInteger getSuperfluousBoxesCount() {
        return superfluousBoxesCount;
    }

    public void setSuperfluousBoxesCount(AuInteger superfluousBoxesCount) {
        this.superfluousBoxesCount = superfluousBoxesCount;
    }

    public AuInteger getSuperfluousPiecesCount() {
        return superfluousPiecesCount;
    }

    public void setSuperfluousPiecesCount(AuInteger superfluousPiecesCount) {
        this.superfluousPiecesCount = superfluousPiecesCount;
    }

    public String getSuperfluousMisfitCode() {
        return superfluousMisfitCode;
    }

    public void setSuperfluousMisfitCode(String superfluousMisfitCode) {
        this.superfluousMisfitCode = superfluousMisfitCode;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public AuDouble getTotalCases() {
        return totalCases;
    }

    /**
     * Overwrites the stored total without checking it against the individual counts.
     */
    public void setTotalCases(AuDouble totalCases) {
        this.totalCases = totalCases;
    }

    public AuMoney getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(AuMoney totalCost) {
        this.totalCost = totalCost;
    }

    /**
     * Bean-style pair for a boolean property: isCorrect reads and setCorrect writes the same
     * field.
     */
    public boolean isCorrect() {
        return isCorrect;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }
}
