/*
 * Holds one claimed product line as mutable properties whose getters and setters do no validation
 * or calculation. Quantities use the AuInteger, AuDouble and AuMoney wrappers instead of
 * primitives, so an unset quantity or amount reads null, while the two boolean flags default to
 * false. Compensation totals and case splits are stored as given. Nothing here checks that the
 * for-sale, return, desctructCasesCount and samples values add up to compensationTotalCases, or
 * that the cost matches the price.
 */
package ceab.aurora.client.newui.manager.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;

/**
 * This class works for Claim Item Data Model, contains data for item as String, AuTypes etc
 */
public class ClaimItemModel extends DataModel {

    private String sapCode;
    private String name;
    private AuMoney price;
    /**
     * Misfit quantities are AuInteger counts split into boxes and pieces, whereas the case counts
     * below use AuDouble.
     */
    private AuInteger misfitBoxesCount;
    private AuInteger misfitPiecesCount;
    private String misfitCode;
    private AuDouble forSaleCasesCount;
    private AuDouble returnCasesCount;
    private AuDouble desctructCasesCount;
    private AuDouble samplesCasesCount;
    private String comment;
    /**
     * A primitive boolean, so an item is not accepted until setAccepted(true) is called.
     */
    private boolean accepted;
    private AuDouble compensationTotalCases;
    private AuMoney compensationTotalCost;
    /**
     * A plain String copy of a group name. Nothing here links it to a ClaimItemGroupModel
     * instance, so the code that builds the models must keep the two in step.
     */
    private String groupName;
    /**
     * A primitive boolean, so isDamageSortingListNotCreated returns false until it is set to true;
     * mind the negated name when testing it.
     */
    private boolean damageSortingListNotCreated;

    /**
     * Forwards the int to DataModel; object fields start as null and both flags as false.
     */
    public ClaimItemModel(int hashCode) {
        super(hashCode);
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

    public AuMoney getPrice() {
        return price;
    }

    public void setPrice(AuMoney price) {
        this.price = price;
    }

    public AuInteger getMisfitBoxesCount() {
        return misfitBoxesCount;
    }

    public void setMisfitBoxesCount(AuInteger misfitBoxesCount) {
        this.misfitBoxesCount = misfitBoxesCount;
    }

    public AuInteger getMisfitPiecesCount() {
        return misfitPiecesCount;
    }

    public void setMisfitPiecesCount(AuInteger misfitPiecesCount) {
        this.misfitPiecesCount = misfitPiecesCount;
    }

    public String getMisfitCode() {
        return misfitCode;
    }

    public void setMisfitCode(String misfitCode) {
        this.misfitCode = misfitCode;
    }

    public AuDouble getForSaleCasesCount() {
        return forSaleCasesCount;
    }

    public void setForSaleCasesCount(AuDouble forSaleCasesCount) {
        this.forSaleCasesCount = forSaleCasesCount;
    }

    public AuDouble getReturnCasesCount() {
        return returnCasesCount;
    }

    public void setReturnCasesCount(AuDouble returnCasesCount) {
        this.returnCasesCount = returnCasesCount;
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

    public boolean isAccepted() {
        return accepted;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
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

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isDamageSortingListNotCreated() {
        return damageSortingListNotCreated;
    }

    public void setDamageSortingListNotCreated(boolean damageSortingListNotCreated) {
        this.damageSortingListNotCreated = damageSortingListNotCreated;
    }
}
