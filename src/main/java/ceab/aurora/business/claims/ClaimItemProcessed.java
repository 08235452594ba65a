/*
 * Extends a claim item with the quantities that processing departments send to sale, destruction,
 * show and return, plus an accepted flag. The copying constructor reuses the source item's OID as
 * its own OID and also stores it in claimItemId. It then copies the claim fields through init. The
 * int constructor only wraps the OID, so claimItemId and the copied fields stay unset.
 */
package ceab.aurora.business.claims;

import core.aurora.service.OID;

/**
 * Аналог ClaimItem, но с доп. инфо по отделам процессинга
 * 
 */
public class ClaimItemProcessed extends ClaimItem{

	private OID claimItemId; // исходный элемент рекламации
	/**
	 * The four counts start at 0 rather than null, so getters return 0 until a setter runs. The
	 * setters accept null.
	 */
	private Integer toSale = 0;
	private Integer toDestruction = 0;
	private Integer toShow = 0;
	private Integer toReturn = 0;
	/**
	 * Starts as false, so an unset item reads as not accepted.
	 */
	private Boolean accepted = false;
	
	/**
	 * Nothing is copied here, and claimItemId stays null unless setClaimItemId or init-based code
	 * fills it.
	 */
	public ClaimItemProcessed(int oid) {
		super(new OID(Integer.valueOf(oid)));
	}
	
	public ClaimItemProcessed(ClaimItem claimItem) {
		super(claimItem.getOid());
		this.claimItemId = claimItem.getOid();
		init(claimItem); // копируем свойства элемента рекламации
	}
	
	/**
	 * Копируем данные ClaimItem в ClaimItemProcessed.
	 */
	public void init(ClaimItem claimItem) {
		// Copies eleven claim fields through the superclass setters. Calling init again overwrites
		// them from another item but leaves this object's OID and claimItemId unchanged.
		super.setClaimId(claimItem.getClaimId());
		super.setProductId(claimItem.getProductId());
		super.setDocumentationCasesCount(claimItem.getDocumentationCasesCount());
		super.setName(claimItem.getName());
		super.setSapCode(claimItem.getSapCode());
		super.setPrice(claimItem.getPrice());
		super.setDamaged(claimItem.getDamaged());
		super.setMissing(claimItem.getMissing());
		super.setSuperfluous(claimItem.getSuperfluous());
		super.setComment(claimItem.getComment());
		super.setBalingTapeState(claimItem.getBalingTapeState());
	}

	public Integer getToDestruction() {
		return toDestruction;
	}
	
	public Integer getToReturn() {
		return toReturn;
	}

	public Integer getToSale() {
		return toSale;
	}

	public Integer getToShow() {
		return toShow;
	}

	public void setToDestruction(Integer toDestruction) {
		this.toDestruction = toDestruction;
	}
	
	public void setToReturn(Integer toReturn) {
		this.toReturn = toReturn;
	}
	
	public void setToSale(Integer toSale) {
		this.toSale = toSale;
	}
	
	public void setToShow(Integer toShow) {
		this.toShow = toShow;
	}
	
	public Boolean getAccepted() {
		return accepted;
	}

	public void setAccepted(Boolean accepted) {
		this.accepted = accepted;
	}

	public OID getClaimItemId() {
		return claimItemId;
	}

	public void setClaimItemId(OID claimItemId) {
		this.claimItemId = claimItemId;
	}

}
