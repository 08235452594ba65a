/*
 * Represents a run of consecutive calendar days as a business-object list, with one Day entry per
 * date in order. Both setup methods clear the list and refill it, either for a given number of
 * days or from a start date through a stop date. The getters read dates by position, so they
 * assume the list is not empty. addBO is overridden so that only Day objects can enter the list.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class Interval extends BusinessObjectList {
    
    /**
     * A SingleBusinessObject whose only use here is to carry a date through setDate and getDate.
     */
    public static class Day extends SingleBusinessObject {
        public Day() {}
        public Day(AuDate date) {
            setDate(date);
        }
    }

    public Interval() {
        super(OID.NEGATIVE);
    }

    public Interval(OID id) {
        super(id);
    }
    
    public Interval(AuDate start, AuDate stop) {
        this();
        setup(start, stop);
    }

    public void setup(AuDate start, int length) {
        clear();
        // A length of 0 or less leaves the list empty, after which getStartDate and getFinishDate
        // would fail.
        for(int i = 0; i < length; i++) {
            addBO(new Day(start.addDays(i)));
        }
    }
    
    /**
     * Both ends are included. If stop comes before start, an IllegalArgumentException is thrown.
     */
    public void setup(AuDate start, AuDate stop) {
        // Dates are compared through the yyyyMMdd pattern, so the time of day is ignored and equal
        // days give a single entry.
        if (stop.before(start, "yyyyMMdd"))
            throw new IllegalArgumentException("Stop date must not be before start date");
        clear();
        addBO(new Day(start));
        int i = 1;
        // From the 1st to the 3rd, days are added for the 1st, 2nd and 3rd, and the loop stops
        // once the last entry equals the stop date by day.
        while (!getFinishDate().equalsByDay(stop)) {
            addBO(new Day(start.addDays(i)));
            i++;
        }
    }

    public AuDate getStartDate() {
        return ((Day)get(0)).getDate();
    }
    public AuDate getFinishDate() {
        return ((Day)get(size()-1)).getDate();
    }
    public AuDate getDay(int index) {
        return ((Day)get(index)).getDate();
    }
    public int findDay(AuDate date) {
        int day = -1;
        for(int i = 0; i < size(); i++) {
            if(((Day)get(i)).getDate().equalsByDay(date))
                day = i;
        }
        return day;
    } 
    
    public boolean addBO(BusinessObject day) {
        // Any other BusinessObject type is rejected with a RuntimeException.
        if (day instanceof Day)
            return super.addBO(day);
        else
            throw new RuntimeException("Wrong type of business object. Must be Period.Day");
    }

    public String toString() {
        // Shows the range as "dd.MM.yyyy - dd.MM.yyyy" and needs at least one day in the list.
        return getStartDate().format("dd.MM.yyyy")+" - "+getFinishDate().format("dd.MM.yyyy");
    }
}
