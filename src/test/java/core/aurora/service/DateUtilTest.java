package core.aurora.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

import core.aurora.service.datatypes.AuDate;

public class DateUtilTest {

    /** The calendar field: the mask and regexp come from the format, the typed text becomes a date. */
    @Test
    public void calendarFieldReadsTypedDate() throws Exception {
        // Each pattern letter becomes '#' and separators stay: "dd.MM.yyyy" gives "##.##.####".
        assertEquals("##.##.####", DateUtil.createMaskPattern("dd.MM.yyyy"));
        // A mask filled with blanks only counts as no date.
        assertTrue(DateUtil.isNullDate("  .  .    "));
        Date date = DateRegexp.compile("dd.MM.yyyy").getDate("05.03.2024");
        assertEquals("05.03.2024", DateUtil.format(date, "dd.MM.yyyy"));
        // No rollover: day 31 of month 02 gives null, not a day of the next month.
        assertNull(DateRegexp.compile("dd.MM.yyyy").getDate("31.02.2024"));
    }

    /** "Finish date must not be before today" accepts any time of today. */
    @Test
    public void compareDatesIgnoresTimeOfDay() {
        Date morning = DateUtil.getDate("10.06.2024 08:00", AuDate.DATETIME_FORMAT);
        Date evening = DateUtil.getDate("10.06.2024 20:00", AuDate.DATETIME_FORMAT);
        // compareDates ignores the time of day, so two times on one day compare equal.
        assertEquals(0, DateUtil.compareDates(morning, evening));
        assertTrue(DateUtil.compareDates(DateUtil.dayBefore(morning), evening) < 0);
        // AuDate.compareTo, unlike compareDates, still orders by time.
        assertTrue(new AuDate(morning, AuDate.DATETIME_FORMAT).compareTo(new AuDate(evening)) < 0);
    }

    @Test
    public void auDateParsesItsOwnFormats() {
        assertEquals("01.02.2020 10:15", new AuDate("01.02.2020 10:15").format());
        assertEquals("", new AuDate("").format());
    }
}
