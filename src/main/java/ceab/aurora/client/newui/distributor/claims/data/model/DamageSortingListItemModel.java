/*
 * Data model for one damage sorting row. It holds a SAP code, a name, a case count, counts for
 * for-sale, destruct and samples cases, and a comment, all as plain properties with getters and
 * setters.
 */
package ceab.aurora.client.newui.distributor.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDouble;

/**
 * The int id goes straight to the DataModel constructor. No setter checks its input, so any field
 * may be null until set and values are stored as given. The for-sale, destruct and samples counts
 * are not compared with cases anywhere in this class.
 */
public class DamageSortingListItemModel extends DataModel{

    private String sapCode;
    private String name;
    /**
     * The counts are AuDouble rather than int, so fractional case counts can be stored as they
     * are.
     */
    private AuDouble cases;
    private AuDouble forSaleCasesCount;
    private AuDouble desctructCasesCount;
    private AuDouble samplesCasesCount;
    private String comment;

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
