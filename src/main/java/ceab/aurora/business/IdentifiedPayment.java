/*
 * Holds one identification record that ties a received payment (tranche) to a declared payment
 * (plan). It carries the amount matched between them, an optional correction for the difference, a
 * currency, a user type code, a group id and a confirmation flag. Either side may be null: the
 * getters for that side's number, date and amount then return an empty string, null or a zero
 * amount instead of failing. Among the setters, only setIdentifiedDate and setCorrection call
 * fireBOChanged, so changes made through the others raise no change notice. The static
 * ObjectAccessor fields expose derived values through getValue, which takes the record as a plain
 * Object.
 */
package ceab.aurora.business;

import core.aurora.business.Currency;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;

public class IdentifiedPayment extends SingleBusinessObject {

	/**
	 * Key that IdentifiedPaymentList.getGroup filters on; it starts at 0 until set.
	 */
	private int identifiedGroupId;
	private RealPayment receivedPayment = null; //транш
	private Payment declaredPayment = null; //план
	private AuDate identifiedDate = new AuDate("");
	private AuMoney amount = new AuMoney(0.0);
	private Currency currency = null;
	private Correction correction = null;
	private int userTypeCode;
	private boolean confirmed = false;

	public IdentifiedPayment(int id) {
		this(new OID(Integer.valueOf(id)));
	}
	public IdentifiedPayment(OID id) {
		super(id);
	}

	public void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
	}
	/**
	 * Unboxing means that passing a null Boolean throws NullPointerException.
	 */
	public void setConfirmed(Boolean confirmed) {
		setConfirmed(confirmed.booleanValue());
	}
	public Boolean getConfirmed() {
		return isConfirmed() ? Boolean.TRUE : Boolean.FALSE;
	}
	public boolean isConfirmed() {
		return confirmed;
	}

	public void setIdentifiedGroupId(int identifiedGroupId) {
		this.identifiedGroupId = identifiedGroupId;
	}
	public int getIdentifiedGroupId() {
		return identifiedGroupId;
	}

	/** type RealPayment*/
	public RealPayment getReceivedPayment(){
		return receivedPayment;
	}
	public void setReceivedPayment(RealPayment receivedPayment){
		this.receivedPayment = receivedPayment;
	}
	public String getReceivedPaymentNumber() {
		return getReceivedPayment() == null ? "" : getReceivedPayment().getNumber();
	}
	public AuDate getReceivedPaymentDate(){
		return getReceivedPayment() == null ? null : getReceivedPayment().getDate();
	}
	public AuMoney getReceivedPaymentAmount() {
		// A missing received payment reads as a new zero amount, while its date getter returns
		// null instead.
		return receivedPayment == null ? new AuMoney(0.0) : receivedPayment.getTotalAmount();
	}

	/** type Payment*/
	public Payment getDeclaredPayment(){
		return declaredPayment;
	}
	public void setDeclaredPayment(Payment declaredPayment){
		this.declaredPayment = declaredPayment;
	}
	public String getDeclaredPaymentNumber() {
		return declaredPayment == null ? "" : declaredPayment.getNumber();
	}
	public AuDate getDeclaredPaymentDate() {
		return getDeclaredPayment() == null ? null : getDeclaredPayment().getDate();
	}
	public AuMoney getDeclaredPaymentAmount() {
		return getDeclaredPayment() == null ? new AuMoney(0.0) : getDeclaredPayment().getTotalAmount();
	}

	public AuDate getIdentifiedDate() {
		return identifiedDate;
	}
	public void setIdentifiedDate(AuDate identifiedDate) {
		this.identifiedDate = identifiedDate;
		this.fireBOChanged();
	}
	public void setIdentifiedDate(String identifiedDate) {
		setIdentifiedDate(new AuDate(identifiedDate));
	}


	public AuMoney getAmount() {
		return amount;
	}
	/**
	 * Cумма идентифицированная
	 * @param amount
	 */
	public void setAmount(AuMoney amount) {
		this.amount = amount;
	}
	public void setAmount(double amount) {
		setAmount(new AuMoney(amount));
	}


	public Currency getCurrency() {
		return currency;
	}
	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public Correction getCorrection() {
		return correction;
	}
	public void setCorrection(Correction correction) {
		this.correction = correction;
		this.fireBOChanged();
	}
	/**
	 * Wraps the amount in a new Correction with the given id and goes through setCorrection, so a
	 * change notice fires. The sign is kept as passed: the list code uses positive when the
	 * declared amount exceeds the received one, and negative for the reverse.
	 */
	public void setCorrection(int correctionId, double amount) {
		Correction correction = new Correction(correctionId);
		correction.setTotalAmount(amount);
		setCorrection(correction);
	}

	public AuMoney getCorrectionAmount() {
		// With no correction, the amount reads as zero.
		return correction == null ? new AuMoney(0.0) : correction.getTotalAmount();
	}

	public int getUserTypeCode() {
		return userTypeCode;
	}
	public void setUserTypeCode(int userTypeCode) {
		this.userTypeCode = userTypeCode;
	}
	/**
	 * The record number is the OID's string form, not a separate field.
	 */
	public String getNumber() {
		return getOid().toString();
	}

	/**
	 * Calls minusDate on the received date with the declared date. Returns 0 when either side is
	 * missing, which looks the same here as a same-day match.
	 */
	public int getDaysBetween() {
		if (getReceivedPayment() != null && getDeclaredPayment() != null)
			return getReceivedPaymentDate().minusDate(getDeclaredPaymentDate());
		else
			return 0;
	}


	/**
	 * Builds a multi-line text of the record; a missing side or correction prints an empty number.
	 */
	@Override
	public String toString() {

		StringBuilder s = new StringBuilder();

		s.append("Identification: number ").append(getNumber()).append(" date ").append(getIdentifiedDate()).append("\n");
		s.append("ReceivedPayment: number ").append(getReceivedPaymentNumber()).append(" date ").append(getReceivedPaymentDate()).append("\n");
		s.append("DeclaredPayment: number ").append(getDeclaredPaymentNumber()).append(" date ").append(getDeclaredPaymentDate()).append("\n");
		s.append("Correction: number ").append(correction == null ? "" : correction.getNumber()).append(" amount ").append(amount).append("\n");
		s.append("Currency: ").append(currency).append("\n");
		s.append("UserTypeCode: ").append(userTypeCode);

		return s.toString();
	}

    /**
     * Returns null rather than 0 when either side is missing, so a caller can tell a missing side
     * apart from a zero-day gap.
     */
    public static final ObjectAccessor DaysBetween_OA = new ObjectAccessor() {
        public Object getValue(Object bo) throws Exception {
            if (((IdentifiedPayment)bo).getReceivedPayment() != null &&
            	((IdentifiedPayment)bo).getDeclaredPayment() != null)
				return new AuInteger(((IdentifiedPayment)bo).getDaysBetween());
            return null;
        }
    };


    /**
     * Prefers the received payment's distributor code, falls back to the declared one, then to an
     * empty string.
     */
    public static final ObjectAccessor DistributorSapCode_OA = new ObjectAccessor() {
        public Object getValue(Object bo) throws Exception {
        	IdentifiedPayment p = (IdentifiedPayment)bo;
        	// Что-то одно, лучше получено, наверное
    		if (p.getReceivedPayment() != null)
				return p.getReceivedPayment().getDistributorSapCode();
    		else if (p.getDeclaredPayment() != null)
				return p.getDeclaredPayment().getDistributorSapCode();
    		return "";
        }
    };

    /**
     * Same fallback order as DistributorSapCode_OA, applied to the distributor name.
     */
    public static final ObjectAccessor DistributorName_OA = new ObjectAccessor() {
        public Object getValue(Object bo) throws Exception {
        	IdentifiedPayment p = (IdentifiedPayment)bo;
        	// Что-то одно, лучше получено, наверное
    		if (p.getReceivedPayment() != null)
				return p.getReceivedPayment().getDistributorName();
    		else if (p.getDeclaredPayment() != null)
				return p.getDeclaredPayment().getDistributorName();
    		return "";
        }
    };


}
