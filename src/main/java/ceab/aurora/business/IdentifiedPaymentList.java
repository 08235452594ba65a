/*
 * Collects identification records and builds them by pairing declared payments with received
 * payments. identify walks both lists in date order and splits amounts, so one declared payment
 * can be spread over several received ones and the reverse; it records mismatches as corrections.
 * toCorrection and declareWrong book a single side, with its whole amount as the correction.
 * Corrections are signed declared minus received, so surplus money received gives a negative
 * value. Every record and correction built here gets id -1 and is appended to this list; the date
 * bounds are used only by getPeriod.
 */
package ceab.aurora.business;

import java.math.BigDecimal;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

public class IdentifiedPaymentList extends BusinessObjectList {

	private AuDate dateFrom = new AuDate("");
	private AuDate dateTo = new AuDate("");

	public IdentifiedPaymentList() {
		super();
	}
    public IdentifiedPaymentList(int id) {
        this(new OID(Integer.valueOf(id)));
    }
	public IdentifiedPaymentList(OID oid) {
		super(oid);
	}

	public void setDateFrom(AuDate dateFrom) {
		this.dateFrom = dateFrom;
	}
	public void setDateFrom(String dateFrom) {
		setDateFrom(new AuDate(dateFrom));
	}
	public AuDate getDateFrom() {
		return dateFrom;
	}

	public void setDateTo(AuDate dateTo) {
		this.dateTo = dateTo;
	}
	public void setDateTo(String dateTo) {
		setDateTo(new AuDate(dateTo));
	}
	public AuDate getDateTo() {
		return dateTo;
	}

    public String getPeriod() {
		return getDateFrom().toString() + " - " + getDateTo().toString();
	}

	/**
	 * Books a received payment that has no declared side: the identified amount is 0 and the
	 * correction is minus its total, so a received 300 gives correction -300.
	 */
	public void toCorrection(int userTypeCode,
			 				 AuDate identifiedDate,
			 				 RealPayment receivedPayment) {
		IdentifiedPayment identifiedPayment = new IdentifiedPayment(-1);
		identifiedPayment.setReceivedPayment(receivedPayment);
		identifiedPayment.setIdentifiedDate(identifiedDate);
		identifiedPayment.setCurrency(receivedPayment.getCurrency());
		identifiedPayment.setAmount(0.0);
		identifiedPayment.setUserTypeCode(userTypeCode);
    	identifiedPayment.setCorrection(-1, -receivedPayment.getTotalAmount().doubleValue());
		this.add(identifiedPayment);
	}

	/**
	 * Books a declared payment that has no received side: nothing is identified and its full total
	 * becomes a positive correction.
	 */
	public void declareWrong(int userTypeCode,
			 				 AuDate identifiedDate,
			 				 Payment declaredPayment) {
		IdentifiedPayment identifiedPayment = new IdentifiedPayment(-1);
		identifiedPayment.setDeclaredPayment(declaredPayment);
		identifiedPayment.setIdentifiedDate(identifiedDate);
		identifiedPayment.setCurrency(declaredPayment.getCurrency());
		identifiedPayment.setAmount(0.0);
		identifiedPayment.setUserTypeCode(userTypeCode);
    	identifiedPayment.setCorrection(-1, declaredPayment.getTotalAmount().doubleValue());
		this.add(identifiedPayment);
	}

	/**
	 * Greedy matching in date order. resort is called on the caller's own lists, so the caller
	 * sees them reordered. d and r count items already taken from each list. payment and
	 * realpayment hold the current items until they are used up, while restPayment and
	 * restRealpayment hold what is left of a partly used one. After each step at most one rest is
	 * non-zero, so the full total of the other side's fresh item can be used directly.
	 */
	public void identify( 	int userTypeCode,
			 				AuDate identifiedDate,
			 				PaymentList declaredList,
			 				RealPaymentList receivedList) {
		declaredList.resort(Payment.class.getName(), "getDate", 3);
		receivedList.resort(RealPayment.class.getName(), "getDate", 3);
		// счетчики сколько уже идентифицировали
		int r = 0;
		int d = 0;
		Payment payment = null;
		RealPayment realpayment = null;
		double restPayment = 0;
		double restRealpayment = 0;

		// The loop stops as soon as either counter reaches its list size, even if the item just
		// taken still has a rest; that rest carries into the leftover loops below.
		while (d != declaredList.size() &&
			   r != receivedList.size()) {
			 if (payment == null) payment = (Payment)declaredList.get(d++);
			 if (realpayment == null) realpayment = (RealPayment)receivedList.get(r++);
			 // Both rests at zero means a fresh start, so the declared total becomes its rest. If
			 // a received rest is pending, restPayment stays 0 and the second branch uses the new
			 // declared total.
			 if (restPayment == 0 && restRealpayment == 0) restPayment = payment.getTotalAmount().doubleValue();

			 IdentifiedPayment identifiedPayment = new IdentifiedPayment(-1);
			 identifiedPayment.setDeclaredPayment(payment);
			 identifiedPayment.setReceivedPayment(realpayment);
			 identifiedPayment.setIdentifiedDate(identifiedDate);
			 identifiedPayment.setCurrency(payment.getCurrency());
			 double identifiedAmount=0.0d;
			 double correctionAmount=0.0d;
			 // Entered with no pending received rest, so realpayment's total is what is left of
			 // it. Example: declared 100 against received 120 identifies 100 and leaves a received
			 // rest of 20; if that was the last declared payment, the record also gets correction
			 // 100 - 120 = -20.
			 if (restPayment > 0 || restRealpayment == 0) {
				 if (restPayment <= realpayment.getTotalAmount().doubleValue()) {
					 identifiedAmount = restPayment;
					 if (d == declaredList.size()) {
						 correctionAmount = restPayment-realpayment.getTotalAmount().doubleValue();
					 }
					 restPayment = 0;
					 payment = null;
					 restRealpayment = subtractExact(realpayment.getTotalAmount().doubleValue(), identifiedAmount);
					 if (restRealpayment == 0) realpayment = null;
				 }
				  else {
					 identifiedAmount = realpayment.getTotalAmount().doubleValue();
					 if (r == receivedList.size()) {
						 correctionAmount = restPayment-realpayment.getTotalAmount().doubleValue();
					 }
				 	 restPayment = subtractExact(restPayment, realpayment.getTotalAmount().doubleValue());
				 	 realpayment = null;
				 }
			 }
			 else if (restRealpayment > 0) {
				 if (payment.getTotalAmount().doubleValue() <= restRealpayment) {
					 identifiedAmount = payment.getTotalAmount().doubleValue();
					 if (d == declaredList.size()) {
						 correctionAmount = payment.getTotalAmount().doubleValue()-restRealpayment;
					 }
					 payment = null;
					 // здесь остаток от транша
					 restRealpayment = subtractExact(restRealpayment, identifiedAmount);
					 if (restRealpayment == 0) realpayment = null;
				 }
				 else {
					 identifiedAmount = restRealpayment;
					 if (r == receivedList.size()) {
						 correctionAmount = payment.getTotalAmount().doubleValue()-restRealpayment;
					 }
					 restPayment = subtractExact(payment.getTotalAmount().doubleValue(), identifiedAmount);
					 restRealpayment = 0;
					 realpayment = null;
				 }
			 }

			 identifiedPayment.setAmount(identifiedAmount);
			 identifiedPayment.setUserTypeCode(userTypeCode);
			 // A correction is attached here only when it is non-zero, while the leftover loops
			 // below attach one every time, even a zero one.
			 if (correctionAmount != 0)
		        identifiedPayment.setCorrection(-1, correctionAmount);
			 this.add(identifiedPayment);
		}

		// Declared payments left over are tied to the last received payment, if any. Any received
		// rest is spent first; after that each gets its full amount as correction.
		if (d < declaredList.size()) { //declared payments left after all received ones are used
			LoggerContainer.debug("[IdentifiedPaymentList] declared payments finishing ");
			double identifiedAmount, correctionAmount;
			// With an empty received list, each leftover record has a null received side,
			// identified amount 0 and its whole total as correction. Example: declared 100, 50 and
			// 40 against one received 120: the loop ends after 100 with a rest of 20, then 50 gets
			// 20 identified with correction 30, and 40 gets correction 40.
			RealPayment lastReceived = receivedList.size() > 0 ? (RealPayment)receivedList.get(receivedList.size()-1) : null;
			for(int i = d; i < declaredList.size(); i++ ) {
				IdentifiedPayment identifiedPayment = new IdentifiedPayment(-1);
				identifiedPayment.setDeclaredPayment((Payment)declaredList.get(i));
				identifiedPayment.setReceivedPayment(lastReceived);
				identifiedPayment.setUserTypeCode(userTypeCode);
				identifiedPayment.setIdentifiedDate(identifiedDate);
				identifiedPayment.setCurrency(((Payment)declaredList.get(i)).getCurrency());

				correctionAmount=0d;
				if (restRealpayment > 0) {
					if (((Payment)declaredList.get(i)).getTotalAmount().doubleValue() <= restRealpayment) {
						identifiedAmount = ((Payment)declaredList.get(i)).getTotalAmount().doubleValue();
						// Only the last declared payment takes up a received rest that is still
						// unused, as a zero or negative correction.
						if (i+1 == declaredList.size()) {
							 correctionAmount = ((Payment)declaredList.get(i)).getTotalAmount().doubleValue()-restRealpayment;
						}
						restRealpayment = subtractExact(restRealpayment, identifiedAmount);
					}
					else {
						identifiedAmount = restRealpayment;
						correctionAmount = ((Payment)declaredList.get(i)).getTotalAmount().doubleValue()-restRealpayment;
						restRealpayment = 0;
					}
				}
				else {
					identifiedAmount = 0;
					correctionAmount = ((Payment)declaredList.get(i)).getTotalAmount().doubleValue();
				}
				identifiedPayment.setAmount(identifiedAmount);
				identifiedPayment.setCorrection(-1, correctionAmount);
				add(identifiedPayment);
			}
		}

		// Received payments left over are tied to the last declared payment, if any; any declared
		// rest is used first, then each is booked as a negative correction of its full amount.
		if (r < receivedList.size()) {
			LoggerContainer.debug("[IdentifiedPaymentList] real payments finishing ");
			double identifiedAmount,correctionAmount;
			Payment lastDeclared = declaredList.size() > 0 ? (Payment)declaredList.get(declaredList.size()-1) : null;
			for(int i = r; i < receivedList.size(); i++ ) {
				IdentifiedPayment identifiedPayment = new IdentifiedPayment(-1);
				identifiedPayment.setDeclaredPayment(lastDeclared);
				identifiedPayment.setReceivedPayment((RealPayment)receivedList.get(i));
				identifiedPayment.setUserTypeCode(userTypeCode);
				identifiedPayment.setIdentifiedDate(identifiedDate);
				identifiedPayment.setCurrency(lastDeclared != null ? lastDeclared.getCurrency() : ((RealPayment)receivedList.get(i)).getCurrency());

				correctionAmount=0d;
				// Example: declared 100 against received 30, 30 and 60: the loop ends after the
				// first 30 with a rest of 70. The second 30 is then identified fully, and 60 gets
				// 40 identified with correction 40 - 60 = -20. Once no rest is left, each payment
				// gets minus its full total.
				if (restPayment > 0) {
					if (((RealPayment)receivedList.get(i)).getTotalAmount().doubleValue() <= restPayment) {
						identifiedAmount = ((RealPayment)receivedList.get(i)).getTotalAmount().doubleValue();
						if (i+1 == receivedList.size()) {
							 correctionAmount = restPayment-((RealPayment)receivedList.get(i)).getTotalAmount().doubleValue();
						}
						restPayment = subtractExact(restPayment, identifiedAmount);
					}
					else {
						identifiedAmount = restPayment;
						correctionAmount = restPayment-((RealPayment)receivedList.get(i)).getTotalAmount().doubleValue();
						restPayment = 0;
					}
				}
				else {
					identifiedAmount = 0;
					correctionAmount = -((RealPayment)receivedList.get(i)).getTotalAmount().doubleValue();
				}
				identifiedPayment.setAmount(identifiedAmount);
				identifiedPayment.setCorrection(-1, correctionAmount);
				add(identifiedPayment);
			}
		}
	}

	/**
	 * BigDecimal.valueOf works from the shortest decimal text of each double, so 0.3 - 0.1 gives
	 * 0.2 instead of 0.19999999999999998. The matching loop compares rests with == 0, which plain
	 * subtraction could miss.
	 */
	private static double subtractExact(double a, double b) {
		return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
	}

	/**
	 * Builds a new list whose own id is groupId, holding the records whose identifiedGroupId
	 * equals it; an id that matches nothing gives an empty list.
	 */
	public IdentifiedPaymentList getGroup(int groupId) {
		IdentifiedPaymentList group = new IdentifiedPaymentList(groupId);
		for (int i=0; i <size(); i++) {
			if (((IdentifiedPayment)getBO(i)).getIdentifiedGroupId() == groupId) {
				group.addBO(getBO(i));
			}
		}
		return group;
	}
}
