/*
 * Holds one match between a received payment and a declared payment: the identified amount, the
 * identification date, the currency, an optional correction, a user group code, a confirmation
 * flag and a group id. IdentifiedPaymentList.identify builds these records with OID -1 from
 * date-sorted declared and received lists, and it stores any shortfall or surplus as a Correction.
 * The derived getters read through to the linked payments and return "", null or a zero AuMoney
 * when a link is absent, so either side may be missing. The static ObjectAccessors cast the object
 * passed to them and expose derived values for display.
 */
package compass.aurora.business;

import core.aurora.business.Currency;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;

public class IdentifiedPayment extends SingleBusinessObject 
{

	//Оплаты
	private RealPayment receivedPayment = null; // полученный платеж
	/**
	 * Either link may be null: declareWrong sets only the declared payment, and toCorrection sets
	 * only the received one.
	 */
	private Payment declaredPayment = null; // декларированный платеж
	
	//Дата идентификации
	private AuDate identifiedDate = new AuDate("");
	
	//Сумма идентификации
	private AuMoney amount = new AuMoney(0.0);// сумма идентифицированной оплаты
	/**
	 * identify copies the declared payment's currency here, while toCorrection copies the received
	 * payment's.
	 */
	private Currency currency = null; // валюта платежа
	
	//Корректировка
	private Correction correction = null;
	
	//Код пользователя
	private int userTypeCode; // код группы пользователей
	
	private boolean confirmed = false;
	
	/**
	 * IdentifiedPaymentList.getGroup compares this value to pick group members, and it stays 0
	 * until it is set.
	 */
	private int identifiedGroupId;
	
	public IdentifiedPayment(int objectId)
	{
		this(new OID(objectId));
	}
	
	public IdentifiedPayment(OID objectId)
	{
		super(objectId);  
	}
	
	public void setConfirmed(boolean confirmed)
	{
		this.confirmed = confirmed;
	}
	
	/**
	 * A null Boolean throws NullPointerException when it is unboxed here.
	 */
	public void setConfirmed(Boolean confirmed)
	{
		setConfirmed(confirmed.booleanValue());
	}
	
	public Boolean getConfirmed()
	{
		return isConfirmed();
	}
	
	public boolean isConfirmed()
	{
		return confirmed;
	}
	
	public void setIdentifiedGroupId(int groupId)
	{
		identifiedGroupId = groupId;
	}
	
	public int getIdentifiedGroupId()
	{
		return identifiedGroupId;
	}
	
	/** 
	 * @return the receivedPayment
	 */
	public RealPayment getReceivedPayment() {
		return receivedPayment;
	}

	/**
	 * @param receivedPayment the receivedPayment to set
	 */
	public void setReceivedPayment(RealPayment receivedPayment) 
	{
		this.receivedPayment = receivedPayment;
	}

	public String getReceivedPaymentNumber()
	{
		return getReceivedPayment() == null ? "" : getReceivedPayment().getNumber();
	}
	
	public AuDate getReceivedPaymentDate()
	{
		return getReceivedPayment() == null ? null : getReceivedPayment().getDate();
	}
	
	public AuMoney getReceivedPaymentAmount()
	{
		// Returns a fresh zero AuMoney when there is no received payment, so callers can sum
		// amounts without null checks.
		return receivedPayment == null ? new AuMoney(0.0) : receivedPayment.getTotalAmount();
	}
	
	/**
	 * @return the declaredPayment
	 */
	public Payment getDeclaredPayment() {
		return declaredPayment;
	}

	/**
	 * @param declaredPayment the declaredPayment to set
	 */
	public void setDeclaredPayment(Payment declaredPayment) 
	{ 
		this.declaredPayment = declaredPayment;
	}

	public String getDeclaredPaymentNumber()
	{
		return declaredPayment == null ? "" : declaredPayment.getNumber();
	}
	
	public AuDate getDeclaredPaymentDate()
	{
		return getDeclaredPayment() == null ? null : getDeclaredPayment().getDate();
	}

	public AuMoney getDeclaredPaymentAmount()
	{
		return getDeclaredPayment() == null ? new AuMoney(0.0) : getDeclaredPayment().getTotalAmount();
	}

	/**
	 * @return the identifiedDate
	 */
	public AuDate getIdentifiedDate() {
		return identifiedDate;
	}

	/**
	 * @param identifiedDate the identifiedDate to set
	 */
	public void setIdentifiedDate(AuDate identifiedDate)
	{
		this.identifiedDate = identifiedDate;
		// Only this setter and setCorrection(Correction) call fireBOChanged, so changes to the
		// amount, currency, payments or user code give no notification.
		fireBOChanged();
	}

	public void setIdentifiedDate(String identifiedDate)
	{
		setIdentifiedDate(new AuDate(identifiedDate));
	}

	/**
	 * @return the amount
	 */
	public AuMoney getAmount() {
		return amount;
	}

	/**
	 * @param amount the amount to set
	 */
	public void setAmount(AuMoney amount) {
		this.amount = amount;
	}

	public void setAmount(double amount)
	{
		setAmount(new AuMoney(amount));
	}
	
	/**
	 * @return the currency
	 */
	public Currency getCurrency() {
		return currency;
	}

	/**
	 * @param currency the currency to set
	 */
	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	/**
	 * @return the correction
	 */
	public Correction getCorrection() {
		return correction;
	}

	/**
	 * @param correction the correction to set
	 */
	public void setCorrection(Correction correction) 
	{
		this.correction = correction;
		fireBOChanged();
	}

	/**
	 * Builds the Correction and then goes through setCorrection(Correction), so the change
	 * notification still fires. identify passes id -1 and a signed amount: a last declared payment
	 * of 100 against a received 120 gives 100 - 120 = -20.
	 */
	public void setCorrection(int correctionId, double correctionAmount)
	{
		Correction correction = new Correction(correctionId);
		correction.setTotalAmount(correctionAmount);
		setCorrection(correction);
	}
	
	public AuMoney getCorrectionAmount()
	{
		return correction == null ? new AuMoney(0.0) : correction.getTotalAmount();
	}
	
	/**
	 * @return the userTypeCode
	 */
	public int getUserTypeCode() {
		return userTypeCode;
	}

	/**
	 * @param userTypeCode the userTypeCode to set
	 */
	public void setUserTypeCode(int userTypeCode) {
		this.userTypeCode = userTypeCode;
	}

	public String getNumber()
	{
		// The number is taken from the OID, not from a stored field.
		return getOid().toString();
	}

	public int getDaysBetween()
	{
		if (getReceivedPayment() != null && getDeclaredPayment() != null)
		{
			// Gives received date minus declared date through AuDate.minusDate, and 0 when either
			// link is missing, which reads the same as a same-day match.
			return getReceivedPaymentDate().minusDate(getDeclaredPaymentDate());
		}
		else
		{
			return 0;
		}
	}
	
	public static final ObjectAccessor DaysBetween_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo) throws Exception 
		{ 
			// Returns null instead of 0 when a link is missing, so a display shows an empty cell
			// rather than zero days.
			if (((IdentifiedPayment)bo).getReceivedPayment() != null && 
				((IdentifiedPayment)bo).getDeclaredPayment() != null)
				return new AuInteger(((IdentifiedPayment)bo).getDaysBetween());
			else
				return null;
		}
	};
	
	public static final ObjectAccessor DistributorSapCode_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo) throws Exception 
		{
			IdentifiedPayment p = ((IdentifiedPayment)bo);
			// The received payment's distributor takes precedence. The declared payment is
			// consulted only when no received payment is linked, and "" is returned when neither
			// is.
			if (p.getReceivedPayment() != null) return p.getReceivedPayment().getDistributorSapCode();
			if (p.getDeclaredPayment() != null) return p.getDeclaredPayment().getDistributorSapCode();
			return "";
		}
	};
	
	public static final ObjectAccessor DistributorName_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo) throws Exception 
		{ 
			IdentifiedPayment p = ((IdentifiedPayment)bo);
			if (p.getReceivedPayment() != null) return p.getReceivedPayment().getDistributorName();
			if (p.getDeclaredPayment() != null) return p.getDeclaredPayment().getDistributorName();
			return "";
		}
	};
	
	/**
	 * Missing payments, correction or currency are printed as empty or null, so it also works on
	 * partially filled records.
	 */
	public String toString()
	{
		StringBuilder s = new StringBuilder();
		s.append("Identification: number ").append(getNumber()).append(" date ").append(getIdentifiedDate()).append("\n");
		s.append("ReceivedPayment: number ").append(getReceivedPaymentNumber()).append(" date ").append(getReceivedPaymentDate()).append("\n");
		s.append("DeclaredPayment: number ").append(getDeclaredPaymentNumber()).append(" date ").append(getDeclaredPaymentDate()).append("\n");
		s.append("Correction: number ").append(correction == null ? "" : correction.getNumber()).append(" amount ").append(amount).append("\n");
		s.append("Currency: ").append(currency).append("\n");
		s.append("UserTypeCode: ").append(userTypeCode);
		
		return s.toString();
	}
}
