/*
 * RailwayTransitList is a shipment order list whose working dates occupy five positions. Position
 * 5 is today, and each lower position steps back to the previous weekday. Only the two most recent
 * positions are editable, and a date is editable when it falls on the same day as one of those
 * positions.
 */
package ceab.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.Calendar;

public class RailwayTransitList extends ShipmentOrderList {

    /**
     * DATE_AMOUNT is the number of date positions; EDITABLE_DATE_AMOUNT is how many of the newest
     * positions may be edited.
     */
    public static final int DATE_AMOUNT = 5;
    public static final int EDITABLE_DATE_AMOUNT = 2;

    public RailwayTransitList() {
        super(OID.POSITIVE);
    }

    // Position DATE_AMOUNT is today; each lower position steps back one working day, skipping weekends
    public static AuDate getDate(int pos) {
        // Positions outside 1..DATE_AMOUNT yield null.
        if (pos > DATE_AMOUNT || pos <= 0) {
            return null;
        }
        AuDate date = AuDate.getCurrentDate();
        // The loop runs DATE_AMOUNT minus pos times. Example: on a Monday, pos 4 steps back to
        // Sunday, then skips Sunday and Saturday, landing on Friday. Position 5 is always today,
        // even on a weekend.
        for (int i = DATE_AMOUNT - 1; i >= pos; --i) {
            date = date.addDays(-1);
            int day = date.get(Calendar.DAY_OF_WEEK);
            while (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
                date = date.addDays(-1);
                day = date.get(Calendar.DAY_OF_WEEK);
            }
        }
        return date;
    }

    /**
     * With DATE_AMOUNT 5 and EDITABLE_DATE_AMOUNT 2, only positions 4 and 5 return true.
     */
    public static boolean isEditableDate(int pos) {
            return (pos <= DATE_AMOUNT && pos > 0
                    && pos > DATE_AMOUNT - EDITABLE_DATE_AMOUNT);
    }

    /**
     * The first position whose date falls on the same day decides the result. A date outside the
     * five positions returns false.
     */
    public static boolean isEditableDate(AuDate date) {
        for (int i = 1; i <= DATE_AMOUNT; ++i) {
            if (getDate(i).equalsByDay(date)) {
                return isEditableDate(i);
            }
        }
        return false;
    }


}
