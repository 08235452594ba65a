/*
 * Immutable pair of a start and end date, both taken as given, with no ordering or null checks.
 */
package ceab.aurora.client.service.impexp;

import java.util.Date;

/**
 * Интервал дат: начало и конец (включительно).
 */
public class DateInterval {

    private final Date start;
    private final Date end;

    public DateInterval(Date start, Date end) {
        this.start = start;
        this.end = end;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }
}
