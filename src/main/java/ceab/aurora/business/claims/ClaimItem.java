/*
 * Models one claim line for a product. It holds the documented case count, the cases for sale, and
 * three blocks for missing (1), damaged (2) and superfluous (3) cases. Replacing a block through
 * its setter recomputes the sale count as documented minus damaged minus missing plus superfluous.
 * The check methods, the total and the price all read from those values. The static
 * ObjectAccessors expose the fields by generic get/set, and the derived totals by get only.
 */
package ceab.aurora.business.claims;

import ceab.aurora.business.PriceBasedItem;
import ceab.aurora.business.Product;
import ceab.aurora.business.Verifiable;
import ceab.aurora.service.Util;

import core.aurora.business.BOListener;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;

/**
 * Позиция в претензии
 * <p>
 * Невязка состоит из недостачи, повреждения и излишка
 * 
 */
public class ClaimItem extends PriceBasedItem implements Verifiable {

	private Integer documentationCasesCount = new Integer(0);
	private AuDoubleCounter forSaleCasesCount = new AuDoubleCounter(0d);
	/**
	 * Each block is made with its type id and a reference to this item; the ids 1–3 are the keys
	 * used by addItemBlock and getItemBlock.
	 */
	private ClaimItemBlock missing = new ClaimItemBlock(1,this);
	private ClaimItemBlock damaged = new ClaimItemBlock(2,this);
	private ClaimItemBlock superfluous = new ClaimItemBlock(3, this);
	private String balingTapeState = "";
	private String comment = "";
	private OID productId; // связь с типом продукта
	private OID claimId; // связь с претензией

	public ClaimItem() {
		super();
	}

	public ClaimItem(OID oid) {
		super(oid);
	}
	
	public ClaimItem(Product product){
		super(product);
	}

	public ClaimItem(Product product, double price, double vat) {
		super(product, price, vat);
	}

	public ClaimItem(Product product, Double price, Double vat) {
		super(product, price, vat);
	}

	public ClaimItem(Product product, AuMoney price, AuPercent vat) {
		super(product, price, vat);
	}

	/**
	 * @return Returns the balingTapeState.
	 */
	public String getBalingTapeState() {
		// A null value is returned as an empty string, so callers and equals never see null here.
		return balingTapeState == null ? "" : balingTapeState;
	}

	/**
	 * @return Returns the comment.
	 */
	public String getComment() {
		return comment == null ? "" : comment;
	}

	/**
	 * @return Returns the damaged.
	 */
	public ClaimItemBlock getDamaged() {
		return damaged;
	}

	/**
	 * @return Returns the documentationCasesCount.
	 */
	public Integer getDocumentationCasesCount() {
		return documentationCasesCount;
	}

	/**
	 * @return Returns the forSaleCasesCount.
	 */
	public AuDoubleCounter getForSaleCasesCount() {
		return forSaleCasesCount;
	}

	/**
	 * @return Returns the missing.
	 */
	public ClaimItemBlock getMissing() {
		return missing;
	}

	/**
	 * @return Returns the superfluous.
	 */
	public ClaimItemBlock getSuperfluous() {
		return superfluous;
	}

	/**
	 * @param balingTapeState The balingTapeState to set.
	 */
	public void setBalingTapeState(String balingTapeState) {
		this.balingTapeState = balingTapeState;
	}

	/**
	 * @param comment The comment to set.
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * @param damaged The damaged to set.
	 */
	public void setDamaged(ClaimItemBlock damaged) {
		// Replacing a block recomputes the sale count at once. setDocumentationCasesCount and
		// addItemBlock do not, so after changing the documented count the sale count stays as
		// before until a block setter runs.
		this.damaged = damaged;
		calculate();
	}

	/**
	 * @param documentationCasesCount
	 *            The documentationCasesCount to set.
	 */
	public void setDocumentationCasesCount(Integer documentationCasesCount) {
		this.documentationCasesCount = documentationCasesCount;
	}

	/**
	 * @param forSaleCasesCount
	 *            The forSaleCasesCount to set.
	 */
	public void setForSaleCasesCount(AuDoubleCounter forSaleCasesCount) {
		this.forSaleCasesCount = forSaleCasesCount;
	}

	/**
	 * @param missing The missing to set.
	 */
	public void setMissing(ClaimItemBlock missing) {
		this.missing = missing;
		calculate();
	}

	/**
	 * @param superfluous The superfluous to set.
	 */
	public void setSuperfluous(ClaimItemBlock superfluous) {
		this.superfluous = superfluous;
		calculate();
	}

	/**
	 * @return Returns the claimId.
	 */
	public OID getClaimId() {
		return claimId;
	}

	/**
	 * @return Returns the productId.
	 */
	public OID getProductId() {
		return productId;
	}

	/**
	 * @param claimId The claimId to set.
	 */
	public void setClaimId(OID claimId) {
		this.claimId = claimId;
	}

	/**
	 * @param productId The productId to set.
	 */
	public void setProductId(OID productId) {
		this.productId = productId;
	}

	/**
	 * Documented minus for-sale cases, e.g. 10 - 7.5 = 2.5 cases claimed.
	 */
	public AuDoubleCounter getTotalCases() {
		return new AuDoubleCounter(
			getDocumentationCasesCount().intValue()
				- getForSaleCasesCount().doubleValue());
	}

	/**
	 * Unit price times the claimed cases, e.g. 2.5 cases at 40 gives 100.
	 */
	public AuMoney getTotalPrice() {
		return new AuMoney(
			getPrice().doubleValue() * getTotalCases().doubleValue());
	}

    /**
     * Registers the listener on all three blocks too, because their counts change without going
     * through this object.
     */
    @Override
	public void addBOListener(BOListener boListener) {
		super.addBOListener(boListener);
		missing.addBOListener(boListener);
		damaged.addBOListener(boListener);
		superfluous.addBOListener(boListener);
	}

	/**
	 * The block goes into the slot for its type id and replaces the old one without recalculating.
	 * A type outside 1–3 is ignored, and a null type id throws when unboxed.
	 */
	public void addItemBlock(ClaimItemBlock block) {
		switch (block.getBlockTypeId()) {
			case 2:
				damaged = block;
				break;
			case 1:
				missing = block;
				break;
			case 3:
				superfluous = block;
				break;
		}
	}

	/**
	 * Maps a group id of 1, 2 or 3 to its block; any other id returns null.
	 */
	public ClaimItemBlock getItemBlock(OID groupId) {
		int testVal = groupId.toInt();
		switch (testVal) {
			case 2:
				return damaged;
			case 1:
				return missing;
			case 3:
				return superfluous;
		}
		return null;
	}

        
        /**
         * Counts of 0.005 or more in absolute value count as present. The same threshold is used
         * by isDamaged and isMissing.
         */
        public boolean isSuperfluous(){
            boolean ret = false;
            double superfl = superfluous.getCasesCount().doubleValue(true);
            if(Math.abs(superfl) >= 0.005) ret = true;
            return ret;
        }
        
        public boolean isDamaged(){
            boolean ret = false;
            double damag = damaged.getCasesCount().doubleValue(true);
            if(Math.abs(damag) >= 0.005) ret = true;
            return ret;
        }
        
        public boolean isMissing(){
            boolean ret = false;
            double missed = missing.getCasesCount().doubleValue(true);
            if(Math.abs(missed) >= 0.005) ret = true;
            return ret;
        }
        
	/**
	 * Fails on any negative block count. Otherwise it needs documented - forSale + superfluous -
	 * (damaged + missing) within 0.025. A sale count left by calculate always balances: documented
	 * 10, missing 2, damaged 1, superfluous 0.5 gives for sale 7.5 and a check sum of 0.
	 */
	public boolean isCorrect(){
		double docCases = getDocumentationCasesCount().doubleValue();
		double forSaleCases = getForSaleCasesCount().doubleValue(true);
		double missed = missing.getCasesCount().doubleValue(true);
		double damag = damaged.getCasesCount().doubleValue(true);
		double superfl = superfluous.getCasesCount().doubleValue(true);
                
                if(missed < 0 || damag<0 || superfl <0){ // negative values is impossible
                    return false;
                }

		double checkSum =  docCases - forSaleCases + superfl - (damag + missed);
                
                return Math.abs(checkSum) < 0.025;
	}

	/**
	 * True when any block has a strictly positive count.
	 */
	public boolean isClaimed(){
		return missing.getCasesCount().doubleValue() > 0
			|| superfluous.getCasesCount().doubleValue() > 0
			|| damaged.getCasesCount().doubleValue() > 0;
	}

	/**
	 * Хэш код для коллекций
	 */
	public int hashCode() {
		// Uses the OID's integer value, or 0 when there is no OID.
		return getOid() != null ? getOid().toInt() : 0;
	}

	/**
	 * Compares the sale count, the three blocks, the baling tape state and the comment through
	 * Util.compareObjects. The OID, documented count, product and claim are not compared.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof ClaimItem) {
			ClaimItem claimItem = (ClaimItem) obj;
			if (!Util.compareObjects(forSaleCasesCount,claimItem.getForSaleCasesCount()))
				return false;
			if (!Util.compareObjects(damaged,claimItem.getDamaged()))
				return false;
			if (!Util.compareObjects(missing,claimItem.getMissing()))
				return false;
			if (!Util.compareObjects(superfluous,claimItem.getSuperfluous()))
				return false;
			if (!Util.compareObjects(balingTapeState,claimItem.getBalingTapeState()))
				return false;
			if (!Util.compareObjects(comment, claimItem.getComment()))
				return false;
		} else {
			return false;
		}
		return true;
	}
	
	/**
	 * Пересчитывает количество ящиков для продажи по документальному
	 * количеству, повреждению, недостаче и излишку.
	 */
	private void calculate(){
		double docCases = getDocumentationCasesCount().doubleValue();
		double forSaleCases = getForSaleCasesCount().doubleValue(true);
		double missed = missing.getCasesCount().doubleValue(true);
		double damag = damaged.getCasesCount().doubleValue(true);
		double superfl = superfluous.getCasesCount().doubleValue(true);


		forSaleCases = docCases - damag - missed + superfl;
		setForSaleCasesCount(new AuDoubleCounter(forSaleCases));
	}
	
	/**
	 * Generic accessors used to read and write the fields by name; setValue casts the incoming
	 * value to the field's type.
	 */
	public static final ObjectAccessor DocumentationCasesCount_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((ClaimItem) bo).getDocumentationCasesCount();
		}
		public void setValue(Object bo, Object value) throws Exception {
			((ClaimItem) bo).setDocumentationCasesCount((Integer) value);
		}
	};
	
	public static final ObjectAccessor ForSaleCasesCount_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			// Writing a block through Damaged_OA, Missing_OA or Superfluous_OA goes through the
			// block setter, so the sale count is recalculated.
			return ((ClaimItem) bo).getForSaleCasesCount();
		}
		public void setValue(Object bo, Object value) throws Exception {
			((ClaimItem) bo).setForSaleCasesCount(
				(AuDoubleCounter) value);
		}
	};
	
	public static final ObjectAccessor Damaged_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((ClaimItem) bo).getDamaged();
		}
		public void setValue(Object bo, Object value) throws Exception {
			((ClaimItem) bo).setDamaged((ClaimItemBlock) value);
		}
	};
	
	public static final ObjectAccessor Missing_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((ClaimItem) bo).getMissing();
		}
		public void setValue(Object bo, Object value) throws Exception {
			((ClaimItem) bo).setMissing((ClaimItemBlock) value);
		}
	};
	
	public static final ObjectAccessor Superfluous_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((ClaimItem) bo).getSuperfluous();
		}
		public void setValue(Object bo, Object value) throws Exception {
			((ClaimItem) bo).setSuperfluous((ClaimItemBlock) value);
		}
	};
	
	public static final ObjectAccessor BalingTapeState_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((ClaimItem) bo).getBalingTapeState();
		}
		public void setValue(Object bo, Object value) throws Exception {
			((ClaimItem) bo).setBalingTapeState((String) value);
		}
	};
	
	public static final ObjectAccessor Comment_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((ClaimItem) bo).getComment();
		}
		public void setValue(Object bo, Object value) throws Exception {
			((ClaimItem) bo).setComment((String) value);
		}
	};
	
	/**
	 * Only getValue is defined here and in TotalPrice_OA, since these values are derived rather
	 * than stored.
	 */
	public static final ObjectAccessor TotalCases_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((ClaimItem) bo).getTotalCases();
		}
	};

	public static final ObjectAccessor TotalPrice_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((ClaimItem) bo).getTotalPrice();
		}
	};
}
