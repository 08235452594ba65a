/*
 * Keeps a from–to date pair consistent after one side is edited by comparing it with cached copies
 * of both dates. Subclasses supply the accessors and may redefine which side counts as changed.
 * The cache must be primed with updateCachedDates before checkAndSetup does anything.
 */
package ceab.aurora.client.newui;

import core.aurora.service.datatypes.AuDate;

public abstract class EnteredDatesIntervalChecker {
	private AuDate cachedDateFrom, cachedDateTo;
	
	protected abstract AuDate getDateFrom();
	protected abstract AuDate getDateTo();
	protected abstract void setDateFrom(AuDate dateFrom);
	protected abstract void setDateTo(AuDate dateTo);

	protected boolean dateFromChanged() {
		return !getDateFrom().equals(cachedDateFrom);
	}
	
	protected boolean dateToChanged() {
		return !getDateTo().equals(cachedDateTo);
	}
	
	public void checkAndSetup() {
		final AuDate enteredDateFrom = getDateFrom();
		final AuDate enteredDateTo = getDateTo();
			
		// Returns without caching, so while either cached date is null every call is a no-op.
		if (cachedDateTo == null || cachedDateFrom == null) {
			return;
		}

		// Only one side is adjusted per call, and the new value is compared with the cached
		// opposite bound, not the current one.
		if (dateFromChanged() && enteredDateFrom.later(cachedDateTo)) {
			setDateTo(enteredDateFrom);
		} else if (dateToChanged() && enteredDateTo.before(cachedDateFrom)) {
			setDateFrom(enteredDateTo);
		}
		
		updateCachedDates();
	}
	
	public void updateCachedDates() {
		cachedDateFrom = getDateFrom();
		cachedDateTo = getDateTo();
	}
}
