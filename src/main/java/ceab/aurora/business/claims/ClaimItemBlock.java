/*
 * Holds one block of a claim item: counts of boxes, loose pieces and derived cases, plus a
 * breakdown of cases for sale, return, destruction and samples, a misfit code and an accepted
 * flag. Setting boxes or pieces recomputes cases from the owning ClaimItem's pieces-per-case and
 * stores the result through setCasesCount. The owning ClaimItem is given only through the
 * two-argument constructors, so an instance built without it cannot recompute cases.
 * getSummableValue exposes the cases count to Summable callers.
 */
package ceab.aurora.business.claims;

import ceab.aurora.business.Summable;
import ceab.aurora.service.Util;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.AuSystemException;
import core.aurora.service.ExceptionRuntimeWrapper;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuInteger;

public class ClaimItemBlock extends SingleBusinessObject implements Summable
{

    public final static int MISSED = 1;
    public final static int DAMAGED = 2;
    public final static int SUP = 3;

    private OID claimItemId;
    private Integer blockTypeId;
    private AuInteger boxesCount = AuInteger.ZERO;
    private AuInteger piecesCount = AuInteger.ZERO;
    /**
     * Unlike the four breakdown counters below, casesCount gets no setPrecision call in any
     * constructor.
     */
    private AuDoubleCounter casesCount = new AuDoubleCounter(0.0);
    private String misfitCode = "?";
    private AuDoubleCounter forSaleCasesCount = new AuDoubleCounter(0.0);
    private AuDoubleCounter returnCasesCount = new AuDoubleCounter(0.0);
    private AuDoubleCounter desctructCasesCount = new AuDoubleCounter(0.0);
    private AuDoubleCounter samplesCasesCount = new AuDoubleCounter(0.0);
    private Boolean accepted = Boolean.FALSE;

    /**
     * Owner read only by reCalcBoxes for pieces-per-case; it has no setter, so it is fixed at
     * construction and null after the no-argument constructor.
     */
    private ClaimItem claimItem;

    public ClaimItemBlock()
    {
        // Each constructor repeats these four calls so every instance starts with two-decimal
        // breakdown counters; a counter later passed to a setter replaces the field and keeps
        // whatever precision it was built with.
        forSaleCasesCount.setPrecision(2);
        returnCasesCount.setPrecision(2);
        desctructCasesCount.setPrecision(2);
        samplesCasesCount.setPrecision(2);
    }

    public ClaimItemBlock(int blockTypeId, ClaimItem claimItem)
    {
        forSaleCasesCount.setPrecision(2);
        returnCasesCount.setPrecision(2);
        desctructCasesCount.setPrecision(2);
        samplesCasesCount.setPrecision(2);

        this.blockTypeId = blockTypeId;
        this.claimItem = claimItem;
    }

    /**
     * blockTypeId stays null here until setBlockTypeId is called.
     */
    public ClaimItemBlock(OID oid, ClaimItem claimItem)
    {
        super(oid);

        forSaleCasesCount.setPrecision(2);
        returnCasesCount.setPrecision(2);
        desctructCasesCount.setPrecision(2);
        samplesCasesCount.setPrecision(2);

        this.claimItem = claimItem;
    }

    public Boolean getAccepted()
    {
        return accepted;
    }

    public Integer getBlockTypeId()
    {
        return blockTypeId;
    }

    public AuDoubleCounter getCasesCount()
    {
        return casesCount;
    }

    public OID getClaimItemId()
    {
        return claimItemId;
    }

    public AuDoubleCounter getDesctructCasesCount()
    {
        return desctructCasesCount;
    }

    public AuDoubleCounter getForSaleCasesCount()
    {
        return forSaleCasesCount;
    }

    public String getMisfitCode()
    {
        return misfitCode;
    }

    public AuDoubleCounter getReturnCasesCount()
    {
        return returnCasesCount;
    }

    public AuDoubleCounter getSamplesCasesCount()
    {
        return samplesCasesCount;
    }

    public void setAccepted(Boolean accepted)
    {
        this.accepted = accepted;
    }


    public void setBlockTypeId(Integer blockTypeId)
    {
        this.blockTypeId = blockTypeId;
    }

    /**
     * Of the plain setters, only this one, setForSaleCasesCount and setSamplesCasesCount call
     * fireBOChanged; setBoxesCount and setPiecesCount reach it through reCalcBoxes.
     */
    public void setCasesCount(AuDoubleCounter casesCount)
    {
        this.casesCount = casesCount;
        fireBOChanged();
    }

    public void setClaimItemId(OID claimItemId)
    {
        this.claimItemId = claimItemId;
    }

    public void setDesctructCasesCount(AuDoubleCounter desctructCasesCount)
    {
        this.desctructCasesCount = desctructCasesCount;
    }

    public void setForSaleCasesCount(AuDoubleCounter forSaleCasesCount)
    {
        this.forSaleCasesCount = forSaleCasesCount;
        fireBOChanged();
    }

    public void setMisfitCode(String misfitCode)
    {
        this.misfitCode = misfitCode;
    }

    public void setReturnCasesCount(AuDoubleCounter returnCasesCount)
    {
        this.returnCasesCount = returnCasesCount;
    }

    public void setSamplesCasesCount(AuDoubleCounter samplesCasesCount)
    {
        this.samplesCasesCount = samplesCasesCount;
        fireBOChanged();
    }

    public double getSummableValue()
    {
        return casesCount.doubleValue();
    }

    public AuInteger getBoxesCount()
    {
        return boxesCount;
    }

    /**
     * The field is assigned before reCalcBoxes runs, so if the recalculation throws, the new box
     * count stays stored while casesCount keeps its old value.
     */
    public void setBoxesCount(AuInteger boxesCount)
    {
        this.boxesCount = boxesCount;
        reCalcBoxes();
    }

    public AuInteger getPiecesCount()
    {
        return piecesCount;
    }

    public void setPiecesCount(AuInteger piecesCount)
    {
        this.piecesCount = piecesCount;
        reCalcBoxes();
    }

    // Cases = whole boxes plus loose pieces converted by the item's pieces-per-case
    private void reCalcBoxes()
    {
        // Pieces-per-case must be present and positive, which keeps a null owner and a zero
        // divisor out of the division; every other case throws, and the wrapper must be unchecked
        // since this method declares no exceptions.
        if(claimItem != null && claimItem.getPiecePerCase() != null && claimItem.getPiecePerCase().intValue() > 0)
        {
            int piecePerCase = claimItem.getPiecePerCase().intValue();
            // piecesCount is read as a double so fractions survive: 3 boxes and 6 pieces at 12 per
            // case give 3 + 6/12 = 3.5 cases, where integer division would give 3.
            setCasesCount(new AuDoubleCounter(boxesCount.intValue()+piecesCount.doubleValue()/piecePerCase));
        }
        else
            throw new ExceptionRuntimeWrapper(new AuSystemException("Невозможно определить количество штук в коробке, пересчёт коробов невозможен."));
    }

    /**
     * The hash comes from the oid alone, and is 0 when no oid is set, while equals compares field
     * values.
     */
    public int hashCode()
    {
        return getOid() != null ? getOid().toInt() : 0;
    }

    /**
     * Two blocks are equal when all nine value fields match by Util.compareObjects; oid,
     * claimItemId, blockTypeId and the owning ClaimItem are not compared.
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof ClaimItemBlock)
        {
            ClaimItemBlock claimItemBlock = (ClaimItemBlock) obj;
            if (!Util.compareObjects(casesCount, claimItemBlock.getCasesCount()))
                return false;
            if (!Util.compareObjects(boxesCount, claimItemBlock.getBoxesCount()))
                return false;
            if (!Util.compareObjects(piecesCount, claimItemBlock.getPiecesCount()))
                return false;
            if (!Util.compareObjects(misfitCode, claimItemBlock.getMisfitCode()))
                return false;
            if (!Util.compareObjects(forSaleCasesCount, claimItemBlock.getForSaleCasesCount()))
                return false;
            if (!Util.compareObjects(returnCasesCount, claimItemBlock.getReturnCasesCount()))
                return false;
            if (!Util.compareObjects(desctructCasesCount, claimItemBlock.getDesctructCasesCount()))
                return false;
            if (!Util.compareObjects(samplesCasesCount, claimItemBlock.getSamplesCasesCount()))
                return false;
            if (!Util.compareObjects(accepted, claimItemBlock.getAccepted()))
                return false;
            return true;
        }
        else
            return false;
    }


}
