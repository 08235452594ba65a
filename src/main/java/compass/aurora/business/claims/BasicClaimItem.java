/*
 * Presents one claim item's block for a given group as a priced item. init copies the product id,
 * SAP code, name, price, baling tape state and comment from the claim item and takes its block for
 * the group. The count getters and setters and the accepted flag delegate to that block, so they
 * read and write the block rather than this item. The compensation and check methods work from the
 * block's counts and block type id.
 */
package compass.aurora.business.claims;

import compass.aurora.business.PriceBasedItem;
import compass.aurora.business.Verifiable;

import core.aurora.business.BOListener;
import core.aurora.business.Item;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuMoney;

public class BasicClaimItem extends PriceBasedItem implements Item, Verifiable {
    private ClaimItemBlock misfit;
    private OID productId; // Product ID.
    private AuDoubleCounter totalCases = new AuDoubleCounter(0.0);

    private String balingTapeState;
    public String   getBalingTapeState() { return balingTapeState; }
    public void     setBalingTapeState(String balingTapeState) { this.balingTapeState = balingTapeState; }

    private String comment;
    public String   getComment() { return comment; }
    public void     setComment(String comment) { this.comment = comment; }
    
    public BasicClaimItem(ClaimItem item, OID groupId) {
        super(item.getOid());
        init(item, groupId);
    }

    /**
     * The block from item.getItemBlock(groupId) must not be null, because its cases count is read
     * at once. init may be called again to rebind this item to another claim item or group.
     */
    public void init(ClaimItem item, OID groupId) {
        setGroupId(groupId);
        misfit = item.getItemBlock(groupId);
        totalCases = new AuDoubleCounter(misfit.getCasesCount());
        setProductId(item.getProductId());
        setSapCode(item.getSapCode());
        setName(item.getName());
        setPrice(item.getPrice());
        setBalingTapeState(item.getBalingTapeState());
        setComment(item.getComment());
    }

    public ClaimItemBlock getMisfit() {
        return misfit;
    }

    public void setMisfit(ClaimItemBlock misfit) {
        this.misfit = misfit;
    }

    public Boolean getAccepted() {
        return misfit.getAccepted();
    }

    public AuDoubleCounter getDesctructCasesCount() {
        return misfit.getDesctructCasesCount();
    }

    public AuDoubleCounter getForSaleCasesCount() {
        return misfit.getForSaleCasesCount();
    }

    public AuDoubleCounter getReturnCasesCount() {
        return misfit.getReturnCasesCount();
    }

    public AuDoubleCounter getSamplesCasesCount() {
        return misfit.getSamplesCasesCount();
    }

    public void setAccepted(Boolean accepted) {
        misfit.setAccepted(accepted);
    }

    public void setDesctructCasesCount(AuDoubleCounter desctructCasesCount) {
        misfit.setDesctructCasesCount(desctructCasesCount);
    }

    public void setForSaleCasesCount(AuDoubleCounter forSaleCasesCount) {
        misfit.setForSaleCasesCount(forSaleCasesCount);
    }

    public void setReturnCasesCount(AuDoubleCounter returnCasesCount) {
        misfit.setReturnCasesCount(returnCasesCount);
    }

    public void setSamplesCasesCount(AuDoubleCounter samplesCasesCount) {
        misfit.setSamplesCasesCount(samplesCasesCount);
    }

    /**
     * By default the result is total cases minus cases for sale, e.g. 10 - 4 = 6. For block type
     * id 3 it is the negated difference of total and returned cases instead: 10 total and 7
     * returned give -3.
     */
    public AuDoubleCounter getCompensationTotalCases() {
        double result = 0;
        result = totalCases.doubleValue(true) - getForSaleCasesCount().doubleValue(true);

        // block type 3: compensation is the negated amount not returned
        if (misfit.getBlockTypeId().intValue() == 3) {
            result = totalCases.doubleValue() - getReturnCasesCount().doubleValue();
            result = -result;
        }

        return new AuDoubleCounter(result);
    }

    /**
     * Multiplies the compensation case count by the item price, e.g. 6 cases at 2.5 give 15.0. A
     * negative count gives a negative cost.
     */
    public AuMoney getCompensationTotalCost() {
        return new AuMoney(getCompensationTotalCases().doubleValue(true) * super.getPrice().doubleValue());
    }

    /**
     * Registers the listener on the block as well as on this item, so it also hears events that
     * the block raises.
     */
    public void addBOListener(BOListener boListener) {
        misfit.addBOListener(boListener);
        super.addBOListener(boListener);
    }

    public OID getProductId() {
        return productId;
    }

    public void setProductId(OID productId) {
        this.productId = productId;
    }

    /**
     * Every item with block type id 1 passes. Otherwise the returned, samples, for-sale and
     * destroyed counts must add up to the block's cases count within 0.005. For 10 cases, a split
     * of 5, 1, 3 and 1 passes, while a split that sums to 9.99 misses by 0.01 and fails.
     */
    public boolean isCorrect() {
        if (misfit.getBlockTypeId().intValue() == 1) {
            return true; // check is not necessary
        } else {

            double casesCount = misfit.getCasesCount().doubleValue(true);
            double toReturn = misfit.getReturnCasesCount().doubleValue(true);
            double toSamples = misfit.getSamplesCasesCount().doubleValue(true);
            double toSale = misfit.getForSaleCasesCount().doubleValue(true);
            double toDestroy = misfit.getDesctructCasesCount().doubleValue(true);

            double checkSum = casesCount - (toReturn + toSamples + toSale + toDestroy);

            return Math.abs(checkSum) <= 0.005;
        }
    }
}
