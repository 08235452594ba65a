/*
 * Wraps one accumulated-data block (missing, damaged or superfluous) of a ClaimItem as its own
 * item. The group id picks the block, and the product, price and text fields are copied from the
 * item. Reads and writes of the disposal counts go straight to that block. The compensation
 * figures and the check are worked out from the block and the case total taken at init.
 */
package ceab.aurora.business.claims;

import ceab.aurora.business.PriceBasedItem;
import ceab.aurora.business.Verifiable;

import core.aurora.business.BOListener;
import core.aurora.business.Item;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuMoney;

/**
 * Warning: 
 * This class is not FULL implementation of related objects
 * composition ( part is transient to whole). This object
 * represents an item of a claim with only one block of
 * accumulated data (instead of three blocks in ClaimItem).
 * A hard link to a misfit is held here.
 *
 */
public class BasicClaimItem extends PriceBasedItem implements Item, Verifiable{
	
	private ClaimItemBlock misfit;
	private OID productId; //transient for misfit

	/**
	 * Set in init from the block's cases count; compensation is measured against this total.
	 */
	private AuDoubleCounter totalCases = new AuDoubleCounter(0.0); //cases count of the misfit block
	private String balingTapeState;
	private String comment;

	public String getBalingTapeState() {
		return balingTapeState;
	}

	public void setBalingTapeState(String balingTapeState) {
		this.balingTapeState = balingTapeState;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public BasicClaimItem(ClaimItem item,  OID groupId){
		super(item.getOid());
		init(item, groupId);
	}

	/**
	 * groupId must be 1, 2 or 3; for any other value getItemBlock returns null and the
	 * getCasesCount call below throws NullPointerException.
	 */
	public void init(ClaimItem item,  OID groupId){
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

	public ClaimItemBlock getMisfit(){
		return misfit;
	}

	public void setMisfit(ClaimItemBlock misfit) {
		this.misfit = misfit;
	}
	
	public Boolean getAccepted(){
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
	 * Normally the total minus the cases for sale, e.g. 10 - 4 = 6. For a superfluous block (type
	 * 3) the cases to return are subtracted and the sign is flipped, e.g. total 5, return 2 gives
	 * -3.
	 */
	public AuDoubleCounter getCompensationTotalCases(){
		double result = this.totalCases.doubleValue(true) -
				this.getForSaleCasesCount().doubleValue(true);

		if(misfit.getBlockTypeId().intValue() == 3){ // superfluous block
			result = totalCases.doubleValue() - getReturnCasesCount().doubleValue();
			result = -result;
		}
		
		return new AuDoubleCounter(result);
	}

	/**
	 * Cases times unit price, so a superfluous block yields a negative amount.
	 */
	public AuMoney getCompensationTotalCost(){
		return new AuMoney(getCompensationTotalCases().doubleValue(true) * super.getPrice().doubleValue());
	}
	
	/**
	 * The listener goes to the wrapped block as well, because the setters above change the block
	 * and not this object.
	 */
	@Override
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
	 * The block's cases must equal return + samples + sale + destroy within 0.005. For example, 10
	 * cases split 3/2/4/1 gives a check sum of 0, so it passes. Missing blocks (type 1) always
	 * pass.
	 */
	@Override
	public boolean isCorrect() {
		if(misfit.getBlockTypeId().intValue() == 1) return true; //missing block is not checked
		double casesCount  = misfit.getCasesCount().doubleValue(true);
		double toReturn = misfit.getReturnCasesCount().doubleValue(true);
		double toSamples = misfit.getSamplesCasesCount().doubleValue(true);
		double toSale = misfit.getForSaleCasesCount().doubleValue(true);
		double toDestroy = misfit.getDesctructCasesCount().doubleValue(true);

		double checkSum =  casesCount - (toReturn + toSamples + toSale + toDestroy);

		return (Math.abs(checkSum) <= 0.005D);
		
	}

}
