/*
 * Contract for billing documents: a distributor, a number, a document date, an acceptance date, a
 * total amount and a currency, each with a getter and a setter.
 */
package ceab.aurora.business;

import core.aurora.business.Currency;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;

public interface BillingDocument {
	void setDistributor(Distributor distributor);
	Distributor getDistributor();
	void setNumber(String number);
	String getNumber();
	void setDate(AuDate date);
	AuDate getDate();
	/**
	 * The parameter is named dateConfirmed, but it sets the value that getDateAccepted returns.
	 */
	void setDateAccepted(AuDate dateConfirmed);
	AuDate getDateAccepted();
	void setTotalAmount(AuMoney totalAmount);
	AuMoney getTotalAmount();
	void setCurrency(Currency currency);
	Currency getCurrency();
}
