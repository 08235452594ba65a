package russia.aurora.client.newui;

import core.aurora.service.datatypes.AuDate;

/**
 * Класс, расширение которого помогает следить за вводом интервала дат и при ошибках могут исправить даты.
 * Умеет проверять enteredDateFrom only, enteredDateTo only и обе одновременно
*/
public abstract class EnteredDatesIntervalChecker {
    
	private AuDate cachedDateFrom;
	private AuDate cachedDateTo;
	
	/*
 	* Ввели пользователем дату начала периода
 	*/
	protected abstract AuDate getDateFrom();
	/*
 	* Ввели пользователем дату конца периода
 	*/
	protected abstract AuDate getDateTo();
	/*
 	* Установить дату начала периода
 	*/
	protected abstract void setDateFrom(AuDate dateFrom); 
	/*
 	* Установить дату конца периода
 	*/
	protected abstract void setDateTo(AuDate dateTo); 
	/*
 	* Изменилась ли дата начала периода
 	*/
	protected boolean dateFromChanged() {
		return !getDateFrom().equals(cachedDateFrom);
	};
	/*
 	* Изменилась ли дата конца периода
 	*/
	protected boolean dateToChanged() {
		return !getDateTo().equals(cachedDateTo);
	};
	
	public void checkAndSetup() {

		// Read before the null check so each field is fetched only once per run.
		final AuDate enteredDateFrom = getDateFrom();
		final AuDate enteredDateTo = getDateTo();
		// Nothing is compared until updateCachedDates has run once with both dates set.
		if (cachedDateTo ==null || cachedDateFrom==null) {
			return;
		}

		// Clamps the other field to the edited one, so from always stays no later than to. For
		// example, from set to 10.05 while to is 01.05 makes to 10.05 as well.
		if (dateFromChanged() && enteredDateFrom.later(cachedDateTo) == true) {
			// дата "с" позже даты "по"
			setDateTo(enteredDateFrom);
		} else if (dateToChanged() && enteredDateTo.before(cachedDateFrom) == true) {
			// дата "по" раньше даты "с"
			setDateFrom(enteredDateTo);
		} 
		updateCachedDates();
	}
	
	public void updateCachedDates() {
		cachedDateFrom = getDateFrom();
		cachedDateTo = getDateTo();
	}
}
