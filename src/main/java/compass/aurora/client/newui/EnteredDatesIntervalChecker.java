/*
 * Keeps an entered date interval ordered. Subclasses supply access to both dates, and
 * checkAndSetup compares the entered dates with those cached by the last updateCachedDates. A from
 * date moved past the cached to date pulls the to date along, and a to date moved before the
 * cached from date pulls the from date back.
 */
package compass.aurora.client.newui;

import core.aurora.service.datatypes.AuDate;

public abstract class EnteredDatesIntervalChecker {

    protected abstract AuDate getDateFrom();
    protected abstract AuDate getDateTo();

    protected abstract void setDateFrom(AuDate dateFrom);
    protected abstract void setDateTo(AuDate dateTo);
    
    protected boolean dateFromChanged() {
        return !getDateFrom()
                .equals(cachedDateFrom);
    }

    protected boolean dateToChanged() {
        return !getDateTo()
                .equals(cachedDateTo);
    }
    
    private AuDate cachedDateFrom;
    private AuDate cachedDateTo;
    
    /**
     * Does nothing until updateCachedDates has stored both dates; otherwise it adjusts and then
     * refreshes the cache.
     */
    public void checkAndSetup() {
        AuDate enteredDateFrom = getDateFrom();
        AuDate enteredDateTo = getDateTo();

        if (cachedDateTo != null && cachedDateFrom != null) {
            if (dateFromChanged() && enteredDateFrom.later(cachedDateTo))
                setDateTo(enteredDateFrom);
            else if (dateToChanged() && enteredDateTo.before(cachedDateFrom))
                setDateFrom(enteredDateTo);
            
            updateCachedDates();
        }
    }
    
    public void updateCachedDates() {
        cachedDateFrom = getDateFrom();
        cachedDateTo = getDateTo();
    }
}
