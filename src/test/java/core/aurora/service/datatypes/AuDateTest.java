/*
 * Checks AuDate's empty state: a date before 1900 empties it and makes getDate return null, a
 * later setDate fills it again, and an empty AuDate is not on the same day as today.
 */
package core.aurora.service.datatypes;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AuDateTest {

    @Test
    public void dateBefore1900SetsTheDateEmpty() {
        AuDate date = new AuDate(new GregorianCalendar(2024, Calendar.MARCH, 5).getTime());

        // Year 1 lies well before the 1900 limit named in the test.
        date.setDate(new GregorianCalendar(1, Calendar.JANUARY, 1).getTime());
        assertTrue(date.isEmpty());
        assertNull(date.getDate());

        date.setDate(new GregorianCalendar(2024, Calendar.MARCH, 6).getTime());
        assertFalse(date.isEmpty());
    }

    @Test
    public void anEmptyDateIsNotOnTheSameDayAsToday() {
        assertFalse(new AuDate().equalsByDay(AuDate.getCurrentDate()));
    }
}
