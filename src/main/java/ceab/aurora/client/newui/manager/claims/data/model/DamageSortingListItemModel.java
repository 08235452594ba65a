/*
 * Holds one row of the damage sorting list as plain fields with getters and setters: sapCode,
 * name, a case total and three further AuDouble case counts, plus a comment. Nothing here checks
 * the counts against the total or against each other. Every field stays null until its setter is
 * called.
 */
package ceab.aurora.client.newui.manager.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDouble;

public class DamageSortingListItemModel extends DataModel {
    private String sapCode;
    private String name;
    /**
     * The total case count; the three counts below are stored separately from it and are never
     * derived from it in this class.
     */
    private AuDouble cases;
    private AuDouble forSaleCasesCount;
    private AuDouble desctructCasesCount;
    private AuDouble samplesCasesCount;
    private String comment;

    /**
     * The id is only forwarded to DataModel; this class keeps no copy of it.
     */
    public DamageSortingListItemModel(int id) {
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

    public AuDouble getCases() {
        return cases;
    }

    public void setCases(AuDouble cases) {
        this.cases = cases;
    }

    public AuDouble getForSaleCasesCount() {
        return forSaleCasesCount;
    }

    public void setForSaleCasesCount(AuDouble forSaleCasesCount) {
        this.forSaleCasesCount = forSaleCasesCount;
    }

    public AuDouble getDesctructCasesCount() {
        return desctructCasesCount;
    }

    public void setDesctructCasesCount(AuDouble desctructCasesCount) {
        this.desctructCasesCount = desctructCasesCount;
    }

    public AuDouble getSamplesCasesCount() {
        return samplesCasesCount;
    }

    public void setSamplesCasesCount(AuDouble samplesCasesCount) {
        this.samplesCasesCount = samplesCasesCount;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
