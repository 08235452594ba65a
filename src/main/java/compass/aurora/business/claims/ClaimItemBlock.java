/*
 * Holds one kind of discrepancy for a claim item, its type being one of the three constants, with
 * a quantity in cases plus a split into for-sale, return, destruct and samples counts, a misfit
 * code and an accepted flag. The case count can be set directly or rebuilt from whole boxes and
 * loose pieces, using the owning item's pieces per case. Setters for the case count, for-sale
 * count and samples count fire a change event to registered listeners; the others only store the
 * value.
 */
package compass.aurora.business.claims;

import compass.aurora.business.Summable;
import compass.aurora.service.Util;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.AuSystemException;
import core.aurora.service.ExceptionRuntimeWrapper;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuInteger;

public class ClaimItemBlock extends SingleBusinessObject implements Summable
{
    /**
     * Block type ids; ClaimItem uses them in addItemBlock and getItemBlock to pick the missing,
     * damaged or superfluous slot.
     */
    public static final int MISSED = 1;
    public static final int DAMAGED = 2;
    public static final int SUP = 3;

    private OID claimItemId;
    private Integer blockTypeId;

    private AuInteger boxesCount = AuInteger.ZERO;
    private AuInteger piecesCount = AuInteger.ZERO;

    /**
     * Quantity in cases; it may be fractional when loose pieces are counted, and getSummableValue
     * returns it.
     */
    private AuDoubleCounter casesCount = new AuDoubleCounter(0.0);
    private String misfitCode = "?";

    private AuDoubleCounter forSaleCasesCount = new AuDoubleCounter(0.0);
    private AuDoubleCounter returnCasesCount = new AuDoubleCounter(0.0);
    private AuDoubleCounter desctructCasesCount = new AuDoubleCounter(0.0);
    private AuDoubleCounter samplesCasesCount = new AuDoubleCounter(0.0);
    private Boolean accepted = Boolean.FALSE;

    /**
     * Owning item, which reCalcBoxes needs for the pieces-per-case figure; the no-argument
     * constructor leaves it null.
     */
    private ClaimItem claimItem;

    /**
     * Each constructor sets precision 2 on the four split counters; the cases count keeps the
     * precision its own constructor gives it.
     */
    public ClaimItemBlock()
    {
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
     * This constructor sets the object id but leaves the block type null, so setBlockTypeId must
     * run before ClaimItem.addItemBlock unboxes it.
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
     * Setting boxes or pieces recalculates the case count right away, so it throws when the owning
     * item has no usable pieces-per-case value.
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

    private void reCalcBoxes()
    {
        // The owner, its pieces per case and a positive value are required; otherwise a wrapped
        // runtime exception is thrown before any division.
        if (claimItem == null || claimItem.getPiecePerCase() == null || claimItem.getPiecePerCase().intValue() <= 0)
        {
            AuSystemException ase = new AuSystemException("Невозможно определить количество штук в коробе, " +
                                                          "пересчёт коробов невозможен.");
            throw new ExceptionRuntimeWrapper(ase);
        }
        int piecePerCase = claimItem.getPiecePerCase();
        // Whole boxes plus pieces as a fraction of a case, e.g. 3 boxes and 6 pieces at 12 per
        // case give 3.5; setCasesCount then fires the change event.
        setCasesCount(new AuDoubleCounter(boxesCount.intValue() + piecesCount.doubleValue() / piecePerCase));
    }

    public int hashCode()
    {
        // Hash comes from the object id, and is 0 while none is set.
        return getOid() != null ? getOid().toInt() : 0;
    }


    public boolean equals(Object obj)
    {
        // Blocks are equal when all quantities, the misfit code and the accepted flag match
        // through Util.compareObjects; the type, owner and claim item id do not take part.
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
            return Util.compareObjects(accepted, claimItemBlock.getAccepted());
        } else
        {
            return false;
        }
    }

}
