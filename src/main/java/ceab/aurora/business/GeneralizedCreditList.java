/*
 * Totals money over a list, counting only entries that are GeneralizedCredit objects; every
 * summing method skips other entries. Callers first set a date interval for the closed-before,
 * within and after totals, or a pay date for the due amount and the default cut-off of
 * clearPayments. Apart from the list itself, those fields are the only state the sums read.
 * clearPayments changes the credits: it removes status-0 payments dated on or after a date and
 * adds their amounts back to each credit's amount to pay, which raises what getTotalToPay reports
 * afterwards.
 */
package ceab.aurora.business;

import ceab.aurora.service.Util;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.log.LoggerContainer;

public abstract class GeneralizedCreditList extends BusinessObjectList {

	/**
	 * Cut-off for getTotalToPay and the default date for clearPayments; while it is null,
	 * getTotalToPay returns zero and clearPayments() removes nothing.
	 */
	protected AuDate payDate = null;
	private int type = 5;
	
	protected final static int CLOSED_BEFORE = -1;
	protected final static int CLOSED_TODAY = 0; 
	protected final static int CLOSED_FUTURE = 1;
	
	public final static int INCOMING_TOPAY = 0;
	public final static int OUTGOING_TOPAY = 1;

	/**
	 * Interval bounds, read only by getClosed; a null bound turns off every bucket that needs it,
	 * so that bucket's total is zero.
	 */
	private AuDate dateFrom = null;
	private AuDate dateTo = null;


	public void setDateInterval(String dateFrom, String dateTo) {
		setDateInterval(new AuDate(dateFrom), new AuDate(dateTo));
	}

	public void setDateInterval(AuDate dateFrom, AuDate dateTo) {
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
	}

	public AuDate getDateFrom() {
		return dateFrom;
	}

	public AuDate getDateTo() {
		return dateTo;
	}


	// начислено закрыто после окончания интервала
	public AuMoney getTotalClosedFuture() {
		return getClosed(CLOSED_FUTURE);
	}

	// начислено закрыто в течение интервала
	public AuMoney getTotalClosedToday() {
		return getClosed(CLOSED_TODAY);
	}

	// начислено закрыто до начала интервала
	public AuMoney getTotalClosedBefore() {
		return getClosed(CLOSED_BEFORE);
	}

	/**
	 * Builds all three bucket sums in one pass, then copies into sum only the one chosen by when;
	 * any other value of when gives zero. The equals test keeps a credit finishing exactly on
	 * dateFrom out of the before bucket. Example with dateFrom day 10 and dateTo day 20: a credit
	 * finishing day 9 counts as before, one finishing day 21 counts as after. Totals grow through
	 * plus, whose result is never used.
	 */
	private AuMoney getClosed(int when) {

		AuMoney sumB = new AuMoney(0.0);
		AuMoney sumT = new AuMoney(0.0);
		AuMoney sumF = new AuMoney(0.0);
		AuMoney sum = new AuMoney(0.0);

		LoggerContainer.debug("   интервал такой " + dateFrom + " "+dateTo);

		for (int i = 0; i < size(); i++) {
			BusinessObject bo = getBO(i);
			if (bo instanceof GeneralizedCredit) {
				GeneralizedCredit debt = (GeneralizedCredit) bo;
				//Зачтено раньше начала интервала
				if (dateFrom != null)
					if (!debt.getFinishDate().later(dateFrom) &&
						!debt.getFinishDate().equals(dateFrom)) {
						sumB.plus(debt.getToPayAmount());
					}

				//Зачтено внутри  интервала
				if (dateFrom != null && dateTo != null)
					if (debt.getFinishDate().between(dateFrom, dateTo)) {
						sumT.plus(debt.getToPayAmount());
					}

				//Зачтено позже окончания интервала 
				if (dateTo != null)
					if (debt.getFinishDate().later(dateTo)) {
						sumF.plus(debt.getToPayAmount());
					}
			}
		}

		switch (when) {
			case CLOSED_BEFORE: sum.plus(sumB); break;
			case CLOSED_TODAY: sum.plus(sumT); break;
			case CLOSED_FUTURE: sum.plus(sumF); break;
		}

		LoggerContainer.debug("   Результат такой " + sum);

		return sum;
	}

	
	/**
	 * 
	 * @return - total amount
	 */
	public AuMoney getTotalCredits() {

		// Each total goes through Util.NVL with a zero fallback, which the indexed overload does
		// not do.
		AuMoney sum = new AuMoney(0.0);

		for (int i = 0; i < size(); i++) {
			BusinessObject bo = getBO(i);
			if (bo instanceof GeneralizedCredit)
				sum.plus(Util.NVL( ((GeneralizedCredit) bo).getTotalAmount(), new AuMoney(0.0)) );
		}

		LoggerContainer.debug(" GeneralizedCreditList.getTotalCredits(): "+sum);
		
		return sum;
	}

	/**
	 * 
	 * @param num - номер сделки/скидки
	 * @return - total amount
	 */
	public AuMoney getTotalCredits(int num) {

		// Sums every credit except the one at index num; a num of -1 fails the test for every
		// entry, so the result is zero. Example: with four credits and num 2, entries 0, 1 and 3
		// are added.
		AuMoney sum = new AuMoney(0.0);

		for (int i = 0; i < size(); i++) {
			BusinessObject bo = getBO(i);
			if (bo instanceof GeneralizedCredit)
				if (i != num && num != -1)
					sum.plus( ((GeneralizedCredit) bo).getTotalAmount());
		}

		LoggerContainer.debug(" GeneralizedCreditList.getTotalCredits(num): "+sum);

		return sum;
	}

	public AuMoney getTotalPayed() {
		return getTotalPayed(null);
	}
	/**
	 * 
	 * @param date - 
	 * - если NULL то за все время
	 * - иначе платежи позже даты
	 */
	public AuMoney getTotalPayed(AuDate date) {

		// Adds payment amounts across all credits. With a date, only payments later than it count,
		// so a payment dated on the date itself is left out.
		AuMoney sum = new AuMoney(0.0);

		for (int i = 0; i < size(); i++) {

			BusinessObject bo = getBO(i);

			if (bo instanceof GeneralizedCredit) {

				GeneralizedCredit credit = (GeneralizedCredit)bo;
				
				for (int j = 0; j < credit.getPayments().size(); j++) {
					if (date == null ||
						((Payment) credit.getPayments().getBO(j)).getDate().later(date)) {
						sum.plus(((Payment) credit.getPayments().getBO(j)).getTotalAmount());
					}	
				}
				
			}
		}

		return sum;
	}

	/**
	 * Общая сумма к оплате по видам расходов (и льготам) до даты payDate
	 * 
	 * @return - total amount 
	 */
	public AuMoney getTotalToPay() {

		// Counts credits finishing on or before payDate, since only finish dates later than it are
		// skipped; a null payDate gives zero.
		AuMoney sum = new AuMoney(0.0);

		for (int i = 0; i < size(); i++) {
			BusinessObject bo = getBO(i);
			// чтоб расходы учитывать
			if (bo instanceof GeneralizedCredit) {
				if (payDate != null)
					if (!((GeneralizedCredit)bo). getFinishDate().later(payDate)) {
						sum.plus(((GeneralizedCredit)bo).getToPayAmount());
					}
			}
		}

		return sum;
	}


	public void setPayDate(String date) {
		this.setPayDate(new AuDate(date));
	}

	public void setPayDate(AuDate date) {
		payDate = date;
	}

	public AuDate getPayDate() {
		return payDate;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
	
	/**
	 * Удаление платежей со статусом 0, датированных не раньше payDate
	 */
	public void clearPayments() {
		clearPayments(payDate);
	}
	
	public void clearPayments(AuDate date) {
		
		LoggerContainer.debug("Удаляем платежки после даты "+date+" ВКЛЮЧИТЕЛЬНО");
		
		// Unlike the summing methods, this casts every entry to GeneralizedCredit, so any other
		// entry throws ClassCastException.
		for (int i = 0; i < size(); i++) {
			
			GeneralizedCredit bo = (GeneralizedCredit) getBO(i);
			
			LoggerContainer.debug("   <"+bo.getCreditTypeName()+"> до "+bo.getFinishDate()+" на сумму "+bo.getTotalAmount()+" к оплате ДО "+bo.getToPayAmount());

			// Walks the payments backwards so that removing one by oid cannot shift a payment that
			// has not been visited yet.
			for (int j = bo.getPayments().size() - 1; j >= 0; j--) {

				Payment p = (Payment) bo.getPayments().getBO(j);
				
				//если платеж не раньше даты
				if (null != date &&
					(p.getDate().later(date) || p.getDate().equals(date))) { 
					if (p.getStatus().intValue() == 0) {
						LoggerContainer.debug(" УДАЛЯЕТСЯ!!! ");
						//добавляем к К оплате
						bo.getToPayAmount().plus(p.getTotalAmount());
						//удаляем платеж
						bo.removePayment(p.getOid());
					}
				}
				else {
					LoggerContainer.debug(" остается !!! ");
				}
			}
			LoggerContainer.debug("   <"+bo.getCreditTypeName()+"> до "+bo.getFinishDate()+" на сумму "+bo.getTotalAmount()+" к оплате ПОСЛЕ "+bo.getToPayAmount());
			LoggerContainer.debug("");
				
		}
	}
}
